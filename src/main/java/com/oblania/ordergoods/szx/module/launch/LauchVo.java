/*
 * Holds form-field records (name, caption, value, tip, an int flag and a photo count) for a
 * multi-type list adapter, where getItemType picks each row's layout from the field name or photo
 * count.
 */
package com.oblania.ordergoods.szx.module.launch;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class LauchVo {

	public static class Register implements MultiItemEntity {
		private String FFieldName;
		private String FCaption;
		private String FValue;
		private String FTip;
		private int FMust;
		private int FPhotoQty;

		public String getFFieldName() {
			return FFieldName;
		}

		public void setFFieldName(String FFieldName) {
			this.FFieldName = FFieldName;
		}

		public String getFCaption() {
			return FCaption;
		}

		public void setFCaption(String FCaption) {
			this.FCaption = FCaption;
		}

		public String getFValue() {
			return FValue;
		}

		public void setFValue(String FValue) {
			this.FValue = FValue;
		}

		public String getFTip() {
			return FTip;
		}

		public void setFTip(String FTip) {
			this.FTip = FTip;
		}

		public int getFMust() {
			return FMust;
		}

		public void setFMust(int FMust) {
			this.FMust = FMust;
		}

		public int getFPhotoQty() {
			return FPhotoQty;
		}

		public void setFPhotoQty(int FPhotoQty) {
			this.FPhotoQty = FPhotoQty;
		}

		/**
		 * Checks run in order, so a name match wins over photos: "FAddress" with FPhotoQty 2 still
		 * gives 1, while any other name gives 3 with FPhotoQty 2 and 0 with FPhotoQty 0.
		 */
		@Override
		public int getItemType() {
			if ("FAddress".equals(FFieldName)) {
				return 1;
			} else if ("FMailLoginPwd".equals(FFieldName)) {
				return 2;
			} else if (FPhotoQty > 0) {
				return 3;
			} else {
				return 0;
			}
		}
	}
}
