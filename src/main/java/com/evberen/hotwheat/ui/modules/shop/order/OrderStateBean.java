package com.evberen.hotwheat.ui.modules.shop.order;

/**
 * Reply of /shop/apporder/xiadanstate (ShopAPI.xiadanstate, which nothing calls); no field of it is
 * read.
 */
public class OrderStateBean {
}
