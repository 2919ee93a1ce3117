/*
 * Plain data holder for one income or withdrawal log entry; BuyLogAdapter reads status and type as
 * integer codes, shows the amount only for withdrawals, and keeps time as an unparsed string.
 */
package com.bralatix.MyInformation.IamCoach;

public final class BuyLogItem {
	private String time;// 时间
	private int status;// 审核状态 1：待审核 2：审核通过 3：审核未通过
	private int type;// 类型1、:销售收入 2、：推荐收入 3、：提现 4、：初级收入
	private double amount;// 金额.
	public final String getTime() {
		return time;
	}
	public final void setTime(String time) {
		this.time = time;
	}
	public final int getStatus() {
		return status;
	}
	public final void setStatus(int status) {
		this.status = status;
	}
	public final int getType() {
		return type;
	}
	public final void setType(int type) {
		this.type = type;
	}
	public final double getAmount() {
		return amount;
	}
	public final void setAmount(double amount) {
		this.amount = amount;
	}
	
	
}
