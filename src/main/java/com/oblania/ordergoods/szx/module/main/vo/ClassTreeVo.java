/*
 * Models a category tree node that Gson fills from JSON: FGroupID and FGroupName land in treeId
 * and treeName, and FChild nests more nodes of the same type to any depth. The FValue1 to FValue3
 * strings keep their own JSON keys, so a record may carry the group keys, the value keys, or both.
 */
package com.oblania.ordergoods.szx.module.main.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClassTreeVo {

    @SerializedName("FGroupID")
    private int treeId;
    @SerializedName("FGroupName")
    private String treeName;
    /**
     * Has no annotation, so Gson reads and writes it under the key isSelect, while the Java
     * accessors are named isSelect and setSelect.
     */
    private boolean isSelect;
    private List<ClassTreeVo> FChild;
    private String FValue1;
    private String FValue2;
    private String FValue3;
    private String FImageUrl;
    private int FChildLevel;

    public ClassTreeVo() {
    }

    public ClassTreeVo(int treeId, String treeName) {
        this.treeId = treeId;
        this.treeName = treeName;
    }

    /**
     * Fills only FValue1 and FValue2, leaving treeId at 0 and treeName null; unlike in
     * ClassLevelVo, these values stay strings here rather than becoming the id and name.
     */
    public ClassTreeVo(String FValue1, String FValue2) {
        this.FValue1 = FValue1;
        this.FValue2 = FValue2;
    }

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

    public String getFImageUrl() {
        return FImageUrl;
    }

    public void setFImageUrl(String FImageUrl) {
        this.FImageUrl = FImageUrl;
    }

    public int getFChildLevel() {
        return FChildLevel;
    }

    public void setFChildLevel(int FChildLevel) {
        this.FChildLevel = FChildLevel;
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
