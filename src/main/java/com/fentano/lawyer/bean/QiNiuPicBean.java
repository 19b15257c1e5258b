/*
 * Wraps one url string with only a getter.
 */
package com.fentano.lawyer.bean;

/**
 * 七牛私有图片地址
 */
public class QiNiuPicBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
