/*
 * A realm type created from a SharedRealm or a configuration u through the static a factories.
 * Each constructor builds an m_2 schema cache over this realm, which i() returns.
 */
package io.realm;

import io.realm.internal.SharedRealm;

public class g extends a_2 {

    private final af g;

    private g(SharedRealm sharedRealm) {
        super(sharedRealm);
        this.g = new m_2(this);
    }

    private g(u configuration) {
        super(configuration, null);
        this.g = new m_2(this);
    }

    static g a(SharedRealm sharedRealm) {
        return new g(sharedRealm);
    }

    static g a(u configuration) {
        return new g(configuration);
    }


    /**
     * Returns the schema cache of this realm.
     */
    @Override
    public af i() {
        return this.g;
    }

}
