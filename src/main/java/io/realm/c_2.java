/*
 * Backs CollectionModel objects with a database row. Each realmGet$ or realmSet$ method reads or
 * writes one column through the state object d, using column keys cached in the nested a_2. a()
 * fills d and c from the current thread's context, and every accessor needs that to have happened.
 * Static helpers build the object schema, create column info, copy an object into a realm through
 * the accessor interface, and make plain copies with a depth limit. Equality and hashing rest on
 * realm path, table name and row index, so two proxies for the same row compare equal.
 */
package io.realm;

import com.valsanor.mtedu.model.realm.CollectionModel;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class c_2 extends CollectionModel
        implements io.realm.internal.RealmObjectProxy, CollectionModelRealmProxyInterface {

    /**
     * Column keys for the "CollectionModel" object schema, looked up by field name: a is id, b
     * pic, c title, d descript, e type, f hits and g addtime. Every accessor indexes the row with
     * one of these.
     */
    static final class a_2 extends io.realm.internal.c_2 {
        long a;
        long b;
        long c;
        long d;
        long e;
        long f;
        long g;

        a_2(OsSchemaInfo schemaInfo) {
            // The 7 given to the superclass matches the seven columns looked up below.
            super(7);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("CollectionModel");
            this.a = a("id", objectSchemaInfo);
            this.b = a("pic", objectSchemaInfo);
            this.c = a("title", objectSchemaInfo);
            this.d = a("descript", objectSchemaInfo);
            this.e = a("type", objectSchemaInfo);
            this.f = a("hits", objectSchemaInfo);
            this.g = a("addtime", objectSchemaInfo);
        }
    }

    /**
     * Column info c and row state d are both set by a(). Every accessor dereferences them, so they
     * must be bound before first use.
     */
    private c_2.a_2 c;
    private s<CollectionModel> d;
    /**
     * Declared before the static block, so textual initialization order builds the schema before
     * the name list.
     */
    private static final OsObjectSchemaInfo a = e();
    private static final List<String> b;

    static {
        // The names follow the same order as the schema builder in e() and the column lookups in
        // a_2. The list is then wrapped read-only.
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("id");
        fieldNames.add("pic");
        fieldNames.add("title");
        fieldNames.add("descript");
        fieldNames.add("type");
        fieldNames.add("hits");
        fieldNames.add("addtime");
        b = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Binds this proxy to the object context of the current thread.
     */
    @Override
    public void a() {
        // Returns early once d is bound, so a second call keeps the existing state instead of
        // replacing it with whatever the thread context now holds.
        if (this.d != null) {
            return;
        }
        // The context comes from io.realm.a_2.f_3 for this thread. Its column info is cast to this
        // class's a_2, so it must have been prepared for CollectionModel.
        final io.realm.a_2.a_3 context = (io.realm.a_2.a_3) io.realm.a_2.f_3.get();
        this.c = (c_2.a_2) context.c();
        this.d = new s<CollectionModel>(this);
        // Hands d the four context values through its overloaded a methods.
        d.a(context.a());
        d.a(context.b());
        d.a(context.d());
        d.a(context.e());
    }

    c_2() {
        // The constructor never assigns d, so d must already be non-null here or this call throws
        // NullPointerException.
        d.f();
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$id() {
        // Each getter first calls d.a().e() and then reads its column from the row; here the
        // string at c.a.
        d.a().e();
        return (java.lang.String) d.b().k(c.a);
    }

    @Override
    public void realmSet$id(String value) {
        // There are two write paths. When d.e() holds, the value goes straight to the row's table
        // at the row's index with a trailing true flag, or is silently dropped if d.c() is false.
        // Otherwise the regular path below runs.
        if (d.e()) {
            if (!d.c()) {
                return;
            }
            final io.realm.internal.o row = d.b();
            // A null is written with the three-argument table call, which sets a null cell instead
            // of passing a value.
            if (value == null) {
                row.b().a(c.a, row.c(), true);
            } else {
                row.b().a(c.a, row.c(), value, true);
            }
            return;
        }

        // On the regular path d.a().e() runs first. Then a null clears the cell through c(...),
        // and any other string is stored through a(...).
        d.a().e();
        if (value == null) {
            d.b().c(c.a);
        } else {
            d.b().a(c.a, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$pic() {
        // Same read sequence as realmGet$id, on column c.b.
        d.a().e();
        return (java.lang.String) d.b().k(c.b);
    }

    @Override
    public void realmSet$pic(String value) {
        // Same two write paths and null handling as realmSet$id, applied to the pic column c.b.
        if (d.e()) {
            if (!d.c()) {
                return;
            }
            final io.realm.internal.o row = d.b();
            if (value == null) {
                row.b().a(c.b, row.c(), true);
            } else {
                row.b().a(c.b, row.c(), value, true);
            }
            return;
        }

        d.a().e();
        if (value == null) {
            d.b().c(c.b);
        } else {
            d.b().a(c.b, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$title() {
        // Reads title from column c.c after the same d.a().e() call.
        d.a().e();
        return (java.lang.String) d.b().k(c.c);
    }

    @Override
    public void realmSet$title(String value) {
        // Mirrors realmSet$id on column c.c, including the null case on both paths.
        if (d.e()) {
            if (!d.c()) {
                return;
            }
            final io.realm.internal.o row = d.b();
            if (value == null) {
                row.b().a(c.c, row.c(), true);
            } else {
                row.b().a(c.c, row.c(), value, true);
            }
            return;
        }

        d.a().e();
        if (value == null) {
            d.b().c(c.c);
        } else {
            d.b().a(c.c, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$descript() {
        // Reads descript from column c.d.
        d.a().e();
        return (java.lang.String) d.b().k(c.d);
    }

    @Override
    public void realmSet$descript(String value) {
        // Same write scheme as the other string setters, on column c.d.
        if (d.e()) {
            if (!d.c()) {
                return;
            }
            final io.realm.internal.o row = d.b();
            if (value == null) {
                row.b().a(c.d, row.c(), true);
            } else {
                row.b().a(c.d, row.c(), value, true);
            }
            return;
        }

        d.a().e();
        if (value == null) {
            d.b().c(c.d);
        } else {
            d.b().a(c.d, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$type() {
        // Integer columns are read with f(...) instead of k(...), and the result is cast to int
        // for the field.
        d.a().e();
        return (int) d.b().f(c.e);
    }

    @Override
    public void realmSet$type(int value) {
        // Same two paths as the string setters but with no null branch, since an int cannot be
        // null.
        if (d.e()) {
            if (!d.c()) {
                return;
            }
            final io.realm.internal.o row = d.b();
            row.b().a(c.e, row.c(), value, true);
            return;
        }

        d.a().e();
        d.b().a(c.e, value);
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$hits() {
        // Reads hits from column c.f with the same int cast as type.
        d.a().e();
        return (int) d.b().f(c.f);
    }

    @Override
    public void realmSet$hits(int value) {
        // Writes hits to column c.f following the integer setter pattern.
        if (d.e()) {
            if (!d.c()) {
                return;
            }
            final io.realm.internal.o row = d.b();
            row.b().a(c.f, row.c(), value, true);
            return;
        }

        d.a().e();
        d.b().a(c.f, value);
    }

    @SuppressWarnings("cast")
    @Override
    public long realmGet$addtime() {
        d.a().e();
        // Reads addtime from column c.g as a long.
        return (long) d.b().f(c.g);
    }

    @Override
    public void realmSet$addtime(long value) {
        // Writes addtime to column c.g following the integer setter pattern.
        if (d.e()) {
            if (!d.c()) {
                return;
            }
            final io.realm.internal.o row = d.b();
            row.b().a(c.g, row.c(), value, true);
            return;
        }

        d.a().e();
        d.b().a(c.g, value);
    }

    @Override
    public s<?> d() {
        // Exposes the row state d. The static copy helpers call d().a() on it to learn which
        // realm, if any, owns an object.
        return d;
    }

    public String toString() {
        // For an invalid object this returns a fixed marker instead of reading any column.
        if (!aa.isValid(this)) {
            return "Invalid object";
        }
        // Null strings print as the text "null". Each string getter is called twice, once for the
        // null test and once for the value.
        return "CollectionModel = proxy[" +
                "{id:" +
                (realmGet$id() != null ? realmGet$id() : "null") +
                "}" +
                "," +
                "{pic:" +
                (realmGet$pic() != null ? realmGet$pic() : "null") +
                "}" +
                "," +
                "{title:" +
                (realmGet$title() != null ? realmGet$title() : "null") +
                "}" +
                "," +
                "{descript:" +
                (realmGet$descript() != null ? realmGet$descript() : "null") +
                "}" +
                "," +
                "{type:" +
                realmGet$type() +
                "}" +
                "," +
                "{hits:" +
                realmGet$hits() +
                "}" +
                "," +
                "{addtime:" +
                realmGet$addtime() +
                "}" +
                "]";
    }

    @Override
    public int hashCode() {
        // The hash uses realm path, table name and row index, the same three parts equals
        // compares, so equal proxies get equal hashes.
        String realmName = d.a().f();
        String tableName = d.b().b().i();
        long rowIndex = d.b().c();

        int result = 17;
        // This is the usual 17/31 combination; a null path or table name contributes 0.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR of its high and low halves. For row 5 the
        // term is 5; for 2^32 + 5 the halves are 1 and 5, giving 4.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass test means only another c_2 can be equal, never a plain CollectionModel.
        if (o == null || getClass() != o.getClass()) return false;

        c_2 aCollectionModel = (c_2)o;

        String path = d.a().f();
        String otherPath = aCollectionModel.d.a().f();
        // The path comparison tolerates nulls: two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = d.b().b().i();
        String otherTableName = aCollectionModel.d.b().b().i();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // With path and table matched, equal row indexes mean both proxies refer to one row.
        return d.b().c() == aCollectionModel.d.b().c();
    }

    public static CollectionModel a(t context, CollectionModel object, boolean update, Map<RealmModel, io.realm.internal.RealmObjectProxy> cache) {
        // An object that already reports an owning realm through d().a() is checked before
        // anything is copied.
        if (object instanceof io.realm.internal.RealmObjectProxy && (((io.realm.internal.RealmObjectProxy)object).d().a() != null)) {
            final io.realm.a_2 otherRealm = (((io.realm.internal.RealmObjectProxy)object).d().a());
            // Realms whose c fields differ are rejected before any row is created.
            if (otherRealm.c != context.c) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // A matching path f() means the object already lives in this realm, so it is returned
            // as is, with no copy.
            if (otherRealm.f().equals(context.f())) {
                return object;
            }
        }
        final io.realm.a_2.a_3 threadLocalContext = (io.realm.a_2.a_3) io.realm.a_2.f_3.get();
        // If this source was already copied in the current run, the cached copy is returned, so
        // one source maps to one managed object.
        io.realm.internal.RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (CollectionModel) cachedRealmObject;
        }
        return b(context, object, update, cache);
    }

    public static CollectionModel b(t realm, CollectionModel newObject, boolean update, Map<RealmModel, io.realm.internal.RealmObjectProxy> cache) {
        // b repeats the cache check because it is public and can be entered without going through
        // a.
        io.realm.internal.RealmObjectProxy realmObject = cache.get(newObject);
        if (realmObject != null) {
            return (CollectionModel) realmObject;
        }

        CollectionModel realmSource = newObject;

        // The managed object is created and cached before its fields are filled. Any later lookup
        // of the same source during this copy then gets this object.
        CollectionModel realmObjectCopy = realm.a(CollectionModel.class, false, Collections.<String>emptyList());
        cache.put(newObject, (io.realm.internal.RealmObjectProxy) realmObjectCopy);

        // Both sides are used through the accessor interface: values are read from the source in
        // whatever form it has and written through the new proxy's setters into its row.
        CollectionModelRealmProxyInterface realmObjectSource = (CollectionModelRealmProxyInterface) realmSource;
        CollectionModelRealmProxyInterface realmObjectCopyInterface = (CollectionModelRealmProxyInterface) realmObjectCopy;

        realmObjectCopyInterface.realmSet$id(realmObjectSource.realmGet$id());
        realmObjectCopyInterface.realmSet$pic(realmObjectSource.realmGet$pic());
        realmObjectCopyInterface.realmSet$title(realmObjectSource.realmGet$title());
        realmObjectCopyInterface.realmSet$descript(realmObjectSource.realmGet$descript());
        realmObjectCopyInterface.realmSet$type(realmObjectSource.realmGet$type());
        realmObjectCopyInterface.realmSet$hits(realmObjectSource.realmGet$hits());
        realmObjectCopyInterface.realmSet$addtime(realmObjectSource.realmGet$addtime());
        return realmObjectCopy;
    }

    public static CollectionModel a(CollectionModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, io.realm.internal.RealmObjectProxy.a_2<RealmModel>> cache) {
        // Returns null for a null source or once currentDepth exceeds maxDepth. With maxDepth 0,
        // only the top-level call at depth 0 produces a copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        io.realm.internal.RealmObjectProxy.a_2<RealmModel> cachedObject = cache.get(realmObject);
        CollectionModel unmanagedObject;
        // On the first visit a fresh plain CollectionModel is made and recorded with the depth at
        // which it was reached.
        if (cachedObject == null) {
            unmanagedObject = new CollectionModel();
            cache.put(realmObject, new io.realm.internal.RealmObjectProxy.a_2<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy made at the same or a shallower depth is reused untouched. If this visit is
            // shallower, for example depth 1 after an earlier depth 2, the same object is refilled
            // and its recorded depth lowered to 1.
            if (currentDepth >= cachedObject.a) {
                return (CollectionModel) cachedObject.b;
            } else {
                unmanagedObject = (CollectionModel) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        CollectionModelRealmProxyInterface unmanagedCopy = (CollectionModelRealmProxyInterface) unmanagedObject;
        CollectionModelRealmProxyInterface realmSource = (CollectionModelRealmProxyInterface) realmObject;
        // All seven fields, id included, are copied onto the plain object.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$pic(realmSource.realmGet$pic());
        unmanagedCopy.realmSet$title(realmSource.realmGet$title());
        unmanagedCopy.realmSet$descript(realmSource.realmGet$descript());
        unmanagedCopy.realmSet$type(realmSource.realmGet$type());
        unmanagedCopy.realmSet$hits(realmSource.realmGet$hits());
        unmanagedCopy.realmSet$addtime(realmSource.realmGet$addtime());

        return unmanagedObject;
    }

    /**
     * Builds the column info for this class from the realm's schema info.
     */
    public static c_2.a_2 a(OsSchemaInfo schemaInfo) {
        return new c_2.a_2(schemaInfo);
    }
    
    public static String c() {
        // Fixed internal table name for CollectionModel.
        return "class_CollectionModel";
    }
    
    public static OsObjectSchemaInfo b() {
        // Returns the schema built once during class initialization.
        return a;
    }
    
    private static OsObjectSchemaInfo e() {
        // Defines four string fields and three integer fields. The last flag is true only for the
        // integers, and the field order matches b and a_2.
        final OsObjectSchemaInfo.a_2 builder = new OsObjectSchemaInfo.a_2("CollectionModel");
        builder.a("id", RealmFieldType.STRING, false, false, false);
        builder.a("pic", RealmFieldType.STRING, false, false, false);
        builder.a("title", RealmFieldType.STRING, false, false, false);
        builder.a("descript", RealmFieldType.STRING, false, false, false);
        builder.a("type", RealmFieldType.INTEGER, false, false, true);
        builder.a("hits", RealmFieldType.INTEGER, false, false, true);
        builder.a("addtime", RealmFieldType.INTEGER, false, false, true);
        return builder.a();
    }
}
