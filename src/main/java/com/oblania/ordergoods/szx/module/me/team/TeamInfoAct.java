/*
 * Builds a team screen whose tabs come from the server. onCreate styles the tab strip, requests
 * the team's brand list, and on success creates one TeamInfoFra per returned value. It then passes
 * titles and fragments to the tab layout together. The hooks initTabFragment and initTabTitles add
 * no tabs or titles, so tabs appear only after the request succeeds.
 */
package com.oblania.ordergoods.szx.module.me.team;

import android.os.Bundle;

import com.oblania.ordergoods.szx.base.TabAct;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.ValueVo;

import java.util.List;

public class TeamInfoAct extends TabAct {
    @Override
    public void initTabFragment() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("我的团队");

        tlHead.setIndicatorHeight(0);
        tlHead.setTabSpaceEqual(false);
        tlHead.setTabPadding(15);

        handleNet(Api.getApiService().listTeamBrand(), new NetCallBack<List<ValueVo>>(mActivity) {
            @Override
            public void doSuccess(List<ValueVo> vo) {
                // Index i supplies both the tab title and that fragment's brand argument, so
                // titles and fragments line up by position; an empty response gives a zero-length
                // title array.
                String[] ss = new String[vo.size()];
                for(int i = 0; i < vo.size(); i++){
                    ss[i] = vo.get(i).getFValue();
                    fragments.add(TeamInfoFra.newInstance(vo.get(i).getFValue()));
                }

                titles = ss;
                // Called only after both the array and the fragments are filled, so the tab strip
                // and the pager see the same count.
                tlHead.setViewPager(vpContent,titles,mActivity,fragments);
            }
        });
    }

    @Override
    public String[] initTabTitles() {
        return new String[0];
    }
}
