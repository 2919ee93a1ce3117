/*
 * Holds one answer to a question: answer and question ids, content, author id, name, avatar and
 * type, reward and creation time. It implements Parcelable so Android components can pass it to
 * each other. writeToParcel writes the nine fields in a fixed order, and the Parcel constructor
 * reads them back in that same order. CREATOR is how the platform reaches that constructor. No
 * other constructor is declared, so instances come from parcels.
 */
package com.bralatix.JavaBean.QuestionAndAnswer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 回答的实体
 */
public class QaAnswerInfoBean implements Parcelable{

    private int qaAnswerId;
    private int qaQuestionId;
    private String qaAnswerContent;
    private int userId;
    private int reward;
    private String createTime;
    private String avatar;
    private String userName;
    private int userType;

    /**
     * Values are read by position with no tags, so this sequence must match writeToParcel field by
     * field. For example, an extra writeInt before qaAnswerContent would make the readString here
     * and every later read pick up the wrong data.
     */
    protected QaAnswerInfoBean(Parcel in) {
        qaAnswerId = in.readInt();
        qaQuestionId = in.readInt();
        qaAnswerContent = in.readString();
        userId = in.readInt();
        reward = in.readInt();
        createTime = in.readString();
        avatar = in.readString();
        userName = in.readString();
        userType = in.readInt();
    }

    public int getQaAnswerId() {
        return qaAnswerId;
    }

    public void setQaAnswerId(int qaAnswerId) {
        this.qaAnswerId = qaAnswerId;
    }

    public int getQaQuestionId() {
        return qaQuestionId;
    }

    public void setQaQuestionId(int qaQuestionId) {
        this.qaQuestionId = qaQuestionId;
    }

    public String getQaAnswerContent() {
        return qaAnswerContent;
    }

    public void setQaAnswerContent(String qaAnswerContent) {
        this.qaAnswerContent = qaAnswerContent;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Int and string writes alternate in exactly the order the constructor reads them, and a
     * change to one method needs the same change in the other.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(qaAnswerId);
        dest.writeInt(qaQuestionId);
        dest.writeString(qaAnswerContent);
        dest.writeInt(userId);
        dest.writeInt(reward);
        dest.writeString(createTime);
        dest.writeString(avatar);
        dest.writeString(userName);
        dest.writeInt(userType);
    }

    /**
     * createFromParcel hands the parcel to the protected constructor. The platform calls newArray
     * when it unparcels arrays of this type.
     */
    public static final Creator<QaAnswerInfoBean> CREATOR = new Creator<QaAnswerInfoBean>() {
        @Override
        public QaAnswerInfoBean createFromParcel(Parcel in) {
            return new QaAnswerInfoBean(in);
        }

        @Override
        public QaAnswerInfoBean[] newArray(int size) {
            return new QaAnswerInfoBean[size];
        }
    };
}
