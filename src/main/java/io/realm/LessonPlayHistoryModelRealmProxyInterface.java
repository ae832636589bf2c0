/*
 * Declares a getter and setter pair for each of the nine stored fields of LessonPlayHistoryModel;
 * k implements it, and k's copy helpers read and write fields only through these methods.
 */
package io.realm;

public interface LessonPlayHistoryModelRealmProxyInterface {

    String realmGet$id();
    void realmSet$id(String value);

    String realmGet$userId();
    void realmSet$userId(String value);

    int realmGet$session();
    void realmSet$session(int value);

    int realmGet$item();
    void realmSet$item(int value);

    long realmGet$playTime();
    void realmSet$playTime(long value);

    long realmGet$currTime();
    void realmSet$currTime(long value);

    String realmGet$image();
    void realmSet$image(String value);

    String realmGet$title();
    void realmSet$title(String value);

    String realmGet$itemTitle();
    void realmSet$itemTitle(String value);
}
