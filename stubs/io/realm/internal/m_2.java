// Stand-in for Realm Java (4.x): io.realm.internal.m_2 is RealmObjectProxy. The in-memory store makes no proxies,
// so no class implements it and the models' constructors never call a().
package io.realm.internal;

public interface m_2 {
    void a();
}
