/*
 * Menu screen for team reports, where tapping one of three rows opens the count, achievement or
 * team screen. For the team row it first calls actionTeam on the server and picks the target
 * screen from the integer that comes back.
 */
package com.oblania.ordergoods.szx.module.me.team;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;

import butterknife.BindView;

public class TeamAct extends BaseAct {

    @BindView(R.id.ll_count)
    LinearLayout llCount;
    @BindView(R.id.ll_team)
    LinearLayout llTeam;
    @BindView(R.id.ll_details)
    LinearLayout llDetails;

    @Override
    protected int getContentView() {
        return R.layout.act_team;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("团队报表");
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_count:
                startActivity(new Intent(mActivity,CountAct.class));
                break;
            case R.id.ll_details:
                startActivity(new Intent(mActivity,AchieveAct.class));
                break;
            case R.id.ll_team:
                handleNet(Api.getApiService().actionTeam(), new NetCallBack<Integer>() {
                    @Override
                    public void doSuccess(Integer vo) {
                        // A result of 1 opens TeamInfoAct, and any other value opens TeamMemberAct
                        // through its aciton helper with two empty strings.
                        if(vo == 1){
                            startActivity(new Intent(mActivity, TeamInfoAct.class));
                        }else{
                            TeamMemberAct.aciton("","",mActivity);
                        }
                    }
                });
                break;
        }
    }
}
