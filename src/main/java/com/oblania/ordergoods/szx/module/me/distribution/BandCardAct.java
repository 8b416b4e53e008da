/*
 * Lists the user's bank cards loaded from the server and works in one of two modes chosen by the
 * "flag" extra. In select mode, tapping a card returns it to the caller as the "object" extra with
 * RESULT_OK and closes the screen. Otherwise, tapping a card opens BandCardHandleAct to edit it,
 * and the add button opens it to create a card. Both of these launches use request code 1000, and
 * an OK result reloads the list through initPage.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.module.me.distribution.vo.BankCardVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 银行卡
 */
public class BandCardAct extends ListAct<BaseAdapter<BankCardVo>> {

    /**
     * Set once in onCreate from the "flag" extra, defaulting to false; it decides whether a tap
     * returns the card or opens it for editing.
     */
    private boolean isSelect;

    @Override
    protected BaseAdapter<BankCardVo> initAdapter() {
        return new BaseAdapter<BankCardVo>(R.layout.item_distribution_bank_card_1) {
            @Override
            protected void convert(BaseMyViewHolder helper, BankCardVo item) {
                helper.setText(R.id.tv_name, item.getFOwner())
                        .setText(R.id.tv_no, item.getFAccounting())
                        .setText(R.id.tv_bank, item.getFBank());
            }
        };
    }

    /**
     * The caller's onActivityResult receives requestCode; this screen sets a result only in select
     * mode.
     */
    public static void action(boolean isSelect, Activity activity, int requestCode) {
        Intent intent = new Intent(activity, BandCardAct.class);
        intent.putExtra("flag", isSelect);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before any click can arrive, so the listener below sees the final mode.
        isSelect = getIntent().getBooleanExtra("flag", false);
        setTitle("银行卡");
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which each initPage replaces with
                // the latest server list.
                BankCardVo vo = listAdapter.getData().get(position);
                if (isSelect) {
                    Intent intent = new Intent();
                    intent.putExtra("object", vo);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    BandCardHandleAct.action(false, vo, mActivity, 1000);
                }

            }
        });
        initPage();
    }

    @Override
    protected void initPage() {
        // Fetches listBankCard through handleNet; doSuccess hands the cards to initData to fill
        // the adapter.
        handleNet(Api.getApiService().listBankCard(), new NetCallBack<List<BankCardVo>>(loadLayout) {
            @Override
            public void doSuccess(List<BankCardVo> vo) {
                initData(vo);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Add and edit both launch with code 1000, so either one finishing with OK refreshes the
        // list; other codes or results leave it as is.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            initPage();
        }
    }

    @OnClick(R.id.btn_add)
    @Override
    public void onViewClicked(View view) {
        // The id check keeps other views routed to this handler from opening the add screen.
        if (view.getId() == R.id.btn_add) {
            BandCardHandleAct.action(true, null, mActivity, 1000);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.act_distribution_bank_card;
    }

    @BindView(R.id.btn_add)
    Button btnAdd;
}
