/*
 * Package-private subclass of af whose constructor passes both arguments straight through.
 */
package io.realm;

/* package */ class j extends af {

    j(a_2 realm, io.realm.internal.b_2 sharedRealm) {
        super(realm, sharedRealm);
    }
}
