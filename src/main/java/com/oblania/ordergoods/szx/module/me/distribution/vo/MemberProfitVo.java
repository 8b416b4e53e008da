/*
 * Holds a two-part result: a Foot of summary totals in FValue1 and a list of per-row Data records
 * in FValue2. Every figure, counts and money amounts included, is kept as a String, so the class
 * does no arithmetic, rounding or parsing, and callers convert values themselves. Setters only
 * store what they receive, and nothing checks that the Foot totals agree with the rows.
 */
package com.oblania.ordergoods.szx.module.me.distribution.vo;

import java.util.List;

public class MemberProfitVo {

	/**
	 * Null until setFValue1 is called. Its type is MemberProfitVo.Foot, which is a different class
	 * from MemberVo.Foot even though both share the simple name.
	 */
	private Foot FValue1;
	private List<Data> FValue2;

	public Foot getFValue1() { return FValue1; }
	public void setFValue1(Foot FValue1) { this.FValue1 = FValue1; }

	/**
	 * Returns the same list instance that setFValue2 stored, not a copy, so a caller that adds or
	 * removes rows changes this object; null if never set.
	 */
	public List<Data> getFValue2() { return FValue2; }
	public void setFValue2(List<Data> FValue2) { this.FValue2 = FValue2; }

	/**
	 * All eight fields are Strings, so an empty or non-numeric value is stored exactly as given.
	 * Import carefully, because MemberVo also nests a class called Foot with different fields.
	 */
	public static class Foot {
		private String FTimes;   // 总次数
		private String FBuyAmount;   // 总金额
		private String FInCome;   // 总收入
		private String FCount;   // 总客户数
		/**
		 * FTimesSum and FInComeSum sit beside FTimes, FInCome and the period fields. No code here
		 * relates them, so each one is filled independently by whoever builds the object.
		 */
		private String FTimesSum;
		private String FInComeSum;
		private String FTimesPeriod;   // 本期次数
		private String FInComePeriod;   // 本期收入

		public String getFTimes() {
			return FTimes;
		}

		public void setFTimes(String FTimes) {
			this.FTimes = FTimes;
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

		public String getFTimesPeriod() { return FTimesPeriod; }
		public void setFTimesPeriod(String FTimesPeriod) { this.FTimesPeriod = FTimesPeriod; }

		public String getFInComePeriod() { return FInComePeriod; }
		public void setFInComePeriod(String FInComePeriod) { this.FInComePeriod = FInComePeriod; }

		public String getFTimesSum() { return FTimesSum; }
		public void setFTimesSum(String FTimesSum) { this.FTimesSum = FTimesSum; }

		public String getFInComeSum() { return FInComeSum; }
		public void setFInComeSum(String FInComeSum) { this.FInComeSum = FInComeSum; }
	}

	/**
	 * Each row mixes descriptive text, per-row figures and two int fields. The String fields start
	 * as null, while the int fields start as 0.
	 */
	public static class Data {
		private String FName; // 姓名
		private String FPhotoUrl; // 头像
		private String FPhone; // 手机号
		/**
		 * FMonth and FDate are separate strings with no format enforced, so a row can carry
		 * either, both or neither.
		 */
		private String FMonth;
		private String FDate;
		private String FBuyTimes; // 后续购买次数
		private String FBuyAmount; // 购买金额
		private String FInCome; // 佣金
		private String FBuyRate; //首单
		private String FBuyRateNew;//续单
		private String FFromDate; // 开始日期
		private String FToDate; // 结束日期
		private String FItemID; //	佣金模版ID
		private String FOrder; //	后续单提成
		/**
		 * Primitive ints default to 0 when no setter is called, so a 0 read back cannot be told
		 * apart from a value that was never set.
		 */
		private int FInterID;
		private int FTrantype;

		public String getFMonth() {
			return FMonth;
		}

		public void setFMonth(String FMonth) {
			this.FMonth = FMonth;
		}

		public String getFBuyRate() {
			return FBuyRate;
		}

		public void setFBuyRate(String FBuyRate) {
			this.FBuyRate = FBuyRate;
		}

		public String getFBuyRateNew() {
			return FBuyRateNew;
		}

		public void setFBuyRateNew(String FBuyRateNew) {
			this.FBuyRateNew = FBuyRateNew;
		}

		public String getFFromDate() {
			return FFromDate;
		}

		public void setFFromDate(String FFromDate) {
			this.FFromDate = FFromDate;
		}

		public String getFToDate() {
			return FToDate;
		}

		public void setFToDate(String FToDate) {
			this.FToDate = FToDate;
		}

		public String getFItemID() { return FItemID; }
		public void setFItemID(String FItemID) { this.FItemID = FItemID; }

		public String getFOrder() { return FOrder; }
		public void setFOrder(String FOrder) { this.FOrder = FOrder; }


		public String getFBuyTimes() {
			return FBuyTimes;
		}

		public void setFBuyTimes(String FBuyTimes) {
			this.FBuyTimes = FBuyTimes;
		}

		public String getFDate() {
			return FDate;
		}

		public void setFDate(String FDate) {
			this.FDate = FDate;
		}

		public String getFPhotoUrl() {
			return FPhotoUrl;
		}

		public void setFPhotoUrl(String FPhotoUrl) {
			this.FPhotoUrl = FPhotoUrl;
		}

		public String getFName() {
			return FName;
		}

		public void setFName(String FName) {
			this.FName = FName;
		}

		public String getFPhone() {
			return FPhone;
		}

		public void setFPhone(String FPhone) {
			this.FPhone = FPhone;
		}

		public String getFInCome() {
			return FInCome;
		}

		public void setFInCome(String FInCome) {
			this.FInCome = FInCome;
		}

		public String getFBuyAmount() {
			return FBuyAmount;
		}

		public void setFBuyAmount(String FBuyAmount) {
			this.FBuyAmount = FBuyAmount;
		}

		public int getFInterID() {
			return FInterID;
		}

		public void setFInterID(int FInterID) {
			this.FInterID = FInterID;
		}

		public int getFTrantype() { return FTrantype; }
		public void setFTrantype(int FTrantype) { this.FTrantype = FTrantype; }
	}
}
