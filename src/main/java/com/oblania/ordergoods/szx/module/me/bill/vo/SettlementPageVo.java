/*
 * Holds the data for a settlement page: flags, amounts due, balance and a remark, plus a list of
 * candidate documents as SettlementVo rows. SettlementVo1 is a slimmer value with only a
 * document's type, id and amount, filled through its constructor or setters. All three classes
 * only store and return values, with no checks or conversions.
 */
package com.oblania.ordergoods.szx.module.me.bill.vo;

import java.util.List;

public class SettlementPageVo {
	private int FUsePayMent;//是否使用支付
	private int FShowBal;//是否显示余额
	private String FJhAmount;//需要结算购货额
	private String FFkAmount;//需要结算付款额
	private String FBal;//余额
	/**
	 * The document count is typed as a String here, whereas PayRecordPageVo keeps its FCount as an
	 * int, so the two cannot be handled alike.
	 */
	private String FCount;//需要结算单据数量
	private String FRemark;
	
	/**
	 * Rows to settle; null until setFData is called, and the stored reference is handed back as
	 * is.
	 */
	private List<SettlementVo> FData;
	
	
	public String getFRemark() {
		return FRemark;
	}
	public void setFRemark(String fRemark) {
		FRemark = fRemark;
	}
	
	public String getFCount() {
		return FCount;
	}
	public void setFCount(String fCount) {
		FCount = fCount;
	}
	public int getFShowBal() {
		return FShowBal;
	}
	public void setFShowBal(int fShowBal) {
		FShowBal = fShowBal;
	}
	public String getFJhAmount() {
		return FJhAmount;
	}
	public void setFJhAmount(String fJhAmount) {
		FJhAmount = fJhAmount;
	}
	public String getFFkAmount() {
		return FFkAmount;
	}
	public void setFFkAmount(String fFkAmount) {
		FFkAmount = fFkAmount;
	}
	public String getFBal() {
		return FBal;
	}
	public void setFBal(String fBal) {
		FBal = fBal;
	}
	public int getFUsePayMent() {
		return FUsePayMent;
	}
	public void setFUsePayMent(int fUsePayMent) {
		FUsePayMent = fUsePayMent;
	}
	public List<SettlementVo> getFData() {
		return FData;
	}
	public void setFData(List<SettlementVo> fData) {
		FData = fData;
	}
	
	/**
	 * One document row; its int fields, FSelected included, hold 0 when never set.
	 */
	public static class SettlementVo{
		private int FSelected;
		private int FTrantype;
		private int FInterID;
		private String FBillNo;
		private String FDate;
		private String FType;
		private String FAmount;
		/**
		 * FAmountUnCpl and FAmountUnCplV are independent strings; setting one never changes the
		 * other.
		 */
		private String FAmountUnCpl;
		private String FAmountUnCplV;
		private String FRemark;
		
		
		public int getFSelected() {
			return FSelected;
		}
		public void setFSelected(int fSelected) {
			FSelected = fSelected;
		}
		public int getFTrantype() {
			return FTrantype;
		}
		public void setFTrantype(int fTrantype) {
			FTrantype = fTrantype;
		}
		public int getFInterID() {
			return FInterID;
		}
		public void setFInterID(int fInterID) {
			FInterID = fInterID;
		}
		
		public String getFBillNo() {
			return FBillNo;
		}
		public void setFBillNo(String fBillNo) {
			FBillNo = fBillNo;
		}
		public String getFType() {
			return FType;
		}
		public void setFType(String fType) {
			FType = fType;
		}
		public String getFDate() {
			return FDate;
		}
		public void setFDate(String fDate) {
			FDate = fDate;
		}
		public String getFAmount() {
			return FAmount;
		}
		public void setFAmount(String fAmount) {
			FAmount = fAmount;
		}
		public String getFAmountUnCpl() {
			return FAmountUnCpl;
		}
		public void setFAmountUnCpl(String fAmountUnCpl) {
			FAmountUnCpl = fAmountUnCpl;
		}
		
		public String getFRemark() {
			return FRemark;
		}
		public void setFRemark(String fRemark) {
			FRemark = fRemark;
		}
		public String getFAmountUnCplV() {
			return FAmountUnCplV;
		}
		public void setFAmountUnCplV(String fAmountUnCplV) {
			FAmountUnCplV = fAmountUnCplV;
		}
		
		
	}
	
	/**
	 * Carries only FTrantype, FInterID and FAmount, the same-named fields of SettlementVo; nothing
	 * here copies them across, so callers must fill it themselves.
	 */
	public static class SettlementVo1{
		private int FTrantype;
		private int FInterID;
		private String FAmount;
		
		/**
		 * The no-argument form leaves both ints at 0 and FAmount null.
		 */
		public SettlementVo1() {
			
		}
		
		/**
		 * Sets all three fields at once, in the order type, id, amount.
		 */
		public SettlementVo1(int fTrantype, int fInterID, String fAmount) {
			FTrantype = fTrantype;
			FInterID = fInterID;
			FAmount = fAmount;
		}
		public int getFTrantype() {
			return FTrantype;
		}
		public void setFTrantype(int fTrantype) {
			FTrantype = fTrantype;
		}
		public int getFInterID() {
			return FInterID;
		}
		public void setFInterID(int fInterID) {
			FInterID = fInterID;
		}
		public String getFAmount() {
			return FAmount;
		}
		public void setFAmount(String fAmount) {
			FAmount = fAmount;
		}
	}
}
