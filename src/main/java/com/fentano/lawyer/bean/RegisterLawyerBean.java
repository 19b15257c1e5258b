/*
 * Read-only result of registering a lawyer, with name, sex, contact, profile, status, token,
 * certification and ID-card fields, all strings. It holds one card number with one front and one
 * back image, where RegisterLawFirmBean holds three numbered sets.
 */
package com.fentano.lawyer.bean;

/**
 * 律师注册结果
 */
public class RegisterLawyerBean {

    /**
     * true_name and sex exist only on this bean, not on the law firm result.
     */
    private String true_name;
    private String email;
    private String sex;
    /**
     * status, like certify_check, is a string with no fixed set of values defined here.
     */
    private String status;
    private String province;
    private String city;
    private String mobile;
    private String avatar;
    private String introduce;
    private String user_id;
    private String user_type;
    private String skill;
    private String score;
    /**
     * Token is a plain string field like every other here; nothing in the bean clears it.
     */
    private String token;
    private String organiz_name;
    /**
     * Single card number, front and back, in place of the law firm bean's numbered sets.
     */
    private String card_num;
    private String certify_num;
    private String certify_front;
    private String certify_back;
    private String certify_check;
    private String card_front;
    private String card_back;

    public String getTrue_name() {
        return true_name;
    }

    public String getEmail() {
        return email;
    }

    public String getSex() {
        return sex;
    }

    public String getStatus() {
        return status;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_type() {
        return user_type;
    }

    public String getSkill() {
        return skill;
    }

    public String getScore() {
        return score;
    }

    public String getToken() {
        return token;
    }

    public String getOrganiz_name() {
        return organiz_name;
    }

    public String getCard_num() {
        return card_num;
    }

    public String getCertify_num() {
        return certify_num;
    }

    public String getCertify_front() {
        return certify_front;
    }

    public String getCertify_back() {
        return certify_back;
    }

    public String getCertify_check() {
        return certify_check;
    }

    public String getCard_front() {
        return card_front;
    }

    public String getCard_back() {
        return card_back;
    }
}
