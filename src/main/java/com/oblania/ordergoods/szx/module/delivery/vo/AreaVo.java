/*
 * Plain data holder for a delivery area, with city, district and township ids and names; Lombok's
 * @Data supplies accessors, equals, hashCode and toString.
 */
package com.oblania.ordergoods.szx.module.delivery.vo;

import lombok.Data;

/**
 * 配送区域（城市/县区/街道）
 */
@Data
public class AreaVo {
    private int FItemID;
    private String FName;
    private int FCityID;
    private String FCityName;
    private int FDistrictID;
    private String FDistrictName;
    private int FTownshipID;
    private String FTownshipName;
}
