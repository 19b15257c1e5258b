/*
 * Mutable record of a lawyer account, as returned by the loginLawyer and lawyerInfo calls in
 * ApiManagerService, with one getter and one setter per field. Like UserLawFirmBean, it is
 * Serializable with no declared serialVersionUID, so its serialized identity follows the field
 * list. It repeats many of that class's field names but shares no supertype with it, so code that
 * handles both account kinds has to branch on the concrete type.
 */
package com.fentano.lawyer.bean;

import java.io.Serializable;

/**
 * 律师用户
 */
public class UserLawyerBean implements Serializable {

    /**
     * user_id is the identifier this class shares by name with UserLawFirmBean; there is no
     * office_id here.
     */
    private String user_id;
    /**
     * true_name also appears in UserInfoBean, which the userInfo call returns; the two are
     * separate objects, and nothing here keeps them in step.
     */
    private String true_name;
    private String email;
    private String avatar;
    /**
     * sex, status and user_type are plain strings with no checked set of values; null means the
     * field was never set.
     */
    private String sex;
    private String status;
    private String user_type;
    private String mobile;
    private String province;
    private String city;
    private String skill;
    private String certify_num;
    private String introduce;
    private String company;
    private String edu;
    /**
     * The token is an ordinary field, so it is serialized along with the rest of the object.
     */
    private String token;
    /**
     * This class has a single card_num, card_front and card_back, where UserLawFirmBean has three
     * numbered slots, so copying fields between the two classes by name does not work for these.
     */
    private String card_num;
    private String certify_front;
    private String certify_back;
    private String certify_check;
    private String card_front;
    private String card_back;
    private String organiz_name;
    /**
     * score is a String here too; as far as this class is concerned it may be absent or
     * non-numeric.
     */
    private String score;

    public String getUser_id() {
        return user_id;
    }

    /**
     * Setters only assign, with no validation, so null and empty strings are kept exactly as
     * passed in.
     */
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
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

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public String getCertify_num() {
        return certify_num;
    }

    public void setCertify_num(String certify_num) {
        this.certify_num = certify_num;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getEdu() {
        return edu;
    }

    public void setEdu(String edu) {
        this.edu = edu;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCard_num() {
        return card_num;
    }

    public void setCard_num(String card_num) {
        this.card_num = card_num;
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

    public String getCard_front() {
        return card_front;
    }

    public void setCard_front(String card_front) {
        this.card_front = card_front;
    }

    public String getCard_back() {
        return card_back;
    }

    public void setCard_back(String card_back) {
        this.card_back = card_back;
    }

    public String getOrganiz_name() {
        return organiz_name;
    }

    public void setOrganiz_name(String organiz_name) {
        this.organiz_name = organiz_name;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
