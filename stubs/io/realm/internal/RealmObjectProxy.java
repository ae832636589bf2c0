// Stand-in for Realm Java (4.x): the proxies Realm generates for stored classes. The in-memory store makes no proxies,
// so no class implements it and the models' constructors never call realm$injectObjectContext().
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
