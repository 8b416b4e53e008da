/*
 * List screen with a collapsing header of radio buttons that pick a category and reload the list.
 * The chosen category starts from the intent extra "value" and changes on each radio check. A
 * compact text header appears once the app bar has fully collapsed, and tapping it scrolls the
 * list and the bar back to the top. Subclasses supply the header data and call initRadioGroup to
 * build the buttons.
 */
package com.oblania.ordergoods.szx.base;

import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.RadioGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.component.ViewHelper;
import com.oblania.ordergoods.szx.vo.ValueVo;
import com.jalrovex.ui.radio.AutoRadioGroup;

import java.util.List;

public abstract class HeaderListLoadMoreAct<T extends BaseQuickAdapter> extends ListLoadMoreAct<T> {

    protected AutoRadioGroup rgHeader;
    protected AppCompatTextView tvHeader;
    protected AppBarLayout ablHeader;

    //----------------------------------------------------------------------------------------------
    //-----------------------------------------event-------------------------------------------
    //----------------------------------------------------------------------------------------------
    protected String selectId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null when the intent has no "value" extra. It is passed to initRadioGroup to
        // preselect a button.
        selectId = getIntent().getStringExtra("value");
        // Listeners are attached before initHeaderData so that checks made while building the
        // group already update selectId and the page.
        initHeaderListener();
        initHeaderData();
    }

    protected abstract void initHeaderData();

    private void initHeaderListener() {
        rgHeader.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                AppCompatRadioButton rb = group.findViewById(checkedId);
                // findViewById can return null, for example when a clearCheck passes -1 as
                // checkedId.
                if (rb == null) {
                    return;
                }
                // The selected button's tag is read back as the category id.
                selectId = rb.getTag().toString();
                tvHeader.setText(rb.getText());
                initPage();
            }
        });
        ablHeader.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int height = rgHeader.getHeight();
                // The bar counts as collapsed when it is scrolled up by the radio group's full
                // height. With a height of 120 px, an offset of -120 shows tvHeader. The height
                // check keeps tvHeader hidden before layout, when both values are 0.
                if (verticalOffset == -height && height != 0) {//完全折叠
                    tvHeader.setVisibility(View.VISIBLE);
                } else {
                    tvHeader.setVisibility(View.GONE);
                }
            }
        });
    }

    protected void initRadioGroup(List<ValueVo> vo) {
        ViewHelper.initRadioGroup(vo, rgHeader, selectId, mActivity);
    }

    @Override
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_header) {
            listView.smoothScrollToPosition(0);
            ablHeader.setExpanded(true, true);
        }
    }

    //----------------------------------------------------------------------------------------------
    //-----------------------------------------method-------------------------------------------
    //----------------------------------------------------------------------------------------------
    @Override
    protected int getContentView() {
        return R.layout.act_list_header;
    }
}
