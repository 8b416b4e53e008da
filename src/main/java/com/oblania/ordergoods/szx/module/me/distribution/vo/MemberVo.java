/*
 * Holds a two-part result: a Foot summary in FValue1 and a list of per-member Data records in
 * FValue2. Amounts, dates and counts are stored as Strings with no parsing or validation, and each
 * setter simply replaces the stored reference.
 */
package com.oblania.ordergoods.szx.module.me.distribution.vo;

import java.util.List;

public class MemberVo {

	/**
	 * Typed as MemberVo.Foot, whose fields differ from MemberProfitVo.Foot, so the two summaries
	 * cannot be assigned to each other.
	 */
	private Foot FValue1;
	private List<Data> FValue2;

	public Foot getFValue1() { return FValue1; }
	public void setFValue1(Foot FValue1) { this.FValue1 = FValue1; }

	/**
	 * Returns the stored list itself, so edits made through the returned reference change this
	 * object; null until setFValue2 runs.
	 */
	public List<Data> getFValue2() { return FValue2; }
	public void setFValue2(List<Data> FValue2) { this.FValue2 = FValue2; }

	/**
	 * Besides FCount, FBuyAmount and FInCome, the summary carries three generic String slots,
	 * FValue1 to FValue3. The class gives them no meaning, so their content depends entirely on
	 * the code that fills them.
	 */
	public static class Foot {
		private String FCount;
		private String FBuyAmount;
		private String FInCome;
		/**
		 * These inner FValue1 to FValue3 are Strings, unlike the outer FValue1, which holds this
		 * Foot; the names overlap with no link between them.
		 */
		private String FValue1;
		private String FValue2;
		private String FValue3;

		public String getFValue1() {
			return FValue1;
		}

		public void setFValue1(String FValue1) {
			this.FValue1 = FValue1;
		}

		public String getFValue2() {
			return FValue2;
		}

		public void setFValue2(String FValue2) {
			this.FValue2 = FValue2;
		}

		public String getFValue3() {
			return FValue3;
		}

		public void setFValue3(String FValue3) {
			this.FValue3 = FValue3;
		}

		public String getFCount() {
			return FCount;
		}

		public void setFCount(String FCount) {
			this.FCount = FCount;
		}

		public String getFBuyAmount() {
			return FBuyAmount;
		}

		public void setFBuyAmount(String FBuyAmount) {
			this.FBuyAmount = FBuyAmount;
		}

		public String getFInCome() {
			return FInCome;
		}

		public void setFInCome(String FInCome) {
			this.FInCome = FInCome;
		}
	}

	/**
	 * Every field except FNew is a String, so a missing value reads as null, while FNew reads as 0
	 * when it is never set.
	 */
	public static class Data {
		private String FItemID;
		private String FName; // 姓名
		private String FAge;
		private String FPhotoUrl; // 头像
		private String FPhone; // 手机号
		private String FAddress; // 地址
		private String FJoinDate;  // 分销入会时间
		/**
		 * The overall totals and the monthly figures are independent fields, and nothing here
		 * recomputes one from the other.
		 */
		private String FBuyTimes ; // 总购买次数
		private String FBuyAmountMonth ; // 本月购买金额
		private String FInComeMonth ; // 本月佣金
		private String FBuyAmountSum ; // 购买金额总计
		private String FInComeSum ; // 佣金总计
		private String FLastBuyDate ; // 最后购买时间
		private int FNew  ;

		public String getFItemID() {
			return FItemID;
		}

		public void setFItemID(String FItemID) {
			this.FItemID = FItemID;
		}

		public String getFAge() {
			return FAge;
		}

		public void setFAge(String FAge) {
			this.FAge = FAge;
		}

		public String getFName() {
			return FName;
		}

		public void setFName(String FName) {
			this.FName = FName;
		}

		public String getFPhotoUrl() {
			return FPhotoUrl;
		}

		public void setFPhotoUrl(String FPhotoUrl) {
			this.FPhotoUrl = FPhotoUrl;
		}

		public String getFPhone() {
			return FPhone;
		}

		public void setFPhone(String FPhone) {
			this.FPhone = FPhone;
		}

		public String getFAddress() {
			return FAddress;
		}

		public void setFAddress(String FAddress) {
			this.FAddress = FAddress;
		}

		public String getFJoinDate() {
			return FJoinDate;
		}

		public void setFJoinDate(String FJoinDate) {
			this.FJoinDate = FJoinDate;
		}

		public String getFBuyTimes() {
			return FBuyTimes;
		}

		public void setFBuyTimes(String FBuyTimes) {
			this.FBuyTimes = FBuyTimes;
		}

		public String getFBuyAmountMonth() {
			return FBuyAmountMonth;
		}

		public void setFBuyAmountMonth(String FBuyAmountMonth) {
			this.FBuyAmountMonth = FBuyAmountMonth;
		}

		public String getFInComeMonth() {
			return FInComeMonth;
		}

		public void setFInComeMonth(String FInComeMonth) {
			this.FInComeMonth = FInComeMonth;
		}

		public String getFBuyAmountSum() {
			return FBuyAmountSum;
		}

		public void setFBuyAmountSum(String FBuyAmountSum) {
			this.FBuyAmountSum = FBuyAmountSum;
		}

		public String getFInComeSum() {
			return FInComeSum;
		}

		public void setFInComeSum(String FInComeSum) {
			this.FInComeSum = FInComeSum;
		}

		public String getFLastBuyDate() {
			return FLastBuyDate;
		}

		public void setFLastBuyDate(String FLastBuyDate) {
			this.FLastBuyDate = FLastBuyDate;
		}

		public int getFNew() {
			return FNew;
		}

		public void setFNew(int FNew) {
			this.FNew = FNew;
		}
	}
}
