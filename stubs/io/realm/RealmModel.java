// Stand-in for Realm Java (4.x): the mark of a class the store keeps.
package io.realm;

public interface RealmModel {
}
