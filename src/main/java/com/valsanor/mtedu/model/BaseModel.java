/*
 * Root of all models, holding a transient MQManager that deserialized objects receive afterwards
 * through setManager.
 */
package com.valsanor.mtedu.model;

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
