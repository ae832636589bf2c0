/*
 * Getter and setter pairs for the seven persisted CollectionModel fields. The proxy c_2 implements
 * them against a database row, and its copy helpers move every field between objects only through
 * these methods.
 */
package io.realm;

public interface CollectionModelRealmProxyInterface {
    public long realmGet$addtime();
    public String realmGet$descript();
    public int realmGet$hits();
    public String realmGet$id();
    public String realmGet$pic();
    public String realmGet$title();
    public int realmGet$type();
    public void realmSet$addtime(long value);
    public void realmSet$descript(String value);
    public void realmSet$hits(int value);
    public void realmSet$id(String value);
    public void realmSet$pic(String value);
    public void realmSet$title(String value);
    public void realmSet$type(int value);
}
