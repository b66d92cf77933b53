/*
 * Holds a record of nine fields that Gson fills from the JSON key on each field, exposes them
 * through getters only, and moves between components as a Parcelable. The Parcel constructor must
 * read the nine values in exactly the order writeToParcel writes them, with strings and ints
 * interleaved. copy builds a second instance through the all-arguments constructor.
 */
package com.evberen.hotwheat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class CardInfo implements Parcelable {
    @SerializedName("bankcode")
    private String mBankCode;
    @SerializedName("bankname")
    private String mBankName;
    @SerializedName("housiwei")
    private String mTailNumber;
    @SerializedName("id")
    private int mId;
    @SerializedName("shenfenzhenghao")
    private String mIDNumber;
    @SerializedName("userid")
    private int mUserId;
    @SerializedName("yhphone")
    private String mPhone;
    @SerializedName("yhxingming")
    private String mHolderName;
    @SerializedName("yinhangkahao")
    private String mCardNumber;

    public String getBankCode() {
        return mBankCode;
    }

    public String getBankName() {
        return mBankName;
    }

    public String getTailNumber() {
        return mTailNumber;
    }

    public int getId() {
        return mId;
    }

    public String getIDNumber() {
        return mIDNumber;
    }

    public int getUserId() {
        return mUserId;
    }

    public String getPhone() {
        return mPhone;
    }

    public String getHolderName() {
        return mHolderName;
    }

    public String getCardNumber() {
        return mCardNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order is the parcel layout: mId is fourth and mUserId is sixth. Adding or moving
     * a field means changing the Parcel constructor at the same position, or every later value is
     * read from the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mBankCode);
        dest.writeString(this.mBankName);
        dest.writeString(this.mTailNumber);
        dest.writeInt(this.mId);
        dest.writeString(this.mIDNumber);
        dest.writeInt(this.mUserId);
        dest.writeString(this.mPhone);
        dest.writeString(this.mHolderName);
        dest.writeString(this.mCardNumber);
    }

    public CardInfo() {
    }

    /**
     * Assigns each argument to its field in declaration order. copy depends on this argument
     * order, so swapping two String parameters would silently swap those values in every copy.
     */
    public CardInfo(String bankCode, String bankName, String tailNumber, int id, String IDNumber, int userId, String phone, String holderName, String cardNumber) {
        mBankCode = bankCode;
        mBankName = bankName;
        mTailNumber = tailNumber;
        mId = id;
        mIDNumber = IDNumber;
        mUserId = userId;
        mPhone = phone;
        mHolderName = holderName;
        mCardNumber = cardNumber;
    }

    protected CardInfo(Parcel in) {
        this.mBankCode = in.readString();
        this.mBankName = in.readString();
        this.mTailNumber = in.readString();
        this.mId = in.readInt();
        this.mIDNumber = in.readString();
        this.mUserId = in.readInt();
        this.mPhone = in.readString();
        this.mHolderName = in.readString();
        this.mCardNumber = in.readString();
    }

    public static final Creator<CardInfo> CREATOR = new Creator<CardInfo>() {
        @Override
        public CardInfo createFromParcel(Parcel source) {
            return new CardInfo(source);
        }

        @Override
        public CardInfo[] newArray(int size) {
            return new CardInfo[size];
        }
    };

    /**
     * Every field is an int or an immutable String, so this field-by-field copy shares nothing
     * mutable with the original and is fully independent of it.
     */
    public CardInfo copy() {
        return new CardInfo(mBankCode, mBankName, mTailNumber, mId, mIDNumber,
                mUserId, mPhone, mHolderName, mCardNumber);
    }
}
