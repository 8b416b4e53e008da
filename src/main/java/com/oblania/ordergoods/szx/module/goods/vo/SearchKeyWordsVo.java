/*
 * Response holder for two ValueVo lists; Lombok @Data supplies the accessors.
 */
package com.oblania.ordergoods.szx.module.goods.vo;

import com.oblania.ordergoods.szx.vo.ValueVo;

import java.util.List;

import lombok.Data;

/**
 * 搜索关键词：热门搜索与历史搜索
 */
@Data
public class SearchKeyWordsVo {
    private List<ValueVo> FHotList;
    private List<ValueVo> FHistoryList;
}
