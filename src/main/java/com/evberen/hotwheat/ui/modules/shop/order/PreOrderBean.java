package com.evberen.hotwheat.ui.modules.shop.order;

/**
 * Reply of the pre-order /shop/apporder/yudingdan: the amount to pay for the goods and quantity.
 */
public class PreOrderBean {

    private String money;

    public String getMoney() {
        return money;
    }
}
