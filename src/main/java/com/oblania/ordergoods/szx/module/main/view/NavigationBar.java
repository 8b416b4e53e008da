/*
 * Renders a bottom navigation bar with four labelled tabs and a central image-only button, filled
 * from a list of MainNavVo entries. The constructor inflates the layout and binds the views. init
 * hides every item, then shows and fills only those whose entry type matches, storing the entry as
 * the view's tag. Clicks go through onViewClicked, which asks the ClickListener whether to move
 * the selection before flipping the selected flags. setClickListener must run before init, because
 * init selects the first tab through onViewClicked, which does nothing while the listener is null.
 */
package com.oblania.ordergoods.szx.module.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.module.main.vo.MainNavVo;
import com.jalrovex.common.utils.DrawableUtils;

import java.util.List;

public class NavigationBar extends LinearLayout {

    @BindView(R.id.one)
     LinearLayout one;
    @BindView(R.id.one_img)
     ImageView oneImg;
    @BindView(R.id.one_text)
     TextView oneText;
    @BindView(R.id.two)
     LinearLayout two;
    @BindView(R.id.two_img)
     ImageView twoImg;
    @BindView(R.id.two_text)
     TextView twoText;
    @BindView(R.id.main)
     ImageView main;
    @BindView(R.id.three)
     LinearLayout three;
    @BindView(R.id.three_img)
     ImageView threeImg;
    @BindView(R.id.three_text)
     TextView threeText;
    @BindView(R.id.four)
     LinearLayout four;
    @BindView(R.id.four_img)
     ImageView fourImg;
    @BindView(R.id.four_text)
     TextView fourText;

