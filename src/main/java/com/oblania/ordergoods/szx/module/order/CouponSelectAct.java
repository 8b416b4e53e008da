/*
 * Lets the user pick coupons for an order amount and returns the choice to the caller. The caller
 * starts it through action with a comma-joined id string and the money value. onCreate parses the
 * ids into selectIdList, which each tap edits before initPage sends it to the server, so each
 * coupon's status and use value come back from the server. The response is flattened into one
 * header row per group followed by that group's coupons, and the summed use values go into
 * tvAmount. The complete button returns the ids, that total and the id count with RESULT_OK.
 */
package com.oblania.ordergoods.szx.module.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseMultiAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.module.order.vo.CouponVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.utils.BigDecimalUtils;
import com.jalrovex.common.utils.ListUtils;
import com.jalrovex.rx.http.ResponseVo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CouponSelectAct extends ListAct<BaseMultiAdapter<CouponVo.ItemSelect>> {
    /**
     * Ids currently chosen; rows show as selected only after the server's reply marks them, not
     * when this list changes.
     */
    private List<String> selectIdList;
    /**
     * Passed unchanged to getCouponList on every reload.
     */
    private String money;
    AppCompatTextView tvAmount;

    /**
     * The result comes back to the caller's onActivityResult under requestCode, with the extras
     * set by the complete button.
     */
    public static void action(String selectIds, String money, Activity context, int requestCode) {
        Intent intent = new Intent(context, CouponSelectAct.class);
        intent.putExtra("list", selectIds);
        intent.putExtra("money", money);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_coupon_select;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("优惠券抵用");
        listView.setBackgroundResource(R.color.white);
        findViewById(R.id.ll_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // "value" is the shown total text, so it reflects the last successful load; "flag"
                // is the number of chosen ids.
                data.putExtra("list", ListUtils.list2String(selectIdList));
                data.putExtra("value", tvAmount.getText().toString());
                data.putExtra("flag", selectIdList.size());
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });
        money = getIntent().getStringExtra("money");
        String list = getIntent().getStringExtra("list");
        selectIdList = new ArrayList<>();
        // A null or empty string leaves the list empty; "a,b" gives two ids.
        if (!TextUtils.isEmpty(list))
            selectIdList.addAll(Arrays.asList(list.split(",")));
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CouponVo.ItemSelect item = listAdapter.getData().get(position);
                // Header rows are built locally and carry no coupon id, so taps on them are
                // ignored.
                if (item.getItemType() == 2)//title 不算
                    return;
                // Status 1 marks a chosen coupon. The tap only edits the id list (remove drops the
                // first equal id), and the rows change once initPage reloads.
                if (item.getFStatus() == 1) {
                    selectIdList.remove(item.getFCouponID());
                } else {
                    selectIdList.add(item.getFCouponID());
                }
                initPage();
            }
        });
        initPage();
    }

    @Override
    protected BaseMultiAdapter<CouponVo.ItemSelect> initAdapter() {
        return new BaseMultiAdapter<CouponVo.ItemSelect>(null) {
            {
                // Type 1 is a coupon row and type 2 a group header, matching the switch in
                // convert.
                addItemType(1, R.layout.item_coupon_4_1);
                addItemType(2, R.layout.item_coupon_4_2);
            }

            @Override
            protected void convert(BaseMyViewHolder helper, CouponVo.ItemSelect item) {
                switch (item.getItemType()) {
                    case 1:
                        helper.setText(R.id.tv_title, item.getFOwner())
                                .setText(R.id.tv_amount, item.getFValue())
                                .setText(R.id.tv_des, item.getFCouponText())
                                .setText(R.id.tv_time, item.getFLimitDate());
                        ImageView iv_status = helper.getView(R.id.iv_status);
                        // The selected state drives the check image's look.
                        iv_status.setSelected(item.getFStatus() == 1);
                        break;
                    case 2:
                        helper.setText(R.id.tv_amount_max, item.getMaxOffset())
                                .setText(R.id.tv_amount, item.getOffset())
                                .setText(R.id.tv_amount_balance, item.getOffsetBalance());
                        break;
                }
            }
        };
    }

    @Override
    protected void initPage() {
        handleNet(Api.getApiService().getCouponList(ListUtils.list2String(selectIdList), money), new NetCallBack<List<CouponVo.ItemSelectList>>(mActivity) {

            @Override
            public void doFail(ResponseVo<List<CouponVo.ItemSelectList>> model) {
                super.doFail(model);
                // Undoes the tap by rebuilding the ids from the rows still shown from the last
                // successful load, so the list again matches the screen.
                selectIdList = new ArrayList<>();
                for (int i = 0; i < listAdapter.getData().size(); i++) {
                    CouponVo.ItemSelect item = listAdapter.getData().get(i);
                    if (item.getFStatus() == 1)//清空重新赋值
                        selectIdList.add(item.getFCouponID());
                }
            }

            @Override
            public void doSuccess(List<CouponVo.ItemSelectList> vo) {
                List<CouponVo.ItemSelect> list = new ArrayList<>();
                BigDecimal allBigDecimal = new BigDecimal(0);
                for (int i = 0; i < vo.size(); i++) {
                    CouponVo.ItemSelectList dataVo = vo.get(i);
                    CouponVo.ItemSelect itemHeader = new CouponVo.ItemSelect();
                    itemHeader.setMaxOffset(BigDecimalUtils.getFormat(dataVo.getFCartAmount()));
                    itemHeader.setOffset(BigDecimalUtils.getFormat(dataVo.getFUsedAmount()));
                    // Balance is cart amount minus used amount, for example a cart of 100 with 30
                    // used gives 70.
                    itemHeader.setOffsetBalance(BigDecimalUtils.getFormat(BigDecimalUtils.string2BigDecimal0(dataVo.getFCartAmount()).subtract(BigDecimalUtils.string2BigDecimal0(dataVo.getFUsedAmount()))));
                    list.add(itemHeader);
                    // Each header goes in just before its own coupons, so the grouping on screen
                    // follows the server's group order.
                    list.addAll(dataVo.getFCouponList());
                    for (int j = 0; j < dataVo.getFCouponList().size(); j++) {
                        // Adds every coupon's use value across all groups, for example 5 and 10
                        // give 15.
                        allBigDecimal = allBigDecimal.add(BigDecimalUtils.string2BigDecimal0(dataVo.getFCouponList().get(j).getFUseValue()));
                    }
                }
                tvAmount.setText(BigDecimalUtils.getFormat(allBigDecimal));
                // Replaces the adapter's rows with the flattened header and coupon list.
                refreshData(list);
            }
        });
    }
}
