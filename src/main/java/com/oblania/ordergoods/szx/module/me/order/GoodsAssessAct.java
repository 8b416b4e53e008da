/*
 * Shows a rating form for one order. onCreate reads the order id from the launching intent and
 * wires both rating bars to the buyAssess and expressAssess fields. It then loads the order
 * summary from getAssessPageData into the header text views. The submit button sends both scores
 * and the three trimmed text inputs through submitAssess, but only when each score is non-zero. A
 * successful submit shows the server message, sets RESULT_OK and closes, so a caller that started
 * this screen with action and a request code can react to the finished review.
 */
package com.oblania.ordergoods.szx.module.me.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;
import com.oblania.ordergoods.szx.module.me.order.vo.AssessPageVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.rx.http.ResponseVo;
import com.jalrovex.ui.XEditText;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class GoodsAssessAct extends BaseAct {
    @BindView(R.id.tv_integral)
    AppCompatTextView tvIntegral;
    @BindView(R.id.tv_order_id)
    AppCompatTextView tvOrderId;
    @BindView(R.id.tv_order_amount)
    AppCompatTextView tvOrderAmount;
    @BindView(R.id.tv_order_time)
    AppCompatTextView tvOrderTime;
    @BindView(R.id.rb_assess_buy)
    MaterialRatingBar rbAssessBuy;
    @BindView(R.id.et_assess_buy)
    XEditText etAssessBuy;
    @BindView(R.id.rb_assess_express)
    MaterialRatingBar rbAssessExpress;
    @BindView(R.id.et_assess_express)
    XEditText etAssessExpress;
    @BindView(R.id.et_assess_advice)
    XEditText etAssessAdvice;
    @BindView(R.id.btn_submit)
    AppCompatButton btnSubmit;

    /**
     * 启动评价页面，提交成功后返回 RESULT_OK
     */
    public static void action(int orderId, Activity mContext, int requestCode) {
        Intent intent = new Intent(mContext, GoodsAssessAct.class);
        // The order id travels under the "value" key, which onCreate reads back with a default of
        // 0 when the extra is absent.
        intent.putExtra("value", orderId);
        mContext.startActivityForResult(intent, requestCode);
    }

    private int orderId;//订单id
    /**
     * Both scores start at 0 and change only through the rating bar listeners, so 0 also means
     * "not yet rated" for the submit checks.
     */
    private float buyAssess;//购买评分
    private float expressAssess;//物流评分

    @Override
    protected int getContentView() {
        return R.layout.act_goods_assess;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("发表评价");
        orderId = getIntent().getIntExtra("value", 0);
        rbAssessBuy.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
                buyAssess = rating;
            }
        });
        rbAssessExpress.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
                expressAssess = rating;
            }
        });

        // The header is filled asynchronously, and submit does not depend on this response: it
        // uses only orderId, the ratings and the text inputs.
        handleNet(Api.getApiService().getAssessPageData(orderId),
                new NetCallBack<AssessPageVo>(mActivity) {
                    @Override
                    public void doSuccess(AssessPageVo vo) {
                        tvOrderId.setText(String.format("订单号：%s", vo.getFOrderNo()));
                        tvIntegral.setText(String.format("立即评价，可获得: %s积分奖励", vo.getFVRMoney()));
                        tvOrderAmount.setText(String.format("订货金额： ¥%s", vo.getFOrderAmount()));
                        tvOrderTime.setText(String.format("下单时间：%s", vo.getFDate()));
                    }
                });
    }


    @Override
    @OnClick(R.id.btn_submit)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_submit) {
            // The float is compared with exactly 0, so a bar that was never touched, or was set
            // back to zero stars, stops the submit with a prompt.
            if (buyAssess == 0) {
                toastFail("请对本次购买的进行评价");
                return;
            }
            if (expressAssess == 0) {
                toastFail("请对实际送货进行评价");
                return;
            }
            handleNet(Api.getApiService().submitAssess(orderId, buyAssess,
                    etAssessBuy.getTrimmedString(), expressAssess, etAssessExpress.getTrimmedString(),
                    etAssessAdvice.getTrimmedString()),
                    new NetCallBack<Object>(mActivity) {
                        @Override
                        public void doSuccess(Object vo) {

                        }

                        @Override
                        public void doSuccess(ResponseVo<Object> responseVo) {
                            toastSuccess(responseVo.getMsg());
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
        }
    }
}
