/*
 * Carries one page of a payment-record listing: the date range, summary values and a count, plus
 * the record rows as nested PayRecordVo objects. Both classes are plain mutable holders with a
 * getter and setter per field and no logic. Every value read back is exactly the one last set, and
 * unset fields stay null or 0.
 */
package com.oblania.ordergoods.szx.module.me.bill.vo;

import java.util.List;

public class PayRecordPageVo {
	
	private String FFromDate;
	private String FToDate;
	private int FEditDate;
	private String FMemo;
	/**
	 * FCount is stored on its own; nothing here keeps it equal to the size of FData.
	 */
	private int FCount;
	/**
	 * The sums are kept as text, so any caller doing arithmetic must parse them first and handle
	 * null.
	 */
	private String FSumAmount;
	private String FSumOddMent;
	private String FSettleAmount;
	/**
	 * Null until setFData is called; the setter keeps the list reference it is given, so later
	 * changes to that list show through getFData.
	 */
	private List<PayRecordVo> FData;
	
	public String getFFromDate() {
		return FFromDate;
	}
	public void setFFromDate(String fFromDate) {
		FFromDate = fFromDate;
	}
	public String getFToDate() {
		return FToDate;
	}
	public void setFToDate(String fToDate) {
		FToDate = fToDate;
	}
	public int getFEditDate() {
		return FEditDate;
	}
	public void setFEditDate(int fEditDate) {
		FEditDate = fEditDate;
	}
	public String getFMemo() {
		return FMemo;
	}
	public void setFMemo(String fMemo) {
		FMemo = fMemo;
	}
	public int getFCount() {
		return FCount;
	}
	public void setFCount(int fCount) {
		FCount = fCount;
	}
	public String getFSumAmount() {
		return FSumAmount;
	}
	public void setFSumAmount(String fSumAmount) {
		FSumAmount = fSumAmount;
	}
	public String getFSumOddMent() {
		return FSumOddMent;
	}
	public void setFSumOddMent(String fSumOddMent) {
		FSumOddMent = fSumOddMent;
	}
	
	public String getFSettleAmount() {
		return FSettleAmount;
	}
	public void setFSettleAmount(String fSettleAmount) {
		FSettleAmount = fSettleAmount;
	}
	public List<PayRecordVo> getFData() {
		return FData;
	}
	public void setFData(List<PayRecordVo> fData) {
		FData = fData;
	}
	
	/**
	 * One record row; being static, it can be created without an outer page instance.
	 */
	public static class PayRecordVo{
		private int FNew;
		private String FBillNo;
		private String FDate;
		private String FAmount;
		private String FOddMent;
		private String FAcctDesc;
		private String FType;
		private int FTrantype;
		private int FInterID;
		
		public int getFNew() {
			return FNew;
		}
		public void setFNew(int fNew) {
			FNew = fNew;
		}
		public String getFBillNo() {
			return FBillNo;
		}
		public void setFBillNo(String fBillNo) {
			FBillNo = fBillNo;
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
		public String getFOddMent() {
			return FOddMent;
		}
		public void setFOddMent(String fOddMent) {
			FOddMent = fOddMent;
		}
		public String getFAcctDesc() {
			return FAcctDesc;
		}
		public void setFAcctDesc(String fAcctDesc) {
			FAcctDesc = fAcctDesc;
		}
		public String getFType() {
			return FType;
		}
		public void setFType(String fType) {
			FType = fType;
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
	}
}
