// Stand-in for each supplier's shop service (IApiService): home page, goods and classes, search, cart,
// promotions, coupons and points, delivery and addresses, order submit and the payment requests. Every
// row belongs to a supplier ("ydhid", the app's _ydhid) and, where it names one, to a user ("orgaid", the
// app's _orgaid); see CommonRoutes.rows.
//
// Tables (stubs/server/data/shop.json):
//   classes (FGroupID, FParentID, FGroupName, FImageUrl), brands (FID, FName, FImageUrl), goodsAttribs (filter fields)
//   goods: FItemID, FNumber, FName, FBarCode, FGroupID, pp (brand), FOrigin, FImageUrl, FImages, FIntroImages, FVideoUrl,
//          FMemo, FStockQty (base units), FSaleQty, FNew, FDate, FRetailprice, FHotValue, FMinQty, FJf (points price),
//          FUnits [{FUnitEntryID, FUnitName, FExchange (base units), FPrice}], FParas [{FValue1, FValue2}],
//          FParentID + FModel for a variant of a goods that lists FMuliAttrib 1
//   promotions: FInterID, FTypeID (the app's codes: 1 满赠, 2 满减, 3 整单满赠, 4 整单满减, 5 满送券, 6 买赠, 7 特价, 9 限时抢购),
//          FCaption, FFromDate, FToDate, FMemo, FImageUrl; FItems [{FItemID, FDiscount | FPrice, FLimitQty | FBuyQty,
//          FZpItemID, FZpQty}] or FItemIDs (none: the whole bill); FMinAmount, FReduce, FZpItemIDs + FMaxZsQty, FCouponIDs,
//          FRules [{FMinAmount, FReduce}]
//   coupons (FCouponID, FCouponText, FValue, FMinBuy, FLimitDate, FQty left, FNewUser, FPush, FInterID),
//   userCoupons (FID, FCouponID, FValue, FMinBuy, FCouponText, FLimitDate, FStatus 0 unused / 1 used, FOrderID),
//   newUserGifts, homeRows (HomeItemVo rows of a page), pages (FDetailID: caption, html, images, goods of a group /
//   new / best sellers), navs (MainNavVo), hotWords, searchHistory, collects (FItemID, FTypeID 1 viewed / 2 favourite,
//   FSort), noStockRegs, carts (FID, FItemID, FUnitEntryID, FQty in that unit, FSelected, FUserMemo, FQtyMemo),
//   integralCarts, addresses (FID, FRegion, FAddress, FAttacher, FPhone, FDefault), areas (FItemID, FParentID, FName:
//   city > district > street), pickupPlaces (FItemID, FName, FPhone, FAddress, FGpsX latitude, FGpsY longitude,
//   FAreaID), deliveryModes, deliveryChoices, and rebates (FrtnBillId, FrtnName, FrtnAmount,
//   FrtnAmountUnCpl) when a supplier has them.
//
// orders: one row an order, written by saveSaleOrder (the cart's selected lines) and JfExGoodsBillSave (points
// exchange); MeRoutes lists and changes them. Seed orders belong in me.json under "orders" with these fields:
//   ydhid, orgaid     supplier and user
//   FInterID          order id (int); FBillNo order number "SO" + yyyyMMdd + "-" + id; FDate "yyyy-MM-dd HH:mm:ss"
//   FTypeID           0 sale order, 1 points exchange (FJfAmount points spent, amounts 0)
//   FState            1 待审核 (may be cancelled or edited), 2 配送中, 3 已完成, 4 已取消 (STATES below)
//   FPayState         0 unpaid, 1 paid (an order with nothing left to pay is paid at once); FEval 0/1 assessed
//   FLines            [{FEntryID, FItemID, FName, FImageUrl, FUnitEntryID, FUnit, FExchange, FQty, FPrice, FAmount,
//                      FIsPresend (1 gift), FMemo}] (numbers as numbers)
//   FGoodsAmount      sum of the line amounts; FYhAmount promotions' reductions; FOddment rounding off
//   FOrderAmount      FGoodsAmount - FYhAmount - FOddment
//   FCouponAmount + FCouponIDs (userCoupons FID), FVRMoneyValue points used + FVRMoney their amount, FBalPayment
//                     prepaid balance used, FRebateAmount rebates used, FFreight
//   FPayAmount        FOrderAmount less coupons, points, balance and rebates: what is paid online (payments)
//   FRemark, FDeliveryStyle, FDeliveryTime, FDeliveryPlace, FDeliveryAddress, FDeliveryPhone, FDeliveryAttacher, FCurrID
// payments: FPaymentID, FPayNo, FOrderBillID, FTranType, FAmount, FChannel (name), FChannelID (1 微信, 2 支付宝, 3 银联,
//   4 余额, 5 收银台), FPaid (0 until /ydhpay/notify?_payno= says it went through), FDate.
// pointRecords (MeRoutes' table): points spent here are written as FKind 1, FType 支出, FValue, FDate, FMemo, FSource.
// Also read here: messages (FMsgID, FRead, FTitle, FText, FDate, FObjectID) and mySettings (FPush) for the push,
// currs (FInterId, FName, FAmountVal) when the supplier's parameter ydhUseSaleBillPayMent is 1.
package ordergoods.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import ordergoods.server.StubServer.Fail;
import ordergoods.server.StubServer.Req;

import static ordergoods.server.CommonRoutes.filter;
import static ordergoods.server.CommonRoutes.first;
import static ordergoods.server.CommonRoutes.ids;
import static ordergoods.server.CommonRoutes.integer;
import static ordergoods.server.CommonRoutes.money;
import static ordergoods.server.CommonRoutes.nextId;
import static ordergoods.server.CommonRoutes.now;
import static ordergoods.server.CommonRoutes.num;
import static ordergoods.server.CommonRoutes.obj;
import static ordergoods.server.CommonRoutes.objs;
import static ordergoods.server.CommonRoutes.one;
import static ordergoods.server.CommonRoutes.page;
import static ordergoods.server.CommonRoutes.para;
import static ordergoods.server.CommonRoutes.qty;
import static ordergoods.server.CommonRoutes.remove;
import static ordergoods.server.CommonRoutes.round;
import static ordergoods.server.CommonRoutes.str;
import static ordergoods.server.CommonRoutes.strs;
import static ordergoods.server.CommonRoutes.today;
import static ordergoods.server.MeRoutes.newest;

final class ShopRoutes {
    static final String[] STATES = {"", "待审核", "配送中", "已完成", "已取消"};
    private static final String[] CHANNELS = {"", "微信", "支付宝", "银联", "余额", "收银台"};

    private ShopRoutes() {
    }

    private static void on(StubServer s, String path, Function<Ctx, Object> f) {
        s.route(path, r -> f.apply(new Ctx(s, r)));
    }

