/*
 * Result holder pairing a list of SystemMessageBean rows with an int total; its fields have
 * getters only.
 */
package com.fentano.lawyer.bean;

import java.util.List;

public class SystemMsgResult {

    private List<SystemMessageBean> rows;
    private int total;

    public List<SystemMessageBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }
}
