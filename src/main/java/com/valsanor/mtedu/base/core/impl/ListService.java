package com.valsanor.mtedu.base.core.impl;

import m.query.main.MQManager;

/**
 * The object handed to detail.html as its JavaScript interface; the detail pages call nothing on
 * it.
 */
public class ListService {

    MQManager manager;

    public ListService(MQManager manager) {
        this.manager = manager;
    }
}
