/*
 * Models a comment together with its nested replies, filled by Gson and passed as a Parcelable.
 * Several fields accept either of two JSON keys through alternate names, so payloads that use
 * either key fill the same field. getTime and isLiked derive display values from raw fields.
 * equals and hashCode cover eight scalar fields and leave out the reply list.
 */
package com.evberen.hotwheat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.dalnoza.kommon.tools.ContextsKt;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;
import java.util.Objects;

@Keep
public class Comment implements Parcelable {
    @SerializedName("dianzannum")
    private int mLikes;
    @SerializedName("huifunum")
    private int mReplies;
    @SerializedName("id")
    private int mId;
    @SerializedName(value = "nick", alternate = "name")
    private String mNickname;
    @SerializedName("pic")
    private String mPic;
    @SerializedName(value = "pinglunneirong", alternate = "neirong")
    private String mContent;
    /**
     * Read as a long and later passed to new Date, so the value is taken as milliseconds since the
     * epoch; 0 means no time was given.
     */
    @SerializedName(value = "pingluntime", alternate = "createdate")
    private long mCreateTime;
    @SerializedName("shifoudianzan")
    private int mLikedState;
    @SerializedName("huiFuList")
    private List<Comment> mReplyList;

    public int getLikes() {
        return mLikes;
    }

    public int getReplies() {
        return mReplies;
    }

    public int getId() {
        return mId;
    }

    public String getNickname() {
        return mNickname;
    }

    public String getPic() {
        return mPic;
    }

    public String getContent() {
        return mContent;
    }

    /**
     * Returns null for 0 instead of formatting the epoch start. Any other value becomes a Date
     * that is handed to getFriendlyTime.
     */
    public String getTime() {
        return mCreateTime == 0 ? null : ContextsKt.getFriendlyTime(new Date(mCreateTime));
    }

    /**
     * Only the value 1 counts as liked; 0, 2 or any other stored value reads as not liked, so
     * toggling works by writing 1 or 0 through setLikedState.
     */
    public boolean isLiked() {
        return mLikedState == 1;
    }

    public List<Comment> getReplyList() {
        return mReplyList;
    }

    public void setLikes(int likes) {
        mLikes = likes;
    }

    public void setLikedState(int likedState) {
        mLikedState = likedState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mLikes);
        dest.writeInt(this.mReplies);
        dest.writeInt(this.mId);
        dest.writeString(this.mNickname);
        dest.writeString(this.mPic);
        dest.writeString(this.mContent);
        dest.writeLong(this.mCreateTime);
        dest.writeInt(this.mLikedState);
        // Each reply is itself a Comment, so this writes every nested reply through this same
        // method, recursively. The constructor reads them back through Comment.CREATOR.
        dest.writeTypedList(this.mReplyList);
    }

    public Comment() {
    }

    protected Comment(Parcel in) {
        this.mLikes = in.readInt();
        this.mReplies = in.readInt();
        this.mId = in.readInt();
        this.mNickname = in.readString();
        this.mPic = in.readString();
        this.mContent = in.readString();
        this.mCreateTime = in.readLong();
        this.mLikedState = in.readInt();
        this.mReplyList = in.createTypedArrayList(Comment.CREATOR);
    }

    public static final Creator<Comment> CREATOR = new Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel source) {
            return new Comment(source);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Comment)) return false;
        Comment comment = (Comment) o;
        // mReplyList is not compared, so two comments that differ only in their replies are equal.
        // hashCode hashes the same eight fields, which keeps equal objects at equal hashes.
        return mLikes == comment.mLikes && mReplies == comment.mReplies && mId == comment.mId && mLikedState == comment.mLikedState && Objects.equals(mNickname, comment.mNickname) && Objects.equals(mPic, comment.mPic) && Objects.equals(mContent, comment.mContent) && Objects.equals(mCreateTime, comment.mCreateTime);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mLikes, mReplies, mId, mNickname, mPic, mContent, mCreateTime, mLikedState);
    }
}
