// Stand-in for the "me" pages of each supplier's service (IApiService): my page, the order records and what the user
// does with an order (cancel, edit, buy again, confirm receipt, assess, trace), the account (ledger, special funds,
// bills, payment and goods records, settlement, recharge), points, coupons, messages, settings, documents, the
// distribution (members, teams, profit, withdrawals, bank cards) and the team reports.
//
// Tables (stubs/server/data/me.json; rows carry ydhid and, where the row is a user's, orgaid):
//   orders, payments     the shop's (see ShopRoutes); seed orders also carry FCheckTime, FOutTime, FConfirmTime,
//                        FConfirmMemo, FConfirmPhotos, FOutStock {FName, FPhone, FPackages, FBillNo}, FTrack [{FGpsX,
//                        FGpsY, FStatus}], FCancelTime, FCancelMemo, FEvalData; their lines FCplQty (delivered, if short),
//                        FCheck and FCheckMemo (a problem the user reports on receipt)
//   meSets               per supplier: my page background, ledger memo, settlement, recharge rules (FCzRates: FValue1 <=
//                        amount < FValue2 gets FValue3 of it as a gift), FUsePayMent, points for an assessment, app version
//   currs                special funds (FInterId, FName, FAmountVal)
//   bills                the ledger: FTrantype 2222 进货 / 2224 退货 (FGoods lines: FItemID, FUnitEntryID, FQty, FPrice,
//                        FIsPresend, FMemo, FCheckMemo; FYhAmount off) and 2323 付款 (FAmount, FOddMent, FAcctDesc);
//                        FAmountCpl settled part, FCurrID, FNew (not yet seen), FCarNo, FShImage (signature photos)
//   recharges, settlements  payment bills of trantype 2223 (ids shared); FPaid once the shop's payments row is paid
//   pointRecords         FKind 1 points (the user's FJf) / 2 gold beans, FType 收入 / 支出, FValue, FDate, FMemo, FSource
//   msgTypes, messages (FID, FTypeID, FTitle, FText, FDate, FObjectID an order, FRead, FPush), mySettings (FPush),
//   docs (FFileID, FParentID, FType 1 folder, FAttrib file kind, FName, FSize, FPath), cardOwners, bankCards,
//   distributors (FLevel, FGetStyle 1 paid to WeChat, FMinAmount, FTeamLevel, FTeamBrands), members (FItemID,
//   FParentID 0: mine, else the team leader's; FTeam 1 leads a team; FPP brand), memberOrders (FMemberID, FStatus 0
//   待审核 / 1 已审核 / 2 已完成, FRate commission, FJf, FGoods, FRead), withdraws (FStatus 0 待审核 / 1 已打款 / 2 已驳回),
//   certificates.
// A date in the data may be written "${today-N}" (N days ago, yyyy-MM-dd) or "${day-N}" (yyyyMMdd).
package ordergoods.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.ToDoubleFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import ordergoods.server.ShopRoutes.Ctx;
import ordergoods.server.StubServer.Fail;

import static ordergoods.server.CommonRoutes.all;
import static ordergoods.server.CommonRoutes.filter;
import static ordergoods.server.CommonRoutes.first;
import static ordergoods.server.CommonRoutes.integer;
import static ordergoods.server.CommonRoutes.money;
import static ordergoods.server.CommonRoutes.nextId;
import static ordergoods.server.CommonRoutes.now;
import static ordergoods.server.CommonRoutes.num;
import static ordergoods.server.CommonRoutes.obj;
import static ordergoods.server.CommonRoutes.objs;
import static ordergoods.server.CommonRoutes.okMsg;
import static ordergoods.server.CommonRoutes.one;
import static ordergoods.server.CommonRoutes.page;
import static ordergoods.server.CommonRoutes.qty;
import static ordergoods.server.CommonRoutes.remove;
import static ordergoods.server.CommonRoutes.round;
import static ordergoods.server.CommonRoutes.str;
import static ordergoods.server.CommonRoutes.strs;
import static ordergoods.server.CommonRoutes.today;

final class MeRoutes {
    private static final Pattern DAY = Pattern.compile("\\$\\{(today|day)-(-?\\d+)}");
    private static final String[] MEMBER_STATES = {"待审核", "已审核", "已完成"};
    private static final String[] WITHDRAW_STATES = {"待审核", "已打款", "已驳回"};

    private MeRoutes() {
    }

    private static void on(StubServer s, String path, Function<Ctx, Object> f) {
        s.route(path, r -> f.apply(new Ctx(s, r)));
    }

    static void register(StubServer s) {
        dates(s);
        orders(s);
        account(s);
        mine(s);
        distribution(s);
        team(s);
    }

    /** Resolves the relative dates of the data ("${today-N}", "${day-N}"). */
    private static void dates(StubServer s) {
        for (String table : new ArrayList<>(s.db.keySet())) {
            Matcher m = DAY.matcher(s.gson.toJson(s.db.get(table)));
            StringBuffer out = new StringBuffer();
            while (m.find()) {
                LocalDate d = LocalDate.now().minusDays(Long.parseLong(m.group(2)));
                m.appendReplacement(out, d.format("day".equals(m.group(1)) ? DateTimeFormatter.BASIC_ISO_DATE : DateTimeFormatter.ISO_LOCAL_DATE));
            }
            m.appendTail(out);
            s.db.add(table, JsonParser.parseString(out.toString()));
        }
    }

    // ---- small helpers over lists ----

    private static String day(JsonObject o, String field) {
        String d = str(o, field);
        return d.length() > 10 ? d.substring(0, 10) : d;
    }

    private static boolean in(String date, String from, String to) {
        return (from.isEmpty() || date.compareTo(from) >= 0) && (to.isEmpty() || date.compareTo(to) <= 0);
    }

    /** Newest first by the field (ties: the later row first). */
    static List<JsonObject> newest(List<JsonObject> list, String field) {
        List<JsonObject> copy = new ArrayList<>(list);
        java.util.Collections.reverse(copy);
        copy.sort(Comparator.comparing((JsonObject o) -> str(o, field)).reversed());
        return copy;
    }

    private static double sum(List<JsonObject> list, ToDoubleFunction<JsonObject> f) {
        return round(list.stream().mapToDouble(f).sum());
    }

    /** The search text is empty or found in one of the fields. */
    private static boolean like(String key, JsonObject o, String... fields) {
        for (String f : fields) {
            if (str(o, f).contains(key)) {
                return true;
            }
        }
        return key.isEmpty();
    }

    /** The named fields of a row. */
    private static JsonObject pick(JsonObject o, String... fields) {
        JsonObject vo = new JsonObject();
        for (String f : fields) {
            vo.add(f, o.get(f));
        }
        return vo;
    }

    private static List<JsonObject> values(List<String> list) {
        return list.stream().map(v -> obj("FValue", v)).collect(Collectors.toList());
    }

    /** The start date of a report: given, else three months before its end. */
    private static String from(Ctx c, String to) {
        return !c.param("_fromdate").isEmpty() ? c.param("_fromdate") : LocalDate.parse(to).minusMonths(3).toString();
    }

    private static String to(Ctx c, String name) {
        return c.param(name).isEmpty() ? today() : c.param(name);
    }

    private static JsonObject set(Ctx c) {
        return one(c.rows("meSets"), o -> true, "供应商未设置");
    }

    /** A line's amount (gifts are free). */
    private static double lineAmount(JsonObject l) {
        return integer(l, "FIsPresend") == 1 || integer(l, "FPresend") == 1 ? 0 : round(num(l, "FQty") * num(l, "FPrice"));
    }

    /** A bill or member order line with its goods: name, image, unit, quantity and amount as the pages show them. */
    private static JsonObject goodsLine(Ctx c, JsonObject l) {
        JsonObject g = c.item(integer(l, "FItemID"));
        JsonObject u = c.unit(g, integer(l, "FUnitEntryID"));
        return obj("FItemID", integer(g, "FItemID"), "FName", str(g, "FName"), "FImageUrl", str(g, "FImageUrl"), "FUnit", str(u, "FUnitName"),
                "FQty", qty(num(l, "FQty")) + str(u, "FUnitName"), "FQtyV", num(l, "FQty"), "FBaseQty", num(l, "FQty") * num(u, "FExchange"),
                "FPrice", money(num(l, "FPrice")), "FAmount", money(lineAmount(l)), "FMemo", str(l, "FMemo"), "FCheckMemo", str(l, "FCheckMemo"),
                "FIsPresend", integer(l, "FIsPresend") + integer(l, "FPresend"));
    }

    // ---- orders ----

    private static boolean due(JsonObject o) {
        return integer(o, "FPayState") == 0 && num(o, "FPayAmount") > 0;
    }

    /** The orders of a page: 0 待支付, 1 待收货, 2 已完成, 3 待评价, 4 已取消; newest first. */
    private static List<JsonObject> orders(Ctx c, int type) {
        return newest(filter(c.rows("orders"), o -> {
            int state = integer(o, "FState");
            return type == 0 ? due(o) && state < 3 : type == 1 ? state < 3 && !due(o) : type == 2 ? state == 3
                    : type == 3 ? state == 3 && integer(o, "FEval") == 0 : state == 4;
        }), "FDate");
    }

    private static JsonObject order(Ctx c, String name) {
        return one(c.rows("orders"), o -> integer(o, "FInterID") == c.intParam(name), "订单不存在");
    }

    /** The channel of the order's last online payment that went through (1 微信, 2 支付宝, 3 银联), else 0. */
    private static int channel(Ctx c, JsonObject o) {
        return filter(c.rows("payments"), p -> str(p, "FOrderBillID").equals(str(o, "FInterID")) && integer(p, "FTranType") == 2221
                && integer(p, "FPaid") == 1 && integer(p, "FChannelID") < 4).stream().mapToInt(p -> integer(p, "FChannelID")).reduce((a, b) -> b).orElse(0);
    }

    private static List<JsonObject> sold(JsonObject o) {
        return filter(objs(o, "FLines"), l -> integer(l, "FIsPresend") == 0);
    }