    /**
     * Consulted on each click of a new item, and its boolean result decides whether the selection
     * moves; while null, clicks and the initial selection in init have no effect.
     */
    private ClickListener clickListener;

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Inflating with this as root makes the layout's root view child 0 of this bar, the structure
     * getItem relies on; binding must come after inflation so the bound fields can be found.
     */
    public NavigationBar(Context context, AttributeSet attrs){
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_navigation_bar,  this);
        ButterKnife.bind(this);
    }

    /**
     * Each call first hides all five items, then reveals only those whose type matches one of the
     * five strings; entries with other types are skipped, and a later entry of the same type
     * overwrites an earlier one. Tags set here are not cleared by a later call, even when the item
     * is hidden again. A null list throws.
     */
    public void init(List<MainNavVo> list) {
        one.setVisibility(GONE);
        two.setVisibility(GONE);
        three.setVisibility(GONE);
        four.setVisibility(GONE);
        main.setVisibility(GONE);
        for (int i=0;i<list.size();i++){
            if ("首页".equals(list.get(i).getType())) {
                one.setVisibility(VISIBLE);
                one.setTag(list.get(i));
                oneImg.setImageDrawable(list.get(i).getImg());
                // The state-list color shows the selected color while the text view's selected
                // flag is set, and onViewClicked toggles that flag.
                oneText.setTextColor(DrawableUtils.getStateListColor(list.get(i).getTextColorSelected(), list.get(i).getTextColorUnselected()));
                oneText.setText(list.get(i).getText());
                // Selects the first tab at once, since selectId is still 0 and the check in
                // onViewClicked passes. On a repeated init after this tab was already selected,
                // selectId already equals its id and the call does nothing.
                onViewClicked(one);
            } else if ("分类".equals(list.get(i).getType())) {
                two.setVisibility(VISIBLE);
                two.setTag(list.get(i));
                twoImg.setImageDrawable(list.get(i).getImg());
                twoText.setTextColor(DrawableUtils.getStateListColor(list.get(i).getTextColorSelected(), list.get(i).getTextColorUnselected()));
                twoText.setText(list.get(i).getText());
            } else if ("发现".equals(list.get(i).getType())) {
                // The central item carries only an image, so no text or text color is set for it.
                main.setVisibility(VISIBLE);
                main.setTag(list.get(i));
                main.setImageDrawable(list.get(i).getImg());
            } else if ("购物车".equals(list.get(i).getType())) {
                three.setVisibility(VISIBLE);
                three.setTag(list.get(i));
                threeImg.setImageDrawable(list.get(i).getImg());
                threeText.setTextColor(DrawableUtils.getStateListColor(list.get(i).getTextColorSelected(), list.get(i).getTextColorUnselected()));
                threeText.setText(list.get(i).getText());
            } else if ("我".equals(list.get(i).getType())) {
                four.setVisibility(VISIBLE);
                four.setTag(list.get(i));
                fourImg.setImageDrawable(list.get(i).getImg());
                fourText.setTextColor(DrawableUtils.getStateListColor(list.get(i).getTextColorSelected(), list.get(i).getTextColorUnselected()));
                fourText.setText(list.get(i).getText());
            }
        }
    }

    /**
     * Looks two levels down from this bar, at the children of the inflated root's first child, and
     * returns the first whose tag entry has the given type, or null. Untagged items are skipped.
     * An item tagged by an earlier init call can still be returned while hidden.
     */
    public View getItem(String type) {
        ViewGroup group = (ViewGroup) ((ViewGroup) getChildAt(0)).getChildAt(0);
        for (int i=0;i<group.getChildCount();i++) {
            MainNavVo vo = (MainNavVo) group.getChildAt(i).getTag();
            if (vo != null && vo.getType().equals(type)) {
                return group.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Id of the currently selected item; it stays 0 until the first approved click, so any first
     * click passes the check below.
     */
    private int selectId;
    @OnClick({R.id.one, R.id.two, R.id.main, R.id.three, R.id.four})
    public void onViewClicked(View view) {
        // A click on the already selected item returns without calling the listener.
        if (selectId != view.getId() && clickListener != null) {
            // Only a true result commits the choice; on false, selectId and every selected flag
            // stay as they were.
            if (clickListener.onClick(view)) {
                selectId = view.getId();
                // Each case sets exactly one item's flags to true and all the others to false; the
                // central item has only its ImageView to flag.
                switch (view.getId()) {
                    case R.id.one:
                        oneImg.setSelected(true);
                        oneText.setSelected(true);
                        twoImg.setSelected(false);
                        twoText.setSelected(false);
                        threeImg.setSelected(false);
                        threeText.setSelected(false);
                        fourImg.setSelected(false);
                        fourText.setSelected(false);
                        main.setSelected(false);
                        break;
                    case R.id.two:
                        oneImg.setSelected(false);
                        oneText.setSelected(false);
                        twoImg.setSelected(true);
                        twoText.setSelected(true);
                        threeImg.setSelected(false);
                        threeText.setSelected(false);
                        fourImg.setSelected(false);
                        fourText.setSelected(false);
                        main.setSelected(false);
                        break;
                    case R.id.three:
                        oneImg.setSelected(false);
                        oneText.setSelected(false);
                        twoImg.setSelected(false);
                        twoText.setSelected(false);
                        threeImg.setSelected(true);
                        threeText.setSelected(true);
                        fourImg.setSelected(false);
                        fourText.setSelected(false);
                        main.setSelected(false);
                        break;
                    case R.id.four:
                        oneImg.setSelected(false);
                        oneText.setSelected(false);
                        twoImg.setSelected(false);
                        twoText.setSelected(false);
                        threeImg.setSelected(false);
                        threeText.setSelected(false);
                        fourImg.setSelected(true);
                        fourText.setSelected(true);
                        main.setSelected(false);
                        break;
                    case R.id.main:
                        oneImg.setSelected(false);
                        oneText.setSelected(false);
                        twoImg.setSelected(false);
                        twoText.setSelected(false);
                        threeImg.setSelected(false);
                        threeText.setSelected(false);
                        fourImg.setSelected(false);
                        fourText.setSelected(false);
                        main.setSelected(true);
                        break;
                }
            }
        }
    }

    /**
     * Return true to let the clicked view become the selected item, or false to keep the current
     * selection.
     */
    public interface ClickListener {
        boolean onClick(View v);
    }
}
