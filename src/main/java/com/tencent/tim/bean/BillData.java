/*
 * Maps one bill entry from JSON with Gson. All fields are public and mutable, and getPrimaryKey
 * builds the string key IDiffItem needs from the entry's type code and order id.
 */
package com.tencent.tim.bean;

import com.dalnoza.kommon.extensions.collections.IDiffItem;
import com.google.gson.annotations.SerializedName;

public class BillData implements IDiffItem {

    @SerializedName("createdate")
    public String createdate;

    @SerializedName("leixing")
    public int leixing; // 1-充值 2-提现 3-收款 4-退还 5-发红包 6-领红包

    @SerializedName("leixingname")
    public String leixingname;

    @SerializedName("money")
    public String money;

    @SerializedName("nicheng")
    public String nicheng;

    @SerializedName("orderid")
    public int orderid;

    @SerializedName("state")
    public int state; // 1-已微信支付 2-待审核 3-已支付

    @SerializedName("touxiang")
    public String touxiang;

    @SerializedName("zhengfustate")
    public int zhengfustate; // 0-隐藏支付状态 1-显示支付状态

    @SerializedName("duifangnicheng")
    public String duifangnicheng;

    @SerializedName("paytype")
    public int payType; // 折扣支付方式：1-微信 2-支付宝
    
    @Override
    public String toString() {
        return "BillData{" + "createdate='" + createdate + '\'' + ", leixing=" + leixing
                + ", leixingname='" + leixingname + '\'' + ", money='" + money + '\''
                + ", nicheng='" + nicheng + '\'' + ", orderid=" + orderid + ", state=" + state
                + ", touxiang='" + touxiang + '\'' + ", zhengfustate=" + zhengfustate
                + ", duifangnicheng='" + duifangnicheng + '\'' + ", payType=" + payType + '}';
    }

    /**
     * Joins the two ints with a dash, so leixing 5 and orderid 36 give "5-36". The same orderid
     * under two leixing values yields two different keys. A missing orderid becomes 0, e.g. "3-0".
     */
    @Override
    public String getPrimaryKey() {
        return leixing + "-" + orderid;
    }
}
