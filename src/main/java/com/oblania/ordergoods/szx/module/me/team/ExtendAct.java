/*
 * Promotion screen. It loads a team share image once, then shows a paged list of newly joined
 * members, filtered by a period chosen in a radio group. Changing the selection sets typeId and
 * reloads from the first page. initPage and loadMorePage both request
 * getMemberJoinPageData(typeId, pageNo), and pageNo advances only on a successful response. The
 * tv_team link opens TeamAct.
 */
package com.oblania.ordergoods.szx.module.me.team;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListLoadMoreAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.me.team.vo.MemberJoinPageVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.ValueStrVo;
import com.jalrovex.common.component.img.ImgLoad;

/**
 * 我要推广：团队推广图与新加入成员
 */
public class ExtendAct extends ListLoadMoreAct<BaseAdapter<MemberJoinPageVo.Member>> {
    ImageView ivShare;
    RadioGroup rgType;
    TextView tvCount;
    //1今日 2本周 3本月
    private int typeId = 1;

    @Override
    protected int getContentView() {
        return R.layout.act_team_extend;
    }

    @Override
    protected BaseAdapter<MemberJoinPageVo.Member> initAdapter() {
        return new BaseAdapter<MemberJoinPageVo.Member>(R.layout.item_team_join) {
            @Override
            protected void convert(BaseMyViewHolder helper, MemberJoinPageVo.Member item) {
                helper.setText(R.id.tv_name, item.getFName())
                        .setText(R.id.tv_tel, item.getFPhone())
                        .setText(R.id.tv_date, item.getFDate());
                ImageView ivPortrait = helper.getView(R.id.iv_portrait);
                ImgLoad.loadImg(item.getFPhotoUrl(), ivPortrait, R.mipmap.ic_setting_portrait);
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我要推广");
        // The user's FRecommerID is sent as a string. The FValue1 that comes back is the image URL
        // loaded into ivShare.
        handleNet(Api.getApiService().getTeamShareImgUrl(String.valueOf(UserModel.getUser().getFRecommerID())), new NetCallBack<ValueStrVo>() {
            @Override
            public void doSuccess(ValueStrVo vo) {
                ImgLoad.loadImg(vo.getFValue1(), ivShare);
            }
        });
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The value depends on the button's position: checking the third child gives index
                // 2, so typeId becomes 3. Reordering or adding children in the layout changes the
                // values sent.
                typeId = group.indexOfChild(group.findViewById(checkedId)) + 1;
                initPage();
            }
        });
        initPage();
    }

    @Override
    protected void initPage() {
        // Resetting to 0 first means a reload always asks for page 0. On success pageNo becomes 1,
        // so the next loadMorePage asks for page 1.
        pageNo = 0;
        handleNet(Api.getApiService().getMemberJoinPageData(typeId, pageNo), new NetCallBack<MemberJoinPageVo>(loadLayout) {
            @Override
            public void doSuccess(MemberJoinPageVo vo) {
                pageNo++;
                // The count text is updated only here, so it follows the period filter, not the
                // number of pages loaded.
                tvCount.setText(String.format("新加入%s人", vo.getFCount()));
                initData(vo.getFData());
            }
        });
    }

    @Override
    protected void loadMorePage() {
        handleNet(Api.getApiService().getMemberJoinPageData(typeId, pageNo), new NetCallBack<MemberJoinPageVo>() {
            @Override
            public void doSuccess(MemberJoinPageVo vo) {
                // A failed request leaves pageNo unchanged, so the next load-more asks for the
                // same page again.
                pageNo++;
                addData(vo.getFData());
            }
        });
    }

    @Override
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_team) {
            startActivity(new Intent(mActivity, TeamAct.class));
        }
    }
}
