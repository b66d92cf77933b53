/*
 * Models an entry that Gson fills from the JSON key on each field, and serves as an IDiffItem.
 * getPrimaryKey identifies an entry by its numeric id alone, while equals and hashCode cover all
 * sixteen fields. As a result, an entry whose like count or message changed keeps its key but no
 * longer equals its old copy. The setters change likes, liked state and message in place.
 */
package com.evberen.hotwheat.bean;

import androidx.annotation.Keep;

import com.dalnoza.kommon.extensions.collections.IDiffItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

@Keep
public class Dynamic implements IDiffItem {
    @SerializedName("city")
    private String mCity;
    @SerializedName("dianzannum")
    private int mLikes;
    @SerializedName("pic")
    private String mPic;
    @SerializedName("message")
    private String mMessage;
    @SerializedName("userid")
    private String mUserId;
    @SerializedName("shifoudianzan")
    private int mLikedState;
    @SerializedName("nick")
    private String mNickname;
    @SerializedName("pinglunnum")
    private int mComments;
    @SerializedName("id")
    private int mId;
    @SerializedName("fubutime")
    private String mReleaseTime;
    @SerializedName("tengxuncode")
    private String txCode;
    @SerializedName("imageList")
    private List<String> mImageList;
    @SerializedName("createdate")
    private String mCreateDate;
    /**
     * The coordinates stay as the strings the JSON carried, so a caller that needs numbers must
     * parse them and handle null or malformed text.
     */
    @SerializedName("lon")
    private String mLongitude;
    @SerializedName("lat")
    private String mLatitude;
    @SerializedName("phone")
    private String mUserPhone;


    /**
     * Converts the int id to text, so id 42 becomes "42". Two entries with the same id share a key
     * even when their other fields differ.
     */
    @Override
    public String getPrimaryKey() {
        return String.valueOf(mId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Dynamic)) return false;
        Dynamic dy2 = (Dynamic) o;

        // The && chain stops at the first differing int field before reaching any object field.
        // The object fields use Objects.equals, so null on both sides counts as equal, and
        // mImageList is compared element by element through List.equals.
        return mLikes == dy2.mLikes &&
                mLikedState == dy2.mLikedState &&
                mComments == dy2.mComments &&
                mId == dy2.mId &&
                Objects.equals(mCity, dy2.mCity) &&
                Objects.equals(mPic, dy2.mPic) &&
                Objects.equals(mMessage, dy2.mMessage) &&
                Objects.equals(mUserId, dy2.mUserId) &&
                Objects.equals(mNickname, dy2.mNickname) &&
                Objects.equals(mReleaseTime, dy2.mReleaseTime) &&
                Objects.equals(txCode, dy2.txCode) &&
                Objects.equals(mImageList, dy2.mImageList) &&
                Objects.equals(mCreateDate, dy2.mCreateDate) &&
                Objects.equals(mLongitude, dy2.mLongitude) &&
                Objects.equals(mLatitude, dy2.mLatitude) &&
                Objects.equals(mUserPhone, dy2.mUserPhone);
    }

    @Override
    public int hashCode() {
        // Hashes the same sixteen fields that equals compares, so equal entries hash alike.
        // Because setLikes, setMessage and setLikedState change hashed fields, an entry must not
        // be mutated while it is a key in a hash-based collection.
        return Objects.hash(mCity, mLikes, mPic, mMessage, mUserId, mLikedState, mNickname, mComments, mId, mReleaseTime, txCode, mImageList, mCreateDate, mLongitude, mLatitude, mUserPhone);
    }

    public boolean isLiked() {
        // Only the value 1 means liked; any other stored value reads as not liked.
        return mLikedState == 1;
    }

    public void setLikes(int likes) {
        mLikes = likes;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setLikedState(int likedState) {
        this.mLikedState = likedState;
    }

    public String getCity() {
        return mCity;
    }

    public int getLikes() {
        return mLikes;
    }

    public String getPic() {
        return mPic;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getNickname() {
        return mNickname;
    }

    public int getComments() {
        return mComments;
    }

    public int getId() {
        return mId;
    }

    public String getReleaseTime() {
        return mReleaseTime;
    }

    public List<String> getImageList() {
        return mImageList;
    }

    public String getTxCode() {
        return txCode;
    }

    public String getCreateDate() {
        return mCreateDate;
    }

    public String getLongitude() {
        return mLongitude;
    }

    public String getLatitude() {
        return mLatitude;
    }

    public String getUserPhone() {
        return mUserPhone;
    }
}
