/*
 * Holds one skill's display name and value; it is Serializable, so it can be put into an Intent.
 */
package com.fentano.lawyer.activity.register.bean;

import java.io.Serializable;

/**
 * 擅长领域
 */
public class SkillBean implements Serializable {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
