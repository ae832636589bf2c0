package io.realm;

/**
 * Gives io.realm.internal.a.c_2.a_2 access to the column info and tables of an af.
 */
class ag implements io.realm.internal.a.c_2.a_2 {
    private final af a;

    public ag(af schemaCache) {
        this.a = schemaCache;
    }

    @Override
    public io.realm.internal.c_2 a(String className) {
        return a.b(className);
    }

    @Override
    public boolean a() {
        return a.a();
    }

    @Override
    public long b(String className) {
        // Returns the native pointer of the table, which af looks up and caches on first use.
        return a.a(className).getNativePtr();
    }
}
