/*
 * Holds the upload token and domain read from a response; the class has getters only.
 */
package com.fentano.lawyer.activity.register.bean;

/**
 * 七牛上传token
 */
public class QiNiuTokenBean {

    private String token;
    private String domain;

    public String getToken() {
        return token;
    }

    public String getDomain() {
        return domain;
    }
}