    private static JsonObject recordVo(Ctx c, JsonObject o) {
        JsonObject out = o.has("FOutStock") ? o.getAsJsonObject("FOutStock").deepCopy() : null;
        if (out != null) {
            out.addProperty("FTime", str(o, "FOutTime"));
        }
        return obj("FInterID", integer(o, "FInterID"), "FPaymentID", channel(c, o), "FShowConfirmButton", integer(o, "FState") == 2 ? 1 : 0,
                "FOrderNo", str(o, "FBillNo"), "FOrderTime", str(o, "FDate"), "FOrderDate", day(o, "FDate"), "FOrderAmount", money(num(o, "FOrderAmount")),
                "FSettleAmount", money(num(o, "FOrderAmount") - num(o, "FCouponAmount") - num(o, "FVRMoney") - num(o, "FRebateAmount")),
                "FDeliveryStyle", str(o, "FDeliveryStyle"), "FGoodsCount", String.valueOf(sold(o).size()), "FCheckTime", str(o, "FCheckTime"),
                "FOutTime", str(o, "FOutTime"), "FConfirmTime", str(o, "FConfirmTime"), "FconfirmMemo", str(o, "FConfirmMemo"), "FOutStock", out,
                "FGoodsList", values(objs(o, "FLines").stream().map(l -> str(l, "FImageUrl")).collect(Collectors.toList())),
                "FConfirmPhoto", values(strs(o, "FConfirmPhotos")));
    }

    /** Puts the lines (not the gifts) into the cart, adding to what is there; goods short of stock are left out and named. */
    private static StubServer.Raw toCart(Ctx c, List<JsonObject> lines) {
        List<String> left = new ArrayList<>();
        for (JsonObject l : filter(lines, l -> integer(l, "FIsPresend") == 0)) {
            JsonObject g = c.item(integer(l, "FItemID"));
            JsonObject u = c.unit(g, integer(l, "FUnitEntryID"));
            JsonObject in = c.line(integer(g, "FItemID"), integer(u, "FUnitEntryID"));
            try {
                c.setCart(g, u, num(l, "FQty") + (in == null ? 0 : num(in, "FQty")), null, "");
            } catch (Fail f) {
                left.add(str(g, "FName"));
            }
        }
        if (!left.isEmpty() && left.size() == filter(lines, l -> integer(l, "FIsPresend") == 0).size()) {
            throw new Fail("商品库存不足，未能加入购物车");
        }
        return okMsg(c.s, left.isEmpty() ? "已加入购物车" : "已加入购物车，" + String.join("、", left) + "库存不足未加入", null);
    }

    /** Cancels an order: its stock, coupons, points and the money paid come back (paid money to the prepaid balance). */
    private static void cancel(Ctx c, JsonObject o, String memo) {
        if (integer(o, "FState") != 1) {
            throw new Fail("订单已审核，不能取消");
        }
        for (JsonObject l : objs(o, "FLines")) {
            JsonObject g = c.item(integer(l, "FItemID"));
            double base = num(l, "FQty") * num(l, "FExchange");
            g.addProperty("FStockQty", num(g, "FStockQty") + base);
            if (integer(o, "FTypeID") == 0) {
                g.addProperty("FSaleQty", num(g, "FSaleQty") - base);
            }
        }
        filter(c.rows("userCoupons"), u -> integer(u, "FOrderID") == integer(o, "FInterID")).forEach(u -> {
            u.addProperty("FStatus", 0);
            u.remove("FOrderID");
        });
        JsonObject user = c.user();
        int points = integer(o, "FVRMoneyValue") + integer(o, "FJfAmount");
        if (points > 0) {
            c.points(user, points, "取消订单退回", str(o, "FBillNo"));
        }
        double back = num(o, "FBalPayment") + (integer(o, "FPayState") == 1 ? num(o, "FPayAmount") : 0);
        user.addProperty("FBal", money(num(user, "FBal") + back));
        o.addProperty("FState", 4);
        o.addProperty("FCancelTime", now());
        o.addProperty("FCancelMemo", memo);
    }

    private static JsonObject outStep(String title, String time, String text) {
        return obj("FValue1", title, "FValue2", time, "FValue3", text);
    }

