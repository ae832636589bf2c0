package io.realm;

public interface RealmObjectChangeListener<T> {
    /**
     * Receives the changed object together with its change set.
     */
    void onChange(T changeObject, ObjectChangeSet changeSet);
}
