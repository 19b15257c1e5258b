/*
 * Wraps a list of orders with a total count that is stored separately and not derived from the
 * size of rows.
 */
package com.fentano.lawyer.bean;

import java.util.List;

public class OrderResult {

    private List<Order> rows;
    private int total;

    public List<Order> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }
}
