/*
 * Holds a coach's account figures, application status, remark and payment details, and can be
 * passed between activities as a Parcelable. writeToParcel writes six fields in a fixed order, and
 * CREATOR must read them back in that same order. identityCardNumber and identityName can be set
 * but are not written, so they are not carried through a Parcel.
 */
package com.bralatix.MyInformation.IamCoach;

import android.os.Parcel;
import android.os.Parcelable;

public class InstructorInfo implements Parcelable {
    // 待确认金额
    double pendingAmount;

    // 可提现金额
    double withdrawableAmount;

    // 推荐码
    String recommendedCode;

    // 状态
    int status;
    
    //留言
    String remark="",payAccount="";

    // 身份证号, 姓名 (set by the application screen)
    String identityCardNumber="",identityName="";
    
    

    /**
     * Leaves the amounts at 0, the recommended code null, the status 0 and the text fields as
     * empty strings.
     */
    public InstructorInfo() {
        
    }

    // 获取待确认金额
    public final double getPendingAmount() {
        return pendingAmount;
    }

    // 设置待确认金额
    public final void setPendingAmount(double pendingAmount) {
        this.pendingAmount = pendingAmount;
    }

    // 获取可提现金额
    public final double getWithdrawableAmount() {
        return withdrawableAmount;
    }

    // 设置可提现金额
    public final void setWithdrawableAmount(double withdrawableAmount) {
        this.withdrawableAmount = withdrawableAmount;
    }

    // 获取推荐码
    public final String getRecommendedCode() {
        return recommendedCode;
    }

    // 设置推荐码
    public final void setRecommendedCode(String recommendedCode) {
        this.recommendedCode = recommendedCode;
    }

    // 获取状态
    public final int getStatus() {
        return status;
    }

    // 设置状态
    public final void setStatus(int status) {
        this.status = status;
    }

    public final String getRemark() {
        return remark;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }
    
    public final void setIdentityCardNumber(String identityCardNumber) {
        this.identityCardNumber = identityCardNumber;
    }

    public final void setIdentityName(String identityName) {
        this.identityName = identityName;
    }

    public final String getPayAccount() {
        return payAccount;
    }

    public final void setPayAccount(String payAccount) {
        this.payAccount = payAccount;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is pendingAmount, withdrawableAmount, recommendedCode, status, remark,
        // payAccount. Any field added here must be read at the matching position on the reading
        // side.
        dest.writeDouble(pendingAmount);
        dest.writeDouble(withdrawableAmount);
        dest.writeString(recommendedCode);
        dest.writeInt(status);
        dest.writeString(remark);
        dest.writeString(payAccount);
    }
    
    public static final Parcelable.Creator<InstructorInfo> CREATOR = new InstructorInfoCreator();
}
