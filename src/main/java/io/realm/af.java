package io.realm;

import io.realm.internal.Table;
import io.realm.internal.Util;

import java.util.HashMap;
import java.util.Map;

/**
 * Caches the tables and object schemas of a realm, looked up by model class or by class name.
 */
public abstract class af {
    /**
     * Realm whose tables this cache reads; passed in at construction and never replaced.
     */
    final a_2 a;
    private final io.realm.internal.b_2 f;

    /**
     * Tables keyed by internal table name, not by class name, so class names that map to the same
     * table share one entry.
     */
    private final Map<String, Table> b = new HashMap<>();
    /**
     * Tables keyed by model class; an entry is stored under the class returned by Util.a.
     */
    private final Map<Class<? extends RealmModel>, Table> c = new HashMap<>();
    private final Map<Class<? extends RealmModel>, ac> d = new HashMap<>();
    private final Map<String, ac> e = new HashMap<>();

    af(a_2 realm, io.realm.internal.b_2 schemaInfo) {
        this.a = realm;
        this.f = schemaInfo;
    }

    private boolean a(Class<? extends RealmModel> first, Class<? extends RealmModel> second) {
        return first.equals(second);
    }

    /**
     * Guards every column info lookup, so asking for column info without schema info fails with
     * IllegalStateException.
     */
    private void b() {
        if (!a()) {
            throw new IllegalStateException("Attempt to use column index before set.");
        }
    }

    /**
     * Returns the table for a model class and caches it, so the realm is asked for it only once
     * per class.
     */
    Table a(Class<? extends RealmModel> clazz) {
        Table table = c.get(clazz);
        if (table != null) {
            return table;
        }

        Class realmModelClass = Util.a(clazz);
        if (a(realmModelClass, clazz)) {
            table = c.get(realmModelClass);
        }

        if (table == null) {
            table = a.j().getTable(a.g().h().a(realmModelClass));
            c.put(realmModelClass, table);
        }

        if (a(realmModelClass, clazz)) {
            // If the realmModelClass is the same as clazz, put into the map as well so that we don't need to do the
            // check again in the future.
            c.put(clazz, table);
        }

        return table;
    }

    /**
     * Converts the class name with Table.c before the cache lookup, so the cache key and the realm
     * lookup both use the table name.
     */
    Table a(String className) {
        String tableName = Table.c(className);
        Table table = b.get(tableName);
        if (table != null) {
            return table;
        }

        table = a.j().getTable(tableName);
        b.put(tableName, table);
        return table;
    }

    /**
     * True only when schema info was given at construction.
     */
    final boolean a() {
        return f != null;
    }

    /**
     * Builds the object schema from the table and column info, then caches it. Because c() is
     * called, this throws IllegalStateException when a() is false.
     */
    ac b(Class<? extends RealmModel> clazz) {
        ac schema = d.get(clazz);
        if (schema != null) {
            return schema;
        }

        Class realmModelClass = Util.a(clazz);
        if (a(realmModelClass, clazz)) {
            schema = d.get(realmModelClass);
        }

        if (schema == null) {
            Table table = a(clazz);
            schema = new i(a, this, table, c(realmModelClass));
            d.put(realmModelClass, schema);
        }

        if (a(realmModelClass, clazz)) {
            // If the realmModelClass is the same as clazz, put into the map as well so that we don't need to do the
            // check again in the future.
            d.put(clazz, schema);
        }

        return schema;
    }

    protected final io.realm.internal.c_2 b(String className) {
        b();
        return f.a(className);
    }

    final io.realm.internal.c_2 c(Class<? extends RealmModel> clazz) {
        b();
        return f.a(clazz);
    }
}
