/*
 * Plain data holder with a getter and setter for each of seven fields: five strings and two ints.
 * There is no logic or validation. Values hold whatever a setter last stored.
 */
package com.tencent.tim.modules;

/**
 * Unset strings read as null and unset ints read as 0, so a stored 0 cannot be told apart from a
 * missing value.
 */
public class IMGroupMessageBean {
    private String businessID; //消息标识
    private String fasongcode; //发送人
    private int    leixing; //类型
    private String quncode; // 群code
    private String    lingqucode; //领取人
    private int hongbaoid; //红包ID
    private String content; //内容

    public String getBusinessID() {
        return businessID;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public String getFasongcode() {
        return fasongcode;
    }

    public void setFasongcode(String fasongcode) {
        this.fasongcode = fasongcode;
    }

    public int getLeixing() {
        return leixing;
    }

    public void setLeixing(int leixing) {
        this.leixing = leixing;
    }

    public String getQuncode() {
        return quncode;
    }

    public void setQuncode(String quncode) {
        this.quncode = quncode;
    }

    public String getLingqucode() {
        return lingqucode;
    }

    public void setLingqucode(String lingqucode) {
        this.lingqucode = lingqucode;
    }

    public int getHongbaoid() {
        return hongbaoid;
    }

    public void setHongbaoid(int hongbaoid) {
        this.hongbaoid = hongbaoid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
