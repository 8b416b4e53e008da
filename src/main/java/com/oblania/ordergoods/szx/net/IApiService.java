/*
 * Declares the client's HTTP API as a Retrofit service interface. Each method maps to one server
 * path and turns its arguments into query parameters or, for the few @FormUrlEncoded POST methods,
 * into form fields. Callers get a Flowable that, once subscribed, emits the parsed response
 * wrapped in ResponseVo. The payload type of each method names the view object a screen consumes.
 * The methods cover goods lookup and search, cart and order handling, several payment routes,
 * promotions, account and bill reports, team and distribution data, and delivery points. The
 * interface keeps no state, and it does not enforce any order of calls.
 */
package com.oblania.ordergoods.szx.net;

import com.google.gson.JsonObject;
import com.oblania.ordergoods.bean.BuyTimeBean;
import com.oblania.ordergoods.bean.BuyTimeDataBean;
import com.oblania.ordergoods.szx.module.goods.GoodsListAct;
import com.oblania.ordergoods.szx.module.goods.GoodsMoreAct;
import com.oblania.ordergoods.szx.module.goods.view.GoodsSearchBar;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsDetailsVo;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsImageVo;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsSaveVo;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsUnitVo;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.module.goods.vo.SearchKeyWordsVo;
import com.oblania.ordergoods.szx.module.main.CartCountAct;
import com.oblania.ordergoods.szx.module.main.vo.CartAmountVo;
import com.oblania.ordergoods.szx.module.main.vo.CartHandleVo;
import com.oblania.ordergoods.szx.module.main.vo.CartPromotionGoodsVo;
import com.oblania.ordergoods.szx.module.main.vo.CartVo;
import com.oblania.ordergoods.szx.module.main.vo.ClassLevelVo;
import com.oblania.ordergoods.szx.module.main.vo.ClassTreePageVo;
import com.oblania.ordergoods.szx.module.main.vo.ClassTreeVo;
import com.oblania.ordergoods.szx.module.main.vo.ClassVo;
import com.oblania.ordergoods.szx.module.main.vo.HomeItemLinkVo;
import com.oblania.ordergoods.szx.module.main.vo.HomeItemVo;
import com.oblania.ordergoods.szx.module.main.vo.MainNavVo;
import com.oblania.ordergoods.szx.module.main.vo.MePageDataVo;
import com.oblania.ordergoods.szx.module.main.vo.PushMsgPageVo;
import com.oblania.ordergoods.szx.module.main.vo.QuickOrderPageVo;
import com.oblania.ordergoods.szx.module.me.bill.ReportCurrVo;
import com.oblania.ordergoods.szx.module.me.bill.vo.BillDetailsPageVo;
import com.oblania.ordergoods.szx.module.me.bill.vo.BillRecordPageVo;
import com.oblania.ordergoods.szx.module.me.bill.vo.DocVo;
import com.oblania.ordergoods.szx.module.me.bill.vo.GoodsRecordPageVo;
import com.oblania.ordergoods.szx.module.me.bill.vo.PayRecordPageVo;
import com.oblania.ordergoods.szx.module.me.bill.vo.SettlementPageVo;
import com.oblania.ordergoods.szx.module.me.distribution.vo.BankCardVo;
import com.oblania.ordergoods.szx.module.me.distribution.vo.DistributionVo;
import com.oblania.ordergoods.szx.module.me.distribution.vo.DistributorOrderVo;
import com.oblania.ordergoods.szx.module.me.distribution.vo.DistributorVo;
import com.oblania.ordergoods.szx.module.me.distribution.vo.MemberOrderVo;
import com.oblania.ordergoods.szx.module.me.distribution.vo.MemberProfitDetailsVo;
import com.oblania.ordergoods.szx.module.me.distribution.vo.MemberProfitVo;
import com.oblania.ordergoods.szx.module.me.distribution.vo.MemberVo;
import com.oblania.ordergoods.szx.module.me.distribution.vo.WithdrawOrderVo;
import com.oblania.ordergoods.szx.module.me.distribution.vo.WithdrawPageVo;
import com.oblania.ordergoods.szx.module.me.order.vo.AssessPageVo;
import com.oblania.ordergoods.szx.module.me.order.vo.ConfirmReceiptPageVo;
import com.oblania.ordergoods.szx.module.me.order.vo.OrderRecordVo;
import com.oblania.ordergoods.szx.module.me.setting.vo.DownLoadPageVo;
import com.oblania.ordergoods.szx.module.me.team.vo.CertificateVo;
import com.oblania.ordergoods.szx.module.me.team.vo.MemberGoodsRecordPageVo;
import com.oblania.ordergoods.szx.module.me.team.vo.MemberJoinPageVo;
import com.oblania.ordergoods.szx.module.me.team.vo.MemberOrderDetailsVo;
import com.oblania.ordergoods.szx.module.me.team.vo.TeamInfoPageVo;
import com.oblania.ordergoods.szx.module.me.team.vo.TeamMemberPageVo;
import com.oblania.ordergoods.szx.module.me.vo.AddressVo;
import com.oblania.ordergoods.szx.module.me.vo.CountPageVo;
import com.oblania.ordergoods.szx.module.me.vo.CouponPageVo;
import com.oblania.ordergoods.szx.module.me.vo.MsgDetailsVo;
import com.oblania.ordergoods.szx.module.me.vo.MsgVo;
import com.oblania.ordergoods.szx.module.me.vo.PayPageVo;
import com.oblania.ordergoods.szx.module.me.vo.RechargeVo;
import com.oblania.ordergoods.szx.module.order.vo.AliPayVo;
import com.oblania.ordergoods.szx.module.order.vo.CouponVo;
import com.oblania.ordergoods.szx.module.order.vo.IntegralVo;
import com.oblania.ordergoods.szx.module.order.vo.OrderSubmitVo;
import com.oblania.ordergoods.szx.module.order.vo.OrderVo;
import com.oblania.ordergoods.szx.module.order.vo.WeChatPayVo;
import com.oblania.ordergoods.szx.module.promotion.BaseTabPromotionAct;
import com.oblania.ordergoods.szx.module.promotion.NewPushAct;
import com.oblania.ordergoods.szx.module.promotion.PropagandaAct;
import com.oblania.ordergoods.szx.module.promotion.vo.BrandPageDataVo;
import com.oblania.ordergoods.szx.module.promotion.vo.BuyGiftVo;
import com.oblania.ordergoods.szx.module.promotion.vo.GiftPageVo;
import com.oblania.ordergoods.szx.module.promotion.vo.IntegralGoodsVo;
import com.oblania.ordergoods.szx.module.promotion.vo.IntegralPageVo;
import com.oblania.ordergoods.szx.module.promotion.vo.MultiBuyGiftVo;
import com.oblania.ordergoods.szx.module.promotion.vo.PolicyVo;
import com.oblania.ordergoods.szx.vo.NewUserPreSendListVo;
import com.oblania.ordergoods.szx.vo.ValueStrVo;
import com.oblania.ordergoods.szx.vo.ValueVo;
import com.jalrovex.rx.http.ResponseVo;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IApiService {
    // 往来单位余额
    @GET("/ydhaboutme/currbal")
    Flowable<ResponseVo<ReportCurrVo.PageData>> currbal(@Query("_date") String date, @Query("_containzero") int containZero);

    // 往来单位对账明细
    @GET("/ydhaboutme/DzdList")
    Flowable<ResponseVo<ReportCurrVo.DetailsPageData>> DzdList(@Query("_fromdate") String fromDate, @Query("_todate") String toDate, @Query("_currId") int currId);

    // 新用户赠品列表
    @GET("/YdhLogin/NewUserPreSendList")
    Flowable<ResponseVo<List<NewUserPreSendListVo>>> newUserPreSendList();

    // 注册
    @FormUrlEncoded
    @POST("/YdhLogin/NewUser")
    Flowable<ResponseVo<ValueStrVo>> register(@Query("_name") String name, @Query("_phone") String phone, @Field("_pwd") String pwd, @Query("_gpsaddress") String gpsAddress, @Field("_checkpwd") String checkPwd, @Query("_ver") int ver);

    // 注销账号
    @GET("/YdhLogin/DelRegister")
    Flowable<ResponseVo<Object>> delRegister();

    /**
     * 限时好货列表
     */
    @GET("/ydhcxpage/BuyLimitTimeList")
    Flowable<ResponseVo<List<BuyTimeBean.BuyTimeData>>> BuyLimitTimeList();

    /**
     * 限时好货 单品商品接口
     */
    @GET("/ydhcxpage/BuyLimitTimeGoods")
    Flowable<ResponseVo<List<BuyTimeDataBean.BuyOnTimeData>>> BuyLimitTimeGoods(@Query("_interid") String _interid);


    // 积分兑换页_数据初始化
    @GET("/ydhcxpage/jfexgoodsgetgroup")
    Flowable<ResponseVo<IntegralPageVo>> getIntegralPageData();

    // 我的证书
    @GET("/ydhaboutme/GetMycertificate")
    Flowable<ResponseVo<CertificateVo>> getCertificatePageData();

    // 首页布局
    @GET("/ydhHomePage/GetPageV3")
    Flowable<ResponseVo<List<HomeItemVo>>> listMain(@Query("_homepagename") String homePageName, @Query("_pageid") int pageId, @Query("_pageno") int pageNo, @Query("_prevrowid") int prevRowId);

    // 首页单行数据
    @GET("/ydhHomePage/GetPageRowData")
    Flowable<ResponseVo<HomeItemLinkVo>> listMainItem(@Query("_rowtype") int rowType, @Query("_rowid") int rowId);

    // 首页轮播图
    @GET("/ydhHomePage/GetBanner")
    Flowable<ResponseVo<List<MainNavVo>>> listMainNav();

    // 推送消息
    @GET("/ydhHomePage/MessagePush")
    Flowable<ResponseVo<PushMsgPageVo>> getPushMsg(@Query("_guid") String guid);

    // 优惠券推送
    @GET("/ydhHomePage/CouponPush")
    Flowable<ResponseVo<List<CouponVo.ItemPushList>>> couponPush();

    // 领取推送的优惠券
    @GET("/ydhHomePage/CouponPushSave")
    Flowable<ResponseVo<Object>> couponPushSave(@Query("_rowkey") String rowKey, @Query("_qty") int qty);

    // 富文本页面
    @GET("/ydhHomePage/GetRichTextPage")
    Flowable<ResponseVo<ValueStrVo>> getWebHtmlPageData(@Query("_detailid") int detailId);

    // 图片列表页
    @GET("/ydhHomePage/GetImageListPage")
    Flowable<ResponseVo<PropagandaAct.PageDataVo>> listImg(@Query("_detailid") int detailId);

    // 积分兑换页_兑换商品列表
    @GET("/ydhcxpage/jfexgoods")
    Flowable<ResponseVo<List<IntegralGoodsVo>>> listIntegralGoods(@Query("_groupid") int groupId, @Query("_searchvalue") String searchValue, @Query("_pageno") int pageNo);

    // 积分兑换_修改数量
    @GET("/ydhcxpage/JfExGoodsChangeQty")
    Flowable<ResponseVo<ValueStrVo>> saveIntegralGoods(@Query("_itemid") int itemId, @Query("_unitentryid") int unitEntryId, @Query("_exchange") double exchange, @Query("_qty") int qty, @Query("_unitjf") int unitJf);

    // 积分兑换_提交
    @GET("/ydhcxpage/JfExGoodsBillSave")
    Flowable<ResponseVo<String>> submitIntegralGoods();

    // 礼品兑换页_数据初始化
    @GET("/ydhcxpage/neworgacoupon")
    Flowable<ResponseVo<GiftPageVo>> getGiftPageData();

    // 我的页面数据
    @GET("/ydhaboutme/aboutmeinfo")
    Flowable<ResponseVo<MePageDataVo>> getMePageData();

    // 清空搜索关键词
    @GET("/ydhgoodsgroup/ClearSearchKeyWords")
    Flowable<ResponseVo<Object>> clearSearchKeyWords();

    // 搜索关键词
    @GET("/ydhgoodsgroup/GetSearchkeyWords")
    Flowable<ResponseVo<SearchKeyWordsVo>> getSearchKeyWords(@Query("_searchkeylist") String searchKeyList);

    // 搜索联想词
    @GET("/ydhgoodsgroup/GetSearchWords")
    Flowable<ResponseVo<List<ValueVo>>> getSearchWords(@Query("_searchvalue") String searchValue);

    // 购物车商品数量
    @GET("/ydhshoppingcar/OrderGoodsCount")
    Flowable<ResponseVo<Integer>> getCartAmount();

    /**
     * Takes the same parameters as getCartOrderAmount: an oddment amount as a String and an
     * integer currId. Its path, though, sits under /ydhshopping instead of /ydhshoppingcar, and it
     * decodes into CartVo.PageData rather than CartAmountVo, so the two methods are not
     * interchangeable. Because the oddment is a String, Retrofit sends the caller's exact text
     * unchanged. Passing null removes _oddment from the URL entirely. getCartGoods,
     * getCartPromotion and checkOrder take their currId under the same _currid query name.
     */
    @GET("/ydhshopping/GetOrderTotal")
    Flowable<ResponseVo<CartVo.PageData>> getOrderTotal(@Query("_oddment") String oddment, @Query("_currid") int currId);

    // 获取购物车商品列表
    @GET("/ydhshopping/getorderdata")
    Flowable<ResponseVo<List<GoodsVo>>> getCartGoods(@Query("_pageno") int pageNo, @Query("_getonegoodsid") int getOneGoodsId, @Query("_currid") int currId);

    // 合并促销
    @GET("/ydhshopping/GetOrderPreSend")
    Flowable<ResponseVo<CartVo.PromotionPageData>> getCartPromotion(@Query("_fromshopcardpage") int fromShopCardPage, @Query("_fromselrtn") int fromSelRtn, @Query("_currid") int currId);

    // 购物车促销赠品
    @GET("/ydhshopping/getcxbillzp")
    Flowable<ResponseVo<List<CartPromotionGoodsVo>>> getCartPromotionGoods(@Query("_cxbillid") int cxBillId, @Query("_converttojson") int convertToJson, @Query("_buyamount") String buyAmount, @Query("_buybzkamount") String buyBzkAmount, @Query("_rowkey") String rowKey);

    /**
     * Takes no arguments, so Retrofit sends a bare GET to /ydhshopping/getOrderPrice with no query
     * string. Nothing in this request's URL selects which goods get priced. The response has the
     * same List<GoodsVo> element type as getCartGoods and getEditCartGoods, so code that renders
     * those rows can take this result as it is. The subscriber still has to handle an empty list
     * or an error reported through ResponseVo.
     */
    @GET("/ydhshopping/getOrderPrice")
    Flowable<ResponseVo<List<GoodsVo>>> getOrderPrice();

    // 购物车商品处理
    @GET("/ydhshopping/HandleGoods")
    Flowable<ResponseVo<CartHandleVo>> handleCart(@Query("_itemidlist") String itemIdList, @Query("_handle") int handle);

    // 退货数据处理
    @GET("/ydhshopping/rtnDataHandle")
    Flowable<ResponseVo<CartVo.RebateHandleResult>> rtnDataHandle(@Query("_trantype") int tranType, @Query("_salebillid") int saleBillId, @Query("_rtnbillid") int rtnBillId, @Query("_handle") int handle, @Query("_rtngoods") String rtnGoods, @Query("_salegoods") String saleGoods);

    // 退货数据保存
    @GET("/ydhshopping/rtnDataSave")
    Flowable<ResponseVo<Object>> rtnDataSave(@Query("_trantype") int tranType, @Query("_rtndata") String rtnData);

    // 快速下单(根据名称搜索)
    @GET("/ydhgoodsgroup/QuickOrder")
    Flowable<ResponseVo<QuickOrderPageVo>> getQuickOrderPageData(@Query("_searchvalue") String searchValue, @Query("_typeid") int typeId, @Query("_groupid") int groupId, @Query("_getorder") int getOrder, @Query("_pageno") int pageNo);

    // 快速下单(最大分类层级)
    @GET("/ydhgoodsgroup/getmaxgrouplevel")
    Flowable<ResponseVo<Integer>> getQuickOrderGroupLevel();

    // 清除收藏/历史商品
    @GET("/ydhgoodsgroup/CollectHistoryClear")
    Flowable<ResponseVo<Object>> delCollectGoods(@Query("_typeid") int typeId, @Query("_itemidlist") String itemIdList);


    // 商品明细(规格设置时)
    @GET("/ydhgoodsgroup/ChangeUnitName")
    Flowable<ResponseVo<GoodsVo>> getGoodsUnitInfo(@Query("_itemid") int itemId, @Query("_usehisprice") int useHisPrice, @Query("_stockid") int stockId, @Query("_unitentryid") int unitEntryId);

    // 编辑订单商品列表
    @GET("/ydhshopping/getordereditdata")
    Flowable<ResponseVo<List<GoodsVo>>> getEditCartGoods(@Query("_previd") int previd, @Query("_getonegoodsid") int getOneGoodsId, @Query("_currid") int currId);

    // 收藏列表
    @GET("/ydhgoodsgroup/CollectHistory")
    Flowable<ResponseVo<List<GoodsVo>>> listCollectGoods(@Query("_typeid") int typeId, @Query("_pageno") int pageno);

    // 保存收藏商品排序
    @FormUrlEncoded
    @POST("/ydhgoodsgroup/SaveHistoryOrder")
    Flowable<ResponseVo<Object>> sortCollectGoods(@Field("_itemidlist") String itemIdList);

    // 商品收藏处理
    @GET("/ydhGoodsInfo/HandleCollect")
    Flowable<ResponseVo<Object>> collectGoods(@Query("_itemid") int itemId, @Query("_del") int del);

    // 初始化页面（获取一/二级分类）
    @GET("/ydhgoodsgroup/GetGoodsGroup")
    Flowable<ResponseVo<List<ClassTreeVo>>> listGoodsClass();

    // 子分类
    @GET("/ydhgoodsgroup/GoodsGroupCase2")
    Flowable<ResponseVo<List<ClassVo>>> listGoodsClass(@Query("_parentid") int parentId);

    // 分类下的品牌
    @GET("/ydhgoodsgroup/getgoodspp")
    Flowable<ResponseVo<List<ClassTreeVo>>> listGoodsClassBrand(@Query("_groupid") int groupId);

    // 取消订单
    @GET("/ydhshoppingcar/ordercancel")
    Flowable<ResponseVo<Object>> cancelOrder(@Query("_memo") String memo, @Query("_billid") int billId);

    // 登记缺货商品
    @GET("/ydhGoodsInfo/writenoStock")
    Flowable<ResponseVo<Object>> writenoStock(@Query("_itemid") int itemId);

    // 获取/查询商品
    @GET("/ydhgoodsgroup/getgoodslist")
    Flowable<ResponseVo<List<GoodsVo>>> listGoods(@Query("_groupid") int groupId, @Query("_searchvalue") String searchValue, @Query("_searchrange") int searchRange, @Query("_orderby") int orderBy, @Query("_pageno") int pageNo, @Query("_goodslistmode") int goodsListMode, @Query("_minprice") int minPrice, @Query("_maxprice") int maxPrice, @Query("_condition") String condition);

    // 首页分组商品列表
    @GET("/ydhgoodsgroup/GetHomePageGoodsGroupList")
    Flowable<ResponseVo<List<GoodsVo>>> listGoods(@Query("_pageno") int pageNo, @Query("_groupid") int groupId, @Query("_goodslistmode") int goodsListMode);

    // 初始化页面（获取分类二级分类，若一级分类下无二级分类则取消搜索）
    @GET("/ydhgoodsgroup/GetGoodsGroupLevel2")
    Flowable<ResponseVo<ClassTreePageVo>> listClass(@Query("_topparentid") int topParentId, @Query("_depth") int depth);

    // 同类商品
    @GET("/ydhGoodsInfo/getsamegoods")
    Flowable<ResponseVo<List<GoodsVo>>> listGoodsMatch(@Query("_itemid") int itemId, @Query("_typeid") int typeId);

    // 收货地址列表
    @GET("/ydhshoppingcar/addresslist")
    Flowable<ResponseVo<List<AddressVo>>> listAddress();

    // 保存收货地址
    @GET("/ydhshoppingcar/saveaddress")
    Flowable<ResponseVo<Object>> saveAddress(@Query("_id") int id, @Query("_address") String address, @Query("_phone") String phone, @Query("_attacher") String attacher, @Query("_default") int isDefault);

    // 删除收货地址
    @GET("/ydhshoppingcar/deladdress")
    Flowable<ResponseVo<Object>> delAddress(@Query("_id") int id);

    // 保存配送方式
    @GET("/xcxDeliver/SaveDeliverStyle")
    Flowable<ResponseVo<Object>> saveDeliverStyle(@Query("_deliveryStyle") String deliveryStyle, @Query("_storeItemID") int storeItemId, @Query("_deliveryAttacher") String deliveryAttacher, @Query("_deliveryPhone") String deliveryPhone, @Query("_deliveryRegion") String deliveryRegion, @Query("_deliveryAddress") String deliveryAddress);

    // 当前配送方式（按定位）
    @GET("/xcxDeliver/GetDeliverStyle")
    Flowable<ResponseVo<com.oblania.ordergoods.szx.module.delivery.vo.DeliveryVo>> getDeliverStyle(@Query("_ydhid") String ydhId, @Query("_userid") String userId, @Query("_machineid") String machineId, @Query("_gpsx") String latitude, @Query("_gpsy") String longitude);

    // 区域内的提货点
    @GET("/xcxDeliver/GetDeliveryCurPlace")
    Flowable<ResponseVo<List<com.oblania.ordergoods.szx.module.delivery.vo.DeliveryInfoVo>>> getDeliveryCurPlace(@Query("_ydhid") String ydhId, @Query("_placeid") int placeId, @Query("_gpsx") String latitude, @Query("_gpsy") String longitude);

    // 定位所在的区域
    @GET("/xcxDeliver/GetDeliverCurClass")
    Flowable<ResponseVo<com.oblania.ordergoods.szx.module.delivery.vo.AreaVo>> getDeliverCurClass(@Query("_ydhid") String ydhId, @Query("_city") String city, @Query("_area") String area, @Query("_street") String street);

    // 下级区域
    @GET("/xcxDeliver/GetDeliverPlaceClass")
    Flowable<ResponseVo<List<com.oblania.ordergoods.szx.module.delivery.vo.AreaVo>>> getDeliverPlaceClass(@Query("_ydhid") String ydhId, @Query("_parentid") int parentId);

    // 收货地址最近的提货点
    @GET("/xcxDeliver/GetDeliveryAddressNear")
    Flowable<ResponseVo<com.oblania.ordergoods.szx.module.delivery.vo.DeliveryInfoVo>> getDeliveryAddressNear(@Query("_ydhid") String ydhId, @Query("_address") String address);

    // 配送收货地址
    @GET("/xcxDeliver/AddressList")
    Flowable<ResponseVo<List<com.oblania.ordergoods.szx.module.delivery.vo.AddressVo>>> addressList(@Query("_ydhid") String ydhId, @Query("_userid") String userId, @Query("_machineid") String machineId);

    // 获取商品信息
    @GET("/ydhgoodsinfo/getgoodsinfo")
    Flowable<ResponseVo<GoodsDetailsVo>> getGoodsDetails(@Query("_itemid") int itemId, @Query("_usrdef1") String usrDef1, @Query("_usrdef2") String usrDef2, @Query("_usrdef1fieldname") String usrDef1FieldName, @Query("_usrdef2fieldname") String usrDef2FieldName, @Query("_unitentryid") int unitEntryId, @Query("_firstload") int firstLoad, @Query("_getusrdeftype") int getUsrDefType);

    // 商品筛选属性
    @GET("/ydhgoodsgroup/getgoodsattrib")
    Flowable<ResponseVo<List<GoodsSearchBar.ValueVo1>>> listGoodsAttr(@Query("_groupid") int groupId, @Query("_searchvalue") String searchValue);

    // 获取商品介绍
    @GET("/ydhgoodsinfo/GetGoodsIntroduce")
    Flowable<ResponseVo<List<GoodsImageVo>>> listGoodsImg(@Query("_itemid") int itemId);

    // 商品单位列表
    @GET("/ydhgoodsinfo/GetUnitList")
    Flowable<ResponseVo<List<GoodsUnitVo>>> listGoodsUnit(@Query("_itemid") int itemId);

    // 扫码查询商品
    @GET("/ydhHomePage/ScanBarCode")
    Flowable<ResponseVo<List<GoodsVo>>> listGoodsScan(@Query("_barcode") String barcode);

    // 加入购物车
    @GET("/ydhGoodsInfo/savegoods")
    Flowable<ResponseVo<GoodsSaveVo>> addCart(@Query("_itemid") int itemId, @Query("_factitemid") int factItemId, @Query("_usrdef1") String usrDef1, @Query("_usrdef2") String usrDef2, @Query("_unitentryid") int unitEntryId, @Query("_exchange") double exchange, @Query("_qty") String qty, @Query("_bzkprice") double bzkPrice, @Query("_price") double price, @Query("_usermemo") String userMemo, @Query("_sdyhbillid") int sdyhBillId, @Query("_usehisprice") int useHisPrice, @Query("_stockid") int stockId, @Query("_fromshopping") int fromShopping, @Query("_qtymemo") String qtymemo);

    // 商品多规格和属性值
    @GET("/ydhgoodsgroup/GetMuliAttrib")
    Flowable<ResponseVo<List<GoodsVo>>> listGoods(@Query("_itemid") int itemId);

    // 商品分享图片
    @GET("/xcxshared/sharedgoods")
    Flowable<ResponseVo<String>> getShareImgUrl(@Query("_recommerid") String recommerId, @Query("_price") String price, @Query("_bzkprice") String bzkPrice, @Query("_goodsid") int goodsId);

    // 下单前校验
    @GET("/ydhshopping/saveordercheck")
    Flowable<ResponseVo<CartVo.SaveOrderCheck>> checkOrder(@Query("_billamount") String billAmount, @Query("_currid") int currId);

    // 代金券列表
    @GET("/ydhShoppingcar/getCouponList")
    Flowable<ResponseVo<List<CouponVo.ItemSelectList>>> getCouponList(@Query("_couponid") String couponId, @Query("_maxamount") String maxAmount);

    // 可用积分抵扣
    @GET("/ydhshoppingcar/VirtualMoney")
    Flowable<ResponseVo<IntegralVo>> getIntegral(@Query("_maxamount") String maxAmount);

    // 购物车订单金额
    @GET("/ydhshoppingcar/GetOrderAmount")
    Flowable<ResponseVo<CartAmountVo>> getCartOrderAmount(@Query("_oddment") String oddment, @Query("_currid") int currId);

    // 结算订单_附加消息
    @GET("/ydhshoppingcar/OrderConfirmInfo")
    Flowable<ResponseVo<OrderSubmitVo>> getOrderSubmitData();

    // 提交订单
    @FormUrlEncoded
    @POST("/ydhshoppingcar/saveSaleOrder")
    Flowable<ResponseVo<OrderSubmitVo.Result>> submitOrder(@Field("_remark") String remark, @Field("_presendlist") String preSendList, @Field("_zscouponlist") String zsCouponList, @Field("_couponidlist") String couponIdList, @Field("_couponamount") String couponAmount, @Field("_VRMoneyExAmount") String vrMoneyExAmount, @Field("_UseVRMoneyValue") String useVrMoneyValue, @Field("_balPayment") String balPayment, @Field("_deliverytime") String deliveryTime, @Field("_deliverystyle") String deliveryStyle, @Field("_deliveryplace") String deliveryPlace, @Field("_deliveryaddress") String deliveryAddress, @Field("_deliveryphone") String deliveryPhone, @Field("_deliveryattacher") String deliveryAttacher, @Field("_deliveryfreight") String deliveryFreight, @Field("_currid") int currId, @Field("_mustpay") int mustPay, @Field("_oddment") String oddment, @Field("_rtndata") String rtnData);

    // 订单支付信息
    @GET("/ydhshoppingcar/OrderTrace")
    Flowable<ResponseVo<OrderVo>> getOrder(@Query("_orderbillid") int orderBillId, @Query("_getdzf") int getDzf);

    // 支付宝支付
    @GET("/ydhshoppingcar/PayMentInfoAliPay")
    Flowable<ResponseVo<AliPayVo>> getAliPay(@Query("_orderbillid") String orderBillId);

    /**
     * Alipay confirmation under the /ydhLcPay path prefix. getAliPayTaiLong, getAliPayUnion and
     * getAliPayliangdao take the same three arguments in the same order: the order bill id and the
     * payment amount as Strings, then an integer tranType. The first two are both Strings, so the
     * compiler does not catch a swap between them, and callers must keep the bill id first. The
     * amount travels as text, which keeps the caller's formatting, such as "12.50", instead of the
     * "12.5" a double would produce. getAliPay, by contrast, passes only the bill id and decodes
     * into AliPayVo.
     */
    @GET("/ydhLcPay/postAliConfirmPay")
    Flowable<ResponseVo<String>> getAliPayLichu(@Query("_orderbillid") String orderBillId, @Query("_paymentamount") String paymentAmount, @Query("_trantype") int tranType);

    /**
     * Has the same signature and String payload as getAliPayLichu. Only the path prefix differs:
     * /ydhTlPay instead of /ydhLcPay, so the route used depends solely on which method the caller
     * invokes. This interface does not parse the returned String further; the subscriber
     * interprets its contents. A null paymentAmount leaves _paymentamount out of the query instead
     * of sending an empty value.
     */
    @GET("/ydhTlPay/postAliConfirmPay")
    Flowable<ResponseVo<String>> getAliPayTaiLong(@Query("_orderbillid") String orderBillId, @Query("_paymentamount") String paymentAmount, @Query("_trantype") int tranType);

    /**
     * Shares the /ydhYlPay prefix with getUnionPay and getWeChatPayUnion, but its path ends in
     * postAppAliConfirmPay rather than postAliConfirmPay. Unlike the other Alipay calls, it
     * declares Gson's JsonObject as the ResponseVo payload. The data therefore stays an untyped
     * JSON tree, and the subscriber reads members by name, for example with get("key") or
     * getAsJsonObject, and must check itself for members that are absent. It takes the same three
     * arguments as getAliPayLichu, in the same order.
     */
    @GET("/ydhYlPay/postAppAliConfirmPay")
    Flowable<ResponseVo<JsonObject>> getAliPayUnion(@Query("_orderbillid") String orderBillId, @Query("_paymentamount") String paymentAmount, @Query("_trantype") int tranType);

    /**
     * A fourth Alipay route, under /ydhwftpay. Its signature and String payload match
     * getAliPayLichu and getAliPayTaiLong exactly. The WeChat method getWeChatPayliangdao spells
     * its prefix /ydhwftPay, with a capital P. Retrofit sends each path exactly as written, so the
     * two differ in letter case on the wire. Any edit to either string should be checked against
     * what the server accepts.
     */
    @GET("/ydhwftpay/postAliConfirmPay")
    Flowable<ResponseVo<String>> getAliPayliangdao(@Query("_orderbillid") String orderBillId, @Query("_paymentamount") String paymentAmount, @Query("_trantype") int tranType);

    // 云闪付支付
    @GET("/ydhYlPay/postUacConfirmPay")
    Flowable<ResponseVo<JsonObject>> getUnionPay(@Query("_orderbillid") String orderBillId, @Query("_paymentamount") String paymentAmount, @Query("_trantype") int tranType);

    // 收银台支付
    @GET("/ydhybpay/YbCashierPay")
    Flowable<ResponseVo<String>> getUnionPay(@Query("_orderbillid") String orderBillId, @Query("_paymentamount") String paymentAmount, @Query("_redirecturl") String redirectUrl, @Query("_bankid") String bankId, @Query("_trantype") int tranType);

    // 微信支付
    @GET("/ydhShoppingCar/postwxconfirmpay")
    Flowable<ResponseVo<WeChatPayVo>> getWeChatPay(@Query("_orderbillid") String orderBillId, @Query("_paymentamount") String paymentAmount, @Query("_trantype") int tranType);

    /**
     * WeChat payment through /ydhHxPay. Instead of WeChatPayVo, the payload is declared as
     * Map<String, String>, so Gson turns the response object into a flat map from string keys to
     * string values. Callers look fields up by key and get null for a missing key. JSON numbers
     * arrive in their text form. A nested object or array inside that payload cannot become a
     * String value, and decoding then fails. The arguments follow the Alipay methods: bill id,
     * amount text, then tranType.
     */
    @GET("/ydhHxPay/postAppConfirmWxPay")
    Flowable<ResponseVo<Map<String, String>>> getWeChatPayHx(@Query("_orderbillid") String orderBillId, @Query("_paymentamount") String paymentAmount, @Query("_trantype") int tranType);

    /**
     * Adds an _openid argument to the usual three, placed third, before tranType.
     * getWeChatPayLichu and getWeChatPayliangdao put openId last, after tranType, so code that
     * switches between these methods must reorder its arguments. Because tranType is an int and
     * openId a String, a wrong position between those two fails to compile. Exchanging
     * orderBillId, paymentAmount and openId among themselves, however, still compiles. The method
     * decodes into the full WeChatPayVo, the same type getWeChatPay returns, even though
     * getWeChatPay sends no openId.
     */
    @GET("/ydhYlPay/postAppWxConfirmPay")
    Flowable<ResponseVo<WeChatPayVo>> getWeChatPayUnion(@Query("_orderbillid") String orderBillId, @Query("_paymentamount") String paymentAmount, @Query("_openid") String openId, @Query("_trantype") int tranType);

    /**
     * Mini-program WeChat payment through /ydhLcPay. It returns the nested WeChatPayVo.MiniProgram
     * type rather than WeChatPayVo, so its subscriber reads a different set of fields than those
     * of getWeChatPay or getWeChatPayUnion. The argument order is bill id, amount, tranType, then
     * openId. The bill id and amount match what getAliPayLichu sends on the same prefix. A null
     * openId drops _openid from the query.
     */
    @GET("/ydhLcPay/postXcxConfirmPay")
    Flowable<ResponseVo<WeChatPayVo.MiniProgram>> getWeChatPayLichu(@Query("_orderbillid") String orderBillId, @Query("_paymentamount") String paymentAmount, @Query("_trantype") int tranType, @Query("_openid") String openId);

    /**
     * Has the same shape as getWeChatPayLichu and also returns WeChatPayVo.MiniProgram; only the
     * prefix differs, /ydhwftPay. After any of these payment calls, payState can be called with
     * the same bill id and tranType to get the payment outcome as a Boolean. Nothing in this
     * interface chains or polls that check; the caller has to make it.
     */
    @GET("/ydhwftPay/postXcxConfirmPay")
    Flowable<ResponseVo<WeChatPayVo.MiniProgram>> getWeChatPayliangdao(@Query("_orderbillid") String orderBillId, @Query("_paymentamount") String paymentAmount, @Query("_trantype") int tranType, @Query("_openid") String openId);

    // 支付状态
    @GET("/ydhpay/payState")
    Flowable<ResponseVo<Boolean>> payState(@Query("_orderbillid") String orderBillId, @Query("_trantype") int tranType);

    // 我的账户_数据初始化
    @GET("/ydhaboutme/CzGetSet")
    Flowable<ResponseVo<PayPageVo>> getPayPageData();

    // 充值
    @GET("/ydhaboutme/czSave")
    Flowable<ResponseVo<String>> getPayOrderId(@Query("_czamount") String czAmount, @Query("_zsamount") String zsAmount);

    // 结算单界面
    @GET("/ydhaboutme/UnSettleMxb")
    Flowable<ResponseVo<SettlementPageVo>> getUnsettleBillPageData(@Query("_orderamount") String orderAmount, @Query("_paymentbillid") String paymentBillId);

    // 结算单面_确认支付
    @GET("/ydhaboutme/UnSettleMxbSave")
    Flowable<ResponseVo<String>> saveUnsettleBill(@Query("_data") String data);

    // 充值记录
    @GET("/ydhaboutme/czhistory")
    Flowable<ResponseVo<List<RechargeVo>>> listRechargeRecord();

    // 资金记录
    @GET("/ydhaboutme/fklist")
    Flowable<ResponseVo<PayRecordPageVo>> getPayRecordPageData(@Query("_pageno") int pageNo, @Query("_fromdate") String fromDate, @Query("_todate") String toDate);

    // 加盟订单记录
    @GET("/ydhaboutme/jhBillList")
    Flowable<ResponseVo<List<GoodsRecordPageVo.GoodsRecordVo>>> jhBillList(@Query("_pageno") int pageNo, @Query("_searchvalue") String searchValue, @Query("_trantype") int tranType);

    // 加盟订单详情
    @GET("/ydhaboutme/jhPurList")
    Flowable<ResponseVo<GoodsRecordPageVo>> jhPurList(@Query("_pageno") int pageNo, @Query("_searchvalue") String searchValue, @Query("_trantype") int tranType, @Query("_billid") int billId);

    // 基础报表（对账明细单_单据添加前）
    @GET("/ydhaboutme/dzdlist")
    Flowable<ResponseVo<BillRecordPageVo>> getBillRecordPageData(@Query("_fromdate") String fromDate, @Query("_todate") String toDate);

    // 对账明细单
    @GET("/ydhaboutme/billdetail")
    Flowable<ResponseVo<BillDetailsPageVo>> getBillDetailsPageData(@Query("_trantype") int tranType, @Query("_billid") int billId);

    // 进货记录
    @GET("/ydhaboutme/jhlist")
    Flowable<ResponseVo<GoodsRecordPageVo>> getGoodsRecordPageData(@Query("_gettype") int getType, @Query("_pageno") int pageNo, @Query("_searchvalue") String searchValue, @Query("_fromdate") String fromDate, @Query("_todate") String todate);

    // 订单记录
    @GET("/ydhaboutme/ListOrder")
    Flowable<ResponseVo<List<com.oblania.ordergoods.szx.module.me.order.vo.OrderVo.Item>>> listOrder(@Query("_gettype") int getType);

    // 待处理订单
    @GET("/ydhaboutme/ordertracedsl")
    Flowable<ResponseVo<List<OrderRecordVo>>> listOrderUnhandle(@Query("_getunpayment") int getUnpayment);

    // 正在配送
    @GET("/ydhaboutme/ordertracedsh")
    Flowable<ResponseVo<List<OrderRecordVo>>> listOrderExpressing(@Query("_billid") int billId);

    // 已完成订单
    @GET("/ydhaboutme/ordertraceywg")
    Flowable<ResponseVo<List<OrderRecordVo>>> listOrderComplete(@Query("_pageno") int pageNo, @Query("_billid") int billId);

    // 待评价订单
    @GET("/ydhaboutme/orderprepareeval")
    Flowable<ResponseVo<List<OrderRecordVo>>> listOrderAssess();

    // 欠货配货
    @GET("/ydhaboutme/OrderShortQtyGoods")
    Flowable<ResponseVo<List<com.oblania.ordergoods.szx.module.me.order.vo.OrderVo.OrderGoods>>> orderShortQtyGoods(@Query("_pageno") int pageNo, @Query("_searchvalue") String searchValue);

    // 订单追踪
    @GET("/ydhaboutme/OrderTrace")
    Flowable<ResponseVo<com.oblania.ordergoods.szx.module.me.order.vo.OrderVo.Trace>> orderTrace(@Query("_billid") int billId);

    // 持卡人
    @GET("/ydhshoppingcar/paymentownerlist")
    Flowable<ResponseVo<List<ValueStrVo>>> listCard();

    // 新增持卡人/编辑
    @GET("/ydhshoppingcar/paymentowneradd")
    Flowable<ResponseVo<Object>> addCard(@Query("_owner") String owner);

    // 删除持卡人
    @GET("/ydhshoppingcar/paymentownerdel")
    Flowable<ResponseVo<Object>> delCard(@Query("_owner") String owner);

    // 编辑订单
    @GET("/ydhshoppingcar/ordermodify")
    Flowable<ResponseVo<Object>> editOrder(@Query("_billid") int billId, @Query("_handle") int handle, @Query("_trantype") int tranType);

    // 复制订单
    @GET("/ydhshoppingcar/OrderCopyToShoppingCar")
    Flowable<ResponseVo<Object>> orderCopyToShoppingCar(@Query("_billid") String billId);

    // 配送完成(带凭据)
    @GET("/ydhaboutme/OrderConfirm")
    Flowable<ResponseVo<Object>> deliveryConfirm(@Query("_memo") String memo, @Query("_imagelist") String imageList, @Query("_billid") int billId);

    // 回单确认
    @GET("/ydhaboutme/readorderconfirm")
    Flowable<ResponseVo<ConfirmReceiptPageVo>> getConfirmReceiptPageData(@Query("_billid") int billId);

    // 对订单中商品质量等问题申诉
    @GET("/ydhaboutme/setgoodscheck")
    Flowable<ResponseVo<Object>> confirmReceipt(@Query("_salebillid") int saleBillId, @Query("_entryid") int entryId, @Query("_status") int status);

    // 对订单中商品问题信息填写
    @GET("/ydhaboutme/setgoodscheckmemo")
    Flowable<ResponseVo<Object>> setGoodsCheckMemo(@Query("_salebillid") int saleBillId, @Query("_entryid") int entryId, @Query("_memo") String memo);

    // 评价单据明细
    @GET("/ydhaboutme/OrderEvalGet")
    Flowable<ResponseVo<AssessPageVo>> getAssessPageData(@Query("_interid") int interId);

    // 提交评价
    @GET("/ydhaboutme/OrderEvalSet")
    Flowable<ResponseVo<Object>> submitAssess(@Query("_interid") int interId, @Query("_buyscore") float buyScore, @Query("_buyeval") String buyEval, @Query("_shscore") float shScore, @Query("_sheval") String shEval, @Query("_suggest") String suggest);

    // 优惠券
    @GET("/ydhaboutme/couponlist")
    Flowable<ResponseVo<CouponPageVo>> getCouponPageData(@Query("_gettype") int getType);

    // 积分数据
    @GET("/ydhaboutme/jfmxb")
    Flowable<ResponseVo<com.oblania.ordergoods.szx.module.me.vo.IntegralPageVo>> getIntegralPageData(@Query("_type") int type, @Query("_pageno") int pageNo);

    // 消息页_数据初始化
    @GET("/ydhHomePage/MessageCenter")
    Flowable<ResponseVo<List<MsgVo>>> listMsg();

    // 消息读取
    @GET("/ydhHomePage/MessageRead")
    Flowable<ResponseVo<Object>> setMsgRead(@Query("_msgid") int msgId);

    // 消息详情列表
    @GET("/ydhHomePage/MessageCenterDetail")
    Flowable<ResponseVo<List<MsgDetailsVo>>> listMsgDetails(@Query("_typeid") int typeId, @Query("_pageno") int pageNo);

    // 批量读取
    @GET("/ydhaboutme/SetReadOk")
    Flowable<ResponseVo<Object>> setReadStatus(@Query("_typeid") int typeId, @Query("_objectid") int objectId);

    // 设置数据初始化
    @GET("/ydhaboutme/GetMySet")
    Flowable<ResponseVo<ValueVo>> getSettingPageData();

    // 设置的保存
    @GET("/ydhaboutme/SetMySet")
    Flowable<ResponseVo<Object>> setUp(@Query("_type") int type, @Query("_value") String value);

    // 发送验证码
    @GET("/YdhLogin/SendPwd")
    Flowable<ResponseVo<Object>> sendCode(@Query("_phone") String phone, @Query("_type") int type);

    // 修改密码——修改
    @FormUrlEncoded
    @POST("/ydhAboutMe/ModifyPassword")
    Flowable<ResponseVo<Object>> alterPsw(@Query("_ydhid") String ydhId, @Query("_orgaid") String orgaId, @Field("_newpwd") String newPwd, @Field("_oldpwd") String oldPwd, @Query("_findpwd") int findPwd);

    // 校验密码
    @FormUrlEncoded
    @POST("/ydhaboutme/checkpassword")
    Flowable<ResponseVo<Object>> checkPsw(@Field("_pwd") String pwd);

    // 修改密码——验证
    @GET("/YdhLogin/CheckOrgaExists")
    Flowable<ResponseVo<String>> checkTel(@Query("_ydhid") String ydhId, @Query("_phone") String phone, @Query("_checkpwd") String checkPwd);

    // 软件升级下载页_数据初始化
    @GET("/ydhaboutme/SharedMe")
    Flowable<ResponseVo<DownLoadPageVo>> getDownLoadPageData();

    // 资料列表
    @GET("/ydhaboutme/SharedFiles")
    Flowable<ResponseVo<List<DocVo>>> listDoc(@Query("_parentid") int parentId, @Query("_searchvalue") String searchValue);

    // 新品专区分组
    @GET("/ydhhomepage/GetNewGoodsGroup")
    Flowable<ResponseVo<NewPushAct.Value>> getNewPushHead();

    // 新品专区推荐表
    @GET("/ydhhomepage/GetGoodsGroup")
    Flowable<ResponseVo<List<NewPushAct.Data>>> getNewPushHead(@Query("_gettype") int getType, @Query("_value") String value);

    // 新品专区商品列表
    @GET("/ydhhomepage/getnewgoods")
    Flowable<ResponseVo<List<GoodsVo>>> listNewPushGoods(@Query("_groupid") int groupId, @Query("_pp") String pp, @Query("_pageno") int pageNo);

    // 品牌显示
    @GET("/ydhgoodsgroup/GetPpGroupData")
    Flowable<ResponseVo<BrandPageDataVo>> getBrandHead(@Query("_pp") String pp);

    // 品牌专区商品列表
    @GET("/ydhgoodsgroup/getpppagedata")
    Flowable<ResponseVo<List<GoodsVo>>> listBrandGoods(@Query("_group1id") int group1Id, @Query("_group2id") int group2Id, @Query("_searchvalue") String searchValue, @Query("_pp") String pp, @Query("_pageno") int pageNo, @Query("_goodslistmode") int goodsListMode);

    // 查看订单数据
    @GET("/ydhshoppingcar/OrderTotal")
    Flowable<ResponseVo<CartCountAct.ValueCartTotalVo>> listCartGoodsCount(@Query("_currid") int currId);

    // 分类一
    @GET("/ydhgoodsgroup/GetGoodsGroupLevel1")
    Flowable<ResponseVo<List<ClassLevelVo>>> listClass(@Query("_parentid") int parentId);

    // 查询无库存商品
    @GET("/ydhshoppingcar/GetNoStockGoods")
    Flowable<ResponseVo<List<ValueStrVo>>> listNoStockGoods();

    // 采购助手
    @GET("/ydhgoodsgroup/replenishment")
    Flowable<ResponseVo<List<GoodsVo>>> listGoodsOften(@Query("_typeid") int typeId, @Query("_pageno") int pageNo);

    // 新的商品
    @GET("/ydhgoodsgroup/NewGoods")
    Flowable<ResponseVo<List<GoodsVo>>> listGoodsNew(@Query("_pageno") int pageNo);

    // 新客推荐商品
    @GET("/ydhcxpage/NewOrgaGoods")
    Flowable<ResponseVo<List<GoodsVo>>> listGoodsShopAdviceNew(@Query("_pageno") int pageNo);

    // 优惠政策
    @GET("/ydhcxpage/GetCxList")
    Flowable<ResponseVo<List<PolicyVo>>> listPromotionPolicy();

    // 促销分组
    @GET("/ydhcxpage/GetCxGroup")
    Flowable<ResponseVo<BaseTabPromotionAct.ValueVo>> getPromotionHead(@Query("_cxbillid") int cxBillId, @Query("_cxtype") int cxType);

    // 特价商品
    @GET("/ydhcxpage/sdyhgoods")
    Flowable<ResponseVo<List<GoodsVo>>> listGoodsSale(@Query("_pageno") int pageNo, @Query("_cxbillid") String cxBillId);

    // 买赠商品
    @GET("/ydhcxpage/dazenggoods")
    Flowable<ResponseVo<List<BuyGiftVo>>> listGoodsBuyGift(@Query("_pageno") int pageNo, @Query("_interid") String interId);

    // 满减满赠商品
    @GET("/ydhcxpage/fullreducegoods")
    Flowable<ResponseVo<List<GoodsVo>>> listGoodsMultiBuyGift(@Query("_interid") String interId, @Query("_type") int type, @Query("_cxtypeid") int cxTypeId);

    // 满减满赠已选数量
    @GET("/ydhcxpage/fullreducegetqty")
    Flowable<ResponseVo<MultiBuyGiftVo>> getPromotionMultiBuyGift(@Query("_interid") String interId);

    // 满减满赠设置购买数量
    @GET("/ydhcxpage/fullreducesetqty")
    Flowable<ResponseVo<Object>> buyPromotionMulti(@Query("_interid") String interId, @Query("_stockid") int stockId, @Query("_buyqty") String buyQty);

    // 满减满赠优惠券
    @GET("/ydhcxpage/fullreducecoupon")
    Flowable<ResponseVo<List<com.oblania.ordergoods.szx.module.promotion.vo.CouponVo>>> listCoupon(@Query("_interid") String interId);

    // 是否显示一键购买
    @GET("/ydhcxpage/ShowOneKeyBuy")
    Flowable<ResponseVo<Integer>> showOneKeyBuy(@Query("_interid") String interId);

    // 整单满减
    @GET("/ydhcxpage/fullbillreduceamount")
    Flowable<ResponseVo<BaseTabPromotionAct.ValueVo>> getPromotionWholeBuyReduce();

    // 整单满减商品
    @GET("/ydhcxpage/fullbillreducegoods")
    Flowable<ResponseVo<List<GoodsVo>>> listGoodsWholeBuyGift(@Query("_interid") String interId);

    // 接收优惠券
    @GET("/ydhcxpage/NewOrgaCouponSave")
    Flowable<ResponseVo<Object>> receiveCoupon();

    // 团队业绩统计
    @GET("/ydhaboutme/MyTeamScore")
    Flowable<ResponseVo<CountPageVo>> getCountPageData(@Query("_fromdate") String fromDate, @Query("_todate") String toDate, @Query("_group") String group);

    // 我的团队
    @GET("/ydhaboutme/MyTeam")
    Flowable<ResponseVo<TeamInfoPageVo>> getTeamInfoPageData(@Query("_pp") String pp);

    // 团队品牌
    @GET("/ydhaboutme/MyTeamPp")
    Flowable<ResponseVo<List<ValueVo>>> listTeamBrand();

    // 团队成员
    @GET("/ydhaboutme/MyTeamPerson")
    Flowable<ResponseVo<TeamMemberPageVo>> getTeamMemberPageData(@Query("_pp") String pp, @Query("_level") String level, @Query("_searchvalue") String searchValue, @Query("_orderby") int orderBy, @Query("_pageno") int pageNo);

    // 团队新加入成员
    @GET("/ydhaboutme/MyTeamNewJoin")
    Flowable<ResponseVo<MemberJoinPageVo>> getMemberJoinPageData(@Query("_typeid") int typeId, @Query("_pageno") int pageNo);

    // 团队成员进货记录
    @GET("/ydhaboutme/MyTeamBuyList")
    Flowable<ResponseVo<MemberGoodsRecordPageVo>> getMemberGoodsRecordPageData(@Query("_searchvalue") String searchValue, @Query("_buyorgaid") int buyOrgaId, @Query("_pageno") int pageNo);

    // 团队订单
    @GET("/ydhaboutme/myteamorderlist")
    Flowable<ResponseVo<List<com.oblania.ordergoods.szx.module.me.team.vo.MemberOrderVo>>> listTeamOrder(@Query("_typeid") int typeId, @Query("_searchvalue") String searchValue, @Query("_pageno") int pageNo);

    // 团队订单明细
    @GET("/ydhaboutme/MyTeamOrderMx")
    Flowable<ResponseVo<MemberOrderDetailsVo>> getTeamOrderDetails(@Query("_billid") int billId);

    // 团队分享图片
    @GET("/xcxshared/sharedteam")
    Flowable<ResponseVo<ValueStrVo>> getTeamShareImgUrl(@Query("_recommerid") String recommerId);

    // 我的分销
    @GET("/ydhdistribute/MyDistribute")
    Flowable<ResponseVo<DistributionVo>> getMyDistribute();

    // 团队
    @GET("/ydhaboutme/MyTeamDisPp")
    Flowable<ResponseVo<Integer>> actionTeam();

    // 提现页_数据初始化
    @GET("/ydhdistribute/AskForGetCash")
    Flowable<ResponseVo<WithdrawPageVo>> getAskForGetCash();

    // 提现银行列表
    @GET("/ydhdistribute/GetBankList")
    Flowable<ResponseVo<List<BankCardVo>>> listBankCard();

    // 提现管理
    @GET("/ydhdistribute/GetBank")
    Flowable<ResponseVo<String>> getBankCard(@Query("_getamount") String getAmount, @Query("_bankid") int bankId);

    // 提现申请
    @GET("/ydhdistribute/HandleGetCash")
    Flowable<ResponseVo<String>> handleGetCash(@Query("_getamount") String getAmount, @Query("_bankid") int bankId);

    // 新增银行卡
    @GET("/ydhdistribute/HandleBank")
    Flowable<ResponseVo<String>> handleBank(@Query("_owner") String owner, @Query("_bank") String bank, @Query("_accounting") String accounting, @Query("_id") int id);

    // 删除银行卡
    @GET("/ydhdistribute/DelBank")
    Flowable<ResponseVo<String>> delBank(@Query("_id") int id);

    // 提现记录
    @GET("/ydhdistribute/GetCashHistory")
    Flowable<ResponseVo<WithdrawOrderVo>> getCashHistory();

    // 单据明细
    @GET("/ydhdistribute/BillDetail")
    Flowable<ResponseVo<MemberProfitDetailsVo>> getBillDetail(@Query("_trantype") int tranType, @Query("_billid") int billId);

    // 我的团队（团队信息带订单信息）
    @GET("/ydhdistribute/MyGroupList")
    Flowable<ResponseVo<DistributorVo>> getMyGroupList(@Query("_searchvalue") String searchValue, @Query("_orderby") int orderBy);

    // 团队信息带成员信息
    @GET("/ydhdistribute/MyGroupPersons")
    Flowable<ResponseVo<MemberVo>> getMyGroupPersons(@Query("_searchvalue") String searchValue, @Query("_recommerid") String recommerId, @Query("_orderby") int orderBy, @Query("_range") int range, @Query("_pageno") int pageNo);

    // 会员信息带订单信息
    @GET("/ydhdistribute/MyChildPersons")
    Flowable<ResponseVo<MemberVo>> getMyChildPersons(@Query("_searchvalue") String searchValue, @Query("_orderby") int orderBy, @Query("_range") int range, @Query("_pageno") int pageNo);

    // 团队待审
    @GET("/ydhdistribute/MyGroupOrderDsh")
    Flowable<ResponseVo<List<DistributorOrderVo>>> listMyGroupOrderDsh();

    // 会员待审
    @GET("/ydhdistribute/MyChildOrderDsh")
    Flowable<ResponseVo<List<MemberOrderVo>>> listMyChildOrderDsh();

    // 团队收益明细
    @GET("/ydhdistribute/MyGroupBuyDetail")
    Flowable<ResponseVo<MemberProfitVo>> getMyGroupBuyDetail(@Query("_searchvalue") String searchValue, @Query("_fromdate") String fromDate, @Query("_todate") String todate, @Query("_pageno") int pageNo);

    // 我的会员
    @GET("/ydhdistribute/MyChildBuyTotal")
    Flowable<ResponseVo<MemberProfitVo>> getMyChildBuyTotal(@Query("_fromdate") String fromDate, @Query("_todate") String todate, @Query("_pageno") int pageNo);

    // 我的会员详情
    @GET("/ydhdistribute/MyChildBuyDetail")
    Flowable<ResponseVo<MemberProfitVo>> getMyChildBuyDetail(@Query("_searchvalue") String searchValue, @Query("_fromdate") String fromDate, @Query("_todate") String todate, @Query("_pageno") int pageNo);

    // 我的本月收益
    @GET("/ydhdistribute/MyChildBuyMonthTotal")
    Flowable<ResponseVo<MemberProfitVo>> getMyChildBuyMonthTotal();

    /**
     * 商品列表轮播图
     */
    @GET("/ydhgoodsgroup/gethomepagegoodsgroup")
    Flowable<ResponseVo<GoodsListAct.PageData>> getGoodsHead(@Query("_detailid") int detailId, @Query("_parentid") int parentId);

    /**
     * 分页商品列表
     */
    @GET("/ydhgoodsgroup/getgoodslistpage")
    Flowable<ResponseVo<GoodsMoreAct.PageDataVo>> getGoodsMorePageData(@Query("_detailid") int detailId, @Query("_pageno") int pageNo);

}
