/*
 * Subclass of af built from a realm alone, passing null as af's second argument.
 */
package io.realm;

class m_2 extends af {

    m_2(a_2 realm) {
        super(realm, null);
    }
}
