/*
 * Keeps the names of saved images as one newline-separated string under meitu in the shared store,
 * newest first. Each change reads the whole list, edits it and writes it back, so names must not
 * contain a newline.
 */
package com.valsanor.mtedu.base.service.impl;

import android.text.TextUtils;

import com.valsanor.mtedu.base.service.interfaces.DetailService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import m.query.main.MQManager;

public class DetailServiceImpl extends BaseService implements DetailService {

    public DetailServiceImpl(MQManager manager) {
        super(manager);
    }

    @Override
    public List<String> getMeituList() {
        String names = prefs().getString("meitu", "");
        List<String> list = new ArrayList<>();
        // Guards the empty store: splitting an empty string would give one empty name.
        if (!names.isEmpty()) {
            list.addAll(Arrays.asList(names.split("\n")));
        }
        return list;
    }

    @Override
    public void recordSavedImage(String name) {
        List<String> list = getMeituList();
        // Index 0 keeps newest first; a name already listed is added again.
        list.add(0, name);
        save(list);
    }

    @Override
    public void remove(String name) {
        List<String> list = getMeituList();
        // Removes only the first matching entry.
        list.remove(name);
        save(list);
    }

    void save(List<String> list) {
        prefs().edit().putString("meitu", TextUtils.join("\n", list)).apply();
    }
}