    private static void orders(StubServer s) {
        on(s, "/ydhaboutme/ListOrder", c -> orders(c, c.intParam("_gettype")).stream().map(o -> {
            List<JsonObject> lines = sold(o);
            JsonObject l0 = lines.isEmpty() ? objs(o, "FLines").get(0) : lines.get(0);
            int state = integer(o, "FState");
            return obj("FInterID", integer(o, "FInterID"), "FOrderNo", str(o, "FBillNo"), "FDate", str(o, "FDate"),
                    "FOrderAmount", money(num(o, "FOrderAmount")), "FDes", ShopRoutes.STATES[state] + (due(o) && state < 4 ? "（待支付）" : ""),
                    "FPaymentID", channel(c, o), "FGoodsImageUrl", str(l0, "FImageUrl"),
                    "FGoodsName", str(l0, "FName") + (lines.size() > 1 ? " 等" + lines.size() + "种商品" : ""),
                    "FGoodsQty", "共" + qty(objs(o, "FLines").stream().mapToDouble(l -> num(l, "FQty")).sum()) + "件",
                    "FGoodsAmount", "¥" + money(num(o, "FGoodsAmount")), "FEditVisible", state == 1 && integer(o, "FPayState") == 0 ? 1 : 0,
                    "FCancelVisible", state == 1 ? 1 : 0, "FPayVisible", due(o) && state < 3 ? 1 : 0);
        }).collect(Collectors.toList()));
        on(s, "/ydhaboutme/ordertracedsl", c -> newest(filter(c.rows("orders"), o -> integer(o, "FState") == 1 && (c.intParam("_getunpayment") == 1 || !due(o))),
                "FDate").stream().map(o -> recordVo(c, o)).collect(Collectors.toList()));
        on(s, "/ydhaboutme/ordertracedsh", c -> newest(filter(c.rows("orders"), o -> integer(o, "FState") == 2
                && (c.intParam("_billid") == 0 || integer(o, "FInterID") == c.intParam("_billid"))), "FDate").stream().map(o -> recordVo(c, o)).collect(Collectors.toList()));
        on(s, "/ydhaboutme/ordertraceywg", c -> page(newest(filter(c.rows("orders"), o -> integer(o, "FState") == 3
                && (c.intParam("_billid") == 0 || integer(o, "FInterID") == c.intParam("_billid"))), "FDate"), c.intParam("_pageno")).stream().map(o -> recordVo(c, o))
                .collect(Collectors.toList()));
        on(s, "/ydhaboutme/orderprepareeval", c -> orders(c, 3).stream().map(o -> recordVo(c, o)).collect(Collectors.toList()));
        on(s, "/ydhaboutme/OrderShortQtyGoods", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : newest(filter(c.rows("orders"), o -> integer(o, "FState") == 2 || integer(o, "FState") == 3), "FDate")) {
                for (JsonObject l : filter(objs(o, "FLines"), l -> l.has("FCplQty") && num(l, "FCplQty") < num(l, "FQty") && like(c.param("_searchvalue"), l, "FName"))) {
                    JsonObject vo = c.goodsVo(c.item(integer(l, "FItemID")), integer(l, "FUnitEntryID"));
                    double shortQty = num(l, "FQty") - num(l, "FCplQty");
                    vo.addProperty("FOrderDate", day(o, "FDate"));
                    vo.addProperty("FOrderQty", qty(num(l, "FQty")) + str(l, "FUnit"));
                    vo.addProperty("FOrderCplQty", qty(num(l, "FCplQty")) + str(l, "FUnit"));
                    vo.addProperty("FOrderUnCplQty", qty(shortQty) + str(l, "FUnit"));
                    vo.addProperty("FOrderUnCplQtyV", qty(shortQty));
                    list.add(vo);
                }
            }
            return page(list, c.intParam("_pageno"));
        });
        on(s, "/ydhaboutme/OrderTrace", c -> {
            JsonObject o = order(c, "_billid");
            JsonObject out = o.has("FOutStock") ? o.getAsJsonObject("FOutStock") : null;
            List<JsonObject> steps = new ArrayList<>();
            steps.add(outStep("已下单", str(o, "FDate"), "订单" + str(o, "FBillNo") + "已提交"));
            if (o.has("FCheckTime")) {
                steps.add(0, outStep("已受理", str(o, "FCheckTime"), "供应商已审核订单，正在备货"));
            }
            if (o.has("FOutTime")) {
                steps.add(0, outStep("已发货", str(o, "FOutTime"), "送货：" + str(out, "FName") + " " + str(out, "FPhone") + "，共" + str(out, "FPackages")));
            }
            if (o.has("FConfirmTime")) {
                steps.add(0, outStep("已签收", str(o, "FConfirmTime"), str(o, "FConfirmMemo").isEmpty() ? "订单已签收" : str(o, "FConfirmMemo")));
            }
            if (o.has("FCancelTime")) {
                steps.add(0, outStep("已取消", str(o, "FCancelTime"), str(o, "FCancelMemo")));
            }
            long minutes = o.has("FOutTime") && o.has("FConfirmTime") ? ChronoUnit.MINUTES.between(
                    java.time.LocalDateTime.parse(str(o, "FOutTime").replace(' ', 'T')), java.time.LocalDateTime.parse(str(o, "FConfirmTime").replace(' ', 'T'))) : 0;
            return obj("FDriverName", str(out, "FName"), "FDriverPhone", str(out, "FPhone"), "FDriverIcon", out == null ? "" : s.url() + "img/driver.png",
                    "FLogisticsInfoList", objs(o, "FTrack"), "FOrderStatusList", steps, "FLoadingUseTime", (int) minutes);
        });
        on(s, "/ydhshoppingcar/ordercancel", c -> {
            cancel(c, order(c, "_billid"), c.param("_memo"));
            return null;
        });
        on(s, "/ydhshoppingcar/ordermodify", c -> {
            if (c.intParam("_trantype") == 2222) {
                return toCart(c, objs(bill(c, 2222, c.intParam("_billid")), "FGoods"));
            }
            JsonObject o = order(c, "_billid");
            if (c.intParam("_handle") == 1 && (integer(o, "FState") != 1 || integer(o, "FPayState") == 1)) {
                throw new Fail("订单已审核或已支付，不能修改");
            }
            if (c.intParam("_handle") == 1) {
                cancel(c, o, "修改订单，退回购物车");
            }
            return toCart(c, objs(o, "FLines"));
        });
        on(s, "/ydhshoppingcar/OrderCopyToShoppingCar", c -> toCart(c, objs(order(c, "_billid"), "FLines")));
        on(s, "/ydhaboutme/OrderConfirm", c -> {
            JsonObject o = order(c, "_billid");
            if (integer(o, "FState") != 2) {
                throw new Fail("只有配送中的订单可以确认收货");
            }
            o.addProperty("FState", 3);
            o.addProperty("FConfirmTime", now());
            o.addProperty("FConfirmMemo", c.param("_memo"));
            List<String> photos = java.util.Arrays.stream(c.param("_imagelist").split(",")).map(String::trim).filter(p -> !p.isEmpty()).collect(Collectors.toList());
            o.add("FConfirmPhotos", CommonRoutes.tree(photos));
            // the delivered order becomes a purchase bill of the ledger; what was paid for it is settled
            JsonObject curr = first(c.rows("currs"), x -> integer(x, "FInterId") == integer(o, "FCurrID"));
            int id = nextId(s, "bills", "FInterID");
            c.add("bills", "FInterID", id, "FTrantype", 2222, "FBillNo", "XS" + today().replace("-", "") + "-" + id, "FDate", today(),
                    "FCurrID", curr != null ? integer(curr, "FInterId") : integer(first(c.rows("currs"), x -> true), "FInterId"), "FOrderID", integer(o, "FInterID"),
                    "FRemark", "订单" + str(o, "FBillNo"), "FOddMent", "0", "FYhAmount", round(num(o, "FGoodsAmount") - num(o, "FOrderAmount")),
                    "FAmountCpl", money(num(o, "FOrderAmount") - (due(o) ? num(o, "FPayAmount") : 0)), "FNew", 1,
                    "FCarNo", str(o.getAsJsonObject("FOutStock"), "FBillNo"), "FShImage", photos,
                    "FGoods", objs(o, "FLines").stream().map(l -> obj("FItemID", integer(l, "FItemID"), "FUnitEntryID", integer(l, "FUnitEntryID"),
                            "FQty", l.has("FCplQty") ? num(l, "FCplQty") : num(l, "FQty"), "FPrice", num(l, "FPrice"), "FIsPresend", integer(l, "FIsPresend"),
                            "FMemo", str(l, "FMemo"), "FCheckMemo", str(l, "FCheckMemo"))).collect(Collectors.toList()));
            return null;
        });
        on(s, "/ydhaboutme/readorderconfirm", c -> {
            JsonObject o = order(c, "_billid");
            return obj("FOrderNo", str(o, "FBillNo"), "FDate", str(o, "FDate"), "FOrderAmount", money(num(o, "FOrderAmount")),
                    "FData", objs(o, "FLines").stream().map(l -> obj("FEntryID", integer(l, "FEntryID"), "FStatus", integer(l, "FCheck"),
                            "FGoodsName", str(l, "FName"), "FImageUrl", str(l, "FImageUrl"), "FQty", qty(num(l, "FQty")) + str(l, "FUnit"),
                            "FMemo", str(l, "FCheckMemo"))).collect(Collectors.toList()));
        });
        on(s, "/ydhaboutme/setgoodscheck", c -> {
            orderLine(c).addProperty("FCheck", c.intParam("_status") == 1 ? 1 : 0);
            return null;
        });
        on(s, "/ydhaboutme/setgoodscheckmemo", c -> {
            orderLine(c).addProperty("FCheckMemo", c.param("_memo"));
            return null;
        });
        on(s, "/ydhaboutme/OrderEvalGet", c -> {
            JsonObject o = order(c, "_interid");
            return obj("FOrderNo", str(o, "FBillNo"), "FVRMoney", str(set(c), "FAssessJf"), "FOrderAmount", money(num(o, "FOrderAmount")), "FDate", str(o, "FDate"));
        });
        on(s, "/ydhaboutme/OrderEvalSet", c -> {
            JsonObject o = order(c, "_interid");
            if (integer(o, "FState") != 3 || integer(o, "FEval") == 1) {
                throw new Fail(integer(o, "FEval") == 1 ? "该订单已评价" : "订单完成后才能评价");
            }
            if (c.numParam("_buyscore") <= 0 || c.numParam("_shscore") <= 0) {
                throw new Fail("请先评分");
            }
            o.addProperty("FEval", 1);
            o.add("FEvalData", obj("FBuyScore", c.numParam("_buyscore"), "FBuyEval", c.param("_buyeval"), "FShScore", c.numParam("_shscore"), "FShEval", c.param("_sheval"),
                    "FSuggest", c.param("_suggest"), "FDate", now()));
            int points = integer(set(c), "FAssessJf");
            if (points > 0) {
                c.points(c.user(), points, "订单评价奖励", str(o, "FBillNo"));
            }
            return okMsg(s, points > 0 ? "评价成功，获得" + points + "积分" : "评价成功", null);
        });
    }

    private static JsonObject orderLine(Ctx c) {
        return one(objs(order(c, "_salebillid"), "FLines"), l -> integer(l, "FEntryID") == c.intParam("_entryid"), "商品不存在");
    }

    // ---- the account: ledger, bills, settlement, recharge ----

    private static final String[] BILL_NAMES = {"进货", "付款", "退货"};

    private static String billType(JsonObject b) {
        int t = integer(b, "FTrantype");
        return BILL_NAMES[t == 2222 ? 0 : t == 2323 ? 1 : 2];
    }

    private static double amount(JsonObject b) {
        return integer(b, "FTrantype") == 2323 ? num(b, "FAmount") : round(objs(b, "FGoods").stream().mapToDouble(MeRoutes::lineAmount).sum() - num(b, "FYhAmount"));
    }

    /** What a bill adds to the debt: purchases add, returns and payments (with their oddment) take off. */
    private static double owed(JsonObject b) {
        return integer(b, "FTrantype") == 2222 ? amount(b) : -amount(b) - num(b, "FOddMent");
    }

    /** The part of owed() not yet settled. */
    private static double open(JsonObject b) {
        return round(owed(b) - Math.signum(owed(b)) * num(b, "FAmountCpl"));
    }

    private static List<JsonObject> bills(Ctx c) {
        List<JsonObject> list = c.rows("bills");
        list.sort(Comparator.comparing((JsonObject b) -> str(b, "FDate")).thenComparingInt(b -> integer(b, "FInterID")));
        return list;
    }

    private static JsonObject bill(Ctx c, int type, int id) {
        return one(c.rows("bills"), b -> integer(b, "FInterID") == id && (type == 0 || integer(b, "FTrantype") == type), "单据不存在");
    }

    /** A bill as the goods records list it (its first goods stands for it). */
    private static JsonObject billVo(Ctx c, JsonObject b) {
        List<JsonObject> lines = objs(b, "FGoods").stream().map(l -> goodsLine(c, l)).collect(Collectors.toList());
        JsonObject l0 = lines.isEmpty() ? obj() : lines.get(0);
        return obj("FInterID", integer(b, "FInterID"), "FTrantype", integer(b, "FTrantype"), "FType", billType(b), "FBillNo", str(b, "FBillNo"),
                "FDate", str(b, "FDate"), "FAmount", money(amount(b)), "FOrderAmount", money(amount(b)), "FItemsCount", String.valueOf(lines.size()),
                "FItemId", integer(l0, "FItemID"), "FGoodsName", str(l0, "FName"), "FGoodsImageUrl", str(l0, "FImageUrl"), "FGoodsQty", str(l0, "FQty"),
                "FGoodsPrice", str(l0, "FPrice"), "FQty", qty(lines.stream().mapToDouble(l -> num(l, "FBaseQty")).sum()),
                "FAuxQty", qty(lines.stream().mapToDouble(l -> num(l, "FQtyV")).sum()), "FQtyV", qty(lines.stream().mapToDouble(l -> num(l, "FQtyV")).sum()),
                "FUseAuxPrice", 0, "FJd", "", "FJf", "", "FLinkMxb", lines.isEmpty() ? 0 : 1, "FNew", integer(b, "FNew"));
    }

    /** The goods of a bill, as goods the app can put into the cart again, with what was bought. */
    private static JsonObject purchasedVo(Ctx c, JsonObject b, JsonObject l) {
        JsonObject line = goodsLine(c, l);
        JsonObject vo = c.goodsVo(c.item(integer(l, "FItemID")), integer(l, "FUnitEntryID"));
        vo.addProperty("FpurBillDate", str(b, "FDate"));
        vo.addProperty("FpurBillQty", str(line, "FQty"));
        vo.addProperty("FpurBillQtyV", qty(num(l, "FQty")));
        vo.addProperty("FpurBillPrice", str(line, "FPrice"));
        vo.addProperty("FpurBillAmount", str(line, "FAmount"));
        return vo;
    }

    private static List<JsonObject> unseen(List<JsonObject> shown) {
        shown.forEach(b -> b.addProperty("FNew", 0));
        return shown;
    }

    /** Applies the recharges and settlements whose payment (trantype 2223 in the shop's payments) went through. */
    private static void applyPaid(Ctx c) {
        Function<JsonObject, JsonObject> paid = x -> first(c.rows("payments"), p -> str(p, "FOrderBillID").equals(str(x, "FInterID"))
                && integer(p, "FTranType") == 2223 && integer(p, "FPaid") == 1);
        for (JsonObject x : filter(c.rows("recharges"), x -> integer(x, "FPaid") == 0 && paid.apply(x) != null)) {
            JsonObject u = c.user();
            x.addProperty("FPaid", 1);
            x.addProperty("FPayID", integer(paid.apply(x), "FChannelID"));
            u.addProperty("FBal", money(num(u, "FBal") + num(x, "FSumAmount")));
        }
        for (JsonObject x : filter(c.rows("settlements"), x -> integer(x, "FPaid") == 0 && paid.apply(x) != null)) {
            x.addProperty("FPaid", 1);
            int curr = 0;
            for (JsonObject l : objs(x, "FLines")) {
                JsonObject b = bill(c, integer(l, "FTrantype"), integer(l, "FInterID"));
                b.addProperty("FAmountCpl", money(num(b, "FAmountCpl") + Math.abs(num(l, "FAmount"))));
                curr = integer(b, "FCurrID");
            }
            int id = nextId(c.s, "bills", "FInterID");
            c.add("bills", "FInterID", id, "FTrantype", 2323, "FBillNo", "FK" + today().replace("-", "") + "-" + id, "FDate", today(), "FCurrID", curr,
                    "FAmount", money(num(x, "FAmount")), "FOddMent", "0", "FAcctDesc", str(paid.apply(x), "FChannel") + "在线结算", "FRemark", "结算单" + str(x, "FInterID"),
                    "FAmountCpl", money(num(x, "FAmount")), "FNew", 1);
        }
    }

    /** A new payment bill (recharge or settlement): their ids are one sequence, as both are paid as trantype 2223. */
    private static int payBillId(StubServer s) {
        return Math.max(nextId(s, "recharges", "FInterID"), nextId(s, "settlements", "FInterID"));
    }

    private static void account(StubServer s) {
        // the ledger (对账单, /ydhaboutme/dzdlist) and a special fund's part of it (专款明细, /ydhaboutme/DzdList with _currid)
        on(s, "/ydhaboutme/dzdlist", c -> {
            String to = to(c, "_todate");
            String from = from(c, to);
            List<JsonObject> all = filter(bills(c), b -> c.intParam("_currid") == 0 || integer(b, "FCurrID") == c.intParam("_currid"));
            double bal = sum(filter(all, b -> day(b, "FDate").compareTo(from) < 0), MeRoutes::owed);
            double opening = bal;
            List<JsonObject> shown = filter(all, b -> in(day(b, "FDate"), from, to));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject b : shown) {
                bal = round(bal + owed(b));
                rows.add(obj("FBillID", integer(b, "FInterID"), "FTrantype", integer(b, "FTrantype"), "FLinkMxb", objs(b, "FGoods").isEmpty() ? 0 : 1,
                        "FType", billType(b), "FBillNo", str(b, "FBillNo"), "FDate", str(b, "FDate"), "FAmount", money(amount(b)),
                        "FOddMent", num(b, "FOddMent") == 0 ? "" : money(num(b, "FOddMent")), "FEndBal", money(bal), "FRemark", str(b, "FRemark")));
            }
            List<JsonObject> jh = filter(shown, b -> integer(b, "FTrantype") != 2323);
            List<JsonObject> fk = filter(shown, b -> integer(b, "FTrantype") == 2323);
            return obj("FFromDate", from, "FToDate", to, "FEditDate", 1, "FMemo", str(set(c), "FBillMemo"), "FQkBal", money(opening),
                    "FOrderA", money(opening + sum(jh, MeRoutes::owed)), "FJhCount", filter(jh, b -> integer(b, "FTrantype") == 2222).size(), "FFkCount", fk.size(),
                    "FSumJh", money(sum(jh, MeRoutes::owed)), "FSumFk", money(sum(fk, MeRoutes::amount)), "FSumSettle", money(sum(shown, b -> num(b, "FAmountCpl"))),
                    "FSumOddMent", money(sum(fk, b -> num(b, "FOddMent"))), "FQkEndDate", "截至" + to + "，" + (bal >= 0 ? "欠款：" : "预付：") + money(Math.abs(bal)),
                    "FData", rows);
        });
        on(s, "/ydhaboutme/currbal", c -> {
            String to = to(c, "_date");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject cu : c.rows("currs")) {
                List<JsonObject> bs = filter(bills(c), b -> integer(b, "FCurrID") == integer(cu, "FInterId") && day(b, "FDate").compareTo(to) <= 0);
                double bal = sum(bs, MeRoutes::owed);
                if (bal != 0 || c.intParam("_containzero") == 1) {
                    list.add(obj("FInterId", integer(cu, "FInterId"), "FName", str(cu, "FName"), "FEndBal", money(bal), "isSelect", false,
                            "FjhDate", filter(bs, b -> integer(b, "FTrantype") == 2222).stream().map(b -> str(b, "FDate")).reduce((a, b) -> b).orElse(""),
                            "FfkDate", filter(bs, b -> integer(b, "FTrantype") == 2323).stream().map(b -> str(b, "FDate")).reduce((a, b) -> b).orElse("")));
                }
            }
            return obj("fromdate", from(c, to), "todate", to, "endbal", money(sum(list, o -> num(o, "FEndBal"))), "datalist", list);
        });
        on(s, "/ydhaboutme/billdetail", c -> {
            JsonObject b = bill(c, c.intParam("_trantype"), c.intParam("_billid"));
            List<JsonObject> lines = objs(b, "FGoods").stream().map(l -> goodsLine(c, l)).collect(Collectors.toList());
            String remark = integer(b, "FTrantype") == 2323 ? billType(b) + money(amount(b)) + "元（" + str(b, "FAcctDesc") + "）" + str(b, "FRemark") : str(b, "FRemark");
            return obj("FCount", String.valueOf(lines.size()), "FSumAuxQty", qty(lines.stream().mapToDouble(l -> num(l, "FQtyV")).sum()),
                    "FSumQty", qty(lines.stream().mapToDouble(l -> num(l, "FBaseQty")).sum()), "FSumAmount", money(amount(b)), "FRemark", remark,
                    "FData", lines.stream().map(l -> pick(l, "FImageUrl", "FName", "FQty", "FPrice", "FAmount", "FMemo", "FCheckMemo", "FIsPresend"))
                            .collect(Collectors.toList()), "FShImage", values(strs(b, "FShImage")));
        });
        on(s, "/ydhaboutme/jhBillList", c -> unseen(page(newest(filter(c.rows("bills"), b -> integer(b, "FTrantype") == c.intParam("_trantype")
                && (like(c.param("_searchvalue"), b, "FBillNo", "FRemark") || objs(b, "FGoods").stream().anyMatch(l -> like(c.param("_searchvalue"), c.item(integer(l, "FItemID")), "FName")))),
                "FDate"), c.intParam("_pageno"))).stream().map(b -> billVo(c, b)).collect(Collectors.toList()));
        on(s, "/ydhaboutme/jhlist", c -> {
            String to = to(c, "_todate");
            String from = from(c, to);
            int type = c.intParam("_gettype") == 1 ? 2222 : c.intParam("_gettype") == 2 ? 2224 : 0;
            List<JsonObject> list = newest(filter(c.rows("bills"), b -> integer(b, "FTrantype") != 2323 && (type == 0 || integer(b, "FTrantype") == type)
                    && in(day(b, "FDate"), from, to) && objs(b, "FGoods").stream().anyMatch(l -> like(c.param("_searchvalue"), c.item(integer(l, "FItemID")), "FName"))), "FDate");
            List<JsonObject> vos = list.stream().map(b -> billVo(c, b)).collect(Collectors.toList());
            return obj("FFromDate", from, "FToDate", to, "FEditDate", 1, "FMemo", str(set(c), "FBillMemo"), "FCount", String.valueOf(vos.size()),
                    "FSumAuxQty", qty(sum(vos, o -> num(o, "FAuxQty"))), "FSumQty", qty(sum(vos, o -> num(o, "FQty"))),
                    "FSumAmount", money(sum(list, MeRoutes::owed)), "FData", page(vos, c.intParam("_pageno")));
        });
        on(s, "/ydhaboutme/jhPurList", c -> {
            List<JsonObject> goods = new ArrayList<>();
            JsonObject one = c.intParam("_billid") == 0 ? null : bill(c, 0, c.intParam("_billid"));
            java.util.Set<Integer> seen = new java.util.HashSet<>();
            for (JsonObject b : one != null ? java.util.Collections.singletonList(one) : newest(filter(c.rows("bills"), b -> integer(b, "FTrantype") == c.intParam("_trantype")), "FDate")) {
                for (JsonObject l : objs(b, "FGoods")) {
                    if (like(c.param("_searchvalue"), c.item(integer(l, "FItemID")), "FName") && (one != null || seen.add(integer(l, "FItemID")))) {
                        goods.add(purchasedVo(c, b, l));
                    }
                }
            }
            return obj("carno", str(one, "FCarNo"), "files", values(strs(one, "FShImage")), "FMemo", str(one, "FRemark"), "FCount", String.valueOf(goods.size()),
                    "datalist", page(goods, c.intParam("_pageno")));
        });
        on(s, "/ydhaboutme/fklist", c -> {
            String to = to(c, "_todate");
            String from = from(c, to);
            List<JsonObject> list = newest(filter(c.rows("bills"), b -> integer(b, "FTrantype") == 2323 && in(day(b, "FDate"), from, to)), "FDate");
            List<JsonObject> rows = page(list, c.intParam("_pageno")).stream().map(b -> obj("FNew", integer(b, "FNew"), "FBillNo", str(b, "FBillNo"),
                    "FDate", str(b, "FDate"), "FAmount", money(amount(b)), "FOddMent", num(b, "FOddMent") == 0 ? "" : money(num(b, "FOddMent")),
                    "FAcctDesc", str(b, "FAcctDesc"), "FType", billType(b), "FTrantype", 2323, "FInterID", integer(b, "FInterID"))).collect(Collectors.toList());
            unseen(page(list, c.intParam("_pageno")));
            return obj("FFromDate", from, "FToDate", to, "FEditDate", 1, "FMemo", str(set(c), "FBillMemo"), "FCount", list.size(),
                    "FSumAmount", money(sum(list, MeRoutes::amount)), "FSumOddMent", money(sum(list, b -> num(b, "FOddMent"))),
                    "FSettleAmount", money(sum(list, b -> num(b, "FAmountCpl"))), "FData", rows);
        });
        on(s, "/ydhaboutme/UnSettleMxb", c -> {
            applyPaid(c);
            List<JsonObject> list = filter(bills(c), b -> Math.abs(open(b)) > 0.005);
            double want = c.numParam("_orderamount");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject b : list) {
                boolean pick = integer(b, "FTrantype") == 2222 && want > 0.005;
                want -= pick ? open(b) : 0;
                rows.add(obj("FSelected", pick ? 1 : 0, "FTrantype", integer(b, "FTrantype"), "FInterID", integer(b, "FInterID"), "FBillNo", str(b, "FBillNo"),
                        "FDate", str(b, "FDate"), "FType", billType(b), "FAmount", money(amount(b)), "FAmountUnCpl", money(open(b)),
                        "FAmountUnCplV", money(open(b)), "FRemark", str(b, "FRemark")));
            }
            JsonObject u = c.user();
            return obj("FUsePayMent", integer(set(c), "FUsePayMent"), "FShowBal", num(u, "FBal") > 0 ? 1 : 0,
                    "FJhAmount", money(sum(filter(list, b -> integer(b, "FTrantype") != 2323), MeRoutes::open)),
                    "FFkAmount", money(-sum(filter(list, b -> integer(b, "FTrantype") == 2323), MeRoutes::open)), "FBal", money(num(u, "FBal")),
                    "FCount", String.valueOf(list.size()), "FRemark", str(set(c), "FSettleRemark"), "FData", rows);
        });
        on(s, "/ydhaboutme/UnSettleMxbSave", c -> {
            if (integer(set(c), "FUsePayMent") != 1) {
                throw new Fail("未开通在线支付");
            }
            JsonArray lines = c.json("_data");
            double total = 0;
            for (JsonElement e : lines) {
                JsonObject l = e.getAsJsonObject();
                JsonObject b = bill(c, integer(l, "FTrantype"), integer(l, "FInterID"));
                if (Math.abs(num(l, "FAmount")) > Math.abs(open(b)) + 0.005) {
                    throw new Fail(str(b, "FBillNo") + "的结算金额超过未结算金额");
                }
                total += num(l, "FAmount");
            }
            if (round(total) <= 0) {
                throw new Fail("结算金额须大于0");
            }
            int id = payBillId(s);
            c.add("settlements", "FInterID", id, "FLines", lines, "FAmount", round(total), "FPaid", 0, "FDate", now());
            return String.valueOf(id);
        });
        on(s, "/ydhaboutme/CzGetSet", c -> {
            applyPaid(c);
            JsonObject set = set(c);
            List<JsonObject> rates = objs(set, "FCzRates");
            List<JsonObject> amounts = new ArrayList<>();
            for (String a : strs(set, "FCzAmounts")) {
                double value = Double.parseDouble(a);
                JsonObject rate = first(rates, x -> num(x, "FValue1") <= value && value < num(x, "FValue2"));
                double gift = Math.floor(value * num(rate, "FValue3"));
                amounts.add(obj("FMainText", qty(value) + "元", "FSlaveText", gift > 0 ? "到账" + qty(value + gift) + "元" : "", "FSumAmount", qty(value + gift),
                        "FZsAmount", qty(gift)));
            }
            amounts.add(obj("FMainText", "其他金额", "FSlaveText", "", "FSumAmount", "0", "FZsAmount", "0"));
            return obj("FSkr", str(c.sup(), "FName"), "FBal", money(num(c.user(), "FBal")), "FRule", str(set, "FCzRule"), "FFixedValue", str(set, "FFixedValue"),
                    "FMinValue", str(set, "FMinValue"), "FMaxValue", str(set, "FMaxValue"), "FFreeCzRate", rates, "FAmountList", amounts);
        });
        on(s, "/ydhaboutme/czSave", c -> {
            JsonObject set = set(c);
            double pay = round(c.numParam("_czamount") - c.numParam("_zsamount"));
            if (integer(set, "FUsePayMent") != 1) {
                throw new Fail("未开通在线充值");
            }
            if (pay <= 0 || pay < num(set, "FMinValue") || (num(set, "FMaxValue") > 0 && pay > num(set, "FMaxValue"))) {
                throw new Fail("充值金额须在" + str(set, "FMinValue") + "元" + (num(set, "FMaxValue") > 0 ? "到" + str(set, "FMaxValue") + "元之间" : "以上"));
            }
            int id = payBillId(s);
            c.add("recharges", "FInterID", id, "FCzAmount", money(pay), "FZsAmount", money(c.numParam("_zsamount")), "FSumAmount", money(c.numParam("_czamount")),
                    "FPayID", 0, "FPaid", 0, "FCreateTime", now());
            return String.valueOf(id);
        });
        on(s, "/ydhaboutme/czhistory", c -> {
            applyPaid(c);
            return newest(filter(c.rows("recharges"), x -> integer(x, "FPaid") == 1), "FCreateTime").stream().map(x -> obj("FPayID", integer(x, "FPayID"),
                    "FCreateTime", str(x, "FCreateTime"), "FCzAmount", str(x, "FCzAmount"), "FSumAmount", str(x, "FSumAmount"))).collect(Collectors.toList());
        });
    }

    // ---- my page, points, coupons, messages, settings, documents, card holders ----

    /** A points record's change: FValue, taken off when FType is 支出. */
    private static double change(JsonObject o) {
        return "支出".equals(str(o, "FType")) ? -num(o, "FValue") : num(o, "FValue");
    }

    private static double beans(Ctx c) {
        return sum(filter(c.rows("pointRecords"), o -> integer(o, "FKind") == 2), MeRoutes::change);
    }

    private static List<JsonObject> coupons(Ctx c, int type) {
        return filter(c.rows("userCoupons"), o -> {
            boolean used = integer(o, "FStatus") == 1;
            boolean expired = !used && str(o, "FLimitDate").compareTo(today()) < 0;
            return type == 3 ? used : type == 2 ? expired : !used && !expired;
        });
    }

    private static void mine(StubServer s) {
        on(s, "/ydhaboutme/aboutmeinfo", c -> {
            applyPaid(c);
            JsonObject u = c.user();
            JsonObject set = set(c);
            JsonObject dist = first(c.rows("distributors"), o -> true);
            String week = LocalDate.now().minusDays(6).toString();
            return obj("FMyName", str(u, "FName"), "FMyPhoto", str(u, "FPhoto"), "FBackGroundImage", str(set, "FBackGroundImage"), "FPhone", str(c.sup(), "FPhone"),
                    "FOrderCountDzf", orders(c, 0).size(), "FOrderCountDsl", orders(c, 1).size(), "FOrderCountEval", orders(c, 3).size(),
                    "FYfBal", money(num(u, "FBal")), "FCouponBal", String.valueOf(coupons(c, 1).size()), "FJfBal", String.valueOf(integer(u, "FJf")),
                    "FJdBal", qty(beans(c)), "FSharedIncome", dist == null ? "" : money(sum(c.rows("memberOrders"), MeRoutes::income)),
                    "FShowCz", integer(set, "FUsePayMent"), "FShowCurr", c.rows("currs").isEmpty() ? 0 : 1, "FShowMyGroup", dist == null ? 0 : 1, "FShowMyFinance", 1,
                    "FJhCount", filter(c.rows("bills"), b -> integer(b, "FTrantype") == 2222 && integer(b, "FNew") == 1).size(),
                    "FFkCount", filter(c.rows("bills"), b -> integer(b, "FTrantype") == 2323 && integer(b, "FNew") == 1).size(),
                    "FNewJoinCount", filter(c.rows("members"), m -> str(m, "FJoinDate").compareTo(week) >= 0).size(),
                    "FMyTeamOrderCount", filter(c.rows("memberOrders"), o -> integer(o, "FRead") == 0).size());
        });
        on(s, "/ydhaboutme/jfmxb", c -> {
            int kind = c.intParam("_type") == 2 ? 2 : 1;
            List<JsonObject> list = newest(filter(c.rows("pointRecords"), o -> Math.max(1, integer(o, "FKind")) == kind), "FDate");
            double end = kind == 1 ? integer(c.user(), "FJf") : beans(c);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : list) {
                double v = change(o);
                rows.add(obj("FType", v >= 0 ? "收入" : "支出", "FValue", (v > 0 ? "+" : "") + qty(v), "FDate", str(o, "FDate"), "FMemo", str(o, "FMemo"),
                        "FSource", str(o, "FSource"), "FEndVal", qty(end)));
                end -= v;
            }
            return obj("FInVal", qty(sum(list, o -> Math.max(0, change(o)))), "FOutVal", qty(-sum(list, o -> Math.min(0, change(o)))),
                    "FEndVal", qty(kind == 1 ? integer(c.user(), "FJf") : beans(c)), "FData", page(rows, c.intParam("_pageno")));
        });
        on(s, "/ydhaboutme/couponlist", c -> {
            int type = Math.max(1, c.intParam("_gettype"));
            Map<String, List<JsonObject>> groups = coupons(c, type).stream().collect(Collectors.groupingBy(
                    o -> str(o, "FCouponID") + "|" + str(o, "FValue") + "|" + str(o, "FLimitDate"), LinkedHashMap::new, Collectors.toList()));
            String soon = LocalDate.now().plusDays(7).toString();
            List<JsonObject> items = groups.values().stream().map(g -> {
                int expiring = type == 1 && str(g.get(0), "FLimitDate").compareTo(soon) <= 0 ? 1 : 0;
                return c.couponItem(g.get(0), obj("FQty", g.size(), "FCheck", expiring, "FInUse", expiring));
            }).collect(Collectors.toList());
            List<JsonObject> chosen = coupons(c, type);
            return obj("FInUseCount", coupons(c, 1).size(), "FOvertimeCount", coupons(c, 2).size(), "FUsedCount", coupons(c, 3).size(),
                    "FTotal", "共" + chosen.size() + "张" + (type == 1 ? "，可抵扣¥" + money(sum(chosen, o -> num(o, "FValue"))) : ""), "FData", items);
        });
        on(s, "/ydhHomePage/MessageCenter", c -> all(s, "msgTypes").stream().map(t -> {
            List<JsonObject> msgs = newest(filter(c.rows("messages"), m -> integer(m, "FTypeID") == integer(t, "FTypeID")), "FDate");
            JsonObject last = msgs.isEmpty() ? null : msgs.get(0);
            return obj("FTypeID", integer(t, "FTypeID"), "FTitle", str(t, "FTitle"), "FNewCount", filter(msgs, m -> integer(m, "FRead") == 0).size(),
                    "FText", last == null ? "暂无消息" : str(last, "FText"), "FDate", str(last, "FDate"));
        }).collect(Collectors.toList()));
        on(s, "/ydhHomePage/MessageCenterDetail", c -> {
            List<JsonObject> shown = page(newest(filter(c.rows("messages"), m -> integer(m, "FTypeID") == c.intParam("_typeid")), "FDate"), c.intParam("_pageno"));
            shown.forEach(m -> m.addProperty("FRead", 1));
            return shown.stream().map(m -> obj("FObjectID", integer(m, "FObjectID"), "FTitle", str(m, "FTitle"), "FText", str(m, "FText"),
                    "FDate", str(m, "FDate"), "typeId", integer(m, "FTypeID"))).collect(Collectors.toList());
        });
        on(s, "/ydhHomePage/MessageRead", c -> {
            one(c.rows("messages"), m -> integer(m, "FID") == c.intParam("_msgid"), "消息不存在").addProperty("FRead", 1);
            return null;
        });
        on(s, "/ydhaboutme/SetReadOk", c -> {
            if (c.intParam("_typeid") == 2) {
                one(c.rows("memberOrders"), o -> integer(o, "FInterID") == c.intParam("_objectid"), "订单不存在").addProperty("FRead", 1);
            } else {
                filter(c.rows("messages"), m -> integer(m, "FTypeID") == c.intParam("_typeid") && (c.intParam("_objectid") == 0 || integer(m, "FObjectID") == c.intParam("_objectid")))
                        .forEach(m -> m.addProperty("FRead", 1));
            }
            return null;
        });
        on(s, "/ydhaboutme/GetMySet", c -> obj("FValue", c.rows("mySettings").stream().map(o -> str(o, "FPush")).findFirst().orElse("1")));
        on(s, "/ydhaboutme/SetMySet", c -> {
            if (c.intParam("_type") != 1) {
                throw new Fail("不支持的设置");
            }
            JsonObject o = first(c.rows("mySettings"), x -> true);
            (o != null ? o : c.add("mySettings")).addProperty("FPush", "1".equals(c.param("_value")) ? "1" : "0");
            return null;
        });
        on(s, "/ydhaboutme/checkpassword", c -> {
            if (!str(c.user(), "password").equals(c.param("_pwd"))) {
                throw new Fail("密码错误");
            }
            return null;
        });
        on(s, "/ydhAboutMe/ModifyPassword", c -> {
            JsonObject u = one(all(s, "users"), o -> str(o, "id").equals(c.param("_orgaid")) && str(o, "ydhid").equals(c.param("_ydhid")), "用户不存在");
            if (c.intParam("_findpwd") != 1 && !str(u, "password").equals(c.param("_oldpwd"))) {
                throw new Fail("原密码错误");
            }
            if (c.param("_newpwd").length() < 6) {
                throw new Fail("新密码不能少于6位");
            }
            u.addProperty("password", c.param("_newpwd"));
            filter(all(s, "deviceSuppliers"), d -> str(d, "supplierId").equals(c.param("_ydhid")) && integer(d, "FRemainPwd") == 1
                    && (str(d, "FUserName").equals(str(u, "userName")) || str(d, "FUserName").equals(str(u, "FPhone"))))
                    .forEach(d -> d.addProperty("FPassword", c.param("_newpwd")));
            return okMsg(s, "密码修改成功", null);
        });
        on(s, "/ydhaboutme/SharedMe", c -> {
            JsonObject set = set(c);
            return obj("FImageUrl", str(set, "FImageUrl"), "FUrl", str(set, "FUrl"), "FVersion", str(set, "FVersion"), "FMemo", str(set, "FAppMemo"));
        });
        on(s, "/ydhaboutme/SharedFiles", c -> {
            String key = c.param("_searchvalue");
            List<JsonObject> list = filter(c.rows("docs"), d -> key.isEmpty() ? integer(d, "FParentID") == c.intParam("_parentid") : integer(d, "FType") == 0 && like(key, d, "FName"));
            list.sort(Comparator.comparingInt(d -> -integer(d, "FType")));
            return list.stream().map(d -> obj("FFileID", integer(d, "FFileID"), "FType", integer(d, "FType"), "FAttrib", integer(d, "FAttrib"),
                    "FName", str(d, "FName"), "FSize", str(d, "FSize"), "FPath", str(d, "FPath"))).collect(Collectors.toList());
        });
        on(s, "/ydhshoppingcar/paymentownerlist", c -> c.rows("cardOwners").stream().map(o -> obj("FValue1", str(o, "FOwner"), "FValue2", str(o, "FOwner"),
                "FValue3", "")).collect(Collectors.toList()));
        on(s, "/ydhshoppingcar/paymentowneradd", c -> {
            if (c.param("_owner").trim().isEmpty()) {
                throw new Fail("请输入持卡人");
            }
            if (first(c.rows("cardOwners"), o -> str(o, "FOwner").equals(c.param("_owner").trim())) != null) {
                throw new Fail("持卡人已存在");
            }
            c.add("cardOwners", "FOwner", c.param("_owner").trim());
            return null;
        });
        on(s, "/ydhshoppingcar/paymentownerdel", c -> {
            JsonObject o = one(c.rows("cardOwners"), x -> str(x, "FOwner").equals(c.param("_owner")), "持卡人不存在");
            remove(s, "cardOwners", x -> x == o);
            return null;
        });
        on(s, "/ydhaboutme/GetMycertificate", c -> {
            JsonObject u = c.user();
            JsonObject cert = one(c.rows("certificates"), o -> true, "暂无授权证书");
            JsonObject address = first(c.rows("addresses"), a -> integer(a, "FDefault") == 1);
            return obj("FID", str(u, "id"), "FName", str(u, "FName"), "FPhone", str(u, "FPhone"), "FAddress", str(address, "FAddress"),
                    "FBackImage", str(cert, "FBackImage"), "FPPList", objs(cert, "FPPList"));
        });
    }

    // ---- distribution: my members (FParentID 0, FTeam 0), my teams (FTeam 1) and their members ----

    private static double total(JsonObject o) {
        return round(objs(o, "FGoods").stream().mapToDouble(MeRoutes::lineAmount).sum());
    }

    private static double income(JsonObject o) {
        return round(total(o) * num(o, "FRate"));
    }

    private static JsonObject member(Ctx c, JsonObject order) {
        return one(c.rows("members"), m -> integer(m, "FItemID") == integer(order, "FMemberID"), "成员不存在");
    }

    private static boolean child(JsonObject m) {
        return integer(m, "FParentID") == 0 && integer(m, "FTeam") == 0;
    }

    /** The team of a member: its leader's id (a leader is in its own team), else 0. */
    private static int team(JsonObject m) {
        return integer(m, "FTeam") == 1 ? integer(m, "FItemID") : integer(m, "FParentID");
    }

    private static List<JsonObject> ordersOf(Ctx c, Predicate<JsonObject> memberTest) {
        return newest(filter(c.rows("memberOrders"), o -> memberTest.test(member(c, o))), "FDate");
    }

    private static boolean found(String key, JsonObject m) {
        return str(m, "FItemID").equals(key) || like(key, m, "FName", "FPhone");
    }

    private static JsonObject distributor(Ctx c) {
        return one(c.rows("distributors"), o -> true, "您还不是分销商");
    }

    private static double withdrawable(Ctx c) {
        return round(sum(filter(c.rows("memberOrders"), o -> integer(o, "FStatus") == 2), MeRoutes::income)
                - sum(filter(c.rows("withdraws"), w -> integer(w, "FStatus") != 2), w -> num(w, "FAmount")));
    }

    private static JsonObject memberVo(Ctx c, JsonObject m) {
        String month = today().substring(0, 7);
        List<JsonObject> orders = ordersOf(c, x -> x == m);
        List<JsonObject> thisMonth = filter(orders, o -> str(o, "FDate").startsWith(month));
        return obj("FItemID", str(m, "FItemID"), "FName", str(m, "FName"), "FPhotoUrl", str(m, "FPhotoUrl"), "FPhone", str(m, "FPhone"),
                "FAddress", str(m, "FAddress"), "FJoinDate", str(m, "FJoinDate"), "FAge", "入会" + ChronoUnit.DAYS.between(LocalDate.parse(str(m, "FJoinDate")), LocalDate.now()) + "天",
                "FBuyTimes", String.valueOf(orders.size()), "FBuyAmountMonth", money(sum(thisMonth, MeRoutes::total)), "FInComeMonth", money(sum(thisMonth, MeRoutes::income)),
                "FBuyAmountSum", money(sum(orders, MeRoutes::total)), "FInComeSum", money(sum(orders, MeRoutes::income)),
                "FLastBuyDate", orders.isEmpty() ? "" : str(orders.get(0), "FDate"), "FNew", str(m, "FJoinDate").compareTo(LocalDate.now().minusDays(6).toString()) >= 0 ? 1 : 0);
    }

    /** Members with their sums; range 1: those who joined or bought this month. orderBy picks the sort field (1: join date). */
    private static JsonObject memberPage(Ctx c, Predicate<JsonObject> which, String... sortFields) {
        String month = today().substring(0, 7);
        List<JsonObject> rows = filter(c.rows("members"), m -> which.test(m) && found(c.param("_searchvalue"), m)).stream().map(m -> memberVo(c, m))
                .filter(v -> c.intParam("_range") != 1 || num(v, "FBuyAmountMonth") > 0 || str(v, "FJoinDate").startsWith(month)).collect(Collectors.toList());
        String field = sortFields[Math.max(0, Math.min(sortFields.length, c.intParam("_orderby")) - 1)];
        rows.sort(Comparator.comparing((JsonObject v) -> field.equals("FJoinDate") ? 0 : num(v, field)).reversed()
                .thenComparing(Comparator.comparing((JsonObject v) -> str(v, "FJoinDate")).reversed()));
        String buy = c.intParam("_range") == 1 ? "FBuyAmountMonth" : "FBuyAmountSum";
        String income = c.intParam("_range") == 1 ? "FInComeMonth" : "FInComeSum";
        String amount = money(sum(rows, v -> num(v, buy)));
        String earned = money(sum(rows, v -> num(v, income)));
        return obj("FValue1", obj("FCount", String.valueOf(rows.size()), "FBuyAmount", amount, "FInCome", earned, "FValue1", String.valueOf(rows.size()),
                "FValue2", "收益：" + earned, "FValue3", amount), "FValue2", page(rows, c.intParam("_pageno")));
    }

    /** Orders of the members in the date range (and all of them, for the totals), as the profit pages show them. */
    private static JsonObject profitPage(Ctx c, Predicate<JsonObject> which) {
        String to = to(c, "_todate");
        String from = c.param("_fromdate").isEmpty() ? to.substring(0, 8) + "01" : c.param("_fromdate");
        List<JsonObject> all = ordersOf(c, m -> which.test(m) && found(c.param("_searchvalue"), m));
        List<JsonObject> period = filter(all, o -> in(day(o, "FDate"), from, to));
        JsonObject foot = obj("FTimesPeriod", String.valueOf(period.size()), "FInComePeriod", money(sum(period, MeRoutes::income)),
                "FTimesSum", String.valueOf(all.size()), "FInComeSum", money(sum(all, MeRoutes::income)), "FTimes", String.valueOf(period.size()),
                "FBuyAmount", money(sum(period, MeRoutes::total)), "FInCome", money(sum(period, MeRoutes::income)),
                "FCount", String.valueOf(period.stream().map(o -> integer(o, "FMemberID")).distinct().count()));
        return obj("FValue1", foot, "FValue2", page(period, c.intParam("_pageno")).stream().map(o -> {
            JsonObject m = member(c, o);
            return obj("FName", str(m, "FName"), "FPhotoUrl", str(m, "FPhotoUrl"), "FPhone", str(m, "FPhone"), "FDate", str(o, "FDate"),
                    "FBuyAmount", money(total(o)), "FInCome", money(income(o)), "FInterID", integer(o, "FInterID"), "FTrantype", integer(o, "FTrantype"),
                    "FItemID", str(m, "FItemID"));
        }).collect(Collectors.toList()));
    }

    /** Whether the order is the member's first. */
    private static boolean firstOrder(Ctx c, JsonObject o) {
        return filter(c.rows("memberOrders"), x -> integer(x, "FMemberID") == integer(o, "FMemberID") && str(x, "FDate").compareTo(str(o, "FDate")) < 0).isEmpty();
    }

    private static void distribution(StubServer s) {
        on(s, "/ydhdistribute/MyDistribute", c -> {
            JsonObject d = distributor(c);
            List<JsonObject> children = ordersOf(c, MeRoutes::child);
            List<JsonObject> groups = ordersOf(c, m -> team(m) != 0);
            List<JsonObject> all = c.rows("memberOrders");
            return obj("FLevel", integer(d, "FLevel"), "FBlankVisible", integer(d, "FGetStyle") == 1 ? 0 : 1, "FGetCashVisible", 1,
                    "FMyChildNewOrderCount", filter(children, o -> integer(o, "FStatus") == 0).size(), "FMyGroupNewOrderCount", filter(groups, o -> integer(o, "FStatus") == 0).size(),
                    "FSumInCome", money(sum(all, MeRoutes::income)), "FSumJf", qty(sum(all, o -> num(o, "FJf"))), "FEnGetMoney", money(withdrawable(c)),
                    "FMyChildCount", String.valueOf(filter(c.rows("members"), MeRoutes::child).size()), "FMyChildInCome", money(sum(children, MeRoutes::income)),
                    "FMyChildJfInCome", qty(sum(children, o -> num(o, "FJf"))),
                    "FMyGroupCount", String.valueOf(filter(c.rows("members"), m -> integer(m, "FTeam") == 1).size()),
                    "FMyGroupInCome", money(sum(groups, MeRoutes::income)), "FMyGroupJfInCome", qty(sum(groups, o -> num(o, "FJf"))));
        });
        on(s, "/ydhdistribute/AskForGetCash", c -> {
            JsonObject d = distributor(c);
            List<JsonObject> all = c.rows("memberOrders");
            return obj("FSumAmount", money(sum(all, MeRoutes::income)), "FEnAmount", money(withdrawable(c)), "FEnAmountV", money(withdrawable(c)),
                    "FUnEnAmount", money(sum(filter(all, o -> integer(o, "FStatus") < 2), MeRoutes::income)), "FGetStyle", integer(d, "FGetStyle"),
                    "FMinAmount", str(d, "FMinAmount"));
        });
        on(s, "/ydhdistribute/GetBankList", c -> c.rows("bankCards").stream().map(MeRoutes::cardVo).collect(Collectors.toList()));
        on(s, "/ydhdistribute/GetBank", c -> {
            List<JsonObject> cards = filter(c.rows("bankCards"), b -> c.intParam("_bankid") == 0 || integer(b, "FID") == c.intParam("_bankid"));
            if (cards.isEmpty()) {
                throw new Fail("请先添加银行卡");
            }
            return str(cardVo(cards.get(0)), "FRtnValue");
        });
        on(s, "/ydhdistribute/HandleGetCash", c -> {
            JsonObject d = distributor(c);
            double amount = c.numParam("_getamount");
            if (amount > withdrawable(c) + 0.005) {
                throw new Fail("提现金额不能大于可提金额");
            }
            if (amount < num(d, "FMinAmount")) {
                throw new Fail("提现金额不能小于" + str(d, "FMinAmount") + "元");
            }
            JsonObject card = integer(d, "FGetStyle") == 1 ? null : one(c.rows("bankCards"), b -> integer(b, "FID") == c.intParam("_bankid"), "请选择银行卡");
            c.add("withdraws", "FID", nextId(s, "withdraws", "FID"), "FDate", today(), "FAmount", money(amount), "FBankID", c.intParam("_bankid"),
                    "FBank", card == null ? "微信零钱" : str(cardVo(card), "FRtnValue"), "FStatus", 0, "FAskTime", now(), "FCheckTime", "", "FBillNO", "");
            return "提现申请已提交，请等待审核";
        });
        on(s, "/ydhdistribute/HandleBank", c -> {
            if (c.param("_owner").trim().isEmpty() || c.param("_bank").trim().isEmpty()) {
                throw new Fail("请填写持卡人和开户行");
            }
            if (!c.param("_accounting").replace(" ", "").matches("\\d{12,19}")) {
                throw new Fail("请输入正确的银行卡号");
            }
            JsonObject card = c.intParam("_id") > 0 ? one(c.rows("bankCards"), b -> integer(b, "FID") == c.intParam("_id"), "银行卡不存在")
                    : c.add("bankCards", "FID", nextId(s, "bankCards", "FID"));
            card.addProperty("FOwner", c.param("_owner").trim());
            card.addProperty("FBank", c.param("_bank").trim());
            card.addProperty("FAccounting", c.param("_accounting").replace(" ", ""));
            return "保存成功";
        });
        on(s, "/ydhdistribute/DelBank", c -> {
            JsonObject card = one(c.rows("bankCards"), b -> integer(b, "FID") == c.intParam("_id"), "银行卡不存在");
            remove(s, "bankCards", b -> b == card);
            return "删除成功";
        });
        on(s, "/ydhdistribute/GetCashHistory", c -> {
            List<JsonObject> list = newest(c.rows("withdraws"), "FAskTime");
            return obj("FValue1", "累计提现¥" + money(sum(filter(list, w -> integer(w, "FStatus") == 1), w -> num(w, "FAmount")))
                    + "，审核中¥" + money(sum(filter(list, w -> integer(w, "FStatus") == 0), w -> num(w, "FAmount"))),
                    "FValue2", list.stream().map(w -> obj("FDate", str(w, "FDate"), "FAmount", str(w, "FAmount"), "FBank", str(w, "FBank"),
                            "FStatus", integer(w, "FStatus"), "FAskTime", str(w, "FAskTime"), "FCheckTime", str(w, "FCheckTime"),
                            "FStatusMemo", WITHDRAW_STATES[integer(w, "FStatus")], "FBillNO", str(w, "FBillNO"))).collect(Collectors.toList()));
        });
        on(s, "/ydhdistribute/BillDetail", c -> {
            JsonObject o = one(c.rows("memberOrders"), x -> integer(x, "FInterID") == c.intParam("_billid"), "单据不存在");
            return obj("FBuyAmount", money(total(o)), "FDate", str(o, "FDate"), "FInCome", money(income(o)), "FRemark", str(o, "FRemark"),
                    "FData", objs(o, "FGoods").stream().map(l -> {
                        JsonObject line = goodsLine(c, l);
                        return obj("FPresend", integer(line, "FIsPresend"), "FName", str(line, "FName"), "FImageUrl", str(line, "FImageUrl"), "FQty", str(line, "FQty"),
                                "FAmount", str(line, "FAmount"), "FInCome", money(lineAmount(l) * num(o, "FRate")));
                    }).collect(Collectors.toList()));
        });
        on(s, "/ydhdistribute/MyGroupList", c -> {
            List<JsonObject> rows = filter(c.rows("members"), m -> integer(m, "FTeam") == 1 && found(c.param("_searchvalue"), m)).stream().map(m -> {
                List<JsonObject> orders = ordersOf(c, x -> team(x) == integer(m, "FItemID"));
                return obj("FItemID", str(m, "FItemID"), "FName", str(m, "FName"), "FPhotoUrl", str(m, "FPhotoUrl"),
                        "FPersons", String.valueOf(filter(c.rows("members"), x -> integer(x, "FParentID") == integer(m, "FItemID")).size()),
                        "FBuyAmount", money(sum(orders, MeRoutes::total)), "FInCome", money(sum(orders, MeRoutes::income)));
            }).collect(Collectors.toList());
            String[] fields = {"FPersons", "FBuyAmount", "FInCome"};
            String field = fields[Math.max(1, Math.min(3, c.intParam("_orderby"))) - 1];
            rows.sort(Comparator.comparingDouble(o -> -num(o, field)));
            return obj("FValue1", obj("FCount", String.valueOf(rows.size()), "FBuyAmount", money(sum(rows, o -> num(o, "FBuyAmount"))),
                    "FInCome", money(sum(rows, o -> num(o, "FInCome"))), "FValue1", "", "FValue2", "", "FValue3", ""), "FValue2", rows);
        });
        on(s, "/ydhdistribute/MyGroupPersons", c -> memberPage(c, m -> integer(m, "FParentID") == c.intParam("_recommerid"), "FJoinDate", "FBuyAmountMonth", "FBuyAmountSum"));
        on(s, "/ydhdistribute/MyChildPersons", c -> memberPage(c, MeRoutes::child, "FJoinDate", "FBuyAmountSum", "FInComeSum"));
        on(s, "/ydhdistribute/MyGroupOrderDsh", c -> ordersOf(c, m -> team(m) != 0).stream().filter(o -> integer(o, "FStatus") < 2).map(o -> {
            JsonObject m = member(c, o);
            JsonObject leader = first(c.rows("members"), x -> integer(x, "FItemID") == team(m));
            return obj("FInterID", integer(o, "FInterID"), "FTrantype", integer(o, "FTrantype"), "FPaymentID", integer(o, "FPaymentID"), "FName", str(m, "FName"),
                    "FParentName", str(leader, "FName"), "FPhotoUrl", str(m, "FPhotoUrl"), "FOrderNo", str(o, "FBillNo"), "FOrderAmount", money(total(o)),
                    "FDate", str(o, "FDate"), "FStatus", MEMBER_STATES[integer(o, "FStatus")], "FInCome", money(income(o)));
        }).collect(Collectors.toList()));
        on(s, "/ydhdistribute/MyChildOrderDsh", c -> ordersOf(c, MeRoutes::child).stream().filter(o -> integer(o, "FStatus") < 2).map(o -> {
            JsonObject m = member(c, o);
            return obj("FInterID", integer(o, "FInterID"), "FTrantype", integer(o, "FTrantype"), "FPaymentID", integer(o, "FPaymentID"), "FName", str(m, "FName"),
                    "FPhone", str(m, "FPhone"), "FPhotoUrl", str(m, "FPhotoUrl"), "FOrderNo", str(o, "FBillNo"), "FOrderAmount", money(total(o)),
                    "FDate", str(o, "FDate"), "FStatus", MEMBER_STATES[integer(o, "FStatus")], "FHydw", str(o, "FHy"), "FHyBillno", str(o, "FHyNo"),
                    "FInCome", money(income(o)));
        }).collect(Collectors.toList()));
        on(s, "/ydhdistribute/MyGroupBuyDetail", c -> profitPage(c, m -> team(m) != 0));
        on(s, "/ydhdistribute/MyChildBuyDetail", c -> profitPage(c, MeRoutes::child));
        on(s, "/ydhdistribute/MyChildBuyTotal", c -> {
            String to = to(c, "_todate");
            String from = c.param("_fromdate").isEmpty() ? to.substring(0, 8) + "01" : c.param("_fromdate");
            List<JsonObject> period = filter(ordersOf(c, MeRoutes::child), o -> in(day(o, "FDate"), from, to));
            List<JsonObject> rows = period.stream().collect(Collectors.groupingBy(o -> integer(o, "FMemberID"), LinkedHashMap::new, Collectors.toList()))
                    .values().stream().map(list -> {
                        JsonObject m = member(c, list.get(0));
                        return obj("FItemID", str(m, "FItemID"), "FName", str(m, "FName"), "FPhone", str(m, "FPhone"), "FPhotoUrl", str(m, "FPhotoUrl"),
                                "FBuyTimes", String.valueOf(list.size()), "FBuyAmount", money(sum(list, MeRoutes::total)), "FInCome", money(sum(list, MeRoutes::income)),
                                "FOrder", list.stream().anyMatch(o -> firstOrder(c, o)) ? "首单" : "续单");
                    }).collect(Collectors.toList());
            return obj("FValue1", obj("FCount", String.valueOf(rows.size()), "FBuyAmount", money(sum(period, MeRoutes::total)), "FTimes", String.valueOf(period.size()),
                    "FInCome", money(sum(period, MeRoutes::income))), "FValue2", page(rows, c.intParam("_pageno")));
        });
        on(s, "/ydhdistribute/MyChildBuyMonthTotal", c -> {
            List<JsonObject> all = ordersOf(c, MeRoutes::child);
            List<JsonObject> rows = all.stream().collect(Collectors.groupingBy(o -> str(o, "FDate").substring(0, 7), LinkedHashMap::new, Collectors.toList()))
                    .entrySet().stream().map(e -> {
                        List<JsonObject> list = e.getValue();
                        long first = list.stream().filter(o -> firstOrder(c, o)).count();
                        return obj("FMonth", e.getKey(), "FInCome", money(sum(list, MeRoutes::income)), "FBuyAmount", money(sum(list, MeRoutes::total)),
                                "FBuyTimes", String.valueOf(list.size()), "FBuyRate", "首单" + first, "FBuyRateNew", "续单" + (list.size() - first),
                                "FFromDate", e.getKey() + "-01", "FToDate", YearMonth.parse(e.getKey()).atEndOfMonth().toString());
                    }).collect(Collectors.toList());
            return obj("FValue1", obj("FCount", String.valueOf(all.stream().map(o -> integer(o, "FMemberID")).distinct().count()),
                    "FBuyAmount", money(sum(all, MeRoutes::total)), "FTimes", String.valueOf(all.size()), "FInCome", money(sum(all, MeRoutes::income))), "FValue2", rows);
        });
    }

    private static JsonObject cardVo(JsonObject b) {
        String no = str(b, "FAccounting");
        return obj("FID", integer(b, "FID"), "FOwner", str(b, "FOwner"), "FBank", str(b, "FBank"), "FAccounting", no,
                "FRtnValue", str(b, "FBank") + " 尾号" + no.substring(Math.max(0, no.length() - 4)));
    }

    // ---- team reports: the members by level (一级: mine, 二级: my team leaders'), of a brand ----

    private static String level(JsonObject m) {
        return integer(m, "FParentID") == 0 ? "一级" : "二级";
    }

    private static List<JsonObject> teamMembers(Ctx c, String pp) {
        return filter(c.rows("members"), m -> pp.isEmpty() || str(m, "FPP").equals(pp));
    }

    private static JsonObject teamOrderVo(Ctx c, JsonObject o) {
        JsonObject m = member(c, o);
        return obj("FInterID", integer(o, "FInterID"), "FRead", integer(o, "FRead"), "FPayMentID", integer(o, "FPaymentID"), "FName", str(m, "FName"),
                "FPhone", str(m, "FPhone"), "FStatus", MEMBER_STATES[integer(o, "FStatus")], "FHy", str(o, "FHy"), "FHyNo", str(o, "FHyNo"), "FDate", str(o, "FDate"),
                "FBillNo", str(o, "FBillNo"), "FOrderAmount", money(total(o)), "FJf", qty(num(o, "FJf")), "FIncome", money(income(o)));
    }

    private static void team(StubServer s) {
        on(s, "/ydhaboutme/MyTeamDisPp", c -> strs(distributor(c), "FTeamBrands").isEmpty() ? 0 : 1);
        on(s, "/ydhaboutme/MyTeamPp", c -> values(strs(distributor(c), "FTeamBrands")));
        on(s, "/ydhaboutme/MyTeam", c -> {
            List<JsonObject> members = teamMembers(c, c.param("_pp"));
            List<JsonObject> levels = new ArrayList<>();
            for (String level : new String[]{"一级", "二级"}) {
                List<JsonObject> orders = ordersOf(c, m -> members.contains(m) && level(m).equals(level));
                levels.add(obj("FLevel", level, "FPersons", String.valueOf(filter(members, m -> level(m).equals(level)).size()),
                        "FBuyAmount", money(sum(orders, MeRoutes::total)), "FBuyTimes", String.valueOf(orders.size()), "FJf", qty(sum(orders, o -> num(o, "FJf"))),
                        "FIncome", money(sum(orders, MeRoutes::income))));
            }
            return obj("MyLevel", str(distributor(c), "FTeamLevel"), "FPersons", String.valueOf(members.size()),
                    "FJf", qty(sum(levels, o -> num(o, "FJf"))), "FInCome", money(sum(levels, o -> num(o, "FIncome"))), "FData", levels);
        });
        on(s, "/ydhaboutme/MyTeamPerson", c -> {
            List<JsonObject> rows = filter(teamMembers(c, c.param("_pp")), m -> (c.param("_level").isEmpty() || level(m).equals(c.param("_level")))
                    && like(c.param("_searchvalue"), m, "FName", "FPhone")).stream().map(m -> obj("FOrgaID", integer(m, "FItemID"), "FName", str(m, "FName"),
                    "FPhone", str(m, "FPhone"), "FPhotoUrl", str(m, "FPhotoUrl"), "FLevel", level(m), "FJoinDate", str(m, "FJoinDate"),
                    "FBuyAmount", money(sum(ordersOf(c, x -> x == m), MeRoutes::total)))).collect(Collectors.toList());
            rows.sort(c.intParam("_orderby") == 2 ? Comparator.comparingDouble((JsonObject o) -> -num(o, "FBuyAmount"))
                    : Comparator.comparing((JsonObject o) -> str(o, "FJoinDate")).reversed());
            return obj("FPersons", String.valueOf(rows.size()), "FData", page(rows, c.intParam("_pageno")));
        });
        on(s, "/ydhaboutme/MyTeamNewJoin", c -> {
            LocalDate now = LocalDate.now();
            String since = (c.intParam("_typeid") == 2 ? now.with(DayOfWeek.MONDAY) : c.intParam("_typeid") == 3 ? now.withDayOfMonth(1) : now).toString();
            List<JsonObject> list = newest(filter(c.rows("members"), m -> str(m, "FJoinDate").compareTo(since) >= 0), "FJoinDate");
            return obj("FCount", String.valueOf(list.size()), "FData", page(list, c.intParam("_pageno")).stream().map(m -> obj("FName", str(m, "FName"),
                    "FPhone", str(m, "FPhone"), "FPhotoUrl", str(m, "FPhotoUrl"), "FDate", str(m, "FJoinDate"))).collect(Collectors.toList()));
        });
        on(s, "/ydhaboutme/MyTeamBuyList", c -> {
            List<JsonObject> list = filter(ordersOf(c, m -> c.intParam("_buyorgaid") == 0 || integer(m, "FItemID") == c.intParam("_buyorgaid")),
                    o -> like(c.param("_searchvalue"), o, "FBillNo") || like(c.param("_searchvalue"), member(c, o), "FName", "FPhone"));
            return obj("FCount", String.valueOf(list.size()), "FSumAmount", money(sum(list, MeRoutes::total)),
                    "FData", page(list, c.intParam("_pageno")).stream().map(o -> {
                        JsonObject v = pick(teamOrderVo(c, o), "FInterID", "FName", "FBillNo", "FDate", "FJf", "FIncome");
                        v.addProperty("FAmount", money(total(o)));
                        return v;
                    }).collect(Collectors.toList()));
        });
        on(s, "/ydhaboutme/myteamorderlist", c -> page(filter(c.rows("memberOrders"), o -> (c.intParam("_typeid") == 2) == (integer(o, "FStatus") == 2)
                && (like(c.param("_searchvalue"), o, "FBillNo") || like(c.param("_searchvalue"), member(c, o), "FName", "FPhone"))).stream()
                .sorted(Comparator.comparing((JsonObject o) -> str(o, "FDate")).reversed()).collect(Collectors.toList()), c.intParam("_pageno"))
                .stream().map(o -> teamOrderVo(c, o)).collect(Collectors.toList()));
        on(s, "/ydhaboutme/MyTeamOrderMx", c -> {
            JsonObject o = one(c.rows("memberOrders"), x -> integer(x, "FInterID") == c.intParam("_billid"), "订单不存在");
            return obj("FName", str(member(c, o), "FName"), "FBillNo", str(o, "FBillNo"), "FDate", str(o, "FDate"), "FStatus", MEMBER_STATES[integer(o, "FStatus")],
                    "FOrderAmount", money(total(o)), "FData", objs(o, "FGoods").stream().map(l -> {
                        JsonObject line = goodsLine(c, l);
                        return obj("FGoodsName", str(line, "FName"), "FImageUrl", str(line, "FImageUrl"), "FQty", str(line, "FQty"), "FPrice", str(line, "FPrice"),
                                "FAmount", str(line, "FAmount"));
                    }).collect(Collectors.toList()));
        });
        on(s, "/xcxshared/sharedteam", c -> obj("FValue1", s.url() + "img/team_share_" + c.param("_ydhid") + "_" + c.param("_orgaid") + ".png",
                "FValue2", s.url() + "files/join?_ydhid=" + c.param("_ydhid") + "&_recommerid=" + c.param("_recommerid"), "FValue3", str(c.sup(), "FName") + "邀请您加入团队"));
        on(s, "/ydhaboutme/MyTeamScore", c -> {
            String to = to(c, "_todate");
            String from = c.param("_fromdate").isEmpty() ? to.substring(0, 8) + "01" : c.param("_fromdate");
            String group = c.param("_group").isEmpty() ? "成员" : c.param("_group");
            List<JsonObject> period = filter(ordersOf(c, m -> true), o -> in(day(o, "FDate"), from, to));
            Function<JsonObject, String> key = "日期".equals(group) ? o -> day(o, "FDate") : "月份".equals(group) ? o -> str(o, "FDate").substring(0, 7)
                    : o -> str(member(c, o), "FName");
            List<JsonObject> rows = new ArrayList<>();
            rows.add(obj("FCol1", group, "FCol2", "成员".equals(group) ? "级别" : "成员数", "FCol3", "订单数", "FCol4", "金额", "FCol5", "积分", "FCol6", "收入"));
            period.stream().collect(Collectors.groupingBy(key, LinkedHashMap::new, Collectors.toList())).forEach((k, list) -> rows.add(obj("FCol1", k,
                    "FCol2", "成员".equals(group) ? level(member(c, list.get(0))) : String.valueOf(list.stream().map(o -> integer(o, "FMemberID")).distinct().count()),
                    "FCol3", String.valueOf(list.size()), "FCol4", money(sum(list, MeRoutes::total)), "FCol5", qty(sum(list, o -> num(o, "FJf"))),
                    "FCol6", money(sum(list, MeRoutes::income)))));
            return obj("FValue1", rows, "FValue2", qty(sum(period, o -> num(o, "FJf"))), "FValue3", money(sum(period, MeRoutes::income)));
        });
    }
}
