/*
 * Serializable record of nine plain fields with a getter and a setter each, so a whole instance
 * can be passed as one Java-serialized value.
 */
package com.evberen.hotwheat.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class BillDetailsBean implements Serializable {
    /**
     * No field carries a JSON annotation, so any mapping that works from field names, such as
     * Gson's default policy, ties the wire keys to these exact names; renaming a field breaks that
     * mapping.
     */
    private int leixing;//类型
    private String leixingname;//类型名称
    private String nicheng;//用户昵称
    private String touxiang;//用户头像
    /**
     * money and createdate are kept as strings, so any arithmetic or date handling needs the
     * caller to parse them and cope with null or malformed text.
     */
    private String money;//金额
    private int orderid;//订单id
    private String createdate;//创建时间
    private int state;//状态
    private int zhengfustate;//正负状态

    public void setLeixing(int leixing) {
        this.leixing = leixing;
    }

    public void setLeixingname(String leixingname) {
        this.leixingname = leixingname;
    }

    public void setNicheng(String nicheng) {
        this.nicheng = nicheng;
    }

    public void setTouxiang(String touxiang) {
        this.touxiang = touxiang;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setZhengfustate(int zhengfustate) {
        this.zhengfustate = zhengfustate;
    }

    public int getLeixing() {
        return leixing;
    }

    public String getLeixingname() {
        return leixingname;
    }

    public String getNicheng() {
        return nicheng;
    }

    public String getTouxiang() {
        return touxiang;
    }

    public String getMoney() {
        return money;
    }

    public int getOrderid() {
        return orderid;
    }

    public String getCreatedate() {
        return createdate;
    }

    public int getState() {
        return state;
    }

    public int getZhengfustate() {
        return zhengfustate;
    }
}
