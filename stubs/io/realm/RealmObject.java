// Stand-in for Realm Java (4.x): base of the stored models.
package io.realm;

public abstract class RealmObject implements RealmModel {

    /** Removes this object, as found by a query, from the store. */
    public final void deleteFromRealm() {
        Realm.remove(this);
    }
}
