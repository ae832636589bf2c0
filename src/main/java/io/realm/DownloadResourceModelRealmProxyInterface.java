/*
 * Getter and setter pairs for id, downloadId and url, implemented against a row by the proxy e.
 */
package io.realm;

public interface DownloadResourceModelRealmProxyInterface {
    public int realmGet$downloadId();
    public String realmGet$id();
    public String realmGet$url();
    public void realmSet$downloadId(int value);
    public void realmSet$id(String value);
    public void realmSet$url(String value);
}
