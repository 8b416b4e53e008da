/*
 * Activity base that shows a sliding tab strip over a ViewPager of fragments. onCreate asks the
 * subclass for the titles, creates an empty fragment list and lets initTabFragment fill it. It
 * then gives the pager an adapter that reads both lists and binds the tab strip to the pager.
 */
package com.oblania.ordergoods.szx.base;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.oblania.ordergoods.R;

import java.util.ArrayList;

public abstract class  TabAct extends BaseAct {
    protected SlidingTabLayout tlHead;
    protected ViewPager vpContent;

    /** 标题 */
    protected String[] titles;
    /** Fragment */
    protected ArrayList<Fragment> fragments;

    @Override
    protected int getContentView() {
        return R.layout.act_tab_viewpage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titles = initTabTitles();
        fragments = new ArrayList<>();
        // initTabFragment returns nothing, so pages reach the pager only through the fragments
        // list created just above.
        initTabFragment();
        vpContent.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles are indexed by fragment position. titles needs at least as many entries
                // as fragments, or this throws ArrayIndexOutOfBoundsException.
                return titles[position];
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
        // This comes after the adapter is set, so the tab strip can read the page count and the
        // titles from it.
        tlHead.setViewPager(vpContent);
    }

    public abstract String[] initTabTitles();

    public abstract void initTabFragment();
}
