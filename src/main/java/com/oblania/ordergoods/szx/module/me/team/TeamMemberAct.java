/*
 * Paged list of team members for the level and brand passed in through aciton. It has a keyword
 * search, a sort choice and a member count. Submitting a search or changing the sort restarts from
 * page 0 through initPage. loadMorePage continues with the same filters, but reads the search text
 * again when it is called. Tapping a row opens that member's purchase records, and tapping the
 * phone text dials the number.
 */
package com.oblania.ordergoods.szx.module.me.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListLoadMoreAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.module.me.team.vo.TeamMemberPageVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.common.utils.PhoneUtils;
import com.jalrovex.ui.XEditText;

/**
 * 团队成员
 */
public class TeamMemberAct extends ListLoadMoreAct<BaseAdapter<TeamMemberPageVo.TeamMemberVo>> {
    XEditText etSearch;
    RadioGroup rgOrder;
    TextView tvCount;
    /**
     * Read from the "level" extra and sent as-is. getStringExtra returns null if the extra is
     * absent.
     */
    private String level;
    /**
     * Read from the "value" extra; there is no "brand" key.
     */
    private String brand;
    /**
     * The sort code sent to the server, computed as the checked child's index plus 1. The default
     * of 1 matches the first button.
     */
    private int orderBy = 1;

    /**
     * Puts level under "level" and brand under "value"; onCreate reads the same keys.
     */
    public static void aciton(String level, String brand, Context context) {
        Intent intent = new Intent(context, TeamMemberAct.class);
        intent.putExtra("level", level);
        intent.putExtra("value", brand);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_team_member;
    }

    @Override
    protected BaseAdapter<TeamMemberPageVo.TeamMemberVo> initAdapter() {
        return new BaseAdapter<TeamMemberPageVo.TeamMemberVo>(R.layout.item_team_member) {
            @Override
            protected void convert(BaseMyViewHolder helper, TeamMemberPageVo.TeamMemberVo item) {
                // Registering tv_tel as a child click sends taps on the phone number to the
                // item-child listener instead of the row click.
                helper.setText(R.id.tv_name, item.getFName())
                        .setText(R.id.tv_tel, item.getFPhone())
                        .setText(R.id.tv_level, item.getFLevel())
                        .setText(R.id.tv_date, String.format("加入：%s", item.getFJoinDate()))
                        .setText(R.id.tv_amount, String.format("累计购买：¥%s", item.getFBuyAmount()))
                        .addOnClickListener(R.id.tv_tel);
                ImageView ivPortrait = helper.getView(R.id.iv_portrait);
                ImgLoad.loadImg(item.getFPhotoUrl(), ivPortrait, R.mipmap.ic_setting_portrait);
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("团队成员");
        level = getIntent().getStringExtra("level");
        brand = getIntent().getStringExtra("value");
        // Any editor action, not only search or done, reloads from page 0. Returning true consumes
        // the event.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            initPage();
            return true;
        });
        rgOrder.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // For example, checking the second button gives index 1, so orderBy becomes 2. A
                // reordered layout changes the codes sent.
                orderBy = group.indexOfChild(group.findViewById(checkedId)) + 1;
                initPage();
            }
        });
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TeamMemberPageVo.TeamMemberVo vo = listAdapter.getData().get(position);
                // Opens the records for the member's FOrgaID, with a title made of the member's
                // name and a fixed suffix.
                MemberGoodsRecordAct.action(vo.getFOrgaID(), vo.getFName() + "的进货记录", mActivity);
            }
        });
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads FPhone from the row at the tapped position and passes it to
                // PhoneUtils.call.
                PhoneUtils.call(listAdapter.getData().get(position).getFPhone(), mActivity);
            }
        });
        initPage();
    }

    @Override
    protected void initPage() {
        // Resetting pageNo first makes a new search or sort start at page 0. pageNo becomes 1 only
        // on success.
        pageNo = 0;
        handleNet(Api.getApiService().getTeamMemberPageData(brand, level, etSearch.getTrimmedString(), orderBy, pageNo),
                new NetCallBack<TeamMemberPageVo>(loadLayout) {
                    @Override
                    public void doSuccess(TeamMemberPageVo vo) {
                        pageNo++;
                        // The member count is set from the first page only; loadMorePage does not
                        // change it.
                        tvCount.setText(String.format("成员：%s人", vo.getFPersons()));
                        initData(vo.getFData());
                    }
                });
    }

    @Override
    protected void loadMorePage() {
        // The search text is read again here, so text edited but not submitted still changes the
        // filter for later pages.
        handleNet(Api.getApiService().getTeamMemberPageData(brand, level, etSearch.getTrimmedString(), orderBy, pageNo),
                new NetCallBack<TeamMemberPageVo>() {
                    @Override
                    public void doSuccess(TeamMemberPageVo vo) {
                        // A failed request leaves pageNo unchanged, so the next load-more asks for
                        // the same page.
                        pageNo++;
                        addData(vo.getFData());
                    }
                });
    }
}
