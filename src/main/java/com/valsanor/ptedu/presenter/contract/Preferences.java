/*
 * Declares string key writes, removal by key and value, and clearing.
 */
package com.valsanor.ptedu.presenter.contract;

public interface Preferences {

    void putString(String key, String replacement);

    void removeKey(String key, String value);

    void putDefault(String datakey, String id);

    void clear();
}
