/*
 * Package-private subclass of ac whose constructor forwards all four arguments unchanged.
 */
package io.realm;

import io.realm.internal.Table;

/* package */ class i extends ac {

    i(a_2 realm, af schemaCache, Table table, io.realm.internal.c_2 columnInfo) {
        super(realm, schemaCache, table, columnInfo);
    }
}
