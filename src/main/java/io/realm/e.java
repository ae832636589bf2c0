/*
 * Backs DownloadResourceModel objects with a database row keyed by the string primary key id. It
 * follows the same scheme as the CollectionModel proxy: a() binds the column info c and row state
 * d from the thread's context, accessors go through d, and static helpers build the schema and
 * copy objects. Here id is only ever set when the row is created. The copy paths therefore either
 * pass id to the create call or, when update is requested and a row with that id exists, overwrite
 * only downloadId and url on it.
 */
package io.realm;

import com.valsanor.mtedu.model.realm.DownloadResourceModel;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class e extends DownloadResourceModel
        implements io.realm.internal.RealmObjectProxy, DownloadResourceModelRealmProxyInterface {

    /**
     * Column keys: a is id, b downloadId and c url. The 3 given to the superclass matches the
     * three lookups.
     */
    static final class a_2 extends io.realm.internal.c_2 {
        long a;
        long b;
        long c;

        a_2(OsSchemaInfo schemaInfo) {
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("DownloadResourceModel");
            this.a = a("id", objectSchemaInfo);
            this.b = a("downloadId", objectSchemaInfo);
            this.c = a("url", objectSchemaInfo);
        }
    }

    private e.a_2 c;
    private s<DownloadResourceModel> d;
    /**
     * Declared before the static block, so the schema is built before the name list.
     */
    private static final OsObjectSchemaInfo a = e();
    private static final List<String> b;

    static {
        List<String> fieldNames = new ArrayList<>();
        // Same field order as the schema builder in e() and the lookups in a_2.
        fieldNames.add("id");
        fieldNames.add("downloadId");
        fieldNames.add("url");
        b = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Binds this proxy to the object context of the current thread.
     */
    @Override
    public void a() {
        // Once d is bound, later calls leave it and c unchanged.
        if (this.d != null) {
            return;
        }
        // Column info from the thread context is cast to this class's a_2, so that context must
        // have been prepared for DownloadResourceModel.
        final io.realm.a_2.a_3 context = (io.realm.a_2.a_3) io.realm.a_2.f_3.get();
        this.c = (e.a_2) context.c();
        this.d = new s<DownloadResourceModel>(this);
        d.a(context.a());
        d.a(context.b());
        d.a(context.d());
        d.a(context.e());
    }

    e() {
        // d is not assigned here, so it must already be non-null or this throws
        // NullPointerException.
        d.f();
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$id() {
        // Calls d.a().e() and then reads the string key from column c.a.
        d.a().e();
        return (java.lang.String) d.b().k(c.a);
    }

    @Override
    public void realmSet$id(String value) {
        // When d.e() holds, the call returns without writing. Otherwise, after d.a().e(), it
        // always throws, so id can never be changed on a managed object.
        if (d.e()) {
            return;
        }
        d.a().e();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$downloadId() {
        // Reads downloadId from column c.b with f(...) and casts it to int.
        d.a().e();
        return (int) d.b().f(c.b);
    }

    @Override
    public void realmSet$downloadId(int value) {
        // Same two integer write paths as in the CollectionModel proxy: a direct table write when
        // d.e() holds (skipped if d.c() is false), else d.a().e() and then the row setter.
        if (d.e()) {
            if (!d.c()) {
                return;
            }
            final io.realm.internal.o row = d.b();
            row.b().a(c.b, row.c(), value, true);
            return;
        }

        d.a().e();
        d.b().a(c.b, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$url() {
        d.a().e();
        return (java.lang.String) d.b().k(c.c);
    }

    @Override
    public void realmSet$url(String value) {
        // url setter: a null is stored as a null cell on both paths, and any other value is stored
        // as given.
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

    @Override
    public s<?> d() {
        // Exposes the row state d that the static copy helpers inspect.
        return d;
    }

    public String toString() {
        // An invalid object prints a fixed marker without reading columns.
        if (!aa.isValid(this)) {
            return "Invalid object";
        }
        return "DownloadResourceModel = proxy[" +
                "{id:" +
                (realmGet$id() != null ? realmGet$id() : "null") +
                "}" +
                "," +
                "{downloadId:" +
                realmGet$downloadId() +
                "}" +
                "," +
                "{url:" +
                (realmGet$url() != null ? realmGet$url() : "null") +
                "}" +
                "]";
    }

    @Override
    public int hashCode() {
        // The hash combines realm path, table name and row index, matching what equals compares.
        String realmName = d.a().f();
        String tableName = d.b().b().i();
        long rowIndex = d.b().c();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // XOR of the high and low halves of the row index; row 2^32 + 5 gives 1 XOR 5 = 4.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another e can be equal, because classes are compared exactly.
        if (o == null || getClass() != o.getClass()) return false;

        e aDownloadResourceModel = (e)o;

        String path = d.a().f();
        String otherPath = aDownloadResourceModel.d.a().f();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = d.b().b().i();
        String otherTableName = aDownloadResourceModel.d.b().b().i();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Equal path, table and row index mean both proxies refer to the same row.
        return d.b().c() == aDownloadResourceModel.d.b().c();
    }

    public static DownloadResourceModel a(t context, DownloadResourceModel object, boolean update, Map<RealmModel, io.realm.internal.RealmObjectProxy> cache) {
        // An object with an owning realm is either rejected because the c fields differ, or
        // returned unchanged when its path matches this realm.
        if (object instanceof io.realm.internal.RealmObjectProxy && (((io.realm.internal.RealmObjectProxy)object).d().a() != null)) {
            final io.realm.a_2 otherRealm = (((io.realm.internal.RealmObjectProxy)object).d().a());
            if (otherRealm.c != context.c) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.f().equals(context.f())) {
                return object;
            }
        }
        final io.realm.a_2.a_3 threadLocalContext = (io.realm.a_2.a_3) io.realm.a_2.f_3.get();
        // A source already handled in this run returns its cached managed copy.
        io.realm.internal.RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DownloadResourceModel) cachedRealmObject;
        }

        e realmObject = null;
        // With update set, an existing row whose primary key equals the source's id is looked up
        // before anything is created.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = context.b(DownloadResourceModel.class);
            // table.c() gives the primary key column. A null id is searched with table.i, any
            // other value with table.a.
            long pkColumnIndex = table.c();
            String value = ((DownloadResourceModelRealmProxyInterface) object).realmGet$id();
            long rowIndex;
            if (value == null) {
                rowIndex = table.i(pkColumnIndex);
            } else {
                rowIndex = table.a(pkColumnIndex, value);
            }
            // -1 means no row with this primary key exists yet
            if (rowIndex == -1L) {
                // No such row exists, so the create path in b runs instead of an overwrite.
                canUpdate = false;
            } else {
                try {
                    // The realm, the found row, its column info and an empty list are placed on
                    // the thread context while new e() is built. threadLocalContext.f() in finally
                    // runs even if construction throws.
                    threadLocalContext.a(context, table.e(rowIndex), context.i().c(DownloadResourceModel.class), false, Collections.<String> emptyList());
                    realmObject = new e();
                    cache.put(object, (io.realm.internal.RealmObjectProxy) realmObject);
                } finally {
                    threadLocalContext.f();
                }
            }
        }
        // For example, update true with a stored id "x" overwrites that row through a(...). With
        // update false, or with no match, b creates a new row.
        return (canUpdate) ? a(context, realmObject, object, cache) : b(context, object, update, cache);
    }

    public static DownloadResourceModel b(t realm, DownloadResourceModel newObject, boolean update, Map<RealmModel, io.realm.internal.RealmObjectProxy> cache) {
        io.realm.internal.RealmObjectProxy realmObject = cache.get(newObject);
        if (realmObject != null) {
            return (DownloadResourceModel) realmObject;
        }

        DownloadResourceModel realmSource = newObject;

        // The id goes into the create call instead of being copied afterwards, because realmSet$id
        // throws on a managed proxy outside the d.e() path. Only downloadId and url follow.
        DownloadResourceModel realmObjectCopy = realm.a(DownloadResourceModel.class, ((DownloadResourceModelRealmProxyInterface) realmSource).realmGet$id(), false, Collections.<String>emptyList());
        cache.put(newObject, (io.realm.internal.RealmObjectProxy) realmObjectCopy);

        DownloadResourceModelRealmProxyInterface realmObjectSource = (DownloadResourceModelRealmProxyInterface) realmSource;
        DownloadResourceModelRealmProxyInterface realmObjectCopyInterface = (DownloadResourceModelRealmProxyInterface) realmObjectCopy;

        realmObjectCopyInterface.realmSet$downloadId(realmObjectSource.realmGet$downloadId());
        realmObjectCopyInterface.realmSet$url(realmObjectSource.realmGet$url());
        return realmObjectCopy;
    }

    static DownloadResourceModel a(t realm, DownloadResourceModel realmObject, DownloadResourceModel newObject, Map<RealmModel, io.realm.internal.RealmObjectProxy> cache) {
        // Overwrites downloadId and url on an existing row. id is left alone because the row was
        // found by that same id.
        DownloadResourceModelRealmProxyInterface realmObjectTarget = (DownloadResourceModelRealmProxyInterface) realmObject;
        DownloadResourceModelRealmProxyInterface realmObjectSource = (DownloadResourceModelRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$downloadId(realmObjectSource.realmGet$downloadId());
        realmObjectTarget.realmSet$url(realmObjectSource.realmGet$url());
        return realmObject;
    }

    public static DownloadResourceModel a(DownloadResourceModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, io.realm.internal.RealmObjectProxy.a_2<RealmModel>> cache) {
        // Returns null for a null source or when currentDepth exceeds maxDepth.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        io.realm.internal.RealmObjectProxy.a_2<RealmModel> cachedObject = cache.get(realmObject);
        DownloadResourceModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new DownloadResourceModel();
            cache.put(realmObject, new io.realm.internal.RealmObjectProxy.a_2<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy already made at an equal or shallower depth is returned as is. A shallower
            // visit refills that same object and lowers its recorded depth.
            if (currentDepth >= cachedObject.a) {
                return (DownloadResourceModel) cachedObject.b;
            } else {
                unmanagedObject = (DownloadResourceModel) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        DownloadResourceModelRealmProxyInterface unmanagedCopy = (DownloadResourceModelRealmProxyInterface) unmanagedObject;
        DownloadResourceModelRealmProxyInterface realmSource = (DownloadResourceModelRealmProxyInterface) realmObject;
        // id is copied here, unlike in b, because the target is a plain DownloadResourceModel made
        // with new rather than a managed proxy.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$downloadId(realmSource.realmGet$downloadId());
        unmanagedCopy.realmSet$url(realmSource.realmGet$url());

        return unmanagedObject;
    }

    public static e.a_2 a(OsSchemaInfo schemaInfo) {
        // Builds the column info for this class from the realm's schema info.
        return new e.a_2(schemaInfo);
    }
    
    public static String c() {
        // Fixed internal table name for DownloadResourceModel.
        return "class_DownloadResourceModel";
    }
    
    public static OsObjectSchemaInfo b() {
        // Returns the schema built once during class initialization.
        return a;
    }
    
    private static OsObjectSchemaInfo e() {
        final OsObjectSchemaInfo.a_2 builder = new OsObjectSchemaInfo.a_2("DownloadResourceModel");
        // id is the only field with the first two flags set to true. downloadId gets the trailing
        // true like the integer fields of CollectionModel.
        builder.a("id", RealmFieldType.STRING, true, true, false);
        builder.a("downloadId", RealmFieldType.INTEGER, false, false, true);
        builder.a("url", RealmFieldType.STRING, false, false, false);
        return builder.a();
    }
}
