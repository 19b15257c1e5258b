/*
 * Data holder for a list of orders open for taking, where each row carries order details and a
 * user's name, phone and avatar as strings. There are no setters, so code using these classes can
 * only read the values.
 */
package com.fentano.lawyer.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 抢单列表
 */
public class GrabSingleBean {

    /**
     * Starts null; getRows returns it as is, with no empty-list default.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * Rows are Serializable, so one can be put into an Intent or Bundle on its own; the outer
     * class is not Serializable.
     */
    public static class RowsBean implements Serializable {

        private String order_no;
        private String order_type;
        private String state;
        private String meet_time;
        private String create_time;
        private String address;
        private String user_name;
        private String mobile;
        private String avatar;
        private String desc;

        public String getOrder_no() {
            return order_no;
        }

        public String getOrder_type() {
            return order_type;
        }

        public String getState() {
            return state;
        }

        public String getMeet_time() {
            return meet_time;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getAddress() {
            return address;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getDesc() {
            return desc;
        }
    }
}
