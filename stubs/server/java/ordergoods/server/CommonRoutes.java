// Stand-in for the common service (IApiCommonService): the supplier list of this device, login and
// register (YdhLogin), the supplier directory, provinces, cities and trades, trial suppliers, the error
// log, AMap's district search (answered in AMap's own shape) and the image and file downloads. It also
// holds the helpers over the data that the other route classes share.
//
// Tables (stubs/server/data/common.json):
//   suppliers        supplierId, serviceUrl ("${self}"), imgUrl, FName, FPhone, FLinkMan, FAddress, FMemo, FTrade,
//                    FProvince, FCity, FScope, FGpsX, FGpsY, FCertificates [url], FParaList (name==value|...),
//                    FRegisterAutoPass (1: a new user may log in at once), FJfRate (points per yuan),
//                    FTestOrgaID (its trial user), FPayOption, FWxPartnerID, FAliPayPID/Accting/Private
//   deviceSuppliers  the suppliers this device has chosen: supplierId, FUserName, FPassword, FRemainPwd, FIsCheck
//   users            id, ydhid, userName, password, FName, FPhone, FPhoto, token, FCheck (1: waiting for the
//                    supplier's check), FTempUser, FGroupType, FStockID, FHidePrice, FUseTableInput, FZpMustSelect,
//                    inputQtyBtnVisible, FMinOrderAmount, FMinOrderQty, FMinOrderAuxQty, FAllowOrderTimeRange,
//                    FRecommerID, FJf (points), FBal (prepaid balance), FNewUser (1: new-customer gifts not taken)
//   trades, regions (AMap-style tree: name, districts), joinFields (the register form of each supplier),
//   errorLogs, smsCodes (phone, code)
package ordergoods.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import ordergoods.server.StubServer.Fail;
import ordergoods.server.StubServer.Req;

final class CommonRoutes {
    static final int PAGE = 10;
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    private CommonRoutes() {
    }

    // ---- helpers over the data, shared by the route classes ----

    /** The rows of a table that belong to the caller: of its supplier (_ydhid) and, where a row names one, of its user (_orgaid). */
    static List<JsonObject> rows(StubServer s, String table, Req r) {
        return filter(all(s, table), o -> (!o.has("ydhid") || str(o, "ydhid").equals(r.str("_ydhid")))
                && (!o.has("orgaid") || str(o, "orgaid").equals(r.str("_orgaid"))));
    }

    static List<JsonObject> all(StubServer s, String table) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.table(table)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    static List<JsonObject> filter(List<JsonObject> list, Predicate<JsonObject> p) {
        return list.stream().filter(p).collect(Collectors.toList());
    }

    /** The first row that matches, or null. */
    static JsonObject first(List<JsonObject> list, Predicate<JsonObject> p) {
        return list.stream().filter(p).findFirst().orElse(null);
    }

    /** The first row that matches, or a refusal with the message. */
    static JsonObject one(List<JsonObject> list, Predicate<JsonObject> p, String msg) {
        JsonObject o = first(list, p);
        if (o == null) {
            throw new Fail(msg);
        }
        return o;
    }

