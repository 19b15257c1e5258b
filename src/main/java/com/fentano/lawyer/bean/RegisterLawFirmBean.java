/*
 * Read-only result of registering a law firm, holding account, profile, certification and
 * identity-card data as strings. Unlike RegisterLawyerBean it has office_id and scale, and three
 * card sets numbered 1 to 3, each with a number, a front and a back, where the lawyer bean has a
 * single card_num, card_front and card_back. It has no true_name or sex.
 */
package com.fentano.lawyer.bean;

/**
 * 律所注册结果
 */
public class RegisterLawFirmBean {

    private String email;
    private String status;
    private String province;
    private String city;
    private String mobile;
    private String address;
    private String avatar;
    private String introduce;
    private String user_id;
    private String user_type;
    /**
     * skill is one string, not a list like the SkillBean list the skill adapter works with.
     */
    private String skill;
    private String scale;
    /**
     * score is text, as in Order.
     */
    private String score;
    /**
     * Token is a plain string field like every other here; nothing in the bean changes or clears
     * it.
     */
    private String token;
    private String organiz_name;
    private String office_id;
    /**
     * Certification number with front and back images and a check value, mirrored in
     * RegisterLawyerBean.
     */
    private String certify_num;
    private String certify_front;
    private String certify_back;
    private String certify_check;
    /**
     * Three card slots; a slot with no value stays null, so code reading them must handle null.
     */
    private String card_num_1;
    private String card_num_2;
    private String card_num_3;
    private String card_front_1;
    private String card_front_2;
    private String card_front_3;
    private String card_back_1;
    private String card_back_2;
    private String card_back_3;

    public String getEmail() {
        return email;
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

    public String getAddress() {
        return address;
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

    public String getScale() {
        return scale;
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

    public String getOffice_id() {
        return office_id;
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

    public String getCard_num_1() {
        return card_num_1;
    }

    public String getCard_num_2() {
        return card_num_2;
    }

    public String getCard_num_3() {
        return card_num_3;
    }

    public String getCard_front_1() {
        return card_front_1;
    }

    public String getCard_front_2() {
        return card_front_2;
    }

    public String getCard_front_3() {
        return card_front_3;
    }

    public String getCard_back_1() {
        return card_back_1;
    }

    public String getCard_back_2() {
        return card_back_2;
    }

    public String getCard_back_3() {
        return card_back_3;
    }
}
