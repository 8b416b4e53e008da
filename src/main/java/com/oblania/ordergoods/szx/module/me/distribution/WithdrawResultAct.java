/*
 * Confirms a submitted withdrawal. It shows the amount and a message that depends on how the money
 * is paid out, and offers to open the withdrawal history or just close.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;

/**
 * 提现申请结果
 */
public class WithdrawResultAct extends BaseAct {
    TextView tvAmount;
    TextView tvDes;

    /**
     * @param getStyle 提现方式，1 无需银行卡
     */
    public static void action(String amount, int getStyle, Context context) {
        // The amount travels as a string under "value" and the payout style as an int under
        // "flag"; onCreate reads both keys back.
        Intent intent = new Intent(context, WithdrawResultAct.class);
        intent.putExtra("value", amount);
        intent.putExtra("flag", getStyle);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_distribution_draw_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("提现");
        tvAmount.setText(getIntent().getStringExtra("value"));
        // Only flag 1 gets the message without a bank card. Any other value, including the default
        // 0 when the extra is missing, gets the bank-card message.
        tvDes.setText(getIntent().getIntExtra("flag", 0) == 1 ? "提现申请已提交，审核通过后发放" : "提现申请已提交，审核通过后转入所选银行卡");
    }

    @Override
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_record) {
            startActivity(new Intent(this, WithdrawOrderAct.class));
        }
        // This runs for both buttons, so after the history opens this screen is closed and back
        // does not return to it.
        finish();
    }
}
