package io.realm;

public interface p<T> {
    /**
     * Receives the changed object together with a second argument of type o.
     */
    void a(T changeObject, o arg);
}
