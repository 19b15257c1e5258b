/*
 * Read-only holder of a user's true_name and avatar strings, exposed through getters only.
 */
package com.fentano.lawyer.bean;

public class UserInfoBean {

    private String true_name;
    private String avatar;

    public String getTrue_name() {
        return true_name;
    }

    public String getAvatar() {
        return avatar;
    }
}
