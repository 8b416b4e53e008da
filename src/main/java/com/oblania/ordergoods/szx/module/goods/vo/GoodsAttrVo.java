/*
 * A plain data holder for one goods attribute: three string fields and a list of nested Child
 * entries, each with a number, a model and two int values. Every member is a getter or setter with
 * no checks or conversion. A GoodsDetailsVo keeps a list of these, which makes a two-level
 * attribute-to-option structure.
 */
package com.oblania.ordergoods.szx.module.goods.vo;

import java.util.List;

public class GoodsAttrVo {

    private String FName;
    private String FCaption;
    private String FFieldName;
    /**
     * This is null until set. The getter returns the stored reference itself, so a caller that
     * edits the list also changes this object.
     */
    private List<Child> FChildrenList;

    public String getFName() {
        return FName;
    }

    public void setFName(String FName) {
        this.FName = FName;
    }

    public String getFCaption() {
        return FCaption;
    }

    public void setFCaption(String FCaption) {
        this.FCaption = FCaption;
    }

    public String getFFieldName() {
        return FFieldName;
    }

    public void setFFieldName(String FFieldName) {
        this.FFieldName = FFieldName;
    }

    public List<Child> getFChildrenList() {
        return FChildrenList;
    }

    public void setFChildrenList(List<Child> FChildrenList) {
        this.FChildrenList = FChildrenList;
    }

    /**
     * One entry under an attribute. It is a static nested class, so it can be created without a
     * GoodsAttrVo instance.
     */
    public static class Child {

        private String FNumber;
        private String FModel;
        /**
         * These int fields are 0 until a setter runs, and the setters accept any value without a
         * range check.
         */
        private int FSel;
        private int FhasQty;

        public String getFNumber() {
            return FNumber;
        }

        public void setFNumber(String FNumber) {
            this.FNumber = FNumber;
        }

        public String getFModel() {
            return FModel;
        }

        public void setFModel(String FModel) {
            this.FModel = FModel;
        }

        public int getFSel() {
            return FSel;
        }

        public void setFSel(int FSel) {
            this.FSel = FSel;
        }

        public int getFhasQty() {
            return FhasQty;
        }

        public void setFhasQty(int FhasQty) {
            this.FhasQty = FhasQty;
        }
    }
}
