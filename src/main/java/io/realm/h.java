package io.realm;

import java.util.Arrays;
import java.util.Locale;

/**
 * Realm object whose fields are read by column name at runtime.
 */
public class h extends aa implements io.realm.internal.RealmObjectProxy {
    /**
     * Holds the realm and row for this object; every read below goes through it.
     */
    private final s<h> a = new s<>(this);

    /**
     * @param row The row with the data for this object
     */
    h(a_2 realm, io.realm.internal.o row) {
        a.a(realm);
        a.a(row);
        // This runs only after both the realm and the row have been set on a.
        a.f();
    }

    @Override
    public void a() {
        // No op.  This doesn't check the thread.
    }

    /**
     * Returns the names of all fields in this object.
     *
     * @return A String array with the names.
     */
    public String[] b() {
        a.a().e();
        // There is one name per index, from 0 up to the count returned here, which is narrowed to
        // int.
        String[] result = new String[(int) a.b().a()];
        for (int i = 0; i < result.length; i++) {
            result[i] = a.b().d(i);
        }
        return result;
    }

    /**
     * Returns the type name for this object.
     * @return the object type.
     */
    public String c() {
        a.a().e();
        return a.b().b().j();
    }

    @Override
    public s d() {
        return a;
    }

    /**
     * Compare two objects based on their Realm path and object identity.
     *
     * @return {@code true} if the objects refer to the same object, {@code false} if it doesn't.
     */
    @Override
    public boolean equals(Object o) {
        a.a().e();

        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        h that = (h) o;

        // Check Realm paths
        String path = a.a().f();
        String otherPath = that.a.a().f();
        // Two null paths count as equal, so comparing them never throws.
        if (path != null ? !path.equals(otherPath) : otherPath != null) {
            return false;
        }

        // Check Row
        String tableName = a.b().b().i();
        String otherTableName = that.a.b().b().i();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }
        // Row indexes are compared by value, so two separate instances on the same row are equal.
        if (a.b().c() != that.a.b().c()) {
            return false;
        }

        return true;
    }

    /**
     * Returns a hash code value for this object. The hash code is calculated based on the identity of the underlying Realm object.
     */
    @Override
    public int hashCode() {
        a.a().e();

        String path = a.a().f();
        String tableName = a.b().b().i();
        long rowIndex = a.b().c();

        // These are the same three parts that equals compares, so equal objects get equal hashes.
        int result = 17;
        result = 31 * result + ((path != null) ? path.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long index is folded into an int. Index 5 gives 5, and index 2^32 gives 1 because
        // its high word is XORed into the low word.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));

        return result;
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public String toString() {
        a.a().e();
        // Returns before any field is read, so an invalid row is never touched.
        if (!a.b().d()) {
            return "Invalid object";
        }
        String name = a.b().b().j();
        StringBuilder stringBuilder = new StringBuilder(name + " = dynamic[");
        for (String fieldName : b()) {
            long columnIndex = a.b().a(fieldName);
            RealmFieldType columnType = a.b().e(columnIndex);
            stringBuilder.append("{");
            stringBuilder.append(fieldName);
            stringBuilder.append(":");
            switch (columnType) {
                case OBJECT:
                    // A link shows the target type's name instead of the linked object's fields,
                    // or "null" when the check on this column is true.
                    String linkedType = a.b().a(columnIndex) ?
                            "null" : a.b().b().d(columnIndex).j();
                    stringBuilder.append(linkedType);
                    break;
                case BOOLEAN:
                    stringBuilder.append(a.b().b(columnIndex) ? "null" : a.b().g(columnIndex));
                    break;
                case INTEGER:
                    stringBuilder.append(a.b().b(columnIndex) ? "null" : a.b().f(columnIndex));
                    break;
                case FLOAT:
                    stringBuilder.append(a.b().b(columnIndex) ? "null" : a.b().h(columnIndex));
                    break;
                case DOUBLE:
                    stringBuilder.append(a.b().b(columnIndex) ? "null" : a.b().i(columnIndex));
                    break;
                case DATE:
                    stringBuilder.append(a.b().b(columnIndex) ? "null" : a.b().j(columnIndex));
                    break;
                case STRING:
                    // There is no null check for strings or binaries; StringBuilder.append and
                    // Arrays.toString both print "null" for a null value.
                    stringBuilder.append(a.b().k(columnIndex));
                    break;
                case BINARY:
                    stringBuilder.append(Arrays.toString(a.b().l(columnIndex)));
                    break;
                case LIST:
                    String targetType = a.b().b().d(columnIndex).j();
                    stringBuilder.append(String.format(Locale.US, "RealmList<%s>[%s]",
                                    targetType,
                                    a.b().m(columnIndex).b())
                    );
                    break;
                default:
                    stringBuilder.append("?");
            }
            stringBuilder.append("},");
        }
        // Removes the comma left after the last field.
        stringBuilder.replace(stringBuilder.length() - 1, stringBuilder.length(), "");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
