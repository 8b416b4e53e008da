/*
 * Holds a withdrawal history: a single String in FValue1 and a list of Data records in FValue2,
 * one record per request. Unlike the other holders in this package, FValue1 here is a plain String
 * rather than a Foot summary.
 */
package com.oblania.ordergoods.szx.module.me.distribution.vo;

import java.util.List;

public class WithdrawOrderVo {

	private String FValue1;
	private List<Data> FValue2;

	public String getFValue1() { return FValue1; }
	public void setFValue1(String FValue1) { this.FValue1 = FValue1; }

	/**
	 * Returns the stored list, not a copy, and is null until it is set.
	 */
	public List<Data> getFValue2() { return FValue2; }
	public void setFValue2(List<Data> FValue2) { this.FValue2 = FValue2; }

	/**
	 * Dates and the amount are kept as Strings. FStatus is an int that defaults to 0 when never
	 * set, and FStatusMemo is a separate free-text field.
	 */
	public static class Data {

		private String FDate; // 申请日期
		private String FAmount; // 申请金额
		private String FBank; // 账户
		private int FStatus; // 状态
		private String FAskTime; // 申请时间
		private String FCheckTime; // 审核时间
		private String FStatusMemo;
		private String FBillNO; // 财务单号

		public String getFDate() {
			return FDate;
		}

		public void setFDate(String FDate) {
			this.FDate = FDate;
		}

		public String getFAmount() {
			return FAmount;
		}

		public void setFAmount(String FAmount) {
			this.FAmount = FAmount;
		}

		public String getFBank() {
			return FBank;
		}

		public void setFBank(String FBank) {
			this.FBank = FBank;
		}

		public int getFStatus() {
			return FStatus;
		}

		public void setFStatus(int FStatus) {
			this.FStatus = FStatus;
		}

		public String getFAskTime() {
			return FAskTime;
		}

		public void setFAskTime(String FAskTime) {
			this.FAskTime = FAskTime;
		}

		public String getFCheckTime() {
			return FCheckTime;
		}

		public void setFCheckTime(String FCheckTime) {
			this.FCheckTime = FCheckTime;
		}

		public String getFStatusMemo() {
			return FStatusMemo;
		}

		public void setFStatusMemo(String FStatusMemo) {
			this.FStatusMemo = FStatusMemo;
		}

		public String getFBillNO() {
			return FBillNO;
		}

		public void setFBillNO(String FBillNO) {
			this.FBillNO = FBillNO;
		}
	}
}
