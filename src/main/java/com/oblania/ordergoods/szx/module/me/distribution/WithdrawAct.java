/*
 * Lets the user withdraw distribution earnings. initPage loads getAskForGetCash into
 * withdrawPageVo and fills in the balances and the minimum-amount text; until that arrives, both
 * submit buttons do nothing. withdraw checks the entered amount against the available amount, the
 * minimum and the card choice, then calls handleGetCash. On success it opens WithdrawResultAct and
 * finishes this screen. The bank card is picked in BandCardAct under request code 1000 and comes
 * back through onActivityResult, which stores its id in cardId.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;
import com.oblania.ordergoods.szx.module.me.distribution.vo.BankCardVo;
import com.oblania.ordergoods.szx.module.me.distribution.vo.WithdrawPageVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.ui.XEditText;

import java.math.BigDecimal;

import butterknife.BindView;

/**
 * 功能：提现
 */

public class WithdrawAct extends BaseAct {
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_money_1)
    TextView tvMoney1;
    @BindView(R.id.tv_money_2)
    TextView tvMoney2;
    @BindView(R.id.et_amount)
    XEditText etAmount;
    @BindView(R.id.btn_submit_all)
    Button btnSubmitAll;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.ll_card)
    LinearLayout llCard;

    /**
     * Null until initPage succeeds. onViewClicked checks it so that neither submit path runs
     * before the limits are known.
     */
    private WithdrawPageVo withdrawPageVo;
    /**
     * 0 means no card has been chosen yet. withdraw refuses to submit with 0 unless FGetStyle is
     * 1.
     */
    private int cardId = 0;//银行卡Id

    @Override
    protected int getContentView() {
        return R.layout.act_distribution_draw;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("提现");
        etAmount.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The submit button is enabled only while the field holds text.
                btnSubmit.setEnabled(!TextUtils.isEmpty(s));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });
        initPage();
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit: {//提交
                if (withdrawPageVo != null) {
                    withdraw();
                }
                break;
            }
            case R.id.btn_submit_all: {//提取全部
                if (withdrawPageVo != null) {
                    // Fills the field with the full available amount and submits at once, so that
                    // same value is what the checks in withdraw validate.
                    etAmount.setText(withdrawPageVo.getFEnAmountV());
                    withdraw();
                }
                break;
            }
            case R.id.ll_card: {//选择银行卡
                // Request code 1000 must match the check in onActivityResult.
                BandCardAct.action(true, mActivity, 1000);
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1000) {
            // The chosen card comes back as a serializable extra under "object". Its FRtnValue is
            // shown, and its FID becomes cardId.
            BankCardVo bankCardVo = (BankCardVo) data.getSerializableExtra("object");
            tvCard.setText(bankCardVo.getFRtnValue());
            cardId = bankCardVo.getFID();
        }
    }

    private void withdraw() {
        // The BigDecimal comparison ignores scale, so "100" and "100.00" count as equal. For
        // example, available "100.00" with input "150" gives -1, and the amount is rejected.
        if (new BigDecimal(withdrawPageVo.getFEnAmountV()).compareTo(new BigDecimal(etAmount.getTrimmedString())) < 0) {
            toastFail("提现金额不能大于可提金额");
            return;
        }
        // With a minimum of "10" and input "5", compareTo returns 1, and the toast reuses the
        // minimum-amount text that initPage put in tvDes.
        if (new BigDecimal(withdrawPageVo.getFMinAmount()).compareTo(new BigDecimal(etAmount.getTrimmedString())) > 0) {
            toastFail(tvDes.getText().toString());
            return;
        }
        // Style 1 needs no card, and initPage hides the card row for it. Any other style requires
        // a chosen card.
        if (!(withdrawPageVo.getFGetStyle() == 1) && cardId == 0) {
            toastFail("请选择银行卡");
            return;
        }
        handleNet(Api.getApiService().handleGetCash(etAmount.getTrimmedString(),cardId),
                new NetCallBack<String>(mActivity) {
                    @Override
                    public void doSuccess(String vo) {
                        // The result screen receives the submitted amount prefixed with ¥ together
                        // with the withdrawal style, and this screen then closes.
                        WithdrawResultAct.action("¥" + etAmount.getTrimmedString(),
                                withdrawPageVo.getFGetStyle(), mActivity);
                        finish();
                    }
                });
    }

    private void initPage() {
        handleNet(Api.getApiService().getAskForGetCash(), new NetCallBack<WithdrawPageVo>(mActivity) {
            @Override
            public void doSuccess(WithdrawPageVo vo) {
                withdrawPageVo = vo;
                tvBalance.setText(vo.getFSumAmount());
                tvMoney1.setText(vo.getFEnAmount());
                tvMoney2.setText(vo.getFUnEnAmount());
                tvDes.setText(String.format("最小提现金额：%s元", vo.getFMinAmount()));

                // Only style 1 hides the card picker; other styles leave it as the layout has it.
                if (vo.getFGetStyle() == 1) {
                    llCard.setVisibility(View.GONE);
                }
            }
        });
    }
}
