/*
 * Relative paths for the flash sale requests: time slots for a user, and goods for one slot chosen
 * by _interid.
 */
package com.oblania.ordergoods.api;

public class HomeAPI {

    //限时抢购时间段
    public static String getBuyTime(String _userid, String _ydhid) {
        return "/ydhcxpage/BuyLimitTimeList?_userid=" + _userid + "&_ydhid=" + _ydhid;
    }

    //限时抢购商品
    public static String getBuyTimeData(String _userid, String _httpurl, String _interid, String _ydhid) {
        return "/ydhcxpage/BuyLimitTimeGoods?_userid=" + _userid + "&_httpurl=" + _httpurl + "&_interid=" + _interid + "&_ydhid=" + _ydhid;
    }
}
