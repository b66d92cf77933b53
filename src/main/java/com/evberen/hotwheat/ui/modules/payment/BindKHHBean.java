/*
 * Serializable value object holding one selection made for bind_card_tv_khh: id, yinhangcode,
 * yinhangname, banklogo, createdate and nextPageNo, each with a getter and setter. Being
 * Serializable lets BindCardActivity read it from an intent extra. There, yinhangname is shown in
 * the row and yinhangcode is forwarded to ModifyPayPassActivity.
 */
package com.evberen.hotwheat.ui.modules.payment;

import java.io.Serializable;

public class BindKHHBean implements Serializable {

    private String banklogo;
    private int id;
    /**
     * Read by BindCardActivity.nextStep and sent along with the id returned by the bind request.
     */
    private String yinhangcode;
    private String yinhangname;
    private int nextPageNo;
    private long createdate;

    public int getNextPageNo() {
        return nextPageNo;
    }

    public void setNextPageNo(int nextPageNo) {
        this.nextPageNo = nextPageNo;
    }

    public String getYinhangcode() {
        return yinhangcode;
    }

    public void setYinhangcode(String yinhangcode) {
        this.yinhangcode = yinhangcode;
    }

    public String getYinhangname() {
        return yinhangname;
    }

    public void setYinhangname(String yinhangname) {
        this.yinhangname = yinhangname;
    }

    public String getBanklogo() {
        return banklogo;
    }

    public void setBanklogo(String banklogo) {
        this.banklogo = banklogo;
    }

    public long getCreatedate() {
        return createdate;
    }

    public void setCreatedate(long createdate) {
        this.createdate = createdate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
