/*
 * Builds request addresses for login, verification, password change, join requests, push
 * registration and supplier management by joining fixed paths with caller values. Every method is
 * a stateless string builder and makes no network call. The supplier methods return absolute
 * addresses based on URL1 or URL2, and the rest return paths starting with '/' and no host. Values
 * are inserted exactly as passed, so any encoding needed for characters such as '&' or '=' has to
 * be done before the call.
 */
package com.oblania.ordergoods.api;

public class UserAPI {

    /**
     * Base address for the supplier list, add and delete calls on the first host; addSupplierTwo
     * also builds on this one.
     */
    public static final String URL1 = "http://www.order-login.example:8821/LoginPage";
    /**
     * Base address used only by getSupplierTwo and deleteSupplierTwo.
     */
    public static final String URL2 = "http://www.org-info.example/xtyorgainfo";


    public static String setCustomerImage(String _ydhid) {
        return "/HttpHandler/uploadywq_file.ashx?_ydhid=" + _ydhid;
    }

    /**
     * Same upload path as the overload above, but with no query string.
     */
    public static String setCustomerImage() {
        return "/HttpHandler/uploadywq_file.ashx";
    }

    public static String getVisitorLogin(String _ydhid) {
        return "/loginpage/getvisitorlogin?_ydhid=" + _ydhid;
    }

    public static String getSupplierOne(String machineid) {
        return URL1 + "/GetSupplierManagerList?_machineid=" + machineid;
    }

    public static String getSupplierTwo(String machineid) {
        return URL2 + "/GetSupplierManagerList?_machineid=" + machineid;
    }
    public static String addSupplierOne(String machineid,String _suppliername) {
        return URL1 + "/addSupplier?_machineid="+machineid+"&_suppliername="+_suppliername;
    }
    /**
     * Differs from addSupplierOne only by adding _logourl and then _imageurl, which is the reverse
     * of the parameter order.
     */
    public static String addSupplierTwo(String machineid,String _suppliername,String _imageurl,String _logourl) {
        return URL1 + "/addSupplier?_machineid="+machineid+"&_suppliername="+_suppliername+"&_logourl=" + _logourl
                + "&_imageurl=" +_imageurl;
    }
    public static String deleteSupplierOne(String machineid,String _supplierid) {
        return URL1 + "/delsupplier?_machineid="+machineid+"&_supplierid="+_supplierid;
    }
    public static String deleteSupplierTwo(String machineid,String _supplierid) {
        return URL2 + "/delsupplier?_machineid="+machineid+"&_supplierid="+_supplierid;
    }
    public static String applyInit(String _companyname, String _attacher, String _phone,String _address,String _addressdetail,
                                   String _ydhid,String _imagelist,String _recommender) {
        return "/LoginPage/askjoin?_companyname=" + _companyname + "&_attacher=" + _attacher + "&_phone=" + _phone
                + "&_address=" + _address + "&_addressdetail=" + _addressdetail + "&_ydhid=" +  _ydhid + "&_imagelist=" + _imagelist
                + "&_recommender=" +_recommender;
    }
    /**
     * Unlike applyInit, this targets the /Customer path, takes no company name and adds four level
     * values; _mslevel is emitted before _kklevel even though the parameters list _kklevel first.
     */
    public static String applyInitQiaotuo(String _attacher, String _phone,String _address,String _addressdetail,
                                   String _ydhid,String _imagelist,String _recommender,String _qtlevel,String _wzlevel,String _kklevel,String _mslevel) {
        return "/Customer/askjoin?" + "&_attacher=" + _attacher + "&_phone=" + _phone
                + "&_address=" + _address + "&_addressdetail=" + _addressdetail + "&_ydhid=" +  _ydhid + "&_imagelist=" + _imagelist
                + "&_recommender=" +_recommender + "&_qtlevel=" + _qtlevel + "&_wzlevel=" + _wzlevel +
                "&_mslevel=" + _mslevel + "&_kklevel=" + _kklevel;
    }
    public static String getValidute(String phone,String _ydhid){
        return "/LoginPage/GetVerifyNo?_username=" + phone + "&_ydhid=" + _ydhid;
    }
    //修改密码：新密码_newpwd以POST表单提交，不放在地址里
    public static String changePass(String phone,String _ydhid){
        return "/LoginPage/ModifyPassword?_username=" + phone + "&_ydhid=" + _ydhid;
    }

    //登录：密码_pwd以POST表单提交，不放在地址里
    public static String login(String supplierid, String machineid, String longintype, String userName, String _ydhid, String _appver) {
        // The longintype argument is sent as _logintype, and the query fields follow the parameter
        // order.
        return "/LoginPage/DoLogin?_supplierid=" + supplierid + "&_machineid=" + machineid + "&_logintype=" + longintype +
                "&_username=" + userName + "&_ydhid=" + _ydhid + "&_appver=" + _appver;
    }

    public static String saveJpush(String _machineid, String _jpushid, String _orgaid, String _ydhid){
        // Registers the device's push id together with its machine id and organization id under
        // the given _ydhid.
        return "/LoginPage/SaveJPushID?_machineid=" + _machineid + "&_jpushid=" + _jpushid + "&_orgaid=" + _orgaid + "&_ydhid=" + _ydhid;
    }

    public static String sendAccount(String _ydhid){
        return "/LoginPage/askjoinallowlogin?_ydhid=" + _ydhid;
    }

    public static String sendMsg(String _ydhid,String _organame,String _phone){
        return "/LoginPage/GetAskJoinInfo?_ydhid=" + _ydhid + "&_organame=" + _organame + "&_phone=" + _phone;
    }
}
