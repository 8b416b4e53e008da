/*
 * Maps payment types to icons, starts WeChat and Alipay payments, and reads Alipay's result
 * string. weChat reads key==value settings from the current user, then either opens a WeChat mini
 * program with a payment path or fetches a server prepay order and hands it to the WeChat SDK. ali
 * fetches the Alipay configuration, builds and RSA-signs an order string, and runs PayTask on an
 * io thread. It then delivers the raw result on the main thread, where getAliPayStatus,
 * getAliPayResult and getAliPayMsg decode it.
 */
package com.oblania.ordergoods.szx.component;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.pay.alipay.Base64;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.order.vo.AliPayVo;
import com.oblania.ordergoods.szx.module.order.vo.WeChatPayVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.wxapi.WXPayEntryActivity;
import com.jalrovex.rx.http.ResponseVo;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

import org.reactivestreams.Publisher;

public class PayHelper {
	public static int getPayImg(String fPayType) {
		int payRes;
		// Matches the Chinese labels for offline, WeChat and Alipay payment exactly; any other
		// label gets ic_pay_4, and a null label throws because equals is called on it.
		if (fPayType.equals("线下支付")) {
			payRes = R.mipmap.ic_pay_1;
		} else if (fPayType.equals("微信支付")) {
			payRes = R.mipmap.ic_pay_3;
		} else if (fPayType.equals("支付宝支付")) {
			payRes = R.mipmap.ic_pay_2;
		} else {
			payRes = R.mipmap.ic_pay_4;
		}
		return payRes;
	}

	public static int getPayImg(int payType) {
		int payImgResId = 0;
		// Codes 1 to 5 map to WeChat, Alipay, union, generic and an empty 8x4 drawable; any other
		// code returns 0, which Android treats as no resource.
		switch (payType) {
			case 1:
				payImgResId = R.mipmap.ic_pay_wechat;
				break;
			case 2:
				payImgResId = R.mipmap.ic_pay_ali;
				break;
			case 3:
				payImgResId = R.mipmap.ic_pay_union;
				break;
			case 4:
				payImgResId = R.mipmap.ic_pay;
				break;
			case 5:
				payImgResId = R.drawable.rect_empty_8x4;
				break;
		}
		return payImgResId;
	}


	public static void weChat(String money, String orderId, int billType, int actoinType, final Activity context) {
		// Settings are pipe-separated key==value pairs split on the first '==' only, so
		// 'wechatappid==wx1|ydhWeiXinPayMentType==1' gives appId 'wx1' and mode '1'. Pieces
		// without '==' are skipped, and a repeated key keeps its last value.
		String[] params = UserModel.getUser().getFParaList().split("\\|");
		String appId = "";
		String miniAppId = "";
		String wxcPayMentUseWx = "0";
		for (int i = 0 ; i < params.length ; i ++) {
			String[] strings = params[i].split("==",2);
			if (strings.length == 2 && strings[0].equals("xcxProgramID")) {
				miniAppId = strings[1];
			} else if (strings.length == 2 && strings[0].equals("wechatappid")) {
				appId = strings[1];
			} else if (strings.length == 2 && strings[0].equals("ydhWeiXinPayMentType")) {
				wxcPayMentUseWx = strings[1];
			}
		}

		// The mode defaults to '0', so the server prepay branch runs whenever the key is absent.
		if ("1".equals(wxcPayMentUseWx)) {
			WXPayEntryActivity.appId = appId;
			WXPayEntryActivity.actionType = actoinType;
			IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
			WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
			//这里填入小程序原始ID（原始id获取方式：登陆小程序后台->小程序设置->帐号信息）
			req.userName = miniAppId;
			// The mini program path carries the supplier id, order id, amount, bill type, app name
			// and pay id, substituted as given with no encoding.
			String url = String.format("/pages/pay/apppay?_ydhid=%s&_billid=%s&_amount=%s&_trantype=%s&_name=%s&_payid=%s",
					UserModel.getUser().getSupplierId(),
					orderId,
					money,
					billType,
					context.getString(R.string.app_name),
					UserModel.getUser().getFXcxPayMentUseWx());

			req.path = url;
			req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;//可选打开 开发版，体验版和正式版
			api.sendReq(req);
		} else {
			WXPayEntryActivity.actionType = actoinType;
			// In this branch the app id comes from the server response, so
			// WXPayEntryActivity.appId is set only after a successful response.
			Helper.handleNet(Api.getApiService().getWeChatPay(orderId, money, 2221),
					new NetCallBack<WeChatPayVo>(context) {
						@Override
						public void doSuccess(WeChatPayVo vo) {
							WXPayEntryActivity.appId = vo.getAppid();
							com.tencent.mm.opensdk.openapi.IWXAPI api = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(context, vo.getAppid(), false);
							api.registerApp(vo.getAppid());

							PayReq request = new PayReq();
							//应用id
							request.appId = vo.getAppid();
							//商家id
							request.partnerId = vo.getPartnerid();
							//预支付订单
							request.prepayId = vo.getPrepayid();
							//商家根据财富通文档填写的数据和签名
							request.packageValue = vo.getPackages();
							//随机串
							request.nonceStr = vo.getNoncestr();
							//时间戳
							request.timeStamp = vo.getTimestamp();
							//商家根据微信开放平台文档对数据做的签名
							request.sign = vo.getSign();
							//请求微信支付
							api.sendReq(request);
						}
					});
		}
	}

