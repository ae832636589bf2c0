/*
 * Serializable, cloneable model base that carries an MQManager; the manager is transient, so
 * deserialized copies hold null until setManager is called.
 */
package com.valsanor.ptedu.model;

import java.io.Serializable;

import m.query.main.MQManager;

public class BaseModel implements Serializable, Cloneable {

    public transient MQManager manager;

    public BaseModel(MQManager manager) {
        this.manager = manager;
    }

    public void setManager(MQManager manager) {
        this.manager = manager;
    }
}
