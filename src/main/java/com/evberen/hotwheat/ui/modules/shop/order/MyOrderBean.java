/*
 * Serializable record of one order as the order list returns it, with plain getters and setters
 * and no logic of its own. Being Serializable lets an instance travel inside an Intent or Bundle.
 * MyOrderFragment reads these fields to draw each row, choose its actions and rebuild a new order
 * from an existing one.
 */
package com.evberen.hotwheat.ui.modules.shop.order;

import java.io.Serializable;

public class MyOrderBean implements Serializable {

    /**
     * Copied to the clipboard when a row in state 3 or 4 is tapped on its first button.
     */
    private String wuliucode;
    private int id;
    private String ordercode;
    /**
     * A long value like createdate; primitive fields read as 0 until set.
     */
    private long fukuandate;
    /**
     * Sent back as a string, together with the quantity, spec and address id, when an unpaid order
     * is paid.
     */
    private int shangpinid;
    /**
     * Image URL that the order row loads with Glide.
     */
    private String zhupic;
    /**
     * Kept as a String, unlike the numeric ids.
     */
    private String addressid;
    private String address;
    private String addressmessage;
    /**
     * Shown after an "X" prefix, so 2 displays as X2.
     */
    private int shuliang;
    private String orderstatename;
    /**
     * States 1 to 4 decide the row's status text and what its two buttons do; the default 0
     * matches none of the fragment's cases.
     */
    private int orderstate;
    /**
     * Shown in the row's price field.
     */
    private double money;
    /**
     * Shown as the row total and passed to the payment dialog as the amount to pay.
     */
    private double ordermoney;
    private String shangpinname;
    private String shouhuoname;
    private String shouhuophone;
    private String message;
    private String beizhu;
    /**
     * Shown as the row's spec and sent again when paying.
     */
    private String shangpinguige;
    /**
     * Passed to TimeUtils.getYMDhms to show the row's date and time.
     */
    private long createdate;

    public String getWuliucode() {
        return wuliucode;
    }

    public void setWuliucode(String wuliucode) {
        this.wuliucode = wuliucode;
    }

    public String getAddressid() {
        return addressid;
    }

    public void setAddressid(String addressid) {
        this.addressid = addressid;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressmessage() {
        return addressmessage;
    }

    public void setAddressmessage(String addressmessage) {
        this.addressmessage = addressmessage;
    }

    public String getBeizhu() {
        return beizhu;
    }

    public void setBeizhu(String beizhu) {
        this.beizhu = beizhu;
    }

    public long getCreatedate() {
        return createdate;
    }

    public void setCreatedate(long createdate) {
        this.createdate = createdate;
    }

    public long getFukuandate() {
        return fukuandate;
    }

    public void setFukuandate(long fukuandate) {
        this.fukuandate = fukuandate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getOrdercode() {
        return ordercode;
    }

    public void setOrdercode(String ordercode) {
        this.ordercode = ordercode;
    }

    public double getOrdermoney() {
        return ordermoney;
    }

    public void setOrdermoney(double ordermoney) {
        this.ordermoney = ordermoney;
    }

    public int getOrderstate() {
        return orderstate;
    }

    public void setOrderstate(int orderstate) {
        this.orderstate = orderstate;
    }

    public String getOrderstatename() {
        return orderstatename;
    }

    public void setOrderstatename(String orderstatename) {
        this.orderstatename = orderstatename;
    }

    public String getShangpinguige() {
        return shangpinguige;
    }

    public void setShangpinguige(String shangpinguige) {
        this.shangpinguige = shangpinguige;
    }

    public int getShangpinid() {
        return shangpinid;
    }

    public void setShangpinid(int shangpinid) {
        this.shangpinid = shangpinid;
    }

    public String getShangpinname() {
        return shangpinname;
    }

    public void setShangpinname(String shangpinname) {
        this.shangpinname = shangpinname;
    }

    public String getShouhuoname() {
        return shouhuoname;
    }

    public void setShouhuoname(String shouhuoname) {
        this.shouhuoname = shouhuoname;
    }

    public String getShouhuophone() {
        return shouhuophone;
    }

    public void setShouhuophone(String shouhuophone) {
        this.shouhuophone = shouhuophone;
    }

    public int getShuliang() {
        return shuliang;
    }

    public void setShuliang(int shuliang) {
        this.shuliang = shuliang;
    }

    public String getZhupic() {
        return zhupic;
    }

    public void setZhupic(String zhupic) {
        this.zhupic = zhupic;
    }
}
