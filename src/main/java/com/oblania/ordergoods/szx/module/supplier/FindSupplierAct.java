/*
 * Searches a server-side supplier directory with filters and lets the user add one found supplier
 * to their own list. onCreate wires the mask and the join button, then fetches trade options and,
 * only inside that success callback, province options, and initializes the search bar with both.
 * The first list load starts at the same time and does not wait for them. Every search-bar change
 * rewrites the shared filter fields and calls initPage, which refetches with all six filters.
 * Joining appends the server's returned record to UserModel's supplier list, selects it and
 * finishes with RESULT_OK.
 */
package com.oblania.ordergoods.szx.module.supplier;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.supplier.adapter.SupplierFindAdapter;
import com.oblania.ordergoods.szx.module.supplier.view.SupplierSearchBar;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.SupplierVo;
import com.oblania.ordergoods.szx.vo.ValueVo;

import java.util.List;

import butterknife.BindView;

public class FindSupplierAct extends ListAct<SupplierFindAdapter> {
    @BindView(R.id.ssb_header)
    SupplierSearchBar ssbHeader;
    @BindView(R.id.v_mask)
    View vMask;
    /**
     * All six filters start empty and keep their values between searches, so each initPage call
     * sends the latest combination the search bar listener has set.
     */
    private String trade = "", province = "", city = "", address = "", scope = "", name = "";

    @Override
    protected SupplierFindAdapter initAdapter() {
        return new SupplierFindAdapter();
    }

    @Override
    protected int getContentView() {
        return R.layout.act_supplier_find;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("发现供应商");
        listView.setBackgroundResource(R.color.white);
        // Tapping the dimmed mask closes the search bar's open choices; the mask is shown by the
        // listener's show callback and hidden by its hint callback.
        vMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ssbHeader.hintAll();
            }
        });

        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_join:
                        // The join request sends the tapped row's FName, not an id, and the
                        // returned SupplierVo is what gets stored locally.
                        handleNet(Api.getApiCommonService().addSupplier(listAdapter.getData().get(position).getFName()), new NetCallBack<SupplierVo>(mActivity) {
                            @Override
                            public void doSuccess(SupplierVo vo) {
                                UserModel.getSuppliers().add(vo);

                                // The new record was just appended, so its index is size minus
                                // one; with two saved suppliers it lands at index 2 and becomes
                                // the selected one.
                                UserModel.setSupplierPosition(UserModel.getSuppliers().size() - 1);
                                // SupplierAct starts this screen with request code 1000 and
                                // re-reads UserModel's list only on RESULT_OK.
                                setResult(Activity.RESULT_OK);
                                finish();
                            }
                        });
                        break;
                }
            }
        });

        // The province request is nested inside the trade callback, so ssbHeader.init runs only
        // once both option lists have arrived.
        handleNet(Api.getApiCommonService().listSupplierTrade(), new NetCallBack<List<ValueVo>>() {
            @Override
            public void doSuccess(final List<ValueVo> vo) {
                handleNet(Api.getApiCommonService().listProvince(), new NetCallBack<List<ValueVo>>() {
                    @Override
                    public void doSuccess(List<ValueVo> pVo) {
                        ssbHeader.init(vo, pVo, new SupplierSearchBar.Listener() {
                            @Override
                            public void selectTrade(String text, String value) {
                                trade = value;
                                initPage();
                            }

                            @Override
                            public void query(String keyword) {
                                // A typed keyword is stored in trade, the same field selectTrade
                                // writes, so it replaces any chosen trade filter.
                                trade = keyword;
                                initPage();
                            }

                            @Override
                            public void hint() {
                                vMask.setVisibility(View.GONE);
                            }

                            @Override
                            public void query(String prov, String cit, String scop, String addres, String nam) {
                                province = prov;
                                city = cit;
                                // The "全部" (all) choice becomes an empty string for scope, address
                                // and name; province and city are stored exactly as received.
                                if ("全部".equals(scop)) {
                                    scop = "";
                                }
                                scope = scop;
                                if ("全部".equals(addres)) {
                                    addres = "";
                                }
                                address = addres;
                                if ("全部".equals(nam)) {
                                    nam = "";
                                }
                                name = nam;
                                initPage();
                            }

                            @Override
                            public void show(PopupWindow pw) {
                                vMask.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                });
            }
        });
        // Runs right away with every filter still empty, alongside the option requests.
        initPage();
    }

    @Override
    protected void initPage() {
        // Each call reloads the whole result list through the loadLayout callback and passes it to
        // ListAct's initData.
        handleNet(Api.getApiCommonService().listSupplierFind(trade, province, city, address, scope, name, "0", "0"), new NetCallBack<List<SupplierVo>>(loadLayout) {
            @Override
            public void doSuccess(List<SupplierVo> vo) {
                initData(vo);
            }
        });
    }
}
