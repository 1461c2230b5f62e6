/*
 * Serializable record that links a token to a session id and a user id. MySecurityUtils reads it
 * from Redis under the token-session prefix and uses its sid to build the session key.
 */
package com.github.mitevik.shiro.redissession.entity;

import java.io.Serializable;

public class TokenInfo implements Serializable {
    private String sid;
    private String tk;
    private Long uid;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getTk() {
        return tk;
    }

    public void setTk(String tk) {
        this.tk = tk;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }


}