    /** Page pageNo (from 0) of the list. */
    static <T> List<T> page(List<T> list, int pageNo) {
        int from = Math.max(0, pageNo) * PAGE;
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + PAGE)));
    }

    static void remove(StubServer s, String table, Predicate<JsonObject> p) {
        JsonArray kept = new JsonArray();
        for (JsonObject o : all(s, table)) {
            if (!p.test(o)) {
                kept.add(o);
            }
        }
        s.db.add(table, kept);
    }

    /** A JSON object of name, value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], tree(kv[i + 1]));
        }
        return o;
    }

    static JsonElement tree(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object item : (Collection<?>) v) {
                a.add(tree(item));
            }
            return a;
        }
        if (v instanceof Number) {
            return new com.google.gson.JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new com.google.gson.JsonPrimitive((Boolean) v);
        }
        return new com.google.gson.JsonPrimitive(v.toString());
    }

    static String str(JsonObject o, String f) {
        return o == null || !o.has(f) || o.get(f).isJsonNull() ? "" : o.get(f).getAsString();
    }

    static double num(JsonObject o, String f) {
        try {
            return str(o, f).isEmpty() ? 0 : Double.parseDouble(str(o, f));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int integer(JsonObject o, String f) {
        return (int) num(o, f);
    }

    static List<String> strs(JsonObject o, String f) {
        List<String> list = new ArrayList<>();
        if (o != null && o.has(f) && o.get(f).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(f)) {
                list.add(e.getAsString());
            }
        }
        return list;
    }

    static List<JsonObject> objs(JsonObject o, String f) {
        List<JsonObject> list = new ArrayList<>();
        if (o != null && o.has(f) && o.get(f).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(f)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** The numbers of a comma separated list such as "3,5". */
    static List<Integer> ids(String csv) {
        List<Integer> list = new ArrayList<>();
        for (String id : csv.split(",")) {
            if (!id.trim().isEmpty()) {
                list.add((int) Double.parseDouble(id.trim()));
            }
        }
        return list;
    }

    static String money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String qty(double v) {
        return BigDecimal.valueOf(v).setScale(4, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    static double round(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    static int nextId(StubServer s, String table, String field) {
        return all(s, table).stream().mapToInt(o -> integer(o, field)).max().orElse(0) + 1;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    static String today() {
        return now().substring(0, 10);
    }

    static JsonObject supplier(StubServer s, String id) {
        return one(all(s, "suppliers"), o -> str(o, "supplierId").equals(id), "供应商不存在");
    }

    /** The logged-in user of the call (_ydhid, _orgaid). */
    static JsonObject user(StubServer s, Req r) {
        return one(all(s, "users"), o -> str(o, "id").equals(r.str("_orgaid")) && str(o, "ydhid").equals(r.str("_ydhid")), "请先登录");
    }

    /** JSON sent as it is, outside the envelope. */
    static StubServer.Raw json(StubServer s, Object body) {
        return new StubServer.Raw("application/json; charset=utf-8", s.gson.toJson(tree(body)).getBytes(StandardCharsets.UTF_8));
    }

    /** A success whose message the app shows. */
    static StubServer.Raw okMsg(StubServer s, String msg, Object data) {
        return json(s, obj("code", "1", "msg", msg, "data", data));
    }

    // ---- the common service ----

    static void register(StubServer s) {
        s.route("/ydhlogin/getsupplierlist", r -> {
            JsonObject special = first(all(s, "suppliers"), o -> !r.str("_specialsupplier").isEmpty()
                    && (str(o, "FName").equals(r.str("_specialsupplier")) || str(o, "supplierId").equals(r.str("_specialsupplier"))));
            if (special != null) {
                List<JsonObject> list = new ArrayList<>();
                list.add(supplierVo(special, first(all(s, "deviceSuppliers"), d -> str(d, "supplierId").equals(str(special, "supplierId")))));
                return list;
            }
            return all(s, "deviceSuppliers").stream().map(d -> supplierVo(supplier(s, str(d, "supplierId")), d)).collect(Collectors.toList());
        });
        s.route("/YdhLogin/CheckLogin", r -> {
            JsonObject user = first(all(s, "users"), o -> str(o, "ydhid").equals(r.str("_ydhid"))
                    && (str(o, "userName").equals(r.str("_username")) || str(o, "FPhone").equals(r.str("_username"))));
            if (user == null || r.str("_username").isEmpty() || !str(user, "password").equals(r.str("_pwd"))) {
                throw new Fail("用户名或密码错误");
            }
            if (integer(user, "FCheck") == 1) {
                throw new Fail("账号正在审核中，请耐心等待");
            }
            user.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            JsonObject device = first(all(s, "deviceSuppliers"), d -> str(d, "supplierId").equals(r.str("_ydhid")));
            if (device != null) {
                device.addProperty("FUserName", r.str("_username"));
                device.addProperty("FPassword", r.integer("_remainpwd") == 1 ? r.str("_pwd") : "");
                device.addProperty("FRemainPwd", r.integer("_remainpwd"));
            }
            return userVo(supplier(s, r.str("_ydhid")), user);
        });
        s.route("/YdhLogin/register", r -> addUser(s, r.str("_ydhid"), r.str("_companyname"), r.str("_phone"), r.str("_psw"),
                obj("FAddress", r.str("_address"), "FLinkMan", r.str("_attacher"), "FImageList", r.str("_imagelist"),
                        "FGpsAddress", r.str("_gpsaddress"), "FRemark", r.str("_remark"), "FGpsX", r.str("_gpsx"), "FGpsY", r.str("_gpsy"))));
        s.route("/YdhLogin/JoinListGet", r -> filter(all(s, "joinFields"), o -> str(o, "ydhid").equals(r.str("_ydhid"))).stream()
                .map(o -> obj("FFieldName", str(o, "FFieldName"), "FCaption", str(o, "FCaption"), "FValue", "", "FTip", str(o, "FTip"),
                        "FMust", integer(o, "FMust"), "FPhotoQty", integer(o, "FPhotoQty"))).collect(Collectors.toList()));
        s.route("/YdhLogin/JoinListSet", r -> {
            Map<String, String> values = new LinkedHashMap<>();
            for (JsonElement e : JsonParser.parseString(r.str("_inputdata").isEmpty() ? "[]" : r.str("_inputdata")).getAsJsonArray()) {
                values.put(str(e.getAsJsonObject(), "FFieldName"), str(e.getAsJsonObject(), "FValue"));
            }
            for (JsonObject field : filter(all(s, "joinFields"), o -> str(o, "ydhid").equals(r.str("_ydhid")))) {
                if (integer(field, "FMust") == 1 && integer(field, "FPhotoQty") == 0 && values.getOrDefault(str(field, "FFieldName"), "").isEmpty()) {
                    throw new Fail("请填写" + str(field, "FCaption"));
                }
            }
            JsonObject extra = obj("FImageList", r.str("_imagelist"), "FGpsAddress", r.str("_gpsaddress"), "FGpsX", r.str("_gpsx"), "FGpsY", r.str("_gpsy"));
            values.forEach(extra::addProperty);
            return addUser(s, r.str("_ydhid"), values.getOrDefault("FName", ""), values.getOrDefault("FPhone", ""),
                    values.getOrDefault("FMailLoginPwd", ""), extra);
        });
        s.route("/ydhlogin/getsupplierprovince", r -> all(s, "regions").stream().map(o -> obj("FValue", str(o, "name"))).collect(Collectors.toList()));
        s.route("/ydhlogin/getsuppliercity", r -> objs(first(all(s, "regions"), o -> str(o, "name").equals(r.str("_province"))), "districts")
                .stream().map(o -> obj("FValue", str(o, "name"))).collect(Collectors.toList()));
        s.route("/ydhlogin/GetSupplierTrade", r -> all(s, "trades"));
        s.route("/ydhlogin/foundsupplierlist", r -> filter(all(s, "suppliers"), o -> has(o, "FTrade", r.str("_trade"))
                && has(o, "FProvince", r.str("_province")) && has(o, "FCity", r.str("_city")) && has(o, "FAddress", r.str("_address"))
                && has(o, "FScope", r.str("_scope")) && has(o, "FName", r.str("_name"))).stream()
                .map(o -> supplierVo(o, null)).collect(Collectors.toList()));
        s.route("/YdhLogin/companycertificate", r -> strs(supplier(s, r.str("_ydhid")), "FCertificates").stream()
                .map(url -> obj("FValue", url)).collect(Collectors.toList()));
        s.route("/YdhLogin/companybaseinfo", r -> {
            JsonObject o = supplier(s, r.str("_ydhid"));
            return obj("FName", str(o, "FName"), "FImageUrl", str(o, "imgUrl"), "FLinkMan", str(o, "FLinkMan"), "FPhone", str(o, "FPhone"),
                    "FAddress", str(o, "FAddress"), "FMemo", str(o, "FMemo"));
        });
        s.route("/ydhlogin/bteggetsupplier", r -> filter(all(s, "users"), o -> !r.str("_phone").isEmpty()
                && (str(o, "FPhone").equals(r.str("_phone")) || str(o, "userName").equals(r.str("_phone")))).stream()
                .map(o -> supplierVo(supplier(s, str(o, "ydhid")), obj("FUserName", r.str("_phone"), "FPassword", "", "FRemainPwd", 0)))
                .collect(Collectors.toList()));
        s.route("/ydhlogin/delsupplier", r -> {
            one(all(s, "deviceSuppliers"), d -> str(d, "supplierId").equals(r.str("_supplierid")), "该供应商不在列表中");
            remove(s, "deviceSuppliers", d -> str(d, "supplierId").equals(r.str("_supplierid")));
            return null;
        });
        s.route("/ydhlogin/addSupplier", r -> {
            JsonObject o = one(all(s, "suppliers"), x -> !r.str("_suppliername").isEmpty()
                    && (str(x, "FName").equals(r.str("_suppliername")) || str(x, "supplierId").equals(r.str("_suppliername"))), "未找到该供应商");
            JsonObject device = first(all(s, "deviceSuppliers"), d -> str(d, "supplierId").equals(str(o, "supplierId")));
            if (device == null) {
                device = obj("supplierId", str(o, "supplierId"), "FUserName", "", "FPassword", "", "FRemainPwd", 0, "FIsCheck", 0);
                s.table("deviceSuppliers").add(device);
            }
            return supplierVo(o, device);
        });
        s.route("/ydhlogin/GetTestAccountingList", r -> filter(all(s, "suppliers"), o -> !str(o, "FTestOrgaID").isEmpty()).stream().map(o -> {
            JsonObject u = one(all(s, "users"), x -> str(x, "id").equals(str(o, "FTestOrgaID")), "体验账号不存在");
            return obj("FYdhID", str(o, "supplierId"), "FServerUrl", str(o, "serviceUrl"), "FName", str(o, "FTrade"), "FPhone", str(o, "FPhone"),
                    "FImageUrl", str(o, "imgUrl"), "FOrgaID", str(u, "id"), "FOrgaName", str(u, "userName"), "FTempUser", integer(u, "FTempUser"),
                    "FGroupType", integer(u, "FGroupType"), "FLogoImageUrl", str(o, "imgUrl"), "FXcxProgID", para(o, "xcxProgramID"));
        }).collect(Collectors.toList()));
        s.route("/ydhhomepage/writeerrorlog", r -> {
            s.table("errorLogs").add(obj("FDate", now(), "FDeviceModel", r.str("_devicemodel"), "ydhid", r.str("_ydhid"),
                    "FLoginName", r.str("_loginname"), "FErrMsg", r.str("_errmsg"), "FUrl", r.str("_url")));
            return null;
        });
        // The key parameter is ignored, so no call is refused, whereas AMap answers status "0" for
        // an invalid key. Each district carries only its name and sub-districts, while AMap's
        // answer also gives adcode, citycode, center and level for each district.
        s.route("/v3/config/district", r -> {
            JsonObject country = obj("name", "中国", "districts", s.table("regions"));
            JsonObject found = r.str("keywords").isEmpty() ? country : district(country, r.str("keywords"));
            List<JsonObject> list = new ArrayList<>();
            if (found != null) {
                list.add(depth(found, Math.max(0, r.integer("subdistrict"))));
            }
            return json(s, obj("status", "1", "info", "OK", "count", list.size(), "districts", list));
        });
        s.route("/img/*", r -> new StubServer.Raw("image/png", PNG));
        s.route("/files/*", r -> new StubServer.Raw("application/octet-stream",
                ("OrderGoods stand-in file " + r.path.substring(r.path.lastIndexOf('/') + 1)).getBytes(StandardCharsets.UTF_8)));

        // the user calls of each supplier's service (IApiService, /YdhLogin/...)
        s.route("/YdhLogin/NewUser", r -> {
            checkCode(s, r.str("_phone"), r.str("_checkpwd"));
            return addUser(s, r.str("_ydhid"), r.str("_name"), r.str("_phone"), r.str("_pwd"), obj("FGpsAddress", r.str("_gpsaddress")));
        });
        s.route("/YdhLogin/DelRegister", r -> {
            JsonObject u = user(s, r);
            remove(s, "users", o -> o == u);
            for (JsonObject d : filter(all(s, "deviceSuppliers"), d -> str(d, "supplierId").equals(r.str("_ydhid")))) {
                d.addProperty("FUserName", "");
                d.addProperty("FPassword", "");
                d.addProperty("FRemainPwd", 0);
            }
            return null;
        });
        s.route("/YdhLogin/SendPwd", r -> {
            if (!r.str("_phone").matches("1\\d{10}")) {
                throw new Fail("请输入正确的手机号");
            }
            if (r.integer("_type") == 1) {
                one(all(s, "users"), o -> str(o, "ydhid").equals(r.str("_ydhid")) && str(o, "FPhone").equals(r.str("_phone")), "该手机号未注册");
            }
            remove(s, "smsCodes", o -> str(o, "phone").equals(r.str("_phone")));
            s.table("smsCodes").add(obj("phone", r.str("_phone"), "code", String.format("%06d", new Random().nextInt(1000000)), "FDate", now()));
            return null;
        });
        s.route("/YdhLogin/CheckOrgaExists", r -> {
            JsonObject u = one(all(s, "users"), o -> str(o, "ydhid").equals(r.str("_ydhid")) && str(o, "FPhone").equals(r.str("_phone")), "该手机号未注册");
            checkCode(s, r.str("_phone"), r.str("_checkpwd"));
            return str(u, "id");
        });
    }

    private static boolean has(JsonObject o, String field, String value) {
        return value.isEmpty() || str(o, field).contains(value);
    }

    /** One of the supplier's parameters (FParaList: name==value|name==value). */
    static String para(JsonObject supplier, String name) {
        for (String p : str(supplier, "FParaList").split("\\|")) {
            String[] kv = p.split("==", 2);
            if (kv.length == 2 && kv[0].equals(name)) {
                return kv[1];
            }
        }
        return "";
    }

    private static JsonObject supplierVo(JsonObject o, JsonObject device) {
        return obj("supplierId", str(o, "supplierId"), "serviceUrl", str(o, "serviceUrl"), "imgUrl", str(o, "imgUrl"), "FName", str(o, "FName"),
                "FPhone", str(o, "FPhone"), "FUserName", str(device, "FUserName"), "FPassword", str(device, "FPassword"),
                "FRemainPwd", integer(device, "FRemainPwd"), "FIsCheck", integer(device, "FIsCheck"));
    }

    private static JsonObject userVo(JsonObject sup, JsonObject u) {
        return obj("id", str(u, "id"), "supplierId", str(sup, "supplierId"), "serviceUrl", str(sup, "serviceUrl"), "userName", str(u, "userName"),
                "token", str(u, "token"), "portrait", str(u, "FPhoto"), "loginType", integer(sup, "FRegisterAutoPass"),
                "isTempUser", integer(u, "FTempUser"), "inputQtyBtnVisible", integer(u, "inputQtyBtnVisible"), "FParaList", str(sup, "FParaList"),
                "FydhName", str(sup, "FName"), "FGroupType", integer(u, "FGroupType"), "FLogoImageUrl", str(sup, "imgUrl"),
                "FXcxProgID", para(sup, "xcxProgramID"), "FXcxPayMentUseWx", integer(sup, "FXcxPayMentUseWx"), "FStockID", integer(u, "FStockID"),
                "FUseTableInput", integer(u, "FUseTableInput"), "FZpMustSelect", integer(u, "FZpMustSelect"), "FHidePrice", integer(u, "FHidePrice"),
                "FMinOrderAmount", str(u, "FMinOrderAmount"), "FMinOrderQty", str(u, "FMinOrderQty"), "FMinOrderAuxQty", str(u, "FMinOrderAuxQty"),
                "FAllowOrderTimeRange", str(u, "FAllowOrderTimeRange"), "FRecommerID", str(u, "FRecommerID"));
    }

    /**
     * A new user of the supplier; answers FValue1 "1" (may log in now) or "0" (waits for the check), FValue2 the user id and
     * FValue3 the supplier's phone.
     */
    private static JsonObject addUser(StubServer s, String ydhid, String name, String phone, String pwd, JsonObject extra) {
        JsonObject sup = supplier(s, ydhid);
        if (phone.isEmpty() || pwd.isEmpty()) {
            throw new Fail("请填写手机号和密码");
        }
        if (first(all(s, "users"), o -> str(o, "ydhid").equals(ydhid) && (str(o, "FPhone").equals(phone) || str(o, "userName").equals(phone))) != null) {
            throw new Fail("该手机号已注册");
        }
        int check = integer(sup, "FRegisterAutoPass") == 1 ? 0 : 1;
        JsonObject u = obj("id", String.valueOf(nextId(s, "users", "id")), "ydhid", ydhid, "userName", phone, "password", pwd,
                "FName", name, "FPhone", phone, "FPhoto", "", "FCheck", check, "FTempUser", 0, "FGroupType", 1, "FStockID", 1, "FHidePrice", 0,
                "FUseTableInput", 0, "FZpMustSelect", 0, "inputQtyBtnVisible", 1, "FMinOrderAmount", "0", "FMinOrderQty", "0",
                "FMinOrderAuxQty", "0", "FAllowOrderTimeRange", "", "FRecommerID", "", "FJf", 0, "FBal", "0.00", "FNewUser", 1,
                "FDate", now());
        extra.entrySet().forEach(e -> u.add(e.getKey(), e.getValue()));
        s.table("users").add(u);
        return obj("FValue1", check == 0 ? "1" : "0", "FValue2", str(u, "id"), "FValue3", str(sup, "FPhone"));
    }

    /** The SMS code sent to the phone must be given back, if one was sent. */
    private static void checkCode(StubServer s, String phone, String code) {
        JsonObject sent = first(all(s, "smsCodes"), o -> str(o, "phone").equals(phone));
        if (sent != null && !str(sent, "code").equals(code)) {
            throw new Fail("验证码错误");
        }
        remove(s, "smsCodes", o -> o == sent);
    }

    private static JsonObject district(JsonObject node, String name) {
        if (str(node, "name").equals(name) || str(node, "name").startsWith(name)) {
            return node;
        }
        for (JsonObject child : objs(node, "districts")) {
            JsonObject found = district(child, name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static JsonObject depth(JsonObject node, int levels) {
        List<JsonObject> children = new ArrayList<>();
        if (levels > 0) {
            for (JsonObject child : objs(node, "districts")) {
                children.add(depth(child, levels - 1));
            }
        }
        return obj("name", str(node, "name"), "districts", children);
    }
}
