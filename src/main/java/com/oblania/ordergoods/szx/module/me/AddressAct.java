/*
 * Shows the user's shipping addresses fetched from the server and returns the tapped one to the
 * calling screen as the "object" extra. Each row can be made the default, edited or deleted, and a
 * bar button adds a new address. Adding and editing both open AddressSaveAct with request code
 * 1000, and onActivityResult reloads the list when that screen returns RESULT_OK. Deleting asks
 * for confirmation first and then reloads through initPage, which fetches the list and passes it
 * to initData.
 */
package com.oblania.ordergoods.szx.module.me;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.module.me.vo.AddressVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

import java.util.List;

/**
 * 收货地址
 */

public class AddressAct extends ListAct<BaseAdapter<AddressVo>> {
    @Override
    protected int getContentView() {
        return R.layout.act_list_bar_add_orange;
    }

    @Override
    protected BaseAdapter<AddressVo> initAdapter() {
        // Each row is bound from the item layout; the radio button, edit and delete controls are
        // wired on every bind because rows are recycled.
        return new BaseAdapter<AddressVo>(R.layout.item_address) {
            @Override
            protected void convert(final BaseMyViewHolder helper, AddressVo item) {
                TextView tvName = helper.getView(R.id.tv_name);
                TextView tvTel = helper.getView(R.id.tv_tel);
                TextView tvAddress = helper.getView(R.id.tv_address);
                RadioButton rbDefault = helper.getView(R.id.rb_default);
                tvName.setText(item.getFAttacher());
                tvTel.setText(item.getFPhone());
                tvAddress.setText(item.getFAddress());

                // The old listener is removed before setChecked so that restoring the bound state
                // on a recycled row does not fire the handler below, which would change defaults
                // and post a save for a row the user never touched.
                rbDefault.setOnCheckedChangeListener(null);
                // An FDefault value of 1 marks the default address; any other value leaves the
                // button unchecked.
                rbDefault.setChecked(item.getFDefault() == 1);
                rbDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Unchecking does nothing here; a row only loses its default flag when
                        // another row is checked.
                        if (isChecked) {
                            // 选中项设为默认并提交，其余项取消默认
                            for (int i = 0; i < getItemCount(); i++) {
                                AddressVo addressVo = getData().get(i);
                                // The checked row is found by comparing each index with this
                                // holder's current adapter position, so only that one address is
                                // posted to the server with default flag 1.
                                if (i == helper.getAdapterPosition()) {
                                    addressVo.setFDefault(1);
                                    handleNet(Api.getApiService().saveAddress(addressVo.getFID(), addressVo.getFAddress(),
                                            addressVo.getFPhone(), addressVo.getFAttacher(), 1), new NetCallBack<Object>() {
                                        // The success callback is empty because the local list was
                                        // already updated before the request went out.
                                        @Override
                                        public void doSuccess(Object vo) {
                                        }
                                    });
                                } else {
                                    // Other rows are cleared only in memory; no request is sent
                                    // for them.
                                    addressVo.setFDefault(0);
                                }
                            }
                            // Rebinding every row makes the previously default radio button show
                            // unchecked, and it does not re-enter this handler because convert
                            // clears the listener first.
                            notifyDataSetChanged();
                        }
                    }
                });
                // These child clicks go to the OnItemChildClickListener set up in onCreate.
                helper.addOnClickListener(R.id.tv_edit).addOnClickListener(R.id.tv_del);
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("收货地址");
        initPage();
        listView.addItemDecoration(new SpacingItemDecoration(5));
        // Tapping a row body selects that address: it is put in the result under "object" and the
        // screen closes.
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("object", listAdapter.getItem(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    // Edit passes the current address to AddressSaveAct and uses request code 1000
                    // so the list reloads when it returns RESULT_OK.
                    case R.id.tv_edit: {
                        Intent intent = new Intent(mActivity, AddressSaveAct.class);
                        intent.putExtra("object", listAdapter.getItem(position));
                        startActivityForResult(intent, 1000);
                        break;
                    }
                    case R.id.tv_del: {
                        // A confirmation dialog is built from the dia_confirm layout, and its
                        // buttons are looked up in that inflated view.
                        View view1 = View.inflate(mActivity, R.layout.dia_confirm, null);
                        final Dialog dialog = new AlertDialog.Builder(mActivity).setView(view1).create();
                        dialog.show();
                        TextView tvDes = view1.findViewById(R.id.tv_des);
                        TextView btnNo = view1.findViewById(R.id.btn_no);
                        TextView btnYes = view1.findViewById(R.id.btn_yes);
                        tvDes.setText("是否删除？");
                        btnNo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        btnYes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // The address is looked up by the position captured when the
                                // delete control was tapped, and its FID identifies it to the
                                // server.
                                handleNet(Api.getApiService().delAddress(listAdapter.getItem(position).getFID()),
                                        new NetCallBack<Object>(mActivity) {
                                            @Override
                                            public void doSuccess(Object vo) {
                                                // After a successful delete the whole list is
                                                // fetched again instead of removing the row locally.
                                                initPage();
                                            }
                                        });
                            }
                        });


                        break;
                    }
                }
            }
        });

        findViewById(R.id.bar_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new address uses the same request code 1000 as edit, so either result triggers
                // the reload.
                startActivityForResult(new Intent(mActivity, AddressSaveAct.class), 1000);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed save screen leaves the current list as it is.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1000) {
                initPage();
            }
        }
    }

    @Override
    protected void initPage() {
        // The fetch goes through loadLayout, whereas the row actions in this screen pass mActivity
        // to their callbacks.
        handleNet(Api.getApiService().listAddress(), new NetCallBack<List<AddressVo>>(loadLayout) {
            @Override
            public void doSuccess(List<AddressVo> vo) {
                initData(vo);
            }
        });
    }
}
