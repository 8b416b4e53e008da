/*
 * Holds one level of a category tree as parsed by Gson. The JSON keys FValue1, FValue2 and FValue3
 * fill the id, name and image URL, and the child list holds ClassTreeVo nodes. The other fields
 * carry no annotation, so Gson matches them by their own field names. isSelect and isHasBrand are
 * plain flags that callers set.
 */
package com.oblania.ordergoods.szx.module.main.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClassLevelVo {

    @SerializedName("FValue1")
    private int treeId;
    @SerializedName("FValue2")
    private String treeName;
    private boolean isSelect;
    private List<ClassTreeVo> FChild;
    @SerializedName("FValue3")
    private String FImageUrl;
    private int FChildLevel;
    private boolean isHasBrand;//是否具有品牌

    public ClassLevelVo() {
    }

    /**
     * Leaves the image URL, child level and both flags at their defaults of null, 0 and false, so
     * callers must set them separately if needed.
     */
    public ClassLevelVo(int treeId, String treeName, List<ClassTreeVo> FChild) {
        this.treeId = treeId;
        this.treeName = treeName;
        this.FChild = FChild;
    }

    public boolean isHasBrand() {
        return isHasBrand;
    }

    public void setHasBrand(boolean hasBrand) {
        isHasBrand = hasBrand;
    }

    public int getFChildLevel() {
        return FChildLevel;
    }

    public void setFChildLevel(int FChildLevel) {
        this.FChildLevel = FChildLevel;
    }

    public String getFImageUrl() {
        return FImageUrl;
    }

    public void setFImageUrl(String FImageUrl) {
        this.FImageUrl = FImageUrl;
    }

    public int getTreeId() {
        return treeId;
    }

    public void setTreeId(int treeId) {
        this.treeId = treeId;
    }

    public String getTreeName() {
        return treeName;
    }

    public void setTreeName(String treeName) {
        this.treeName = treeName;
    }

    public List<ClassTreeVo> getFChild() {
        return FChild;
    }

    public void setFChild(List<ClassTreeVo> FChild) {
        this.FChild = FChild;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
