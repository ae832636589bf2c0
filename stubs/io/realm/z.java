// Stand-in for Realm Java (4.x): io.realm.z is RealmModel, the mark of a class the store keeps.
package io.realm;

public interface z {
}
