/*
 * Screen for adding or editing one bank card, started for a result through action. onCreate reads
 * the mode flag and, when editing, uses the passed card to prefill the three inputs and remember
 * its id. Save sends the trimmed name, bank and number with that id; delete sends the id alone.
 * After either request succeeds a dialog is shown. Only confirming that dialog sets RESULT_OK and
 * closes the screen, letting the caller react to the change.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;
import com.oblania.ordergoods.szx.component.ViewHelper;
import com.oblania.ordergoods.szx.module.me.distribution.vo.BankCardVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.ui.XEditText;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 添加/编辑银行卡
 */
public class BandCardHandleAct extends BaseAct {

    private boolean isAdd;
    /**
     * Stays 0 in add mode, so a save then sends id 0; in edit mode it holds the passed card's FID.
     */
    private int cardId = 0;
    private BankCardVo bankCardVo;

    /**
     * The extra keys "flag" and "object" must match those read in onCreate; the card is read only
     * when isAdd is false, so it may be null for adds.
     */
    public static void action(boolean isAdd, BankCardVo bankCardVo, Activity activity, int requestCode) {
        Intent intent = new Intent(activity, BandCardHandleAct.class);
        intent.putExtra("flag", isAdd);
        intent.putExtra("object", bankCardVo);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing flag defaults to add mode.
        isAdd = getIntent().getBooleanExtra("flag", true);
        if (isAdd) {
            setTitle("添加银行卡");
            // In add mode there is no card id, so delete is hidden.
            btnDel.setVisibility(View.GONE);
        } else {
            // Edit mode needs a non-null card here, since getFID is called on it right away.
            bankCardVo= (BankCardVo) getIntent().getSerializableExtra("object");
            cardId = bankCardVo.getFID();
            // The inputs are filled right after super.onCreate, so they must already be bound by
            // then.
            etBank.setText(bankCardVo.getFBank());
            etName.setText(bankCardVo.getFOwner());
            etNo.setText(bankCardVo.getFAccounting());
            setTitle("编辑银行卡");
        }
    }

    @OnClick({R.id.btn_save, R.id.btn_del})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                handleNet(Api.getApiService().handleBank(etName.getTrimmedString(), etBank.getTrimmedString(), etNo.getTrimmedString(), cardId), new NetCallBack<String>(mActivity) {
                    @Override
                    public void doSuccess(String vo) {
                        ViewHelper.showDialog("保存成功", false, new ViewHelper.ConfirmListener() {
                            @Override
                            public void confirm(View view) {
                                setResult(Activity.RESULT_OK);
                                finish();
                            }
                        }, mActivity);

                    }
                });
                break;
            case R.id.btn_del:
                handleNet(Api.getApiService().delBank(cardId), new NetCallBack<String>(mActivity) {
                    @Override
                    public void doSuccess(String vo) {
                        ViewHelper.showDialog("删除成功", false, new ViewHelper.ConfirmListener() {
                            @Override
                            public void confirm(View view) {
                                setResult(Activity.RESULT_OK);
                                finish();
                            }
                        }, mActivity);

                    }
                });
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.act_distribution_bank_card_handle;
    }

    @BindView(R.id.et_name)
    XEditText etName;
    @BindView(R.id.et_bank)
    XEditText etBank;
    @BindView(R.id.et_no)
    XEditText etNo;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.btn_del)
    Button btnDel;
}
