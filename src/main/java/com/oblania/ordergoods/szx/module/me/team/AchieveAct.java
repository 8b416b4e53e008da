/*
 * Shows the inherited member goods record list as a performance detail screen with its search bar
 * visible, and re-runs the inherited initPage when the search button is tapped.
 */
package com.oblania.ordergoods.szx.module.me.team;

import android.os.Bundle;
import android.view.View;

import com.oblania.ordergoods.R;

/*
@Description 业绩明细
*/
public class AchieveAct extends MemberGoodsRecordAct {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        llSearch.setVisibility(View.VISIBLE);
        setTitle("业绩明细");
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                // Reloads the list with whatever search input the inherited screen holds.
                initPage();
                break;
            default:
                break;
        }
    }
}
