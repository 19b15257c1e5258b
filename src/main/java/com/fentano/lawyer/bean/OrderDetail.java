/*
 * Read-only holder for one order's detail: its type, meeting time, address, description and the
 * buyer's name, phone and avatar, all as strings.
 */
package com.fentano.lawyer.bean;

/**
 * 订单详情
 */
public class OrderDetail {

    private String order_type;
    private String meet_time;
    private String address;
    /**
     * Buyer fields carry a buyer_ prefix, unlike the user_name, mobile and avatar names used in
     * the list beans.
     */
    private String buyer_user_name;
    private String buyer_mobile;
    private String buyer_avatar;
    private String desc;

    public String getOrder_type() {
        return order_type;
    }

    public String getMeet_time() {
        return meet_time;
    }

    public String getAddress() {
        return address;
    }

    public String getBuyer_user_name() {
        return buyer_user_name;
    }

    public String getBuyer_mobile() {
        return buyer_mobile;
    }

    public String getBuyer_avatar() {
        return buyer_avatar;
    }

    public String getDesc() {
        return desc;
    }
}
