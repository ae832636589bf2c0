/*
 * Login form model whose fields are filled through setters and turned into request parameters by
 * toParams, which also needs the manager to look up the channel.
 */
package com.valsanor.mtedu.model.request;

import com.google.gson.annotations.Expose;
import com.valsanor.mtedu.base.ServiceFactory;
import com.valsanor.mtedu.model.BaseModel;

import java.util.HashMap;
import java.util.Map;

import m.query.main.MQManager;

public class LoginRequest extends BaseModel {

    @Expose
    String username;

    @Expose
    String password;

    @Expose
    String nickname;

    public LoginRequest(MQManager manager) {
        super(manager);
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Builds a new HashMap on each call. Null fields are stored as null values, app is always "3",
     * and manager must be non-null because the channel comes from the coin service built from it.
     */
    public Map<String, String> toParams() {
        Map<String, String> result = new HashMap<>();
        result.put("username", getUsername());
        result.put("password", getPassword());
        result.put("nickname", getNickname());
        result.put("app", "3");
        result.put("channel", ServiceFactory.create(manager).createCoinService().getChannel());
        return result;
    }
}
