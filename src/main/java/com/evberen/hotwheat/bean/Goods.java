/*
 * Describes an item filled by Gson and made Serializable, so a whole instance, including its list
 * of ShangPinGuiGeListBean entries, can be passed as one Java-serialized value. Annotated fields
 * take their JSON keys from @SerializedName. shangPinGuiGeList carries no annotation, so its key
 * comes from Gson's field naming policy, which by default is the field name itself. Only that list
 * has a setter; every other field is read through a getter.
 */
package com.evberen.hotwheat.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class Goods implements Serializable {
    @SerializedName("id")
    private int mId;
    @SerializedName("kucun")
    private int mQuantity;
    @SerializedName("leixing")
    private int mClassifyId;
    @SerializedName("lunbopic")
    private String mLoopPic;
    @SerializedName("message")
    private String mMessage;
    /**
     * Stored as a float, so a fractional amount such as 0.1 is not exact in binary; round or
     * format it before showing or comparing.
     */
    @SerializedName("money")
    private float mMoney;
    @SerializedName("name")
    private String mName;
    @SerializedName("yishou")
    private int mSaledCount;
    @SerializedName("zhupic")
    private String mMainPic;
    @SerializedName("lunboList")
    private List<String> mPicList;
    private ArrayList<ShangPinGuiGeListBean> shangPinGuiGeList;

    public int getId() {
        return mId;
    }

    public int getQuantity() {
        return mQuantity;
    }

    public int getClassifyId() {
        return mClassifyId;
    }

    public String getLoopPic() {
        return mLoopPic;
    }

    public String getMessage() {
        return mMessage;
    }

    public float getMoney() {
        return mMoney;
    }

    public String getName() {
        return mName;
    }

    public int getSaledCount() {
        return mSaledCount;
    }

    public String getMainPic() {
        return mMainPic;
    }

    public List<String> getPicList() {
        return mPicList;
    }

    public ArrayList<ShangPinGuiGeListBean> getShangPinGuiGeList() {
        return shangPinGuiGeList;
    }

    public void setShangPinGuiGeList(ArrayList<ShangPinGuiGeListBean> shangPinGuiGeList) {
        this.shangPinGuiGeList = shangPinGuiGeList;
    }

    /**
     * Must stay Serializable: Java serialization of Goods walks into this list and fails with
     * NotSerializableException on any element type that is not serializable.
     */
    public static class ShangPinGuiGeListBean implements Serializable {
        private String guigename;
        private int id;
        private int shangpinid;

        public String getGuigename() {
            return guigename;
        }

        public void setGuigename(String guigename) {
            this.guigename = guigename;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getShangpinid() {
            return shangpinid;
        }

        public void setShangpinid(int shangpinid) {
            this.shangpinid = shangpinid;
        }
    }

}
