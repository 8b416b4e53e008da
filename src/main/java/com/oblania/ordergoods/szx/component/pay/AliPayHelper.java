/*
 * Starts Alipay payments on Android in two ways: a UnifyPay plugin request built from JSON pay
 * data or a QR code, and a direct Alipay SDK call whose order string is signed locally with an RSA
 * private key. The direct path builds a quoted key=value order string, signs it with the private
 * sign helper, appends the signature and hands the string to PayTask. The two getters parse the
 * raw result string that PayTask returns into its status part and its result part, and
 * getAliPayMsg turns a numeric status into a Chinese message.
 */
package com.oblania.ordergoods.szx.component.pay;

import android.app.Activity;
import android.content.Context;

import com.alipay.sdk.app.PayTask;
import com.chinaums.pppay.unify.UnifyPayListener;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.google.gson.JsonObject;
import com.oblania.ordergoods.utils.Base64;
import com.jalrovex.common.component.PLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class AliPayHelper {
    //银联聚合支付
    public static final void unifyPayAli(JsonObject payData, Context mContext) {
        UnifyPayRequest unifyPayRequest = new UnifyPayRequest();
        unifyPayRequest.payChannel = "02";
        unifyPayRequest.payData = payData.toString();
        UnifyPayPlugin unifyPayPlugin = UnifyPayPlugin.getInstance(mContext);
        // The listener is set on the shared plugin instance before the request is sent, so that
        // the callback is in place. It only logs the code and info, so the caller gets no outcome
        // from this method.
        unifyPayPlugin.setListener(new UnifyPayListener() {
            @Override
            public void onResult(String resultCode, String resultInfo) {
                PLog.e(resultCode + "  啊啊啊啊  " + resultInfo);
            }
        });
        unifyPayPlugin.sendPayRequest(unifyPayRequest);
    }

    public static final void unifyPayAli(String qrCode, Context mContext) {
        JsonObject payData = new JsonObject();
        // Wraps the QR code in a precreate message and reuses the JSON overload, so both paths
        // share one listener setup.
        payData.addProperty("msgType", "trade.precreate");
        payData.addProperty("qrCode", qrCode);
        unifyPayAli(payData, mContext);
    }

    //支付宝直接支付
    public static String aliPay(String APPName, String remark, String money, String orderNo, String notify_url,String PID, String RSA_PRIVATE, String SELLER,Activity activity) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        sb.append("partner").append("=").append("\"").append(PID).append("\"");
        sb.append("&seller_id=").append("\"").append(SELLER).append("\"");
        sb.append("&out_trade_no=").append("\"").append(orderNo).append("\"");
        sb.append("&subject=").append("\"").append(APPName).append("\"");
        sb.append("&body=").append("\"").append(remark).append("\"");
        sb.append("&total_fee=").append("\"").append(money).append("\"");
        sb.append("&service=").append("\"").append("mobile.securitypay.pay").append("\"");
        sb.append("&notify_url=").append("\"").append(notify_url).append("\"");
        sb.append("&payment_type=").append("\"").append("1").append("\"");
        sb.append("&_input_charset=").append("\"").append("utf-8").append("\"");
        sb.append("&it_b_pay=").append("\"").append("30m").append("\"");
        sb.append("&return_url=").append("\"").append("m.alipay.com").append("\"");
        // The signature covers exactly the fields built so far. The sign and sign_type fields are
        // appended afterwards, so they are not part of the signed content.
        String info = sb.toString();
        String sign = sign(info, RSA_PRIVATE);
        // Base64 output can contain +, / and =, so it is URL-encoded before it goes into the order
        // string.
        sign = URLEncoder.encode(sign, "UTF-8");
        sb.append("&sign=").append("\"").append(sign).append("\"");
        sb.append("&sign_type=").append("\"").append("RSA").append("\"");
        /***************启动支付宝SDK进行支付***************/
        PayTask alipay = new PayTask(activity);
        String payInfo = sb.toString();
        // Returns the SDK's raw result string unchanged, for getAliPayStatus or getAliPayResult to
        // parse.
        String result = alipay.pay(payInfo, true);
        return result;
    }

    public static String getAliPayStatus(String result) {
        String[] resultParams = result.split(";");
        for (String resultParam : resultParams) {
            if (resultParam.startsWith("resultStatus")) {
                // For "resultStatus={9000};memo={};result={...}", the split yields
                // "resultStatus={9000}". Adding 14 skips "resultStatus={" and lastIndexOf drops
                // the closing brace, which gives "9000". If no segment matches, the method returns
                // null.
                return resultParam.substring(resultParam.indexOf("resultStatus={") + 14, resultParam.lastIndexOf("}"));
            }
        }
        return null;
    }

    public static String getAliPayResult(String result) {
        String[] resultParams = result.split(";");
        for (String resultParam : resultParams) {
            if (resultParam.startsWith("result={")) {
                // 8 is the length of "result={". Cutting at the last brace in the segment keeps
                // any inner braces in the value, and the method returns null if no segment
                // matches.
                return resultParam.substring(resultParam.indexOf("result={") + 8, resultParam.lastIndexOf("}"));
            }
        }
        return null;
    }

    private static String sign(String content, String RSA_PRIVATE) {
        try {
            // RSA_PRIVATE must be Base64 text of a PKCS#8-encoded RSA private key.
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64.decode(RSA_PRIVATE));
            KeyFactory keyf = KeyFactory.getInstance("RSA");
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initSign(priKey);
            signature.update(content.getBytes("UTF-8"));
            byte[] signed = signature.sign();
            return Base64.encode(signed);
        } catch (Exception e) {
            // Any failure in decoding, building the key or signing is printed here, and the method
            // then returns null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Maps a numeric status to a message: 9000 means success, 8000 and 6004 mean the outcome is
     * unknown and the order list should be checked, 4000 means failure, 6001 means the user
     * cancelled and 6002 means a network error. Any other code gives a generic error message.
     */
    public static String getAliPayMsg(int resultStatus) {
        switch (resultStatus) {
            case 9000:
                return "订单支付成功";
            case 8000:
                return "正在处理中，支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态";
            case 4000:
                return "订单支付失败";
            case 6001:
                return "用户中途取消";
            case 6002:
                return "网络连接出错";
            case 6004:
                return "支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态";
            default:
                return "其它支付错误";
        }
    }
}
