/*
 * Lists the user's recharge records. onCreate sets the title and a white list background, then
 * initPage fetches the whole record list and hands it to the adapter. The adapter's convert fills
 * one row per RechargeVo. The adapter and listView come from ListAct. Each row's divider reads the
 * adapter's data size, so it relies on setNewData having replaced the list before rows bind.
 */
package com.oblania.ordergoods.szx.module.me;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.module.me.vo.RechargeVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;

import java.util.List;

public class RechargeRecordAct extends ListAct<BaseAdapter<RechargeVo>> {


    @Override
    protected BaseAdapter<RechargeVo> initAdapter() {
        return new BaseAdapter<RechargeVo>(R.layout.item_recharge_record) {
            @Override
            protected void convert(BaseMyViewHolder helper, RechargeVo item) {
                ImageView ivImg = helper.getView(R.id.iv_img);
                TextView tvName = helper.getView(R.id.tv_name);
                TextView tvTime = helper.getView(R.id.tv_time);
                TextView tvAmount = helper.getView(R.id.tv_amount);
                TextView tvAmountUse = helper.getView(R.id.tv_amount_use);
                View vLine = helper.getView(R.id.v_line);

                // The pay ID picks the channel label and icon. IDs 1, 2 and 3 each set both; any
                // other value sets neither, so a recycled row keeps whatever label and icon it
                // last showed.
                if (item.getFPayID() == 1) {
                    tvName.setText("微信支付");
                    ivImg.setImageResource(R.mipmap.ic_pay_record_wechat);
                } else if (item.getFPayID() == 2) {
                    tvName.setText("支付宝支付");
                    ivImg.setImageResource(R.mipmap.ic_pay_record_ali);
                } else if (item.getFPayID() == 3) {
                    tvName.setText("银联支付");
                    ivImg.setImageResource(R.mipmap.ic_pay_record_union);
                }

                tvTime.setText(item.getFCreateTime());
                tvAmount.setText(item.getFCzAmount());
                tvAmountUse.setText(item.getFSumAmount());

                // Hides the divider only on the last row. With 5 records, position 4 equals size 5
                // minus 1 and gets GONE, while positions 0 to 3 get VISIBLE. The else branch is
                // needed because rows are recycled.
                if (helper.getAdapterPosition() == listAdapter.getData().size() - 1) {
                    vLine.setVisibility(View.GONE);
                } else {
                    vLine.setVisibility(View.VISIBLE);
                }
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("充值记录");
        listView.setBackgroundResource(R.color.white);
        initPage();
    }

    @Override
    protected void initPage() {
        handleNet(Api.getApiService().listRechargeRecord(), new NetCallBack<List<RechargeVo>>() {
            @Override
            public void doSuccess(List<RechargeVo> vo) {
                // Replaces the adapter's data with the full response in one call; nothing is paged
                // or appended here.
                listAdapter.setNewData(vo);
            }
        });
    }
}
