/*
 * Maintains the user's list of cardholders and lets the caller pick one. initPage fetches the list
 * from listCard and shows each entry's FValue2 as its name. Tapping a row returns that entry's
 * FValue1 under the "value" extra and closes the screen. Deleting calls delCard with FValue2 and
 * removes the row locally on success. The ll_add view opens a dialog that posts a new name through
 * addCard and reloads the list.
 */
package com.oblania.ordergoods.szx.module.me;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.ValueStrVo;
import com.jalrovex.ui.XEditText;

import java.util.List;

/**
 * 持卡人维护
 */

public class CardAct extends ListAct<BaseAdapter<ValueStrVo>> {
    LinearLayout llAdd;

    @Override
    protected int getContentView() {
        return R.layout.act_card;
    }

    @Override
    protected BaseAdapter<ValueStrVo> initAdapter() {
        return new BaseAdapter<ValueStrVo>(R.layout.item_card) {
            @Override
            protected void convert(BaseMyViewHolder helper, ValueStrVo item) {
                helper.setText(R.id.tv_name, item.getFValue2());
                // Both the delete area and the content area are child click targets handled in
                // onCreate.
                helper.addOnClickListener(R.id.ll_del).addOnClickListener(R.id.ll_content);
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择持卡人");
        listView.setBackgroundColor(Color.WHITE);
        // The listener is registered before initPage starts the first fetch.
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // The item is read once by the tapped position and then shared by both branches.
                ValueStrVo item = listAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.ll_del: {
                        // Deletion is keyed by FValue2, the displayed name, while selection
                        // returns FValue1.
                        handleNet(Api.getApiService().delCard(item.getFValue2()), new NetCallBack<Object>(mActivity) {
                            @Override
                            public void doSuccess(Object vo) {
                                // On success only this row is removed, using the position captured
                                // at tap time, so the list is not fetched again.
                                listAdapter.remove(position);
                            }
                        });
                        break;
                    }
                    case R.id.ll_content: {
                        Intent intent = new Intent();
                        // The caller receives FValue1 of the chosen row in the "value" extra.
                        intent.putExtra("value", item.getFValue1());
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                    }
                }
            }
        });
        initPage();
    }

    @Override
    protected void initPage() {
        // Unlike the other requests in this screen, this callback is built with no argument.
        handleNet(Api.getApiService().listCard(), new NetCallBack<List<ValueStrVo>>() {
            @Override
            public void doSuccess(List<ValueStrVo> vo) {
                initData(vo);
            }
        });
    }


    /**
     * Only ll_add is handled; clicks on any other view id do nothing here.
     */
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add: {
                // The add dialog is inflated from dia_add_card, and its close icon and confirm
                // button are wired after the dialog is shown.
                View dia_et = View.inflate(this, R.layout.dia_add_card, null);
                final Dialog dialog = new AlertDialog.Builder(this).setView(dia_et).create();
                dialog.show();
                final XEditText et_name = dia_et.findViewById(R.id.et_name);
                TextView btn_confirm = dia_et.findViewById(R.id.btn_confirm);
                ImageView iv_close = dia_et.findViewById(R.id.iv_close);
                iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                btn_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String name = et_name.getTrimmedString();
                        // An empty name shows a failure toast and keeps the dialog open without
                        // sending a request.
                        if (TextUtils.isEmpty(name)) {
                            toastFail("请输入持卡人");
                            return;
                        }
                        handleNet(Api.getApiService().addCard(name), new NetCallBack<Object>(mActivity) {
                            @Override
                            public void doSuccess(Object vo) {
                                // The dialog closes only after a successful add, so a failed
                                // request leaves the typed name in place for another try.
                                dialog.dismiss();
                                // After a successful add the whole list is fetched again.
                                initPage();
                            }
                        });
                    }
                });
                break;
            }
        }
    }
}
