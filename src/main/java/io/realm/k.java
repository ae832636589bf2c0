/*
 * Backs LessonPlayHistoryModel with stored rows: each realmGet$/realmSet$ method reads or writes
 * one column through the per-object holder d, using an index cached in a nested a_2 instance.
 * Neither the holder nor the column info comes through the constructor; a() pulls them from a
 * context object that the static copy code fills just before new k() and resets afterwards. The
 * static methods build the column schema, copy a model into a Realm (overwriting the row with the
 * same id or inserting one), and copy a stored object back out, sharing a caller-supplied map so
 * each source yields one result.
 */
package io.realm;

import com.valsanor.mtedu.model.realm.LessonPlayHistoryModel;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class k extends LessonPlayHistoryModel
        implements io.realm.internal.RealmObjectProxy, LessonPlayHistoryModelRealmProxyInterface {

    /**
     * Finds each field's column index by name in the LessonPlayHistoryModel schema and keeps one
     * long per field, a through i; every getter and setter in k reads them through c, and super(9)
     * matches the nine fields.
     */
    static final class a_2 extends io.realm.internal.c_2 {
        long a;
        long b;
        long c;
        long d;
        long e;
        long f;
        long g;
        long h;
        long i;

        a_2(OsSchemaInfo schemaInfo) {
            super(9);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("LessonPlayHistoryModel");
            this.a = a("id", objectSchemaInfo);
            this.b = a("userId", objectSchemaInfo);
            this.c = a("session", objectSchemaInfo);
            this.d = a("item", objectSchemaInfo);
            this.e = a("playTime", objectSchemaInfo);
            this.f = a("currTime", objectSchemaInfo);
            this.g = a("image", objectSchemaInfo);
            this.h = a("title", objectSchemaInfo);
            this.i = a("itemTitle", objectSchemaInfo);
        }
    }

    /**
     * The nine field names in schema order, held only as an unmodifiable view so no holder of the
     * list can change it.
     */
    private static final List<String> b;
    static {
        List<String> list = new ArrayList<>();
        list.add("id");
        list.add("userId");
        list.add("session");
        list.add("item");
        list.add("playTime");
        list.add("currTime");
        list.add("image");
        list.add("title");
        list.add("itemTitle");
        b = Collections.unmodifiableList(list);
    }

    /**
     * Both stay null until a() runs; c then holds the column indices and d the state that every
     * getter and setter goes through.
     */
    private a_2 c;
    private s<LessonPlayHistoryModel> d;

    /**
     * d has no initializer, so it is non-null here only if a() already ran through this override
     * during the LessonPlayHistoryModel constructor; an initializer on d would overwrite that
     * value after super() returns.
     */
    k() {
        d.f();
    }

    @Override
    public void a() {
        // A second call returns at once, so the state built by the first call is never replaced by
        // whatever the context holds later.
        if (this.d != null) {
            return;
        }

        // Spelled out in full because inside k the name a_2 means the nested column-info class;
        // the copy code fills this context just before new k() and resets it in a finally block,
        // so the values read here belong to the row being wrapped.
        final io.realm.a_2.a_3 context = (io.realm.a_2.a_3) io.realm.a_2.f_3.get();
        this.c = (a_2) context.c();
        this.d = new s<LessonPlayHistoryModel>(this);
        d.a(context.a());
        d.a(context.b());
        d.a(context.d());
        d.a(context.e());
    }

    @SuppressWarnings("cast")
    public String realmGet$id() {
        d.a().e();
        return (java.lang.String) d.b().k(c.a);
    }

    public void realmSet$id(String value) {
        // Outside the d.e() branch this setter always throws, so a proxy's id is fixed when its
        // row is created; that is why b() passes the id to realm.a and both field-copy helpers
        // skip it.
        if (d.e()) {
            // default value of the primary key is always ignored.
            return;
        }

        d.a().e();
        throw new io.realm.exceptions.RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public String realmGet$userId() {
        d.a().e();
        return (java.lang.String) d.b().k(c.b);
    }

    public void realmSet$userId(String value) {
        // When d.e() is true the value goes through the table as (column, row index, value, true),
        // and nothing is written if d.c() is false; otherwise the row is written directly. Null
        // needs its own call in both branches, row.b().a(col, row, true) or d.b().c(col), rather
        // than the String overload.
        if (d.e()) {
            if (!d.c()) {
                return;
            }
            io.realm.internal.o row = d.b();
            if (value == null) {
                row.b().a(c.b, row.c(), true);
            } else {
                row.b().a(c.b, row.c(), value, true);
            }
        } else {
            d.a().e();
            if (value == null) {
                d.b().c(c.b);
            } else {
                d.b().a(c.b, (String) value);
            }
        }
    }

    public int realmGet$session() {
        d.a().e();
        // The (int) cast narrows what f returns; if that were the long 2147483648, session would
        // read back as -2147483648.
        return (int) d.b().f(c.c);
    }

    public void realmSet$session(int value) {
        // Same two-branch write as realmSet$userId, without a null case because an int cannot be
        // null; the direct write widens the value to long first.
        if (d.e()) {
            if (!d.c()) {
                return;
            }
            io.realm.internal.o row = d.b();
            row.b().a(c.c, row.c(), value, true);
        } else {
            d.a().e();
            d.b().a(c.c, (long) value);
        }
    }

    public int realmGet$item() {
        d.a().e();
        return (int) d.b().f(c.d);
    }

    public void realmSet$item(int value) {
        if (d.e()) {
            if (!d.c()) {
                return;
            }
            io.realm.internal.o row = d.b();
            row.b().a(c.d, row.c(), value, true);
        } else {
            d.a().e();
            d.b().a(c.d, (long) value);
        }
    }

    public long realmGet$playTime() {
        d.a().e();
        // playTime is already a long, so this cast changes nothing; the same column read serves
        // both the int and the long fields.
        return (long) d.b().f(c.e);
    }

    public void realmSet$playTime(long value) {
        if (d.e()) {
            if (!d.c()) {
                return;
            }
            io.realm.internal.o row = d.b();
            row.b().a(c.e, row.c(), value, true);
        } else {
            d.a().e();
            d.b().a(c.e, (long) value);
        }
    }

    public long realmGet$currTime() {
        d.a().e();
        return (long) d.b().f(c.f);
    }

    public void realmSet$currTime(long value) {
        if (d.e()) {
            if (!d.c()) {
                return;
            }
            io.realm.internal.o row = d.b();
            row.b().a(c.f, row.c(), value, true);
        } else {
            d.a().e();
            d.b().a(c.f, (long) value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$image() {
        d.a().e();
        return (java.lang.String) d.b().k(c.g);
    }

    public void realmSet$image(String value) {
        if (d.e()) {
            if (!d.c()) {
                return;
            }
            io.realm.internal.o row = d.b();
            if (value == null) {
                row.b().a(c.g, row.c(), true);
            } else {
                row.b().a(c.g, row.c(), value, true);
            }
        } else {
            d.a().e();
            if (value == null) {
                d.b().c(c.g);
            } else {
                d.b().a(c.g, (String) value);
            }
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$title() {
        d.a().e();
        return (java.lang.String) d.b().k(c.h);
    }

    public void realmSet$title(String value) {
        if (d.e()) {
            if (!d.c()) {
                return;
            }
            io.realm.internal.o row = d.b();
            if (value == null) {
                row.b().a(c.h, row.c(), true);
            } else {
                row.b().a(c.h, row.c(), value, true);
            }
        } else {
            d.a().e();
            if (value == null) {
                d.b().c(c.h);
            } else {
                d.b().a(c.h, (String) value);
            }
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$itemTitle() {
        d.a().e();
        return (java.lang.String) d.b().k(c.i);
    }

    public void realmSet$itemTitle(String value) {
        if (d.e()) {
            if (!d.c()) {
                return;
            }
            io.realm.internal.o row = d.b();
            if (value == null) {
                row.b().a(c.i, row.c(), true);
            } else {
                row.b().a(c.i, row.c(), value, true);
            }
        } else {
            d.a().e();
            if (value == null) {
                d.b().c(c.i);
            } else {
                d.b().a(c.i, (String) value);
            }
        }
    }

    /**
     * Returns the one schema instance that e() builds during class initialization, so every caller
     * shares it.
     */
    public static OsObjectSchemaInfo b() {
        return a;
    }

    /**
     * Builds a fresh set of column indices for the given schema on each call; a() expects
     * context.c() to be of this type, since it casts it.
     */
    public static a_2 a(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * Initialized by calling e() during class initialization, so the schema is built only once.
     */
    private static final OsObjectSchemaInfo a = e();

    /**
     * Declares the nine columns in the same order as b and the column info. The final flag is
     * false for every STRING column and true for every INTEGER one, mirroring that only the String
     * setters have a null path; id, the column later searched as primary key, alone has true in
     * the first two flags.
     */
    private static OsObjectSchemaInfo e() {
        final OsObjectSchemaInfo.a_2 builder = new OsObjectSchemaInfo.a_2("LessonPlayHistoryModel");
        builder.a("id", RealmFieldType.STRING, true, true, false);
        builder.a("userId", RealmFieldType.STRING, false, false, false);
        builder.a("session", RealmFieldType.INTEGER, false, false, true);
        builder.a("item", RealmFieldType.INTEGER, false, false, true);
        builder.a("playTime", RealmFieldType.INTEGER, false, false, true);
        builder.a("currTime", RealmFieldType.INTEGER, false, false, true);
        builder.a("image", RealmFieldType.STRING, false, false, false);
        builder.a("title", RealmFieldType.STRING, false, false, false);
        builder.a("itemTitle", RealmFieldType.STRING, false, false, false);
        return builder.a();
    }

    /**
     * Exposes d, which the copy code reads to find the Realm an object belongs to.
     */
    @SuppressWarnings("hiding")
    @Override
    public s<?> d() {
        return d;
    }

    /**
     * Copies a stored object into a new plain LessonPlayHistoryModel, returning null past maxDepth
     * or for a null source. The cache keeps, per source, the copy and the shallowest depth it was
     * reached at: a source first copied at depth 3 and met again at depth 1 is refilled in the
     * same instance with its depth lowered to 1, while a later meeting at depth 2 returns it
     * untouched, since 2 >= 1.
     */
    public static LessonPlayHistoryModel a(LessonPlayHistoryModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, io.realm.internal.RealmObjectProxy.a_2<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        io.realm.internal.RealmObjectProxy.a_2<RealmModel> cachedObject = cache.get(realmObject);
        LessonPlayHistoryModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new LessonPlayHistoryModel();
            // The copy is cached before its fields are filled, so a repeat of the same source
            // returns this instance instead of building another.
            cache.put(realmObject, new io.realm.internal.RealmObjectProxy.a_2<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (LessonPlayHistoryModel) cachedObject.b;
            } else {
                unmanagedObject = (LessonPlayHistoryModel) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        LessonPlayHistoryModelRealmProxyInterface unmanagedCopy = (LessonPlayHistoryModelRealmProxyInterface) unmanagedObject;
        LessonPlayHistoryModelRealmProxyInterface realmSource = (LessonPlayHistoryModelRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$userId(realmSource.realmGet$userId());
        unmanagedCopy.realmSet$session(realmSource.realmGet$session());
        unmanagedCopy.realmSet$item(realmSource.realmGet$item());
        unmanagedCopy.realmSet$playTime(realmSource.realmGet$playTime());
        unmanagedCopy.realmSet$currTime(realmSource.realmGet$currTime());
        unmanagedCopy.realmSet$image(realmSource.realmGet$image());
        unmanagedCopy.realmSet$title(realmSource.realmGet$title());
        unmanagedCopy.realmSet$itemTitle(realmSource.realmGet$itemTitle());

        return unmanagedObject;
    }

    /**
     * Overwrites every field except id on the existing proxy with newObject's values; id is
     * skipped because the row was found by that id and realmSet$id throws outside the d.e()
     * branch.
     */
    static LessonPlayHistoryModel a(t realm, LessonPlayHistoryModel realmObject, LessonPlayHistoryModel newObject, Map<RealmModel, io.realm.internal.RealmObjectProxy> cache) {
        LessonPlayHistoryModelRealmProxyInterface realmObjectTarget = (LessonPlayHistoryModelRealmProxyInterface) realmObject;
        LessonPlayHistoryModelRealmProxyInterface realmObjectSource = (LessonPlayHistoryModelRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$userId(realmObjectSource.realmGet$userId());
        realmObjectTarget.realmSet$session(realmObjectSource.realmGet$session());
        realmObjectTarget.realmSet$item(realmObjectSource.realmGet$item());
        realmObjectTarget.realmSet$playTime(realmObjectSource.realmGet$playTime());
        realmObjectTarget.realmSet$currTime(realmObjectSource.realmGet$currTime());
        realmObjectTarget.realmSet$image(realmObjectSource.realmGet$image());
        realmObjectTarget.realmSet$title(realmObjectSource.realmGet$title());
        realmObjectTarget.realmSet$itemTitle(realmObjectSource.realmGet$itemTitle());
        return realmObject;
    }

    /**
     * Resolves an incoming model to a stored object: one already held by this Realm is returned as
     * is, one from a Realm whose c field differs is rejected, and a source already in cache
     * returns its earlier result. Otherwise, with update set, the row whose id equals the source's
     * becomes the target and is overwritten; with no such row, or without update, b() inserts a
     * new one.
     */
    public static LessonPlayHistoryModel a(t realm, LessonPlayHistoryModel object, boolean update, Map<RealmModel, io.realm.internal.RealmObjectProxy> cache) {
        if (object instanceof io.realm.internal.RealmObjectProxy) {
            io.realm.internal.RealmObjectProxy proxyObject = (io.realm.internal.RealmObjectProxy) object;
            if (proxyObject.d().a() != null) {
                io.realm.a_2 otherRealm = proxyObject.d().a();
                if (otherRealm.c != realm.c) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Already managed by this Realm.
                if (otherRealm.f().equals(realm.f())) {
                    return object;
                }
            }
        }
        // Fetched before the lookup so the context can be filled right before a proxy is
        // constructed for the found row.
        io.realm.a_2.a_3 objectContext = (io.realm.a_2.a_3) io.realm.a_2.f_3.get();
        io.realm.internal.RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (LessonPlayHistoryModel) cachedRealmObject;
        }

        k realmObject = null;
        boolean canUpdate;
        if (update) {
            // Look up an existing row by primary key.
            Table table = realm.b(LessonPlayHistoryModel.class);
            long pkColumnIndex = table.c();
            String value = ((LessonPlayHistoryModelRealmProxyInterface) object).realmGet$id();
            long rowIndex;
            // A null id is looked up through a separate call from a String id; for either, -1 is
            // taken to mean no row holds that key.
            if (value == null) {
                rowIndex = table.i(pkColumnIndex);
            } else {
                rowIndex = table.a(pkColumnIndex, value);
            }
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The context is filled with the found row immediately before new k(), whose
                    // a() reads it; the finally resets it on both success and failure of
                    // construction.
                    objectContext.a(realm, table.e(rowIndex), realm.i().c(LessonPlayHistoryModel.class), false, Collections.emptyList());
                    realmObject = new k();
                    // Cached before the fields are copied, so a repeat of object under the same
                    // cache maps to this same proxy through the earlier cache check.
                    cache.put(object, (io.realm.internal.RealmObjectProxy) realmObject);
                } finally {
                    objectContext.f();
                }
                canUpdate = update;
            }
        } else {
            canUpdate = update;
        }

        // For example, update true with a matching id overwrites that row; update true with no
        // such row leaves canUpdate false, so b() inserts; update false always goes to b().
        return canUpdate ? a(realm, realmObject, object, cache) : b(realm, object, update, cache);
    }

    /**
     * Creates a new row keyed by the source's id, registers it in cache before copying, then
     * writes the remaining eight fields; a source already in cache returns the earlier row instead
     * of a second row with the same id.
     */
    public static LessonPlayHistoryModel b(t realm, LessonPlayHistoryModel newObject, boolean update, Map<RealmModel, io.realm.internal.RealmObjectProxy> cache) {
        io.realm.internal.RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (LessonPlayHistoryModel) cachedRealmObject;
        }

        LessonPlayHistoryModelRealmProxyInterface realmObjectSource = (LessonPlayHistoryModelRealmProxyInterface) newObject;
        LessonPlayHistoryModel realmObject = (LessonPlayHistoryModel) realm.a(LessonPlayHistoryModel.class,
                realmObjectSource.realmGet$id(), false, Collections.emptyList());
        cache.put(newObject, (io.realm.internal.RealmObjectProxy) realmObject);

        LessonPlayHistoryModelRealmProxyInterface realmObjectTarget = (LessonPlayHistoryModelRealmProxyInterface) realmObject;
        realmObjectTarget.realmSet$userId(realmObjectSource.realmGet$userId());
        realmObjectTarget.realmSet$session(realmObjectSource.realmGet$session());
        realmObjectTarget.realmSet$item(realmObjectSource.realmGet$item());
        realmObjectTarget.realmSet$playTime(realmObjectSource.realmGet$playTime());
        realmObjectTarget.realmSet$currTime(realmObjectSource.realmGet$currTime());
        realmObjectTarget.realmSet$image(realmObjectSource.realmGet$image());
        realmObjectTarget.realmSet$title(realmObjectSource.realmGet$title());
        realmObjectTarget.realmSet$itemTitle(realmObjectSource.realmGet$itemTitle());
        return realmObject;
    }

    /**
     * The internal table name is the model name with a class_ prefix.
     */
    public static String c() {
        return "class_LessonPlayHistoryModel";
    }

    @Override
    public String toString() {
        // An invalid object yields fixed text before any getter runs. Otherwise the output looks
        // like LessonPlayHistoryModel =
        // proxy[{id:a1},{userId:null},{session:2},...,{itemTitle:null}], with null strings written
        // as null and numbers as they are; each non-null string getter runs twice.
        if (!aa.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("LessonPlayHistoryModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userId:");
        stringBuilder.append(realmGet$userId() != null ? realmGet$userId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{session:");
        stringBuilder.append(realmGet$session());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{item:");
        stringBuilder.append(realmGet$item());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{playTime:");
        stringBuilder.append(realmGet$playTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{currTime:");
        stringBuilder.append(realmGet$currTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{image:");
        stringBuilder.append(realmGet$image() != null ? realmGet$image() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(realmGet$title() != null ? realmGet$title() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{itemTitle:");
        stringBuilder.append(realmGet$itemTitle() != null ? realmGet$itemTitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public boolean equals(Object other) {
        // Two proxies are equal when their Realm path, table name and row index all match, with
        // two null paths or two null names counting as equal; field values are never compared.
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;

        k otherObj = (k) other;

        // Check Realm paths
        String realmPath = d.a().f();
        String otherRealmPath = otherObj.d.a().f();
        if (realmPath != null ? !realmPath.equals(otherRealmPath) : otherRealmPath != null) return false;

        // Check row indexes
        String tableName = d.b().b().i();
        String otherTableName = otherObj.d.b().b().i();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        if (d.b().c() != otherObj.d.b().c()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same three values that equals compares, so equal proxies hash alike. The long
        // row index is folded by XOR of its halves: 5 gives 5, while 4294967297 (2^32+1) gives
        // 4294967296, which casts to 0.
        String realmName = d.a().f();
        String tableName = d.b().b().i();
        long rowIndex = d.b().c();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }
}
