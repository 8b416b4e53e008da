/*
 * Location result; the coordinates are strings, and city, area and street stay null until set.
 */
package com.oblania.ordergoods.bean;

import lombok.Data;

/**
 * 定位结果，未定位时经纬度为"0"
 */
@Data
public class MapModel {
    private String latitude = "0";
    private String longitude = "0";
    private String city;
    private String area;
    private String street;
}