    static void register(StubServer s) {
        // ---- home page ----
        on(s, "/ydhHomePage/GetPageV3", c -> {
            int pageId = "首页".equals(c.param("_homepagename")) ? 0 : c.intParam("_pageid");
            List<JsonObject> all = filter(c.rows("homeRows"), o -> integer(o, "FPageID") == pageId);
            List<JsonObject> rows = new ArrayList<>();
            int from = Math.max(0, c.intParam("_pageno")) * 4;
            for (int k = from; k < Math.min(all.size(), from + 4); k++) {
                JsonObject row = all.get(k).deepCopy();
                row.remove("ydhid");
                row.addProperty("FGetNextPage", k == from + 3 && k + 1 < all.size() ? 1 : 0);
                rows.add(row);
            }
            return rows;
        });
        on(s, "/ydhHomePage/GetPageRowData", c -> {
            JsonObject row = one(c.rows("homeRows"), o -> integer(o, "FRowID") == c.intParam("_rowid"), "该行不存在");
            JsonObject link = objs(row, "FLinkContext").get(0).deepCopy();
            JsonObject page = first(c.rows("pages"), o -> integer(o, "FDetailID") == integer(link, "FDetailID"));
            link.add("FLinkContext", CommonRoutes.tree(c.goodsList(c.pageGoods(page).stream().limit(integer(row, "FReadGoods"))
                    .collect(Collectors.toList()))));
            return link;
        });
        on(s, "/ydhHomePage/GetBanner", c -> c.rows("navs").stream().map(o -> c.copy(o)).collect(Collectors.toList()));
        on(s, "/ydhHomePage/MessagePush", c -> {
            // the unread messages marked FPush that came after the last push (_guid); the user's setting FPush "0" stops them
            List<JsonObject> all = c.rows("messages");
            boolean off = "0".equals(str(first(c.rows("mySettings"), o -> true), "FPush"));
            List<JsonObject> msgs = off ? new ArrayList<>() : filter(all, o -> integer(o, "FPush") == 1 && integer(o, "FRead") == 0
                    && integer(o, "FID") > c.intParam("_guid"));
            msgs.sort(Comparator.comparingInt(o -> -integer(o, "FID")));
            return obj("FGuid", String.valueOf(Math.max(c.intParam("_guid"), all.stream().mapToInt(o -> integer(o, "FID")).max().orElse(0))),
                    "FData", msgs.stream().map(o -> obj("FObjectID", integer(o, "FObjectID"), "FTitle", str(o, "FTitle"),
                            "FText", str(o, "FText"), "FDate", str(o, "FDate"))).collect(Collectors.toList()));
        });
        on(s, "/ydhHomePage/CouponPush", c -> {
            List<JsonObject> items = filter(c.rows("coupons"), o -> integer(o, "FPush") == 1 && num(o, "FQty") > 0
                    && first(c.rows("userCoupons"), u -> integer(u, "FCouponID") == integer(o, "FCouponID")) == null).stream()
                    .map(o -> c.couponItem(o, obj("FCxBillID", integer(o, "FInterID"), "FRowKey", str(o, "FCouponID"), "FQty", 1)))
                    .collect(Collectors.toList());
            List<JsonObject> list = new ArrayList<>();
            if (!items.isEmpty()) {
                list.add(obj("FValue1", items, "FValue2", str(c.sup(), "FName")));
            }
            return list;
        });
        on(s, "/ydhHomePage/CouponPushSave", c -> {
            JsonObject coupon = one(c.rows("coupons"), o -> str(o, "FCouponID").equals(c.param("_rowkey")) && integer(o, "FPush") == 1, "优惠券不存在");
            if (first(c.rows("userCoupons"), u -> integer(u, "FCouponID") == integer(coupon, "FCouponID")) != null) {
                throw new Fail("您已领取过该优惠券");
            }
            c.giveCoupon(coupon, Math.max(1, c.intParam("_qty")));
            return null;
        });
        on(s, "/ydhHomePage/GetRichTextPage", c -> {
            JsonObject page = c.page(c.intParam("_detailid"));
            return obj("FValue1", str(page, "FCaption"), "FValue2", str(page, "FHtml"), "FValue3", str(page, "FImageUrl"));
        });
        on(s, "/ydhHomePage/GetImageListPage", c -> {
            JsonObject page = c.page(c.intParam("_detailid"));
            return obj("FCaption", str(page, "FCaption"), "FImageList", c.values(strs(page, "FImages")));
        });
        on(s, "/ydhHomePage/ScanBarCode", c -> c.goodsList(filter(c.rows("goods"), g -> !c.param("_barcode").isEmpty()
                && (str(g, "FBarCode").equals(c.param("_barcode")) || str(g, "FNumber").equals(c.param("_barcode"))))));

        // ---- classes ----
        on(s, "/ydhgoodsgroup/GetGoodsGroup", c -> c.classes(0).stream().map(o -> c.classTree(o, 1)).collect(Collectors.toList()));
        on(s, "/ydhgoodsgroup/GoodsGroupCase2", c -> c.classes(c.intParam("_parentid")).stream().map(o -> obj("FGroupID", integer(o, "FGroupID"),
                "FGroupName", str(o, "FGroupName"), "FImageUrl", str(o, "FImageUrl"),
                "FHasChild", c.classes(integer(o, "FGroupID")).isEmpty() ? 0 : 1)).collect(Collectors.toList()));
        on(s, "/ydhgoodsgroup/GetGoodsGroupLevel1", c -> c.classes(c.intParam("_parentid")).stream().map(o -> obj("FValue1", integer(o, "FGroupID"),
                "FValue2", str(o, "FGroupName"), "FValue3", str(o, "FImageUrl"), "isSelect", false, "isHasBrand", false,
                "FChild", c.classes(integer(o, "FGroupID")).stream().map(x -> c.classTree(x, 0)).collect(Collectors.toList()),
                "FChildLevel", c.depth(integer(o, "FGroupID")))).collect(Collectors.toList()));
        on(s, "/ydhgoodsgroup/GetGoodsGroupLevel2", c -> obj("FValue2", c.classes(c.intParam("_topparentid")).stream()
                .map(o -> c.classTree(o, Math.max(0, c.intParam("_depth") - 1))).collect(Collectors.toList())));
        on(s, "/ydhgoodsgroup/getgoodspp", c -> {
            Set<String> names = c.inGroup(c.goods(), c.intParam("_groupid")).stream().map(g -> str(g, "pp")).collect(Collectors.toCollection(LinkedHashSet::new));
            return filter(c.rows("brands"), b -> names.contains(str(b, "FName"))).stream().map(b -> obj("FGroupID", 0,
                    "FGroupName", str(b, "FName"), "FValue1", str(b, "FName"), "FValue2", str(b, "FImageUrl"), "FImageUrl", str(b, "FImageUrl"),
                    "isSelect", false, "FChildLevel", 0)).collect(Collectors.toList());
        });
        on(s, "/ydhgoodsgroup/getmaxgrouplevel", c -> c.depth(0));

        // ---- goods lists ----
        on(s, "/ydhgoodsgroup/getgoodslist", c -> {
            List<JsonObject> list = c.search(c.inGroup(c.goods(), c.intParam("_groupid")), c.param("_searchvalue"));
            list = filter(list, g -> c.matches(g, c.param("_condition")) && (c.intParam("_minprice") == 0 || c.listPrice(g) >= c.intParam("_minprice"))
                    && (c.intParam("_maxprice") == 0 || c.listPrice(g) <= c.intParam("_maxprice")));
            int orderBy = c.intParam("_orderby");
            if (orderBy == 1) {
                list.sort(Comparator.comparingDouble(g -> -num(g, "FSaleQty")));
            } else if (orderBy == 2 || orderBy == 3) {
                list.sort(Comparator.comparingDouble(g -> (orderBy == 2 ? 1 : -1) * c.listPrice(g)));
            }
            return c.goodsList(page(list, c.intParam("_pageno")));
        });
        on(s, "/ydhgoodsgroup/GetHomePageGoodsGroupList", c -> c.goodsList(page(c.inGroup(c.goods(), c.intParam("_groupid")), c.intParam("_pageno"))));
        on(s, "/ydhgoodsgroup/gethomepagegoodsgroup", c -> {
            JsonObject page = c.page(c.intParam("_detailid"));
            int parent = c.intParam("_parentid") > 0 ? c.intParam("_parentid") : integer(page, "FGroupID");
            return obj("FCaption", str(page, "FCaption"), "FImageUrl", str(page, "FImageUrl"), "FGoodsListMode", integer(page, "FGoodsListMode"),
                    "FGroupList", c.classes(parent).stream().map(o -> obj("FValue1", str(o, "FGroupID"), "FValue2", str(o, "FGroupName")))
                            .collect(Collectors.toList()));
        });
        on(s, "/ydhgoodsgroup/getgoodslistpage", c -> {
            JsonObject page = c.page(c.intParam("_detailid"));
            return obj("FGoodsListMode", integer(page, "FGoodsListMode"), "FCaption", str(page, "FCaption"),
                    "FImageUrlList", c.values(strs(page, "FImages")), "FGoodsList", c.goodsList(page(c.pageGoods(page), c.intParam("_pageno"))));
        });
        on(s, "/ydhgoodsgroup/getgoodsattrib", c -> {
            List<JsonObject> list = c.search(c.inGroup(c.goods(), c.intParam("_groupid")), c.param("_searchvalue"));
            return c.rows("goodsAttribs").stream().map(a -> obj("FValue1", str(a, "FValue1"), "FValue2", str(a, "FValue2"),
                    "FValue3", c.values(list.stream().map(g -> str(g, str(a, "FValue2"))).filter(v -> !v.isEmpty()).distinct()
                            .collect(Collectors.toList())))).collect(Collectors.toList());
        });
        on(s, "/ydhgoodsgroup/NewGoods", c -> c.goodsList(page(c.newest(), c.intParam("_pageno"))));
        on(s, "/ydhcxpage/NewOrgaGoods", c -> c.goodsList(page(c.bestSellers(), c.intParam("_pageno"))));
        // GoodsOftenAct: _typeid 1 我最近购买的, 2 我经常购买的
        on(s, "/ydhgoodsgroup/replenishment", c -> c.goodsList(page(c.boughtGoods(c.intParam("_typeid") == 2 ? 1 : 0), c.intParam("_pageno"))));
        on(s, "/ydhGoodsInfo/getsamegoods", c -> c.goodsList(c.sameGoods(c.item(c.intParam("_itemid")), c.intParam("_typeid"))));
        on(s, "/ydhgoodsgroup/GetMuliAttrib", c -> c.goodsList(c.variants(c.item(c.intParam("_itemid")))));

        // ---- search ----
        on(s, "/ydhgoodsgroup/GetSearchkeyWords", c -> {
            String key = c.param("_searchkeylist").trim();
            if (!key.isEmpty()) {
                remove(s, "searchHistory", o -> c.mine(o) && str(o, "FValue").equals(key));
                c.add("searchHistory", "FValue", key, "FDate", now());
            }
            List<JsonObject> history = newest(c.rows("searchHistory"), "FDate");
            return obj("FHotList", c.values(c.rows("hotWords").stream().map(o -> str(o, "FValue")).collect(Collectors.toList())),
                    "FHistoryList", c.values(history.stream().map(o -> str(o, "FValue")).limit(10).collect(Collectors.toList())));
        });
        on(s, "/ydhgoodsgroup/ClearSearchKeyWords", c -> {
            remove(s, "searchHistory", c::mine);
            return null;
        });
        on(s, "/ydhgoodsgroup/GetSearchWords", c -> {
            Set<String> words = new LinkedHashSet<>();
            for (JsonObject g : c.search(c.goods(), c.param("_searchvalue"))) {
                words.add(str(g, "pp").contains(c.param("_searchvalue")) ? str(g, "pp") : str(g, "FName"));
            }
            return c.values(words.stream().limit(10).collect(Collectors.toList()));
        });

        // ---- goods details, favourites, history ----
        on(s, "/ydhgoodsinfo/getgoodsinfo", c -> c.details());
        on(s, "/ydhgoodsinfo/GetGoodsIntroduce", c -> strs(c.item(c.intParam("_itemid")), "FIntroImages").stream()
                .map(url -> obj("FImageUrl", url)).collect(Collectors.toList()));
        on(s, "/ydhgoodsinfo/GetUnitList", c -> c.units(c.item(c.intParam("_itemid")), -1));
        on(s, "/ydhgoodsgroup/ChangeUnitName", c -> c.goodsVo(c.item(c.intParam("_itemid")), c.intParam("_unitentryid")));
        on(s, "/ydhGoodsInfo/HandleCollect", c -> {
            c.item(c.intParam("_itemid"));
            remove(s, "collects", o -> c.mine(o) && integer(o, "FTypeID") == 2 && integer(o, "FItemID") == c.intParam("_itemid"));
            if (c.intParam("_del") != 1) {
                c.add("collects", "FItemID", c.intParam("_itemid"), "FTypeID", 2, "FSort", nextId(s, "collects", "FSort"), "FDate", now());
            }
            return null;
        });
        on(s, "/ydhgoodsgroup/CollectHistory", c -> c.goodsList(page(c.collected(c.intParam("_typeid")), c.intParam("_pageno"))));
        on(s, "/ydhgoodsgroup/CollectHistoryClear", c -> {
            List<Integer> items = ids(c.param("_itemidlist"));
            remove(s, "collects", o -> c.mine(o) && integer(o, "FTypeID") == c.intParam("_typeid")
                    && (items.isEmpty() || items.contains(integer(o, "FItemID"))));
            return null;
        });
        on(s, "/ydhgoodsgroup/SaveHistoryOrder", c -> {
            List<Integer> items = ids(c.param("_itemidlist"));
            for (JsonObject o : c.rows("collects")) {
                if (items.contains(integer(o, "FItemID"))) {
                    o.addProperty("FSort", items.indexOf(integer(o, "FItemID")) + 1);
                }
            }
            return null;
        });
        on(s, "/ydhGoodsInfo/writenoStock", c -> {
            c.item(c.intParam("_itemid"));
            remove(s, "noStockRegs", o -> c.mine(o) && integer(o, "FItemID") == c.intParam("_itemid"));
            c.add("noStockRegs", "FItemID", c.intParam("_itemid"), "FDate", now());
            return null;
        });
        on(s, "/xcxshared/sharedgoods", c -> s.url() + "img/share_goods_" + integer(c.item(c.intParam("_goodsid")), "FItemID") + "_"
                + c.param("_recommerid") + ".png");

        // ---- cart ----
        on(s, "/ydhGoodsInfo/savegoods", c -> c.saveGoods());
        on(s, "/ydhshoppingcar/OrderGoodsCount", c -> c.cart().size());
        on(s, "/ydhshopping/getorderdata", c -> c.cartRows(page(c.cartOf(c.intParam("_getonegoodsid")), c.intParam("_pageno")), false));
        on(s, "/ydhshopping/getordereditdata", c -> c.cartRows(filter(c.cartOf(c.intParam("_getonegoodsid")), l -> c.intParam("_getonegoodsid") > 0
                || integer(l, "FID") > c.intParam("_previd")).stream().limit(CommonRoutes.PAGE).collect(Collectors.toList()), true));
        on(s, "/ydhshopping/getOrderPrice", c -> c.cartRows(c.cart(), false));
        on(s, "/ydhshopping/HandleGoods", c -> {
            List<Integer> items = ids(c.param("_itemidlist"));
            List<JsonObject> hit = filter(c.cart(), l -> items.isEmpty() || items.contains(integer(l, "FItemID")));
            List<JsonObject> deleted = new ArrayList<>();
            if (c.intParam("_handle") == 1) {
                remove(s, "carts", hit::contains);
                hit.forEach(l -> deleted.add(obj("FValue", str(l, "FID"))));
                hit.clear();
            } else if (c.intParam("_handle") == 2 || c.intParam("_handle") == 3) {
                hit.forEach(l -> l.addProperty("FSelected", c.intParam("_handle") == 3 ? 1 : 0)); // 2 非选中, 3 选中 (CartFra.handleCart)
            }
            List<JsonObject> gifts = new ArrayList<>();
            hit.forEach(l -> gifts.addAll(c.giftRows(l)));
            return obj("FDelRowList", deleted, "FAddRowList", gifts);
        });
        on(s, "/ydhshopping/GetOrderTotal", c -> {
            Totals t = c.totals();
            double odd = c.oddment(t);
            return obj("FSumAmount", money(t.pay()), "FSumYh", t.bzk - t.amount + t.yh > 0 ? money(t.bzk - t.amount + t.yh) : "",
                    "FItemsCount", t.items, "FCount", t.lines, "FSumBzkAmountdbl", money(t.bzk), "FSumAmountdbl", money(t.pay()),
                    "FSumQty", qty(t.qty), "FSumQtyStr", "共" + t.items + "种 " + qty(t.qty) + "件", "FSumAuxQty", qty(t.base),
                    "FOrderAmount", money(t.pay() - odd), "FOrderAmountV", money(t.pay() - odd));
        });
        on(s, "/ydhshoppingcar/GetOrderAmount", c -> {
            Totals t = c.totals();
            return obj("FValue1", money(t.pay()), "FValue2", money(t.bzk), "FSumQty", qty(t.qty), "FSumAuxQty", qty(t.base));
        });
        on(s, "/ydhshopping/GetOrderPreSend", c -> {
            Totals t = c.totals();
            double odd = c.oddment(t);
            JsonObject limit = first(c.promos(9), p -> c.selected().stream().anyMatch(l -> c.entry(p, c.item(integer(l, "FItemID"))) != null));
            return obj("FZpList", t.promotions, "FLimitBuySeconds", limit == null ? 0 : c.secondsTo(str(limit, "FToDate")),
                    "FOddMent", money(odd), "FCxLabel", odd > 0 ? "抹零" + money(odd) + "元" : "",
                    "FCurrList", !"1".equals(para(c.sup(), "ydhUseSaleBillPayMent")) ? new ArrayList<>() : c.rows("currs").stream()
                            .map(o -> obj("FCurrId", integer(o, "FInterId"), "FName", str(o, "FName"), "FAmountVal", money(num(o, "FAmountVal")),
                                    "FAmountStr", "¥" + money(num(o, "FAmountVal")))).collect(Collectors.toList()),
                    "FrtnBillList", filter(c.rows("rebates"), o -> num(o, "FrtnAmountUnCpl") > 0).stream().map(o -> obj(
                            "FrtnBillId", integer(o, "FrtnBillId"), "FgoodsID", 0, "FrtnName", str(o, "FrtnName"),
                            "FrtnAmount", money(num(o, "FrtnAmount")), "FrtnAmountUnCpl", money(num(o, "FrtnAmountUnCpl")),
                            "FusedAmount", "0", "FrtnBal", money(num(o, "FrtnAmountUnCpl")))).collect(Collectors.toList()),
                    "FrtnSaleGoods", c.selected().stream().map(l -> obj("FItemId", integer(l, "FItemID"), "FEntryId", integer(l, "FID"),
                            "FrowKey", str(l, "FID"), "FAmount", "0", "FBal", money(c.amount(l)))).collect(Collectors.toList()));
        });
        on(s, "/ydhshopping/getcxbillzp", c -> c.giftChoices(c.promo(c.intParam("_cxbillid"))));
        on(s, "/ydhshopping/rtnDataHandle", c -> c.rebateHandle());
        on(s, "/ydhshopping/rtnDataSave", c -> {
            for (JsonElement e : c.json("_rtndata")) {
                JsonObject use = e.getAsJsonObject();
                JsonObject bill = first(c.rows("rebates"), o -> integer(o, "FrtnBillId") == integer(use, "FrtnBillId"));
                if (bill != null && num(use, "FusedAmount") > num(bill, "FrtnAmountUnCpl")) {
                    throw new Fail(str(bill, "FrtnName") + "的可用余额不足");
                }
            }
            return null;
        });
        on(s, "/ydhshopping/saveordercheck", c -> {
            Totals t = c.totals();
            if (t.items == 0) {
                throw new Fail("请先选择要结算的商品");
            }
            List<JsonObject> over = c.overStock();
            if (!over.isEmpty()) {
                return obj("FValue1", "7", "FValue2", "以下商品库存不足：" + over.stream().map(l -> str(c.item(integer(l, "FItemID")), "FName"))
                        .collect(Collectors.joining("、")), "FValue3", "0", "FValue4", new ArrayList<>());
            }
            double min = num(c.user(), "FMinOrderAmount");
            if (t.pay() < min) {
                return obj("FValue1", "6", "FValue2", "订单金额未达到起订金额" + money(min) + "元", "FValue3", "0", "FValue4", new ArrayList<>());
            }
            if (!c.param("_billamount").isEmpty() && Math.abs(c.numParam("_billamount") - t.pay()) > 0.005) {
                return obj("FValue1", "6", "FValue2", "购物车金额已变化，请刷新后再结算", "FValue3", "0", "FValue4", new ArrayList<>());
            }
            return obj("FValue1", "1", "FValue2", "", "FValue3", "0", "FValue4", new ArrayList<>());
        });
        on(s, "/ydhshoppingcar/GetNoStockGoods", c -> c.overStock().stream().map(l -> {
            JsonObject g = c.item(integer(l, "FItemID"));
            JsonObject u = c.unit(g, integer(l, "FUnitEntryID"));
            return obj("FValue1", str(g, "FName"), "FValue2", "订购" + qty(num(l, "FQty")) + str(u, "FUnitName"),
                    "FValue3", "库存" + qty(Math.floor(c.stock(g) / num(u, "FExchange"))) + str(u, "FUnitName"));
        }).collect(Collectors.toList()));
        on(s, "/ydhshoppingcar/OrderTotal", c -> {
            Totals t = c.totals();
            return obj("FValue1", c.selected().stream().map(l -> {
                JsonObject g = c.item(integer(l, "FItemID"));
                return obj("FValue1", str(g, "FName"), "FValue2", qty(num(l, "FQty")) + str(c.unit(g, integer(l, "FUnitEntryID")), "FUnitName"),
                        "FValue3", money(c.amount(l)));
            }).collect(Collectors.toList()), "FValue2", "共" + t.items + "种 " + qty(t.qty) + "件，合计¥" + money(t.pay()));
        });
        on(s, "/ydhgoodsgroup/QuickOrder", c -> {
            List<JsonObject> list = c.intParam("_typeid") == 2 ? c.collected(2) : c.intParam("_typeid") == 3 ? c.inGroup(c.goods(), c.intParam("_groupid"))
                    : c.boughtGoods(1);
            Totals t = c.totals();
            return obj("FSumAuxQty", qty(t.base), "FSumQty", qty(t.qty), "FMinOrderAmount", str(c.user(), "FMinOrderAmount"),
                    "FSumAmountV", money(t.pay()), "FSumAmount", money(t.pay()), "FCount", String.valueOf(t.lines),
                    "FGoodsList", c.goodsList(page(c.search(list, c.param("_searchvalue")), c.intParam("_pageno"))));
        });

        // ---- order confirm, coupons, points, submit ----
        on(s, "/ydhShoppingcar/getCouponList", c -> {
            List<Integer> chosen = ids(c.param("_couponid"));
            double max = c.numParam("_maxamount");
            List<JsonObject> usable = filter(c.usableCoupons(), o -> num(o, "FMinBuy") <= max);
            double used = usable.stream().filter(o -> chosen.contains(integer(o, "FID"))).mapToDouble(o -> num(o, "FValue")).sum();
            if (used > max) {
                throw new Fail("优惠券金额不能超过订单金额");
            }
            List<JsonObject> list = new ArrayList<>();
            list.add(obj("FCartAmount", money(max), "FUsedAmount", money(used), "FCouponList", usable.stream().map(o -> c.couponItem(o, obj(
                    "FCouponID", str(o, "FID"), "FStatus", chosen.contains(integer(o, "FID")) ? 1 : 0,
                    "FUseValue", chosen.contains(integer(o, "FID")) ? str(o, "FValue") : "0"))).collect(Collectors.toList())));
            return list;
        });
        on(s, "/ydhshoppingcar/VirtualMoney", c -> {
            double rate = c.jfRate();
            int points = (int) Math.min(num(c.user(), "FJf"), Math.floor(c.numParam("_maxamount") * rate));
            if (points <= 0) {
                throw new Fail("没有可用积分");
            }
            return obj("FUseVRMoneyValue", String.valueOf(points), "FVRMoneyExAmount", money(points / rate));
        });
        on(s, "/ydhshoppingcar/OrderConfirmInfo", c -> {
            JsonObject u = c.user();
            JsonObject sup = c.sup();
            JsonObject[] to = c.deliveryTo();
            List<JsonObject> modes = c.rows("deliveryModes").stream().map(o -> obj("FValue", str(o, "FDeliverName"))).collect(Collectors.toList());
            double amount = c.totals().pay();
            int coupons = filter(c.usableCoupons(), o -> num(o, "FMinBuy") <= amount).size();
            return obj("FDerateRate", "", "FDeliveryList", modes, "FDeliveryListNew", modes, "FDeliveryMode", str(to[0], "FValue"),
                    "FBal", money(num(u, "FBal")), "FVRMoneyBal", integer(u, "FJf"), "FCouponBal", coupons > 0 ? coupons + "张可用" : "暂无可用优惠券",
                    "FbuyGoodsList", c.values(c.selected().stream().map(l -> str(c.item(integer(l, "FItemID")), "FImageUrl")).collect(Collectors.toList())),
                    "FDeliverAttacher", str(to[1], "FAttacher"), "FDeliverPhone", str(to[1], "FPhone"), "FDeliverAddress", str(to[1], "FAddress"),
                    "FDeliveryTime", "", "FPayOption", integer(sup, "FPayOption"), "FCurrName", "", "FUseDeliveryTime", 1, "FUseAdd", 1,
                    "FUseDelivery", modes.isEmpty() ? 0 : 1, "FUseCoupon", 1, "FUseVRMoney", integer(u, "FJf") > 0 ? 1 : 0,
                    "FUseBal", num(u, "FBal") > 0 ? 1 : 0);
        });
        on(s, "/ydhshoppingcar/saveSaleOrder", c -> c.submit());

        // ---- payment ----
        on(s, "/ydhshoppingcar/OrderTrace", c -> c.orderVo(c.order(c.intParam("_orderbillid"))));
        on(s, "/ydhshoppingcar/PayMentInfoAliPay", c -> {
            JsonObject sup = c.sup();
            c.pay(2);
            return obj("FCallUrl", s.url() + "ydhpay/notify", "FAliPayPID", str(sup, "FAliPayPID"), "FAliPayPrivate", str(sup, "FAliPayPrivate"),
                    "FAliPayAccting", str(sup, "FAliPayAccting"));
        });
        for (String path : new String[]{"/ydhLcPay/postAliConfirmPay", "/ydhTlPay/postAliConfirmPay", "/ydhwftpay/postAliConfirmPay"}) {
            on(s, path, c -> "ALIQR" + str(c.pay(2), "FPayNo"));
        }
        on(s, "/ydhYlPay/postAppAliConfirmPay", c -> {
            JsonObject pay = c.pay(2);
            return obj("msgType", "trade.precreate", "qrCode", "ALIQR" + str(pay, "FPayNo"), "merOrderId", str(pay, "FPayNo"),
                    "totalAmount", String.valueOf(Math.round(num(pay, "FAmount") * 100)));
        });
        // UnionPay's payment controls take a tn that UnionPay's servers issue for a consume
        // request. This stub makes the tn locally by stripping every non-digit from the new
        // payment's FPayNo, so no transaction is registered with UnionPay.
        on(s, "/ydhYlPay/postUacConfirmPay", c -> obj("tn", str(c.pay(3), "FPayNo").replaceAll("\\D", "")));
        on(s, "/ydhybpay/YbCashierPay", c -> s.url() + "ydhybpay/cashier?_payno=" + str(c.pay(5), "FPayNo"));
        on(s, "/ydhybpay/cashier", c -> {
            JsonObject pay = one(CommonRoutes.all(s, "payments"), o -> str(o, "FPayNo").equals(c.param("_payno")), "支付单不存在");
            return new StubServer.Raw("text/html; charset=utf-8", ("<html><body><h3>收银台</h3><p>支付单 " + str(pay, "FPayNo")
                    + "</p><p>金额 ¥" + money(num(pay, "FAmount")) + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
        });
        on(s, "/ydhShoppingCar/postwxconfirmpay", c -> c.weChat(c.pay(1)));
        on(s, "/ydhYlPay/postAppWxConfirmPay", c -> c.weChat(c.pay(1)));
        on(s, "/ydhHxPay/postAppConfirmWxPay", c -> c.weChat(c.pay(1)));
        for (String path : new String[]{"/ydhLcPay/postXcxConfirmPay", "/ydhwftPay/postXcxConfirmPay"}) {
            on(s, path, c -> {
                JsonObject pay = c.pay(1);
                String random = sign(str(pay, "FPayNo") + now()).substring(0, 16);
                return obj("cusid", c.param("_ydhid"), "appid", para(c.sup(), "wechatappid"), "version", "12",
                        "trxamt", String.valueOf(Math.round(num(pay, "FAmount") * 100)), "reqsn", str(pay, "FPayNo"),
                        "notify_url", s.url() + "ydhpay/notify", "body", str(c.sup(), "FName"), "remark", str(pay, "FOrderBillID"),
                        "randomstr", random, "paytype", "W06", "sign", sign(str(pay, "FPayNo") + random), "signtype", "SHA1",
                        "isdirectpay", "1", "orgid", "", "payInfo", str(pay, "FPayNo"));
            });
        }
        on(s, "/ydhpay/payState", c -> {
            JsonObject order = c.intParam("_trantype") == 2221 ? first(c.rows("orders"), o -> str(o, "FInterID").equals(c.param("_orderbillid"))) : null;
            return order != null ? integer(order, "FPayState") == 1 : c.rows("payments").stream().anyMatch(o -> integer(o, "FChannelID") != 4
                    && str(o, "FOrderBillID").equals(c.param("_orderbillid")) && integer(o, "FTranType") == c.intParam("_trantype") && integer(o, "FPaid") == 1);
        });
        on(s, "/ydhpay/notify", c -> {
            // the payment provider's notice that a payment went through (called by tests; nothing calls it by itself)
            JsonObject pay = one(CommonRoutes.all(s, "payments"), o -> str(o, "FPayNo").equals(c.param("_payno")), "支付单不存在");
            pay.addProperty("FPaid", 1);
            JsonObject order = integer(pay, "FTranType") != 2221 ? null : first(CommonRoutes.all(s, "orders"),
                    o -> str(o, "FInterID").equals(str(pay, "FOrderBillID")) && str(o, "ydhid").equals(str(pay, "ydhid")));
            if (order != null && num(pay, "FAmount") >= num(order, "FPayAmount") - 0.005) {
                order.addProperty("FPayState", 1);
            }
            return null;
        });

        // ---- addresses and delivery ----
        on(s, "/ydhshoppingcar/addresslist", c -> c.addresses());
        on(s, "/xcxDeliver/AddressList", c -> c.addresses());
        on(s, "/ydhshoppingcar/saveaddress", c -> {
            if (c.param("_address").isEmpty() || c.param("_phone").isEmpty() || c.param("_attacher").isEmpty()) {
                throw new Fail("请填写收货人、电话和地址");
            }
            JsonObject a = c.intParam("_id") > 0 ? one(c.rows("addresses"), o -> integer(o, "FID") == c.intParam("_id"), "地址不存在")
                    : c.add("addresses", "FID", nextId(s, "addresses", "FID"), "FRegion", "", "FDefault", 0);
            a.addProperty("FAddress", c.param("_address"));
            a.addProperty("FPhone", c.param("_phone"));
            a.addProperty("FAttacher", c.param("_attacher"));
            if (c.intParam("_default") == 1 || c.rows("addresses").size() == 1) {
                c.rows("addresses").forEach(o -> o.addProperty("FDefault", o == a ? 1 : 0));
            }
            return null;
        });
        on(s, "/ydhshoppingcar/deladdress", c -> {
            JsonObject a = one(c.rows("addresses"), o -> integer(o, "FID") == c.intParam("_id"), "地址不存在");
            remove(s, "addresses", o -> o == a);
            if (integer(a, "FDefault") == 1 && !c.rows("addresses").isEmpty()) {
                c.rows("addresses").get(0).addProperty("FDefault", 1);
            }
            return null;
        });
        on(s, "/xcxDeliver/GetDeliverStyle", c -> {
            // the pickup place of the user's saved choice, else the one nearest to the location (ModeAct's _storeItemID)
            JsonObject choice = first(c.rows("deliveryChoices"), o -> true);
            List<JsonObject> places = c.places();
            JsonObject place = choice == null ? null : first(places, o -> integer(o, "FItemID") == integer(choice, "FStoreItemID"));
            place = place != null ? place : one(places, o -> true, "暂无提货点");
            return obj("FDeliveryID", integer(place, "FItemID"), "FDeliverName", str(place, "FName"));
        });
        on(s, "/xcxDeliver/SaveDeliverStyle", c -> {
            if (c.param("_deliveryStyle").contains("自提")) {
                one(c.rows("pickupPlaces"), o -> integer(o, "FItemID") == c.intParam("_storeItemID"), "请选择提货点");
            } else if (c.param("_deliveryAddress").isEmpty() || c.param("_deliveryPhone").isEmpty()) {
                throw new Fail("请填写收货人电话和地址");
            }
            remove(s, "deliveryChoices", c::mine);
            c.add("deliveryChoices", "FDeliveryStyle", c.param("_deliveryStyle"), "FStoreItemID", c.intParam("_storeItemID"),
                    "FAttacher", c.param("_deliveryAttacher"), "FPhone", c.param("_deliveryPhone"), "FRegion", c.param("_deliveryRegion"),
                    "FAddress", c.param("_deliveryRegion") + c.param("_deliveryAddress"), "FDate", now());
            return null;
        });
        on(s, "/xcxDeliver/GetDeliverPlaceClass", c -> filter(c.rows("areas"), o -> integer(o, "FParentID") == c.intParam("_parentid")).stream()
                .map(c::areaVo).collect(Collectors.toList()));
        on(s, "/xcxDeliver/GetDeliverCurClass", c -> {
            JsonObject found = null;
            int parent = 0;
            for (String name : new String[]{c.param("_city"), c.param("_area"), c.param("_street")}) {
                int p = parent;
                JsonObject area = first(c.rows("areas"), o -> integer(o, "FParentID") == p && !name.isEmpty() && str(o, "FName").equals(name));
                if (area == null) {
                    break;
                }
                found = area;
                parent = integer(area, "FItemID");
            }
            if (found == null) {
                throw new Fail("当前位置不在配送范围内");
            }
            return c.areaVo(found);
        });
        on(s, "/xcxDeliver/GetDeliveryCurPlace", c -> filter(c.places(), o -> c.intParam("_placeid") == 0 || c.inArea(integer(o, "FAreaID"), c.intParam("_placeid"))));
        on(s, "/xcxDeliver/GetDeliveryAddressNear", c -> {
            List<JsonObject> places = c.rows("pickupPlaces");
            if (places.isEmpty()) {
                throw new Fail("暂无提货点");
            }
            JsonObject near = first(places, o -> c.param("_address").contains(str(first(c.rows("areas"), a -> integer(a, "FItemID") == integer(o, "FAreaID")), "FName")));
            return c.copy(near == null ? places.get(0) : near);
        });

        // ---- promotions ----
        on(s, "/ydhcxpage/GetCxList", c -> filter(c.promos(), p -> integer(p, "FTypeID") != 9).stream().map(p -> obj(
                "FInterID", str(p, "FInterID"), "FTypeID", integer(p, "FTypeID"), "FCaption", str(p, "FCaption"),
                "FCount", c.covered(p).size(), "FDateRange", str(p, "FFromDate") + " 至 " + str(p, "FToDate"), "FMemo", str(p, "FMemo")))
                .collect(Collectors.toList()));
        on(s, "/ydhcxpage/GetCxGroup", c -> c.promotionHead(new int[]{0, 7, 6, 2, 1, 4, 3, 0, 5}[Math.min(8, Math.max(0, c.intParam("_cxtype")))]));
        on(s, "/ydhcxpage/fullbillreduceamount", c -> c.promotionHead(4));
        on(s, "/ydhcxpage/sdyhgoods", c -> c.goodsList(page(c.promoGoods(c.param("_cxbillid"), 7), c.intParam("_pageno"))));
        on(s, "/ydhcxpage/fullreducegoods", c -> c.goodsList(c.promoGoods(c.param("_interid"), c.intParam("_type") == 2 ? 2 : 1)));
        on(s, "/ydhcxpage/fullbillreducegoods", c -> c.goodsList(c.promoGoods(c.param("_interid"), 3, 4)));
        on(s, "/ydhcxpage/dazenggoods", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : c.promosOf(c.param("_interid"), 6)) {
                for (JsonObject e : objs(p, "FItems")) {
                    JsonObject g = c.item(integer(e, "FItemID"));
                    JsonObject gift = c.item(integer(e, "FZpItemID"));
                    list.add(obj("FItemID", integer(g, "FItemID"), "FName", str(g, "FName"), "FImageUrl", str(g, "FImageUrl"),
                            "FPrice", money(c.listPrice(g)), "FCaption", "买" + qty(num(e, "FBuyQty")) + c.baseUnit(g) + "赠"
                                    + qty(num(e, "FZpQty")) + c.baseUnit(gift), "FZpName", str(gift, "FName"), "FZpImageUrl", str(gift, "FImageUrl")));
                }
            }
            return page(list, c.intParam("_pageno"));
        });
        on(s, "/ydhcxpage/fullreducegetqty", c -> {
            JsonObject p = c.promo(c.intParam("_interid"));
            double bought = c.selected().stream().filter(l -> c.covers(p, c.item(integer(l, "FItemID")))).mapToDouble(l -> num(l, "FQty")).sum();
            double amount = c.selected().stream().filter(l -> c.covers(p, c.item(integer(l, "FItemID")))).mapToDouble(c::amount).sum();
            double left = num(p, "FMinAmount") - amount;
            return obj("FBuyQty", qty(bought), "FMemo", left > 0 ? "还差" + money(left) + "元可享" + str(p, "FCaption") : "已享" + str(p, "FCaption"));
        });
        on(s, "/ydhcxpage/fullreducesetqty", c -> {
            int copies = (int) c.numParam("_buyqty");
            if (copies <= 0) {
                throw new Fail("请输入购买份数");
            }
            for (JsonObject g : c.covered(c.promo(c.intParam("_interid")))) {
                JsonObject u = c.unit(g, -1);
                JsonObject l = c.line(integer(g, "FItemID"), integer(u, "FUnitEntryID"));
                c.setCart(g, u, (l == null ? 0 : num(l, "FQty")) + copies, null, "");
            }
            return null;
        });
        on(s, "/ydhcxpage/ShowOneKeyBuy", c -> {
            List<JsonObject> goods = c.covered(c.promo(c.intParam("_interid")));
            // only where fullreducesetqty can add every goods: none with variants (setCart asks for the 规格 first)
            return !goods.isEmpty() && goods.size() < c.goods().size() && goods.stream().allMatch(g -> c.stock(g) > 0 && c.variants(g).isEmpty()) ? 1 : 0;
        });
        on(s, "/ydhcxpage/fullreducecoupon", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : c.promosOf(c.param("_interid"), 5)) {
                for (String id : strs(p, "FCouponIDs")) {
                    JsonObject coupon = c.coupon(id);
                    list.add(obj("FValue", str(coupon, "FValue"), "FMinBuy", "满" + money(num(p, "FMinAmount")) + "元送，" + str(coupon, "FCouponText")));
                }
            }
            return list;
        });
        on(s, "/ydhcxpage/BuyLimitTimeList", c -> c.bothEnvelopes(c.promos(9).stream().map(p -> obj("FInterID", str(p, "FInterID"),
                "FCxTitle", str(p, "FCaption"), "FStatus", c.secondsTo(str(p, "FFromDate")) > 0 ? "即将开抢" : "抢购中",
                "FBegTime", str(p, "FFromDate"), "FBegTimeShort", str(p, "FFromDate").length() > 15 ? str(p, "FFromDate").substring(11, 16) : "",
                "FEndTime", str(p, "FToDate"), "FMemo", str(p, "FMemo"))).collect(Collectors.toList())));
        on(s, "/ydhcxpage/BuyLimitTimeGoods", c -> {
            JsonObject p = c.promo(c.intParam("_interid"));
            return c.bothEnvelopes(objs(p, "FItems").stream().map(e -> {
                JsonObject g = c.item(integer(e, "FItemID"));
                JsonObject u = c.unit(g, -1);
                double sold = Math.min(1, num(g, "FSaleQty") / Math.max(1, num(g, "FSaleQty") + c.stock(g)));
                return obj("FItemID", str(g, "FItemID"), "FName", str(g, "FName"), "FImageUrl", str(g, "FImageUrl"), "FCaption", str(p, "FCaption"),
                        "FEnabled", c.stock(g) > 0 && c.secondsTo(str(p, "FFromDate")) <= 0 ? "1" : "0", "FCplRate", round(sold),
                        "FMemo", str(p, "FMemo"), "FPrice", money(c.price(g, u)), "FBzkPrice", money(num(u, "FPrice")), "FUnit", "/" + str(u, "FUnitName"),
                        "FOrderMinQtyDesc", "", "FOrgaLimitQtyDesc", "限购" + qty(num(e, "FLimitQty")) + str(u, "FUnitName"));
            }).collect(Collectors.toList()));
        });

        // ---- coupons and gifts for new customers ----
        on(s, "/ydhcxpage/neworgacoupon", c -> {
            c.user();
            return obj("FValue1", c.values(c.rows("pages").stream().filter(o -> integer(o, "FNewOrga") == 1).flatMap(o -> strs(o, "FImages").stream())
                    .collect(Collectors.toList())), "FValue2", filter(c.rows("coupons"), o -> integer(o, "FNewUser") == 1).stream()
                    .map(o -> obj("FValue", str(o, "FValue"), "FMinBuy", str(o, "FCouponText"))).collect(Collectors.toList()),
                    "FValue3", c.newCouponsTaken() ? 1 : 0);
        });
        on(s, "/ydhcxpage/NewOrgaCouponSave", c -> {
            if (c.newCouponsTaken()) {
                throw new Fail("您已领取过新人优惠券");
            }
            List<JsonObject> coupons = filter(c.rows("coupons"), o -> integer(o, "FNewUser") == 1 && num(o, "FQty") > 0);
            if (coupons.isEmpty()) {
                throw new Fail("新人优惠券已领完");
            }
            coupons.forEach(o -> c.giveCoupon(o, 1).addProperty("FNewUser", 1));
            return CommonRoutes.okMsg(s, "已领取" + coupons.size() + "张优惠券", null);
        });
        on(s, "/YdhLogin/NewUserPreSendList", c -> integer(c.user(), "FNewUser") != 1 ? new ArrayList<>() : c.rows("newUserGifts").stream().map(o -> {
            JsonObject g = c.item(integer(o, "FItemID"));
            return obj("FItemID", integer(g, "FItemID"), "FName", str(g, "FName"), "FImageUrl", str(g, "FImageUrl"), "FQty", str(o, "FQty"),
                    "FUnit", c.baseUnit(g));
        }).collect(Collectors.toList()));

        // ---- points exchange ----
        on(s, "/ydhcxpage/jfexgoodsgetgroup", c -> {
            Set<Integer> groups = c.pointsGoods().stream().map(g -> integer(g, "FGroupID")).collect(Collectors.toCollection(LinkedHashSet::new));
            return obj("FValue1", str(c.user(), "FJf"), "FValue2", String.valueOf(c.pointsInCart()), "FValue3", filter(c.rows("classes"),
                    o -> groups.contains(integer(o, "FGroupID"))).stream().map(o -> obj("FValue1", str(o, "FGroupID"), "FValue2", str(o, "FGroupName")))
                    .collect(Collectors.toList()));
        });
        on(s, "/ydhcxpage/jfexgoods", c -> page(c.search(filter(c.pointsGoods(), g -> c.intParam("_groupid") == 0 || integer(g, "FGroupID") == c.intParam("_groupid")),
                c.param("_searchvalue")), c.intParam("_pageno")).stream().map(g -> {
            JsonObject u = c.unit(g, -1);
            JsonObject line = first(c.rows("integralCarts"), o -> integer(o, "FItemID") == integer(g, "FItemID"));
            double can = Math.floor(c.stock(g) / num(u, "FExchange"));
            return obj("FItemID", integer(g, "FItemID"), "FName", str(g, "FName"), "FImageUrl", str(g, "FImageUrl"), "FUnitname", str(u, "FUnitName"),
                    "FUnitEntryID", integer(u, "FUnitEntryID"), "FExchange", num(u, "FExchange"), "FJf", integer(g, "FJf"), "FPriceTxt", money(num(u, "FPrice")),
                    "FPrice", num(u, "FPrice"), "FQty", integer(line, "FQty"), "FShoppingQtyV", String.valueOf(integer(line, "FQty")),
                    "FStockQtyV", qty(can), "FStockQty", qty(can) + str(u, "FUnitName"), "FStockQtyCheck", qty(can),
                    "FOverQtyActionText", "库存不足，最多可兑换" + qty(can) + str(u, "FUnitName"), "FNoQtyImageID", can <= 0 ? 2 : 0);
        }).collect(Collectors.toList()));
        on(s, "/ydhcxpage/JfExGoodsChangeQty", c -> {
            JsonObject g = c.item(c.intParam("_itemid"));
            if (integer(g, "FJf") <= 0) {
                throw new Fail("该商品不能用积分兑换");
            }
            int want = Math.max(0, c.intParam("_qty"));
            int others = c.pointsInCart() - integer(first(c.rows("integralCarts"), o -> integer(o, "FItemID") == c.intParam("_itemid")), "FQty") * integer(g, "FJf");
            int can = (int) Math.min(Math.floor(c.stock(g) / num(c.unit(g, c.intParam("_unitentryid")), "FExchange")), (integer(c.user(), "FJf") - others) / integer(g, "FJf"));
            String error = want > can ? "积分或库存不足，最多可兑换" + can : "";
            int q = Math.min(want, Math.max(0, can));
            remove(s, "integralCarts", o -> c.mine(o) && integer(o, "FItemID") == c.intParam("_itemid"));
            if (q > 0) {
                c.add("integralCarts", "FItemID", c.intParam("_itemid"), "FUnitEntryID", integer(c.unit(g, c.intParam("_unitentryid")), "FUnitEntryID"), "FQty", q);
            }
            return obj("FValue1", error, "FValue2", error.isEmpty() ? String.valueOf(c.pointsInCart()) : String.valueOf(q), "FValue3", "");
        });
        on(s, "/ydhcxpage/JfExGoodsBillSave", c -> c.submitPoints());

        // ---- brands and new goods ----
        on(s, "/ydhgoodsgroup/GetPpGroupData", c -> {
            JsonObject brand = first(c.rows("brands"), b -> str(b, "FName").equals(c.param("_pp")));
            List<JsonObject> goods = filter(c.goods(), g -> str(g, "pp").equals(c.param("_pp")));
            return obj("FImageUrl", str(brand, "FImageUrl"), "FGoodsGroup", c.groupsOf(goods).stream().map(top -> obj("FValue1", integer(top, "FGroupID"),
                    "FValue2", str(top, "FGroupName"), "isSelect", false, "FValue3", c.groupsOf(goods, integer(top, "FGroupID")).stream()
                            .map(o -> obj("FValue1", integer(o, "FGroupID"), "FValue2", str(o, "FGroupName"), "isSelect", false, "FValue3", new ArrayList<>()))
                            .collect(Collectors.toList()))).collect(Collectors.toList()));
        });
        on(s, "/ydhgoodsgroup/getpppagedata", c -> {
            List<JsonObject> list = filter(c.goods(), g -> c.param("_pp").isEmpty() || str(g, "pp").equals(c.param("_pp")));
            list = c.inGroup(c.inGroup(list, c.intParam("_group1id")), c.intParam("_group2id"));
            return c.goodsList(page(c.search(list, c.param("_searchvalue")), c.intParam("_pageno")));
        });
        on(s, "/ydhhomepage/GetNewGoodsGroup", c -> {
            JsonObject page = first(c.rows("pages"), o -> integer(o, "FNew") == 1);
            return obj("FImageUrl", strs(page, "FImages").isEmpty() ? "" : strs(page, "FImages").get(0), "FGroupList",
                    c.groupsOf(c.newest()).stream().map(o -> obj("FValue1", str(o, "FGroupID"), "FValue2", str(o, "FGroupName")))
                            .collect(Collectors.toList()));
        });
        on(s, "/ydhhomepage/GetGoodsGroup", c -> c.inGroup(c.newest(), c.intParam("_value")).stream().map(g -> str(g, "pp"))
                .distinct().map(pp -> obj("FValue1", pp, "FValue2", pp)).collect(Collectors.toList()));
        on(s, "/ydhhomepage/getnewgoods", c -> c.goodsList(page(filter(c.inGroup(c.newest(), c.intParam("_groupid")),
                g -> c.param("_pp").isEmpty() || str(g, "pp").equals(c.param("_pp"))), c.intParam("_pageno"))));
    }

    private static String sign(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The cart's sums over its selected lines. */
    static final class Totals {
        double amount; // at the prices paid
        double bzk; // at list prices
        double yh; // promotions' reductions
        double qty;
        double base;
        int items;
        int lines;
        final List<JsonObject> promotions = new ArrayList<>();

        double pay() {
            return round(amount - yh);
        }
    }

    /** One call: its parameters, and the data of its supplier and user. */
    static final class Ctx {
        final StubServer s;
        final Req r;

        Ctx(StubServer s, Req r) {
            this.s = s;
            this.r = r;
        }

        String param(String name) {
            return r.str(name);
        }

        int intParam(String name) {
            return r.integer(name);
        }

        double numParam(String name) {
            return r.num(name);
        }

        List<JsonObject> rows(String table) {
            return CommonRoutes.rows(s, table, r);
        }

        boolean mine(JsonObject o) {
            return str(o, "ydhid").equals(param("_ydhid")) && str(o, "orgaid").equals(param("_orgaid"));
        }

        JsonArray json(String name) {
            return param(name).trim().startsWith("[") ? JsonParser.parseString(param(name)).getAsJsonArray() : new JsonArray();
        }

        JsonObject user() {
            return CommonRoutes.user(s, r);
        }

        JsonObject sup() {
            return CommonRoutes.supplier(s, param("_ydhid"));
        }

        /** A new row of the caller's supplier and user. */
        JsonObject add(String table, Object... kv) {
            JsonObject o = obj(kv);
            o.addProperty("ydhid", param("_ydhid"));
            o.addProperty("orgaid", param("_orgaid"));
            s.table(table).add(o);
            return o;
        }

        /** A row without the owner fields. */
        JsonObject copy(JsonObject o) {
            JsonObject c = o.deepCopy();
            c.remove("ydhid");
            c.remove("orgaid");
            return c;
        }

        List<JsonObject> values(List<String> list) {
            return list.stream().map(v -> obj("FValue", v)).collect(Collectors.toList());
        }

        JsonObject page(int id) {
            return one(rows("pages"), o -> integer(o, "FDetailID") == id, "页面不存在");
        }

        /** The goods a page shows: of its group, its goods, new goods or best sellers. */
        List<JsonObject> pageGoods(JsonObject page) {
            if (page == null || integer(page, "FNew") == 1) {
                return newest();
            }
            if (integer(page, "FOrderBy") == 1) {
                return bestSellers();
            }
            return inGroup(goods(), integer(page, "FGroupID"));
        }

        // ---- classes ----

        List<JsonObject> classes(int parent) {
            return filter(rows("classes"), o -> integer(o, "FParentID") == parent);
        }

        int depth(int parent) {
            return classes(parent).stream().mapToInt(o -> 1 + depth(integer(o, "FGroupID"))).max().orElse(0);
        }

        JsonObject classTree(JsonObject o, int levels) {
            int id = integer(o, "FGroupID");
            return obj("FGroupID", id, "FGroupName", str(o, "FGroupName"), "isSelect", false, "FImageUrl", str(o, "FImageUrl"),
                    "FValue1", "", "FValue2", str(o, "FImageUrl"), "FValue3", "", "FChildLevel", depth(id),
                    "FChild", levels <= 0 ? new ArrayList<>() : classes(id).stream().map(x -> classTree(x, levels - 1)).collect(Collectors.toList()));
        }

        boolean inClass(int group, int ancestor) {
            for (int g = group; g != 0; ) {
                if (g == ancestor) {
                    return true;
                }
                int current = g;
                g = integer(first(rows("classes"), o -> integer(o, "FGroupID") == current), "FParentID");
            }
            return false;
        }

        List<JsonObject> inGroup(List<JsonObject> goods, int group) {
            return group == 0 ? new ArrayList<>(goods) : filter(goods, g -> inClass(integer(g, "FGroupID"), group));
        }

        /** The top classes (parent 0) or the children of the parent that hold some of the goods. */
        List<JsonObject> groupsOf(List<JsonObject> goods, int... parent) {
            int p = parent.length == 0 ? 0 : parent[0];
            return filter(classes(p), o -> goods.stream().anyMatch(g -> inClass(integer(g, "FGroupID"), integer(o, "FGroupID"))));
        }

        // ---- goods ----

        /** The goods that lists show (not the variants of a goods). */
        List<JsonObject> goods() {
            return filter(rows("goods"), g -> !g.has("FParentID"));
        }

        JsonObject item(int id) {
            return one(rows("goods"), g -> integer(g, "FItemID") == id, "商品不存在");
        }

        List<JsonObject> variants(JsonObject g) {
            return filter(rows("goods"), v -> integer(v, "FParentID") == integer(g, "FItemID"));
        }

        double stock(JsonObject g) {
            List<JsonObject> v = variants(g);
            return v.isEmpty() ? num(g, "FStockQty") : v.stream().mapToDouble(x -> num(x, "FStockQty")).sum();
        }

        /** The unit with the id, else the goods' first unit. */
        JsonObject unit(JsonObject g, int unitId) {
            List<JsonObject> units = objs(g, "FUnits");
            return units.stream().filter(u -> integer(u, "FUnitEntryID") == unitId).findFirst().orElse(units.get(0));
        }

        String baseUnit(JsonObject g) {
            return str(objs(g, "FUnits").get(0), "FUnitName");
        }

        List<JsonObject> search(List<JsonObject> goods, String key) {
            return filter(goods, g -> key.isEmpty() || str(g, "FName").contains(key) || str(g, "pp").contains(key)
                    || str(g, "FNumber").equalsIgnoreCase(key) || str(g, "FBarCode").equals(key));
        }

        /** Filter of "field:value,field:value": the goods must match one value of each field named. */
        boolean matches(JsonObject g, String condition) {
            Map<String, List<String>> wanted = new LinkedHashMap<>();
            for (String part : condition.split(",")) {
                String[] kv = part.split(":", 2);
                if (kv.length == 2) {
                    wanted.computeIfAbsent(kv[0], k -> new ArrayList<>()).add(kv[1]);
                }
            }
            return wanted.entrySet().stream().allMatch(e -> e.getValue().contains(str(g, e.getKey())));
        }

        List<JsonObject> newest() {
            List<JsonObject> list = filter(goods(), g -> integer(g, "FNew") == 1);
            list.sort(Comparator.comparing((JsonObject g) -> str(g, "FDate")).reversed());
            return list;
        }

        List<JsonObject> bestSellers() {
            List<JsonObject> list = goods();
            list.sort(Comparator.comparingDouble(g -> -num(g, "FSaleQty")));
            return list;
        }

        /** Goods of the user's orders: 1 most often bought first, else the latest bought first. */
        List<JsonObject> boughtGoods(int often) {
            Map<Integer, Integer> count = new LinkedHashMap<>();
            Map<Integer, String> last = new LinkedHashMap<>();
            for (JsonObject o : rows("orders")) {
                for (JsonObject l : objs(o, "FLines")) {
                    JsonObject g = first(rows("goods"), x -> integer(x, "FItemID") == integer(l, "FItemID"));
                    int id = g == null ? 0 : g.has("FParentID") ? integer(g, "FParentID") : integer(g, "FItemID");
                    if (id != 0 && integer(l, "FIsPresend") == 0) {
                        count.merge(id, 1, Integer::sum);
                        last.merge(id, str(o, "FDate"), (a, b) -> a.compareTo(b) > 0 ? a : b);
                    }
                }
            }
            List<JsonObject> list = filter(goods(), g -> count.containsKey(integer(g, "FItemID")));
            list.sort(often == 1 ? Comparator.comparingInt(g -> -count.get(integer(g, "FItemID")))
                    : Comparator.comparing((JsonObject g) -> last.get(integer(g, "FItemID"))).reversed());
            return list;
        }

        /** GoodsDetailsAct's 同类商品 (type 1: the other goods of its class) or 搭配商品 (2: those bought with it in the user's orders). */
        List<JsonObject> sameGoods(JsonObject g, int type) {
            List<List<JsonObject>> orders = rows("orders").stream().map(o -> filter(goods(), x -> objs(o, "FLines").stream()
                    .anyMatch(l -> integer(l, "FIsPresend") == 0 && isItem(integer(x, "FItemID"), item(integer(l, "FItemID")))))).collect(Collectors.toList());
            return filter(goods(), o -> o != g && (type == 2 ? orders.stream().anyMatch(b -> b.contains(g) && b.contains(o))
                    : integer(o, "FGroupID") == integer(g, "FGroupID")));
        }

        /** Favourites (type 2, in their sort order) or viewed goods (type 1, latest first). */
        List<JsonObject> collected(int type) {
            List<JsonObject> rows = filter(rows("collects"), o -> integer(o, "FTypeID") == type);
            List<JsonObject> viewed = new ArrayList<>(rows); // in the order of the views: of two in the same second the later first
            rows.sort(type == 2 ? Comparator.comparingDouble(o -> num(o, "FSort"))
                    : Comparator.comparing((JsonObject o) -> str(o, "FDate")).thenComparingInt(viewed::indexOf).reversed());
            List<JsonObject> list = new ArrayList<>();
            rows.forEach(o -> list.addAll(filter(goods(), g -> integer(g, "FItemID") == integer(o, "FItemID"))));
            return list;
        }

        List<JsonObject> pointsGoods() {
            return filter(goods(), g -> integer(g, "FJf") > 0);
        }

        // ---- promotions ----

        /** The promotions running now, of the given types (none given: all). */
        List<JsonObject> promos(Integer... types) {
            String now = now();
            List<Integer> wanted = Arrays.asList(types);
            return filter(rows("promotions"), p -> (wanted.isEmpty() || wanted.contains(integer(p, "FTypeID")))
                    && str(p, "FFromDate").compareTo(now) <= 0 && (str(p, "FToDate").length() > 10 ? str(p, "FToDate") : str(p, "FToDate") + " 23:59:59").compareTo(now) >= 0);
        }

        /** The running promotion with the id, or those of the types when no id is given. */
        List<JsonObject> promosOf(String id, Integer... types) {
            return filter(promos(types), p -> id.isEmpty() || "0".equals(id) || str(p, "FInterID").equals(id));
        }

        JsonObject promo(int id) {
            return one(rows("promotions"), p -> integer(p, "FInterID") == id, "活动不存在");
        }

        List<JsonObject> promoGoods(String id, Integer... types) {
            List<JsonObject> list = new ArrayList<>();
            promosOf(id, types).forEach(p -> covered(p).stream().filter(g -> !list.contains(g)).forEach(list::add));
            return list;
        }

        boolean isItem(int id, JsonObject g) {
            return id == integer(g, "FItemID") || id == integer(g, "FParentID");
        }

        /** The promotion's entry for the goods (a variant counts as its goods). */
        JsonObject entry(JsonObject p, JsonObject g) {
            return first(objs(p, "FItems"), e -> isItem(integer(e, "FItemID"), g));
        }

        boolean covers(JsonObject p, JsonObject g) {
            if (p.has("FItems")) {
                return entry(p, g) != null;
            }
            return !p.has("FItemIDs") || strs(p, "FItemIDs").stream().anyMatch(id -> isItem((int) Double.parseDouble(id), g));
        }

        List<JsonObject> covered(JsonObject p) {
            return filter(goods(), g -> covers(p, g));
        }

        /** The special price (7) or limited-time price (9) that applies to the goods. */
        JsonObject sale(JsonObject g) {
            return first(promos(7, 9), p -> entry(p, g) != null);
        }

        double price(JsonObject g, JsonObject u) {
            JsonObject p = sale(g);
            if (p == null) {
                return num(u, "FPrice");
            }
            JsonObject e = entry(p, g);
            return integer(p, "FTypeID") == 7 ? round(num(u, "FPrice") * num(e, "FDiscount")) : round(num(e, "FPrice") * num(u, "FExchange"));
        }

        double listPrice(JsonObject g) {
            return price(g, unit(g, -1));
        }

        List<JsonObject> labels(JsonObject g) {
            List<JsonObject> list = new ArrayList<>();
            if (integer(g, "FNew") == 1) {
                list.add(obj("FValue", "新品"));
            }
            String[] names = {"", "满赠", "满减", "", "", "", "买赠", "特价", "", "限时"};
            promos().stream().filter(p -> (p.has("FItems") || p.has("FItemIDs")) && covers(p, g))
                    .forEach(p -> list.add(obj("FValue", names[Math.min(9, integer(p, "FTypeID"))])));
            return list;
        }

        JsonObject promotionHead(int type) {
            List<JsonObject> list = promos(type);
            JsonObject p = list.isEmpty() ? null : list.get(0);
            return obj("FValue1", list.stream().map(x -> str(x, "FMemo")).collect(Collectors.joining("；")), "FValue2", str(p, "FImageUrl"),
                    "FValue3", list.stream().map(x -> obj("FValue1", str(x, "FInterID"), "FValue2", str(x, "FCaption"))).collect(Collectors.toList()));
        }

        long secondsTo(String date) {
            try {
                String full = date.length() > 10 ? date : date + " 23:59:59";
                return Math.max(0, (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(full).getTime() - System.currentTimeMillis()) / 1000);
            } catch (ParseException e) {
                return 0;
            }
        }

        // ---- the goods as the app reads them (GoodsVo) ----

        JsonObject goodsVo(JsonObject g, int unitId) {
            JsonObject u = unit(g, unitId);
            int id = integer(g, "FItemID");
            int uid = integer(u, "FUnitEntryID");
            String name = str(u, "FUnitName");
            double ex = num(u, "FExchange");
            double orig = num(u, "FPrice");
            double price = price(g, u);
            JsonObject sale = sale(g);
            JsonObject limit = sale != null && integer(sale, "FTypeID") == 9 ? entry(sale, g) : null;
            double can = Math.floor(stock(g) / ex);
            double max = limit == null ? can : Math.min(can, num(limit, "FLimitQty"));
            JsonObject line = line(id, uid);
            String inCart = qty(line == null ? 0 : num(line, "FQty"));
            return obj("FItemID", id, "FName", str(g, "FName"), "FNumber", str(g, "FNumber"), "FImageUrl", str(g, "FImageUrl"),
                    "FID", integer(line, "FID"), "FPrice", money(price), "FPriceV", price, "FBzkPrice", price < orig ? money(orig) : "",
                    "FBzkPriceV", orig, "FUnit", "/" + name, "FBuyUnit", name, "FBuyUnitDesc", ex > 1 ? "1" + name + "=" + qty(ex) + baseUnit(g) : "",
                    "FUnitEntryID", uid, "FExchange", ex, "FEditUnit", objs(g, "FUnits").size() > 1 ? 1 : 0, "FMuliAttrib", variants(g).isEmpty() ? 0 : 1,
                    "FShoppingQtyV", inCart, "FShoppingQty", inCart, "FStockQty", qty(can) + name, "FStockQtyCheck", qty(max),
                    "FOverQtyActionText", can <= 0 ? "该商品暂时缺货" : "最多可订" + qty(max) + name, "FNoQtyImageID", can <= 0 ? 2 : 0,
                    "FOrderMinQty", num(g, "FMinQty"), "FOrderMinQtyDesc", num(g, "FMinQty") > 0 ? "起订量" + qty(num(g, "FMinQty")) + name : "",
                    "FOrgaLimitQtyDesc", "", "FCxLimitQty", limit == null ? "" : qty(num(limit, "FLimitQty")),
                    "FCxLimitQtyText", limit == null ? "" : "限购" + qty(num(limit, "FLimitQty")) + name, "FCxLabel", labels(g),
                    "FSdyhBillID", integer(sale, "FInterID"), "FHotValue", str(g, "FHotValue"), "FSaleInfo", "已售" + qty(num(g, "FSaleQty")),
                    "FMemo", str(g, "FMemo"), "FHasBuy", boughtGoods(0).stream().anyMatch(x -> isItem(integer(x, "FItemID"), g)) ? 1 : 0,
                    "FUseHisprice", 0, "FydhAttrib", g.has("FModel") ? Arrays.asList(obj("FValue1", "规格：", "FValue2", str(g, "FModel"))) : null,
                    "FQtyMemo", str(line, "FQtyMemo"), "FUserMemo", str(line, "FUserMemo"), "FSelected", integer(line, "FSelected"),
                    "FPreSend", 0, "FStartChar", variants(g).isEmpty() ? 0 : 1, "FJd", "", "FJdPay", 0);
        }

        /** The goods in the unit they are in the cart, else in their first unit. */
        List<JsonObject> goodsList(List<JsonObject> goods) {
            return goods.stream().map(g -> {
                JsonObject line = first(cart(), l -> integer(l, "FItemID") == integer(g, "FItemID"));
                return goodsVo(g, line == null ? -1 : integer(line, "FUnitEntryID"));
            }).collect(Collectors.toList());
        }

        List<JsonObject> units(JsonObject g, int selected) {
            JsonObject line = first(cart(), l -> integer(l, "FItemID") == integer(g, "FItemID"));
            int sel = integer(unit(g, selected >= 0 ? selected : line == null ? -1 : integer(line, "FUnitEntryID")), "FUnitEntryID");
            return objs(g, "FUnits").stream().map(u -> {
                String pack = num(u, "FExchange") > 1 ? "1" + str(u, "FUnitName") + "=" + qty(num(u, "FExchange")) + baseUnit(g) : "";
                return obj("FUnitEntryID", integer(u, "FUnitEntryID"), "FUnitName", str(u, "FUnitName"), "FExchange", num(u, "FExchange"),
                        "FSel", integer(u, "FUnitEntryID") == sel ? 1 : 0, "FPackages", pack,
                        "FText", str(u, "FUnitName") + (pack.isEmpty() ? "" : "(" + pack + ")"));
            }).collect(Collectors.toList());
        }

        /** The details of a goods, or of its variant chosen through _usrdef1; a view is kept in the history. */
        JsonObject details() {
            JsonObject parent = item(intParam("_itemid"));
            List<JsonObject> vars = variants(parent);
            JsonObject g = vars.isEmpty() ? parent : first(vars, v -> str(v, "FItemID").equals(param("_usrdef1")));
            g = g == null ? vars.get(0) : g;
            JsonObject shown = g;
            JsonObject vo = goodsVo(g, intParam("_unitentryid") > 0 ? intParam("_unitentryid") : -1);
            JsonObject u = unit(g, integer(vo, "FUnitEntryID"));
            double inCart = num(vo, "FShoppingQtyV");
            vo.addProperty("FName", str(g, "FName"));
            vo.addProperty("FShoppingQty", inCart > 0 ? "¥" + money(inCart * num(vo, "FPriceV")) : "");
            vo.addProperty("FBuyAmount", money(inCart * num(vo, "FPriceV")));
            vo.addProperty("FShoppingQtyMinUnit", qty(inCart * num(u, "FExchange")) + baseUnit(g));
            vo.add("FCxInfoList", CommonRoutes.tree(values(promos().stream().filter(p -> covers(p, shown))
                    .map(p -> str(p, "FCaption") + "：" + str(p, "FMemo")).collect(Collectors.toList()))));
            vo.addProperty("FInCollect", first(rows("collects"), o -> integer(o, "FTypeID") == 2 && integer(o, "FItemID") == integer(parent, "FItemID")) == null ? 0 : 1);
            vo.addProperty("FShowQuickInput", 0);
            vo.addProperty("FRetailprice", str(g, "FRetailprice"));
            vo.addProperty("FShowPriceAndAmount", 1);
            vo.add("FUnitList", CommonRoutes.tree(units(g, integer(u, "FUnitEntryID"))));
            vo.add("FUsrDefInfo", vars.isEmpty() ? JsonNull.INSTANCE : CommonRoutes.tree(Arrays.asList(obj("FName", "规格", "FCaption", "规格",
                    "FFieldName", "FModel", "FChildrenList", vars.stream().map(v -> obj("FNumber", str(v, "FItemID"), "FModel", str(v, "FModel"),
                            "FSel", v == shown ? 1 : 0, "FhasQty", stock(v) > 0 ? 1 : 0)).collect(Collectors.toList())))));
            vo.add("FImageList", CommonRoutes.tree(values(strs(g, "FImages"))));
            vo.addProperty("FVideoUrl", str(g, "FVideoUrl"));
            vo.addProperty("FBaseUnitName", baseUnit(g));
            vo.addProperty("FUseAuxPriceCacu", 0);
            vo.addProperty("FPriceMemo", str(g, "FRetailprice").isEmpty() ? "" : "建议零售价¥" + str(g, "FRetailprice") + "/" + baseUnit(g));
            vo.add("FPriceDistance", CommonRoutes.tree(objs(g, "FUnits").stream().filter(x -> x != u).map(x -> obj("FUnitEntryId", integer(x, "FUnitEntryID"),
                    "FExchange", num(x, "FExchange"), "FPrice", money(price(shown, x)), "FBzkPrice", money(num(x, "FPrice")), "FUnitName", str(x, "FUnitName")))
                    .collect(Collectors.toList())));
            vo.addProperty("FExistsSame", sameGoods(parent, 1).isEmpty() ? 0 : 1);
            vo.addProperty("FExistsMatch", sameGoods(parent, 2).isEmpty() ? 0 : 1);
            vo.addProperty("FExistsDetail", strs(g, "FIntroImages").isEmpty() ? 0 : 1);
            vo.addProperty("FExistsPara", objs(g, "FParas").isEmpty() ? 0 : 1);
            vo.add("FGoodsParaList", CommonRoutes.tree(objs(g, "FParas")));
            vo.addProperty("FUseHisPrice", 0);
            JsonObject sale = sale(g);
            vo.add("FLimitTime", sale == null || integer(sale, "FTypeID") != 9 ? JsonNull.INSTANCE
                    : obj("FValue1", String.valueOf(secondsTo(str(sale, "FToDate"))), "FValue2", str(sale, "FCaption") + "：" + str(sale, "FMemo"), "FValue3", ""));
            vo.addProperty("FSdyhMinQty", 0);
            vo.addProperty("FBatchNo", "");
            vo.addProperty("FSdyhBzkPrice", "");
            vo.addProperty("FSdyhPrice", "");
            remove(s, "collects", o -> mine(o) && integer(o, "FTypeID") == 1 && integer(o, "FItemID") == integer(parent, "FItemID"));
            add("collects", "FItemID", integer(parent, "FItemID"), "FTypeID", 1, "FSort", 0, "FDate", now());
            return vo;
        }

        // ---- cart ----

        List<JsonObject> cart() {
            return rows("carts");
        }

        List<JsonObject> cartOf(int itemId) {
            return filter(cart(), l -> itemId <= 0 || integer(l, "FItemID") == itemId);
        }

        List<JsonObject> selected() {
            return filter(cart(), l -> integer(l, "FSelected") == 1);
        }

        JsonObject line(int itemId, int unitId) {
            return first(cart(), l -> integer(l, "FItemID") == itemId && integer(l, "FUnitEntryID") == unitId);
        }

        double amount(JsonObject line) {
            JsonObject g = item(integer(line, "FItemID"));
            return round(num(line, "FQty") * price(g, unit(g, integer(line, "FUnitEntryID"))));
        }

        /** Sets the cart quantity of the goods in the unit (0 removes the line); answers the line or null. */
        JsonObject setCart(JsonObject g, JsonObject u, double q, String memo, String qtyMemo) {
            JsonObject line = line(integer(g, "FItemID"), integer(u, "FUnitEntryID"));
            if (q < 0) {
                throw new Fail("数量不能小于0");
            }
            if (!variants(g).isEmpty()) {
                throw new Fail("请先选择规格");
            }
            JsonObject sale = sale(g);
            double can = Math.floor(stock(g) / num(u, "FExchange"));
            if (sale != null && integer(sale, "FTypeID") == 9) {
                can = Math.min(can, num(entry(sale, g), "FLimitQty"));
            }
            if (q > can) {
                throw new Fail(can <= 0 ? "该商品暂时缺货" : "库存不足，最多可订" + qty(can) + str(u, "FUnitName"));
            }
            if (q == 0) {
                remove(s, "carts", o -> o == line);
                return null;
            }
            JsonObject l = line != null ? line : add("carts", "FID", nextId(s, "carts", "FID"), "FItemID", integer(g, "FItemID"),
                    "FUnitEntryID", integer(u, "FUnitEntryID"), "FSelected", 1, "FUserMemo", "", "FQtyMemo", "", "FDate", now());
            l.addProperty("FQty", q);
            if (memo != null) {
                l.addProperty("FUserMemo", memo);
            }
            if (!qtyMemo.isEmpty()) {
                l.addProperty("FQtyMemo", qtyMemo);
            }
            return l;
        }

        JsonObject saveGoods() {
            JsonObject g = item(intParam("_factitemid") > 0 ? intParam("_factitemid") : intParam("_itemid"));
            JsonObject u = unit(g, intParam("_unitentryid"));
            JsonObject line = setCart(g, u, numParam("_qty"), param("_usermemo").isEmpty() && intParam("_fromshopping") == 0 ? null : param("_usermemo"), param("_qtymemo"));
            Totals t = totals();
            double price = price(g, u);
            return obj("FCount", String.valueOf(t.lines), "FShoppingQtyV", qty(numParam("_qty")), "FSumQty", qty(t.qty), "FSumAuxQty", qty(t.base),
                    "FID", line == null ? "0" : str(line, "FID"), "FPrice", money(price), "FSumAmount", money(t.pay()), "FSumAmountV", money(t.pay()),
                    "FUpdatePrice", Math.abs(price - numParam("_price")) > 0.005 ? 1 : 0, "FDelZpList", new ArrayList<>(), "FItemID", integer(g, "FItemID"),
                    "FBzkPrice", price < num(u, "FPrice") ? money(num(u, "FPrice")) : "", "FBzkPriceV", num(u, "FPrice"), "FUnit", "/" + str(u, "FUnitName"),
                    "FExchange", num(u, "FExchange"), "FPriceV", price, "FBuyUnit", str(u, "FUnitName"), "FUnitEntryID", integer(u, "FUnitEntryID"));
        }

        /** A cart line as the cart reads it; in edit mode it carries FShoppingQtyV (its input view). */
        JsonObject lineVo(JsonObject line, boolean edit) {
            JsonObject g = item(integer(line, "FItemID"));
            JsonObject u = unit(g, integer(line, "FUnitEntryID"));
            JsonObject vo = goodsVo(g, integer(u, "FUnitEntryID"));
            double q = num(line, "FQty");
            double orig = num(u, "FPrice");
            double price = num(vo, "FPriceV");
            vo.addProperty("FID", integer(line, "FID"));
            vo.addProperty("FQty", qty(q));
            vo.addProperty("FAmount", money(amount(line)));
            vo.add("FYhAmount", CommonRoutes.tree(price < orig ? money(q * (orig - price)) : null));
            vo.addProperty("FAuxQty", num(u, "FExchange") > 1 ? qty(q * num(u, "FExchange")) + baseUnit(g) : "");
            vo.add("FShoppingQtyV", CommonRoutes.tree(edit ? qty(q) : null));
            return vo;
        }

        /** The gift rows a line earns from buy-gift promotions (6). */
        List<JsonObject> giftRows(JsonObject line) {
            List<JsonObject> rows = new ArrayList<>();
            JsonObject g = item(integer(line, "FItemID"));
            double base = num(line, "FQty") * num(unit(g, integer(line, "FUnitEntryID")), "FExchange");
            for (JsonObject p : promos(6)) {
                JsonObject e = entry(p, g);
                double n = e == null ? 0 : Math.floor(base / num(e, "FBuyQty")) * num(e, "FZpQty");
                if (n > 0) {
                    JsonObject vo = goodsVo(item(integer(e, "FZpItemID")), -1);
                    vo.addProperty("FID", 100000 + integer(line, "FID") * 10 + rows.size());
                    vo.addProperty("FZpParentID", integer(line, "FID"));
                    vo.addProperty("FPreSend", 1);
                    vo.addProperty("FDisDel", 1);
                    vo.addProperty("FQty", qty(n));
                    vo.addProperty("FPrice", "0.00");
                    vo.addProperty("FPriceV", 0);
                    vo.addProperty("FAmount", "0.00");
                    vo.addProperty("FMemo", "赠品：" + str(p, "FCaption"));
                    vo.addProperty("FSelected", integer(line, "FSelected"));
                    vo.add("FShoppingQtyV", JsonNull.INSTANCE);
                    rows.add(vo);
                }
            }
            return rows;
        }

        List<JsonObject> cartRows(List<JsonObject> lines, boolean edit) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject l : lines) {
                rows.add(lineVo(l, edit));
                if (!edit) {
                    rows.addAll(giftRows(l));
                }
            }
            return rows;
        }

        List<JsonObject> overStock() {
            return filter(selected(), l -> {
                JsonObject g = item(integer(l, "FItemID"));
                return num(l, "FQty") * num(unit(g, integer(l, "FUnitEntryID")), "FExchange") > stock(g);
            });
        }

        /** Sums of the selected lines, and the promotions (1-5) that they reach. */
        Totals totals() {
            Totals t = new Totals();
            t.lines = cart().size();
            for (JsonObject l : selected()) {
                JsonObject g = item(integer(l, "FItemID"));
                JsonObject u = unit(g, integer(l, "FUnitEntryID"));
                t.amount += amount(l);
                t.bzk += round(num(l, "FQty") * num(u, "FPrice"));
                t.qty += num(l, "FQty");
                t.base += num(l, "FQty") * num(u, "FExchange");
                t.items++;
            }
            for (JsonObject p : promos(1, 2, 3, 5)) {
                double sum = selected().stream().filter(l -> covers(p, item(integer(l, "FItemID")))).mapToDouble(this::amount).sum();
                if (sum > 0 && sum >= num(p, "FMinAmount")) {
                    t.yh += num(p, "FReduce");
                    t.promotions.add(promotionVo(p, num(p, "FReduce")));
                }
            }
            for (JsonObject p : promos(4)) {
                double base = t.amount - t.yh;
                JsonObject rule = objs(p, "FRules").stream().filter(x -> num(x, "FMinAmount") <= base)
                        .max(Comparator.comparingDouble(x -> num(x, "FMinAmount"))).orElse(null);
                if (rule != null) {
                    t.yh += num(rule, "FReduce");
                    t.promotions.add(promotionVo(p, num(rule, "FReduce")));
                }
            }
            t.yh = round(t.yh);
            return t;
        }

        double oddment(Totals t) {
            return integer(sup(), "FOddment") == 1 ? round(t.pay() - Math.floor(t.pay())) : 0;
        }

        JsonObject promotionVo(JsonObject p, double reduce) {
            String[] kinds = {"", "混搭满额送", "混搭满减", "整单满送", "整单满减", "满送券"}; // the app's FCxtype names (CartPromotionAdapter)
            List<JsonObject> gifts = giftChoices(p);
            return obj("FGroupID", integer(p, "FInterID"), "FZpRowKey", str(p, "FInterID"), "FCxtype", kinds[integer(p, "FTypeID")],
                    "FTitle", str(p, "FCaption") + "：" + str(p, "FMemo"), "FYhAmount", money(reduce), "FAllowSelZp", gifts.isEmpty() ? 0 : 1,
                    "FZpList", gifts, "FMaxZsQty", qty(num(p, "FMaxZsQty")), "FCouponList", strs(p, "FCouponIDs").stream()
                            .map(id -> obj("FRowKey", id, "FQty", 1)).collect(Collectors.toList()), "FTotalOddMent", 0, "isAll", false);
        }

        /** The goods a gift promotion lets the user choose from (none chosen yet). */
        List<JsonObject> giftChoices(JsonObject p) {
            return strs(p, "FZpItemIDs").stream().map(id -> {
                JsonObject g = item((int) Double.parseDouble(id));
                JsonObject u = unit(g, -1);
                return obj("FGroupID", integer(p, "FInterID"), "FItemID", integer(g, "FItemID"), "FName", str(g, "FName"), "FImageUrl", str(g, "FImageUrl"),
                        "FPrice", money(num(u, "FPrice")), "FUnit", "/" + str(u, "FUnitName"), "FQty", "0", "FZsQty", "0", "FUseAuxUnitCacu", 0,
                        "FExchange", num(u, "FExchange"), "FUnitEntryID", integer(u, "FUnitEntryID"), "FStockQty", qty(Math.floor(stock(g) / num(u, "FExchange"))));
            }).collect(Collectors.toList());
        }

        /** Uses (_handle 1) or gives back (0) a rebate bill over the selected goods' amounts. */
        JsonObject rebateHandle() {
            JsonObject bill = one(rows("rebates"), o -> integer(o, "FrtnBillId") == intParam("_rtnbillid"), "返利单不存在");
            List<JsonObject> sale = new ArrayList<>();
            json("_salegoods").forEach(e -> sale.add(e.getAsJsonObject()));
            List<JsonObject> rtn = new ArrayList<>();
            json("_rtngoods").forEach(e -> rtn.add(e.getAsJsonObject()));
            double moved = 0;
            if (intParam("_handle") == 1) {
                double left = num(bill, "FrtnAmountUnCpl");
                for (JsonObject g : sale) {
                    double use = round(Math.min(left, num(g, "FBal")));
                    if (use > 0) {
                        g.addProperty("FAmount", money(num(g, "FAmount") + use));
                        g.addProperty("FBal", money(num(g, "FBal") - use));
                        rtn.add(obj("FRtnBillId", integer(bill, "FrtnBillId"), "FItemId", integer(g, "FItemId"), "FRowKey", str(g, "FrowKey"), "FRtnAmount", money(use)));
                        left -= use;
                        moved += use;
                    }
                }
            } else {
                for (JsonObject x : filter(rtn, o -> integer(o, "FRtnBillId") == integer(bill, "FrtnBillId"))) {
                    JsonObject g = first(sale, o -> str(o, "FrowKey").equals(str(x, "FRowKey")));
                    if (g != null) {
                        g.addProperty("FAmount", money(num(g, "FAmount") - num(x, "FRtnAmount")));
                        g.addProperty("FBal", money(num(g, "FBal") + num(x, "FRtnAmount")));
                    }
                    moved += num(x, "FRtnAmount");
                    rtn.remove(x);
                }
            }
            return obj("rtngoods", rtn, "salegoods", sale, "curRowRtnAmount", money(moved));
        }

        // ---- coupons and points ----

        JsonObject coupon(String id) {
            return one(rows("coupons"), o -> str(o, "FCouponID").equals(id), "优惠券不存在");
        }

        List<JsonObject> usableCoupons() {
            return filter(rows("userCoupons"), o -> integer(o, "FStatus") == 0 && str(o, "FLimitDate").compareTo(today()) >= 0);
        }

        JsonObject couponItem(JsonObject o, JsonObject extra) {
            JsonObject item = obj("FInUse", 0, "FQty", 1, "FOwner", str(sup(), "FName"), "FCouponText", str(o, "FCouponText"), "FValue", str(o, "FValue"),
                    "FLimitDate", str(o, "FLimitDate"), "FCheck", 0);
            extra.entrySet().forEach(e -> item.add(e.getKey(), e.getValue()));
            return item;
        }

        /** Gives the user copies of a coupon (as far as there are left); answers the last one. */
        JsonObject giveCoupon(JsonObject coupon, int count) {
            JsonObject given = null;
            for (int k = 0; k < count && num(coupon, "FQty") > 0; k++) {
                coupon.addProperty("FQty", num(coupon, "FQty") - 1);
                given = add("userCoupons", "FID", nextId(s, "userCoupons", "FID"), "FCouponID", integer(coupon, "FCouponID"),
                        "FCouponText", str(coupon, "FCouponText"), "FValue", str(coupon, "FValue"), "FMinBuy", num(coupon, "FMinBuy"),
                        "FLimitDate", str(coupon, "FLimitDate"), "FStatus", 0, "FDate", now());
            }
            if (given == null) {
                throw new Fail("优惠券已领完");
            }
            return given;
        }

        boolean newCouponsTaken() {
            return first(rows("userCoupons"), o -> integer(o, "FNewUser") == 1) != null;
        }

        double jfRate() {
            return num(sup(), "FJfRate") > 0 ? num(sup(), "FJfRate") : 100;
        }

        int pointsInCart() {
            return rows("integralCarts").stream().mapToInt(o -> integer(o, "FQty") * integer(item(integer(o, "FItemID")), "FJf")).sum();
        }

        void points(JsonObject u, int change, String memo, String source) {
            u.addProperty("FJf", integer(u, "FJf") + change);
            add("pointRecords", "FKind", 1, "FType", change >= 0 ? "收入" : "支出", "FValue", Math.abs(change), "FDate", today(), "FMemo", memo,
                    "FSource", source);
        }

        // ---- delivery ----

        List<JsonObject> addresses() {
            List<JsonObject> list = rows("addresses");
            list.sort(Comparator.comparingInt(o -> -integer(o, "FDefault")));
            return list.stream().map(this::copy).collect(Collectors.toList());
        }

        /** The chosen delivery mode (FValue) and where to: a pickup place, the saved delivery address or the default address. */
        JsonObject[] deliveryTo() {
            JsonObject choice = first(rows("deliveryChoices"), o -> true);
            List<JsonObject> modes = rows("deliveryModes");
            if (choice != null && str(choice, "FDeliveryStyle").contains("自提")) {
                JsonObject place = first(rows("pickupPlaces"), o -> integer(o, "FItemID") == integer(choice, "FStoreItemID"));
                JsonObject mode = first(modes, m -> str(m, "FDeliverName").contains("自提"));
                return new JsonObject[]{obj("FValue", mode == null ? "自提" : str(mode, "FDeliverName")),
                        obj("FAttacher", str(place, "FName"), "FPhone", str(place, "FPhone"), "FAddress", str(place, "FAddress"))};
            }
            JsonObject address = choice != null ? choice : addresses().stream().findFirst().orElse(null);
            return new JsonObject[]{obj("FValue", modes.isEmpty() ? "" : str(modes.get(0), "FDeliverName")), address};
        }

        /** The pickup places, nearest to _gpsx/_gpsy first, FRange their distance in km ("" without a location). */
        List<JsonObject> places() {
            double x = numParam("_gpsx"), y = numParam("_gpsy");
            List<JsonObject> list = rows("pickupPlaces").stream().map(this::copy).collect(Collectors.toList());
            for (JsonObject o : list) {
                double km = Math.hypot((num(o, "FGpsX") - x) * 110.6, (num(o, "FGpsY") - y) * 111.3 * Math.cos(Math.toRadians(x)));
                o.addProperty("FRange", x == 0 && y == 0 ? "" : String.format(Locale.ROOT, "%.1f", km));
            }
            if (x != 0 || y != 0) {
                list.sort(Comparator.comparingDouble(o -> num(o, "FRange")));
            }
            return list;
        }

        boolean inArea(int area, int ancestor) {
            for (int a = area; a != 0; ) {
                if (a == ancestor) {
                    return true;
                }
                int current = a;
                a = integer(first(rows("areas"), o -> integer(o, "FItemID") == current), "FParentID");
            }
            return false;
        }

        JsonObject areaVo(JsonObject area) {
            List<JsonObject> path = new ArrayList<>();
            for (JsonObject a = area; a != null; ) {
                path.add(0, a);
                int parent = integer(a, "FParentID");
                a = parent == 0 ? null : first(rows("areas"), o -> integer(o, "FItemID") == parent);
            }
            JsonObject vo = obj("FItemID", integer(area, "FItemID"), "FName", str(area, "FName"));
            String[] levels = {"City", "District", "Township"};
            for (int k = 0; k < levels.length; k++) {
                vo.addProperty("F" + levels[k] + "ID", k < path.size() ? integer(path.get(k), "FItemID") : 0);
                vo.addProperty("F" + levels[k] + "Name", k < path.size() ? str(path.get(k), "FName") : "");
            }
            return vo;
        }

        // ---- orders and payments ----

        JsonObject order(int id) {
            return one(rows("orders"), o -> integer(o, "FInterID") == id, "订单不存在");
        }

        /** The cart's selected lines become an order; they leave the cart. */
        JsonObject submit() {
            JsonObject u = user();
            if (integer(u, "FTempUser") == 1) {
                throw new Fail("体验账号请登录后下单");
            }
            overStock().forEach(l -> l.addProperty("FSelected", 0)); // 库存不足的商品被忽略，留在购物车
            Totals t = totals();
            List<JsonObject> lines = selected();
            if (lines.isEmpty()) {
                throw new Fail("请先选择要结算的商品");
            }
            List<JsonObject> orderLines = new ArrayList<>();
            for (JsonObject l : lines) {
                JsonObject g = item(integer(l, "FItemID"));
                JsonObject un = unit(g, integer(l, "FUnitEntryID"));
                orderLines.add(orderLine(orderLines.size() + 1, g, un, num(l, "FQty"), price(g, un), str(l, "FUserMemo"), 0));
                for (JsonObject gift : giftRows(l)) {
                    JsonObject gg = item(integer(gift, "FItemID"));
                    orderLines.add(orderLine(orderLines.size() + 1, gg, unit(gg, -1), num(gift, "FQty"), 0, str(gift, "FMemo"), 1));
                }
            }
            Map<Integer, Double> chosen = new LinkedHashMap<>();
            for (JsonElement e : json("_presendlist")) {
                JsonObject zp = e.getAsJsonObject();
                if (num(zp, "FQty") > 0) {
                    JsonObject promo = first(t.promotions, p -> integer(p, "FGroupID") == integer(zp, "FGroupID") && integer(p, "FAllowSelZp") == 1);
                    if (promo == null || first(objs(promo, "FZpList"), x -> integer(x, "FItemID") == integer(zp, "FItemID")) == null) {
                        throw new Fail("所选赠品不在活动范围内");
                    }
                    chosen.merge(integer(zp, "FGroupID"), num(zp, "FQty"), Double::sum);
                    if (chosen.get(integer(zp, "FGroupID")) > num(promo, "FMaxZsQty")) {
                        throw new Fail("赠品数量超出可赠数量");
                    }
                    JsonObject gg = item(integer(zp, "FItemID"));
                    orderLines.add(orderLine(orderLines.size() + 1, gg, unit(gg, integer(zp, "FUnitEntryID")), num(zp, "FQty"), 0,
                            "赠品：" + str(promo, "FTitle"), 1));
                }
            }
            if (integer(u, "FNewUser") == 1) {
                for (JsonObject o : rows("newUserGifts")) {
                    JsonObject gg = item(integer(o, "FItemID"));
                    orderLines.add(orderLine(orderLines.size() + 1, gg, unit(gg, -1), num(o, "FQty"), 0, "新人礼", 1));
                }
            }
            double orderAmount = round(t.pay() - oddment(t));
            List<Integer> couponIds = ids(param("_couponidlist"));
            List<JsonObject> coupons = filter(usableCoupons(), o -> couponIds.contains(integer(o, "FID")));
            if (coupons.size() < couponIds.size()) {
                throw new Fail("优惠券不可用");
            }
            double couponAmount = coupons.stream().mapToDouble(o -> num(o, "FValue")).sum();
            int points = intParam("_UseVRMoneyValue");
            if (points > integer(u, "FJf")) {
                throw new Fail("积分不足");
            }
            double vrMoney = round(points / jfRate());
            double bal = numParam("_balPayment");
            if (bal > num(u, "FBal") + 0.001) {
                throw new Fail("余额不足");
            }
            double rebate = 0;
            for (JsonElement e : json("_rtndata")) {
                JsonObject x = e.getAsJsonObject();
                JsonObject bill = one(rows("rebates"), o -> integer(o, "FrtnBillId") == integer(x, "FRtnBillId"), "返利单不存在");
                bill.addProperty("FrtnAmountUnCpl", money(num(bill, "FrtnAmountUnCpl") - num(x, "FRtnAmount")));
                rebate += num(x, "FRtnAmount");
            }
            if (couponAmount + vrMoney + bal + rebate > orderAmount + 0.001) {
                throw new Fail("抵扣金额超过订单金额");
            }
            double pay = round(orderAmount - couponAmount - vrMoney - bal - rebate);
            int id = nextId(s, "orders", "FInterID");
            String billNo = "SO" + today().replace("-", "") + "-" + String.format("%04d", id);
            for (JsonObject line : orderLines) {
                JsonObject g = item(integer(line, "FItemID"));
                double base = num(line, "FQty") * num(line, "FExchange");
                g.addProperty("FStockQty", num(g, "FStockQty") - base);
                g.addProperty("FSaleQty", num(g, "FSaleQty") + base);
            }
            coupons.forEach(o -> {
                o.addProperty("FStatus", 1);
                o.addProperty("FOrderID", id);
            });
            if (points > 0) {
                points(u, -points, "订单" + billNo + "抵扣", "购物");
            }
            if (bal > 0) {
                u.addProperty("FBal", money(num(u, "FBal") - bal));
            }
            for (JsonElement e : json("_zscouponlist")) {
                JsonObject zs = e.getAsJsonObject();
                if (t.promotions.stream().anyMatch(p -> objs(p, "FCouponList").stream().anyMatch(x -> str(x, "FRowKey").equals(str(zs, "FRowKey"))))) {
                    giveCoupon(coupon(str(zs, "FRowKey")), Math.max(1, integer(zs, "FQty")));
                }
            }
            JsonObject curr = first(rows("currs"), o -> integer(o, "FInterId") == intParam("_currid") && intParam("_currid") != 0);
            u.addProperty("FNewUser", 0);
            remove(s, "carts", lines::contains);
            JsonObject order = add("orders", "FInterID", id, "FBillNo", billNo, "FDate", now(), "FTypeID", 0, "FState", 1,
                    "FPayState", pay <= 0 ? 1 : 0, "FEval", 0, "FLines", orderLines, "FGoodsAmount", round(t.amount), "FYhAmount", t.yh,
                    "FOddment", round(t.pay() - orderAmount), "FOrderAmount", orderAmount, "FCouponAmount", couponAmount, "FCouponIDs", couponIds,
                    "FVRMoneyValue", points, "FVRMoney", vrMoney, "FBalPayment", bal, "FRebateAmount", rebate, "FFreight", numParam("_deliveryfreight"),
                    "FPayAmount", pay, "FRemark", param("_remark"), "FDeliveryStyle", param("_deliverystyle"), "FDeliveryTime", param("_deliverytime"),
                    "FDeliveryPlace", param("_deliveryplace"), "FDeliveryAddress", param("_deliveryaddress"), "FDeliveryPhone", param("_deliveryphone"),
                    "FDeliveryAttacher", param("_deliveryattacher"), "FCurrID", curr == null ? 0 : integer(curr, "FInterId"));
            if (bal > 0) {
                add("payments", "FPaymentID", nextId(s, "payments", "FPaymentID"), "FPayNo", "PAY" + billNo, "FOrderBillID", String.valueOf(id),
                        "FTranType", 2221, "FAmount", bal, "FChannel", CHANNELS[4], "FChannelID", 4, "FPaid", 1, "FDate", now());
            }
            return obj("ClearMinOrderAmountAndQty", 0, "InterId", str(order, "FInterID"), "OrderAmount", money(pay));
        }

        JsonObject orderLine(int entry, JsonObject g, JsonObject u, double q, double price, String memo, int gift) {
            return obj("FEntryID", entry, "FItemID", integer(g, "FItemID"), "FName", str(g, "FName"), "FImageUrl", str(g, "FImageUrl"),
                    "FUnitEntryID", integer(u, "FUnitEntryID"), "FUnit", str(u, "FUnitName"), "FExchange", num(u, "FExchange"), "FQty", q,
                    "FPrice", price, "FAmount", round(q * price), "FIsPresend", gift, "FMemo", memo);
        }

        /** The points exchange cart becomes an order paid with points; answers the points left. */
        String submitPoints() {
            JsonObject u = user();
            List<JsonObject> lines = rows("integralCarts");
            if (lines.isEmpty()) {
                throw new Fail("请先选择要兑换的商品");
            }
            int cost = pointsInCart();
            if (cost > integer(u, "FJf")) {
                throw new Fail("积分不足");
            }
            int id = nextId(s, "orders", "FInterID");
            String billNo = "SO" + today().replace("-", "") + "-" + String.format("%04d", id);
            List<JsonObject> orderLines = new ArrayList<>();
            for (JsonObject l : lines) {
                JsonObject g = item(integer(l, "FItemID"));
                JsonObject un = unit(g, integer(l, "FUnitEntryID"));
                if (num(l, "FQty") * num(un, "FExchange") > stock(g)) {
                    throw new Fail(str(g, "FName") + "库存不足");
                }
                orderLines.add(orderLine(orderLines.size() + 1, g, un, num(l, "FQty"), 0, integer(g, "FJf") + "积分/" + str(un, "FUnitName"), 0));
            }
            for (JsonObject line : orderLines) {
                JsonObject g = item(integer(line, "FItemID"));
                g.addProperty("FStockQty", num(g, "FStockQty") - num(line, "FQty") * num(line, "FExchange"));
            }
            points(u, -cost, "积分兑换" + billNo, "积分兑换");
            remove(s, "integralCarts", lines::contains);
            add("orders", "FInterID", id, "FBillNo", billNo, "FDate", now(), "FTypeID", 1, "FState", 1, "FPayState", 1, "FEval", 0,
                    "FLines", orderLines, "FGoodsAmount", 0, "FYhAmount", 0, "FOddment", 0, "FOrderAmount", 0, "FCouponAmount", 0,
                    "FCouponIDs", new ArrayList<>(), "FVRMoneyValue", 0, "FVRMoney", 0, "FBalPayment", 0, "FRebateAmount", 0, "FFreight", 0,
                    "FPayAmount", 0, "FJfAmount", cost, "FRemark", "积分兑换", "FDeliveryStyle", "", "FDeliveryTime", "", "FDeliveryPlace", "",
                    "FDeliveryAddress", "", "FDeliveryPhone", "", "FDeliveryAttacher", "", "FCurrID", 0);
            return str(u, "FJf");
        }

        JsonObject orderVo(JsonObject o) {
            int state = integer(o, "FState");
            boolean unpaid = integer(o, "FPayState") == 0 && num(o, "FPayAmount") > 0;
            JsonObject last = filter(rows("payments"), x -> str(x, "FOrderBillID").equals(str(o, "FInterID")) && integer(x, "FTranType") == 2221)
                    .stream().reduce((a, b) -> b).orElse(null);
            return obj("FOrderNo", str(o, "FBillNo"), "FOrderAmount", money(num(o, "FOrderAmount")), "FOrderTime", str(o, "FDate"),
                    "FDeliveryStyle", str(o, "FDeliveryStyle"), "FDeliveryTime", str(o, "FDeliveryTime"), "FDeliveryAddress", str(o, "FDeliveryAddress"),
                    "FDeliveryPhone", (str(o, "FDeliveryAttacher") + " " + str(o, "FDeliveryPhone")).trim(), "FRemark", str(o, "FRemark"),
                    "FCoupon", money(num(o, "FCouponAmount")), "FVRMoney", money(num(o, "FVRMoney")), "FBalPayMent", money(num(o, "FBalPayment")),
                    "FYfBal", money(num(o, "FPayAmount")), "FDerate", "", "FCancelVisible", state == 1 ? 1 : 0, "FDeleted", state == 4 ? 1 : 0,
                    "FEditVisible", state == 1 && integer(o, "FPayState") == 0 ? 1 : 0, "FPayVisible", unpaid && state < 3 ? 1 : 0,
                    "FStatus", STATES[Math.min(4, Math.max(0, state))] + (unpaid && state < 4 ? "（待支付）" : ""), "FOddMent", money(num(o, "FOddment")),
                    "FPayMentAmount", money(num(o, "FPayAmount")), "FPaymentID", integer(last, "FChannelID"),
                    "FGoodsList", objs(o, "FLines").stream().map(l -> obj("FImageUrl", str(l, "FImageUrl"), "FName", str(l, "FName"),
                            "FQty", qty(num(l, "FQty")) + str(l, "FUnit"), "FPrice", money(num(l, "FPrice")), "FAmount", money(num(l, "FAmount")),
                            "FMemo", str(l, "FMemo"), "FCheckMemo", str(l, "FCheckMemo"), "FIsPresend", integer(l, "FIsPresend"))).collect(Collectors.toList()));
        }

        /** A payment request of the channel for _orderbillid: a new unpaid payment record. */
        JsonObject pay(int channel) {
            String bill = param("_orderbillid");
            JsonObject order = intParam("_trantype") == 2221 || param("_trantype").isEmpty() ? first(rows("orders"), o -> str(o, "FInterID").equals(bill)) : null;
            if (order != null && integer(order, "FPayState") == 1) {
                throw new Fail("该订单已支付");
            }
            double amount = param("_paymentamount").isEmpty() && order != null ? num(order, "FPayAmount") : numParam("_paymentamount");
            if (amount <= 0) {
                throw new Fail("支付金额不正确");
            }
            int id = nextId(s, "payments", "FPaymentID");
            return add("payments", "FPaymentID", id, "FPayNo", "PAY" + now().replaceAll("\\D", "") + String.format("%04d", id), "FOrderBillID", bill,
                    "FTranType", param("_trantype").isEmpty() ? 2221 : intParam("_trantype"), "FAmount", amount, "FChannel", CHANNELS[channel], "FChannelID", channel,
                    "FPaid", 0, "FDate", now());
        }

        JsonObject weChat(JsonObject pay) {
            String nonce = sign(str(pay, "FPayNo") + System.nanoTime()).substring(0, 32);
            String time = String.valueOf(System.currentTimeMillis() / 1000);
            String appId = para(sup(), "wechatappid");
            // WeChat Pay's app payment takes a prepayid issued by WeChat's unified order API and a
            // sign computed over the sorted key=value fields with the merchant's key. This stub
            // makes up the prepayid as "wx" plus the local payment number. It signs with an
            // unkeyed SHA-1 of the app id, payment number, nonce and time. So the answer only has
            // the shape of WeChat's, not values WeChat would accept.
            return obj("appid", appId, "partnerid", str(sup(), "FWxPartnerID"), "prepayid", "wx" + str(pay, "FPayNo"), "package", "Sign=WXPay",
                    "noncestr", nonce, "timestamp", time, "sign", sign(appId + str(pay, "FPayNo") + nonce + time).toUpperCase(Locale.ROOT));
        }

        /** The answer in the envelope of this service and in the older code's ({success, message, result}). */
        StubServer.Raw bothEnvelopes(Object data) {
            return CommonRoutes.json(s, obj("code", "1", "msg", "", "data", data, "success", "1", "message", "", "result", data));
        }
    }
}