	public static void ali(final String orderId, final String money, final int billType, final Activity mActivity, NetCallBack<String> netCallBack) {
		// The first observeOn moves flatMap onto an io thread because PayTask.pay blocks until
		// Alipay returns; the second delivers the outcome to the callback on the main thread.
		Helper.handleNet(Api.getApiService().getAliPay(orderId)
				.observeOn(Schedulers.io())
				.flatMap(new Function<ResponseVo<AliPayVo>, Publisher<ResponseVo<String>>>() {

					@Override
					public Publisher<ResponseVo<String>> apply(ResponseVo<AliPayVo> aliPayVoResponseVo) throws Exception {
						Flowable<ResponseVo<String>> rst;
						// Code '1' means the configuration arrived; any other code is passed on
						// with its message and empty data, so the callback sees the server's
						// failure rather than an exception.
						if ("1".equals(aliPayVoResponseVo.getCode())) {
							AliPayVo vo = aliPayVoResponseVo.getData();
							// out_trade_no joins the supplier id, order id and bill type with
							// underscores, so supplier 'S1', order '1001' and bill type 2 give
							// 'S1_1001_2'; the order id also fills body.
							String payStr = ali("云订货商品", orderId, money,
									UserModel.getUser().getSupplierId() + "_" + orderId + "_" + billType,
									vo.getFCallUrl(),
									vo.getFAliPayPID(),
									vo.getFAliPayPrivate(),
									vo.getFAliPayAccting(),
									mActivity);
							rst = Flowable.just(new ResponseVo<>("1", "", payStr));
						} else {
							rst = Flowable.just(new ResponseVo<>(aliPayVoResponseVo.getCode(), aliPayVoResponseVo.getMsg(), ""));
						}
						return rst;
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				, netCallBack);
	}

	private static String ali(String subject, String body, String total_fee,
	                          String out_trade_no, String notify_url,
	                          String partner, String privateKey, String seller_id, Activity mActivity) throws UnsupportedEncodingException {
		// Each field is written as key="value" and joined with '&'; it_b_pay sets a 30 minute
		// limit.
		StringBuilder order = new StringBuilder();
		order.append("partner=")
				.append("\"")
				.append(partner)
				.append("\"")
				.append("&seller_id=")
				.append("\"")
				.append(seller_id)
				.append("\"")
				.append("&out_trade_no=")
				.append("\"")
				.append(out_trade_no)
				.append("\"")
				.append("&subject=")
				.append("\"")
				.append(subject)
				.append("\"")
				.append("&body=")
				.append("\"")
				.append(body)
				.append("\"")
				.append("&total_fee=")
				.append("\"")
				.append(total_fee)
				.append("\"")
				.append("&service=")
				.append("\"").append("mobile.securitypay.pay").append("\"")
				.append("&notify_url=") // 网站支付为 return_url, APP支付为 notify_url
				.append("\"").append(notify_url).append("\"")
				.append("&payment_type=").append("\"").append("1").append("\"")
				.append("&_input_charset=").append("\"").append("utf-8")
				.append("\"").append("&it_b_pay=").append("\"").append("30m")
				.append("\"").append("&return_url=").append("\"")
				.append("m.alipay.com").append("\"");

		//生成签名（带签名类型）
		String sign = URLEncoder.encode(sign(order.toString(), privateKey), "UTF-8");
		// sign and sign_type are appended only after signing, so the signature covers every field
		// before them; the Base64 signature is URL-encoded because it can contain '+', '/' and
		// '='.
		String payStr = order.append("&sign=").append("\"").append(sign).append("\"").append("&sign_type=").append("\"").append("RSA").append("\"").toString();
		PayTask alipay = new PayTask(mActivity);
		// Blocks until the user finishes in Alipay; the second argument asks the SDK to show its
		// loading indicator, and the returned semicolon-separated text is what the parsers below
		// read.
		return alipay.pay(payStr, true);
	}

	public static String getAliPayStatus(String payStr) {
		// For 'resultStatus={9000};memo={};result={x}', the first piece matches, and the text
		// between 'resultStatus={' and the last '}' gives '9000'; returns null when no piece
		// matches.
		String[] resultParams = payStr.split(";");
		for (String resultParam : resultParams) {
			if (resultParam.startsWith("resultStatus")) {
				String prefix = "resultStatus={";
				return resultParam.substring(resultParam.indexOf(prefix) + prefix.length(), resultParam.lastIndexOf("}"));
			}
		}
		return null;
	}

	public static String getAliPayMsg(int resultStatus) {
		// 判断resultStatus 为"9000"则代表支付成功，具体状态码代表含义可参考接口文档
		String resultInfo;
		// Any code other than the six listed gets a generic error message; 8000 and 6004 both warn
		// that the payment may have succeeded and the order status should be checked.
		switch (resultStatus) {
			case 9000:
				resultInfo = "订单支付成功";
				break;
			case 8000:
				resultInfo = "正在处理中，支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态";
				break;
			case 4000:
				resultInfo = "订单支付失败";
				break;
			case 6001:
				resultInfo = "用户中途取消";
				break;
			case 6002:
				resultInfo = "网络连接出错";
				break;
			case 6004:
				resultInfo = "支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态";
				break;
			default:
				resultInfo = "其它支付错误";
				break;
		}
		return resultInfo;
	}

	public static String getAliPayResult(String payStr) {
		String[] resultParams = payStr.split(";");
		for (String resultParam : resultParams) {
			// Matching 'result=' rather than 'result' keeps the resultStatus piece from being
			// picked; returns null when no piece matches.
			if (resultParam.startsWith("result=")) {
				String prefix = "result={";
				return resultParam.substring(resultParam.indexOf(prefix) + prefix.length(), resultParam.lastIndexOf("}"));
			}
		}
		return null;
	}


	/**
	 * 签名字符串
	 *
	 * @param content       需要签名的内容
	 * @param privateKey    商户私钥
	 * @return 签名结果
	 */
	private static String sign(String content, String privateKey) {
		// Decodes the Base64 PKCS#8 key, signs the UTF-8 bytes with SHA1withRSA and returns the
		// signature as Base64; any failure, such as a malformed key, is printed and yields null.
		try {
			PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(
					Base64.decode(privateKey));
			KeyFactory keyf = KeyFactory.getInstance("RSA");
			PrivateKey priKey = keyf.generatePrivate(priPKCS8);

			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initSign(priKey);
			signature.update(content.getBytes("UTF-8"));

			byte[] signed = signature.sign();

			return Base64.encode(signed);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
