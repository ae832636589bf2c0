/*
 * Analytics calls turned into text: each method adds one line prefixed analytics: that names the
 * kind of call, and sends no request of its own. Event and page lines append the id and the label,
 * each after a single space.
 */
package com.valsanor.mtedu.base.service.impl;

import com.valsanor.mtedu.base.service.interfaces.FileService;
import com.valsanor.mtedu.util.LogBuffer;

import m.query.main.MQManager;

/**
 * Records each analytics call as one readable line in LogBuffer.
 */
public class FileServiceImpl extends BaseService implements FileService {

    public FileServiceImpl(MQManager manager) {
        super(manager);
    }

    @Override
    public void initialize() {
        LogBuffer.add("analytics: initialize");
    }

    @Override
    public void logStart() {
        LogBuffer.add("analytics: app start");
    }

    @Override
    public void logEvent(String id, String label) {
        // Null parts appear as text, e.g. logEvent("share", null) adds analytics: event share
        // null.
        LogBuffer.add("analytics: event " + id + " " + label);
    }

    @Override
    public void onPageStart(String id, String label) {
        LogBuffer.add("analytics: page start " + id + " " + label);
    }

    @Override
    public void onPageEnd(String id, String label) {
        LogBuffer.add("analytics: page end " + id + " " + label);
    }
}
