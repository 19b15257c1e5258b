/*
 * Mutable record of a law-firm account, as returned by the loginLawFirm and lawfirmInfo calls in
 * ApiManagerService, with one getter and one setter per field. It implements Serializable without
 * declaring a serialVersionUID, so the JVM derives one from the class shape. Adding, removing or
 * retyping any field therefore makes copies serialized earlier unreadable. Every field, including
 * score and scale, is a String and stays null until it is set, so callers must null-check values
 * and parse any numbers themselves.
 */
package com.fentano.lawyer.bean;

import java.io.Serializable;

/**
 * 律所用户
 */
public class UserLawFirmBean implements Serializable {

    /**
     * office_id exists only in this class; user_id, below, is the identifier it shares by name
     * with UserLawyerBean.
     */
    private String office_id;
    private String user_id;
    private String email;
    /**
     * user_type and status are free-form strings: this class neither checks nor enumerates their
     * values, so code that maps them must cope with unexpected text and with null.
     */
    private String user_type;
    private String avatar;
    private String status;
    private String mobile;
    private String province;
    private String city;
    private String address;
    private String organiz_name;
    private String certify_num;
    /**
     * The token is an ordinary field, so it is written out with the rest of the object whenever
     * the object is serialized.
     */
    private String token;
    private String skill;
    /**
     * score and scale are Strings, not numbers, so a caller that needs arithmetic must parse them
     * and handle absent or non-numeric text.
     */
    private String score;
    private String scale;
    private String introduce;
    /**
     * The certify_* fields and the card_* groups below are independent of each other; setting one
     * never clears, fills or validates another.
     */
    private String certify_front;
    private String certify_back;
    private String certify_check;
    /**
     * The suffixes 1 to 3 are the only link between card_num_n, card_front_n and card_back_n.
     * Nothing here makes sure that a slot is filled in all three names or that slots are filled in
     * order, so unused slots simply stay null.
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

    public String getOffice_id() {
        return office_id;
    }

    /**
     * Setters only assign: there is no validation, trimming or change notification, so null and
     * empty strings are stored as given and an object can be left partly filled.
     */
    public void setOffice_id(String office_id) {
        this.office_id = office_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOrganiz_name() {
        return organiz_name;
    }

    public void setOrganiz_name(String organiz_name) {
        this.organiz_name = organiz_name;
    }

    public String getCertify_num() {
        return certify_num;
    }

    public void setCertify_num(String certify_num) {
        this.certify_num = certify_num;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getCertify_front() {
        return certify_front;
    }

    public void setCertify_front(String certify_front) {
        this.certify_front = certify_front;
    }

    public String getCertify_back() {
        return certify_back;
    }

    public void setCertify_back(String certify_back) {
        this.certify_back = certify_back;
    }

    public String getCertify_check() {
        return certify_check;
    }

    public void setCertify_check(String certify_check) {
        this.certify_check = certify_check;
    }

    public String getCard_num_1() {
        return card_num_1;
    }

    public void setCard_num_1(String card_num_1) {
        this.card_num_1 = card_num_1;
    }

    public String getCard_num_2() {
        return card_num_2;
    }

    public void setCard_num_2(String card_num_2) {
        this.card_num_2 = card_num_2;
    }

    public String getCard_num_3() {
        return card_num_3;
    }

    public void setCard_num_3(String card_num_3) {
        this.card_num_3 = card_num_3;
    }

    public String getCard_front_1() {
        return card_front_1;
    }

    public void setCard_front_1(String card_front_1) {
        this.card_front_1 = card_front_1;
    }

    public String getCard_front_2() {
        return card_front_2;
    }

    public void setCard_front_2(String card_front_2) {
        this.card_front_2 = card_front_2;
    }

    public String getCard_front_3() {
        return card_front_3;
    }

    public void setCard_front_3(String card_front_3) {
        this.card_front_3 = card_front_3;
    }

    public String getCard_back_1() {
        return card_back_1;
    }

    public void setCard_back_1(String card_back_1) {
        this.card_back_1 = card_back_1;
    }

    public String getCard_back_2() {
        return card_back_2;
    }

    public void setCard_back_2(String card_back_2) {
        this.card_back_2 = card_back_2;
    }

    public String getCard_back_3() {
        return card_back_3;
    }

    public void setCard_back_3(String card_back_3) {
        this.card_back_3 = card_back_3;
    }
}
