/*
 * Read-only holder for one order in an order list, with its number, type, state, score, times and
 * a user's name and avatar.
 */
package com.fentano.lawyer.bean;

/**
 * 我的订单
 */
public class Order {

    private String order_no;
    /**
     * Type and state are ints here, while GrabSingleBean.RowsBean keeps fields of the same names
     * as strings.
     */
    private int order_type;
    private int state;
    /**
     * Score is kept as text, not a number.
     */
    private String score;
    private String meet_time;
    private String create_time;
    private String user_name;
    private String avatar;

    public String getOrder_no() {
        return order_no;
    }

    public int getOrder_type() {
        return order_type;
    }

    public int getState() {
        return state;
    }

    public String getScore() {
        return score;
    }

    public String getMeet_time() {
        return meet_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getAvatar() {
        return avatar;
    }
}
