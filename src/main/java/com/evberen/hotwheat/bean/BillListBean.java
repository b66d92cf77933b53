/*
 * Holds a next value and a list of BillData that Gson fills from the "next" and "list" keys.
 * toString prints both, rendering the list through its own toString.
 */
package com.evberen.hotwheat.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.tencent.tim.bean.BillData;

import java.util.List;

@Keep
public class BillListBean {

    @SerializedName("next")
    public int next;
    @SerializedName("list")
    public List<BillData> list;

    @Override
    public String toString() {
        return "BillListBean{" +
                "next=" + next +
                ", list=" + list +
                '}';
    }

}
