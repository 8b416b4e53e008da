/*
 * Shows the user's teams with a header count and footer totals, all loaded in one getMyGroupList
 * request that uses the current search text and sort code. The search and sort controls change
 * searchStr or orderBy and then reload through initPage. Tapping a team opens its member list,
 * passing the team's ID and name. There is no paging: every reload replaces the whole list.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.component.ViewHelper;
import com.oblania.ordergoods.szx.module.me.distribution.vo.DistributorVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.ui.DrawableView.DrawableTextView;
import com.jalrovex.ui.dialog.flyco.dialog.listener.OnOperItemClickL;
import com.jalrovex.ui.dialog.flyco.dialog.widget.NormalListDialog;

/**
 * 经销管理（我的团队）
 */
public class DistributorAct extends ListAct<BaseAdapter<DistributorVo.Data>> {
    TextView tvHead;
    DrawableTextView tvSearch;
    TextView tvSelect;
    LinearLayout llHead;
    TextView tvFoot1;
    TextView tvFoot3;
    /**
     * Sort labels. The label at index i corresponds to sort code i + 1 sent to the server.
     */
    private final String[] orders = {"按成员数", "按购买金额", "按收益"};
    /**
     * Empty means no name or phone filter. It is also the text the search dialog opens with.
     */
    private String searchStr = "";
    /**
     * Starts at 1, which matches orders[0], the label onCreate shows in tvSelect.
     */
    private int orderBy = 1;

    @Override
    protected int getContentView() {
        return R.layout.act_distribution_or;
    }

    @Override
    protected BaseAdapter<DistributorVo.Data> initAdapter() {
        return new BaseAdapter<DistributorVo.Data>(R.layout.item_distribution_or) {
            @Override
            protected void convert(BaseMyViewHolder helper, DistributorVo.Data item) {
                helper.setText(R.id.tv_name, item.getFName())
                        .setText(R.id.tv_count, String.format("成员：%s人", item.getFPersons()))
                        .setText(R.id.tv_amount, String.format("累计购买：%s", item.getFBuyAmount()))
                        .setText(R.id.tv_profit, String.format("收益：%s", item.getFInCome()));
                ImageView imageView = helper.getView(R.id.iv_portrait);
                ImgLoad.loadImg(item.getFPhotoUrl(), imageView, R.mipmap.ic_setting_portrait);
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("经销管理");
        tvSelect.setText(orders[0]);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is taken from the adapter's current data, so the position must match the
                // list last passed to initData.
                DistributorVo.Data item = listAdapter.getData().get(position);
                DistributorMemberAct.action(item.getFItemID(), item.getFName(), mActivity);
            }
        });
        initPage();
    }

    @Override
    protected void initPage() {
        handleNet(Api.getApiService().getMyGroupList(searchStr, orderBy), new NetCallBack<DistributorVo>(loadLayout) {
            @Override
            public void doSuccess(DistributorVo vo) {
                // FValue2 carries the rows and FValue1 the totals used for the header and footer
                // texts.
                initData(vo.getFValue2());
                tvHead.setText(String.format("共%s个团队", vo.getFValue1().getFCount()));
                tvFoot1.setText(String.format("累计购买：%s", vo.getFValue1().getFBuyAmount()));
                tvFoot3.setText(String.format("收益：%s", vo.getFValue1().getFInCome()));
            }
        });
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                // The dialog opens with the last search. On confirm, the entered text is read from
                // the confirming view's tag and the list reloads with it.
                ViewHelper.showInputDialog("请输入名称或电话", searchStr, new ViewHelper.ConfirmListener() {
                    @Override
                    public void confirm(View v) {
                        searchStr = v.getTag().toString();
                        initPage();
                    }
                }, mActivity);
                break;
            case R.id.tv_select:
                // A new dialog is built on every tap, with its item listener attached after
                // show().
                final NormalListDialog dialog = new NormalListDialog(mActivity, orders);
                dialog.isTitleShow(false).show();
                dialog.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View v, int position, long id) {
                        // Converts the 0-based row to the 1-based code; for example, choosing the
                        // third label, "按收益", sends 3.
                        orderBy = position + 1;
                        tvSelect.setText(orders[position]);
                        dialog.dismiss();
                        initPage();
                    }
                });
                break;
        }
    }
}
