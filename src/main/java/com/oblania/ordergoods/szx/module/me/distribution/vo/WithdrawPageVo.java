/*
 * Flat holder for five String values, among them FSumAmount and FMinAmount, plus one int,
 * FGetStyle. The amounts are text, so any comparison, such as against FMinAmount, has to be done
 * by callers after parsing.
 */
package com.oblania.ordergoods.szx.module.me.distribution.vo;

public class WithdrawPageVo {

	private String FSumAmount;
	private String FEnAmount;
	private String FUnEnAmount;
	private String FEnAmountV;
	/**
	 * Defaults to 0 if setFGetStyle is never called.
	 */
	private int FGetStyle;
	private String FMinAmount;

	public String getFSumAmount() {
		return FSumAmount;
	}

	public void setFSumAmount(String FSumAmount) {
		this.FSumAmount = FSumAmount;
	}

	public String getFEnAmount() {
		return FEnAmount;
	}

	public void setFEnAmount(String FEnAmount) {
		this.FEnAmount = FEnAmount;
	}

	public String getFUnEnAmount() {
		return FUnEnAmount;
	}

	public void setFUnEnAmount(String FUnEnAmount) {
		this.FUnEnAmount = FUnEnAmount;
	}

	public String getFEnAmountV() {
		return FEnAmountV;
	}

	public void setFEnAmountV(String FEnAmountV) {
		this.FEnAmountV = FEnAmountV;
	}

	public int getFGetStyle() {
		return FGetStyle;
	}

	public void setFGetStyle(int FGetStyle) {
		this.FGetStyle = FGetStyle;
	}

	public String getFMinAmount() {
		return FMinAmount;
	}

	public void setFMinAmount(String FMinAmount) {
		this.FMinAmount = FMinAmount;
	}
}
