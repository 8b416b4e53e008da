/*
 * Carries one cart change as two lists: rows to delete, as ValueVo items, and rows to add, as
 * GoodsVo items.
 */
package com.oblania.ordergoods.szx.module.main.vo;

import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.vo.ValueVo;

import java.util.List;

public class CartHandleVo {

    /**
     * Both lists stay null until set, and the setters keep the caller's list reference rather than
     * a copy.
     */
    private List<ValueVo> FDelRowList;
    private List<GoodsVo> FAddRowList;

    public List<ValueVo> getFDelRowList() {
        return FDelRowList;
    }

    public void setFDelRowList(List<ValueVo> FDelRowList) {
        this.FDelRowList = FDelRowList;
    }

    public List<GoodsVo> getFAddRowList() {
        return FAddRowList;
    }

    public void setFAddRowList(List<GoodsVo> FAddRowList) {
        this.FAddRowList = FAddRowList;
    }

}
