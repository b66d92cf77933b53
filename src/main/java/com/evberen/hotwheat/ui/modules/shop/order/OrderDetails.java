/*
 * Wraps a single MyOrderBean in an order field with plain accessors.
 */
package com.evberen.hotwheat.ui.modules.shop.order;

public class OrderDetails {

    MyOrderBean order;

    public MyOrderBean getOrder() {
        return order;
    }

    public void setOrder(MyOrderBean order) {
        this.order = order;
    }

}
