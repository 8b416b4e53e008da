/*
 * Shows a product category screen: an expandable list of first-level classes, and for the selected
 * class a header brand image plus a three-column grid of its child classes. On creation it loads
 * the first-level list, selects the group whose id matches Constant.classCurrentId (falling back
 * to the first), and initBrand fills the header and grid. initBrand fetches a class's children
 * over the network only once and then caches them on the class object. Group clicks rerun
 * initBrand and record Constant.classCurrentId so onShow can reselect it. The toolbar holds a
 * search hint, a scan button and a lazily built ActionPop menu of shortcut screens.
 */
package com.oblania.ordergoods.szx.module.main;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.Constant;
import com.oblania.ordergoods.szx.base.ListFra;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.model.ConfigModel;
import com.oblania.ordergoods.szx.module.goods.GoodsOftenAct;
import com.oblania.ordergoods.szx.module.goods.GoodsScanAct;
import com.oblania.ordergoods.szx.module.goods.GoodsSearchAct;
import com.oblania.ordergoods.szx.module.goods.GoodsSearchListAct;
import com.oblania.ordergoods.szx.module.main.adapter.ClassTreeAdapter;
import com.oblania.ordergoods.szx.module.main.vo.ClassLevelVo;
import com.oblania.ordergoods.szx.module.main.vo.ClassTreePageVo;
import com.oblania.ordergoods.szx.module.main.vo.ClassTreeVo;
import com.oblania.ordergoods.szx.module.me.service.CollectAct;
import com.oblania.ordergoods.szx.module.me.service.HistoryAct;
import com.oblania.ordergoods.szx.module.promotion.NewPushAct;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.ui.manager.StatusBarManager;

import java.util.List;

public class Class4Fra extends ListFra<BaseAdapter<ClassTreeVo>> implements ExpandableListView.OnGroupClickListener {
    ExpandableListView elvClass;
    AppCompatImageView ivImg;//当前显示二级分类的品牌
    AppCompatTextView tvSearch;
    AppCompatImageView ivAction;
    AppCompatImageView ivScan;
    Toolbar toolbar;
    AppBarLayout ablHeader;
    private ClassTreeAdapter classTreeAdapter;
    /**
     * First-level classes from the last successful load; null until then, which getPosition treats
     * as selecting index 0.
     */
    private List<ClassLevelVo> classTreeVoList;


    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // The child-class grid shows three cells per row.
        return new GridLayoutManager(getContext(), 3);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The popup is dismissed whenever the fragment is hidden or shown, so it never stays over
        // another screen.
        if (actionPop != null) {
            actionPop.dismiss();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    protected BaseAdapter<ClassTreeVo> initAdapter() {
        return new BaseAdapter<ClassTreeVo>(R.layout.item_img_text_v_1) {
            @Override
            protected void convert(BaseMyViewHolder helper, ClassTreeVo item) {
                ImageView ivImg = helper.getView(R.id.iv_img);
                ImgLoad.loadImg(item.getFImageUrl(), ivImg, R.mipmap.img_goods_default_1);
                helper.setText(R.id.tv_text, item.getTreeName());
            }
        };
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarManager.setImmersiveStatusBarToolbar(toolbar);

        listView.setBackgroundResource(R.color.white);

        elvClass.setOnGroupClickListener(this);
        classTreeAdapter = new ClassTreeAdapter(getContext(), false);
        elvClass.setAdapter(classTreeAdapter);

        ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is set only when a brand image is shown, so a tap on a hidden or cleared
                // image does nothing; otherwise it opens the search list for that first-level
                // class id.
                if (ivImg.getTag() != null) {
                    GoodsSearchListAct.action((int) ivImg.getTag(), "", "", getContext());
                }
            }
        });

        //初始化一级分类
        handleNet(Api.getApiService().listClass(0), new NetCallBack<List<ClassLevelVo>>() {

            @Override
            public void doSuccess(List<ClassLevelVo> vo) {
                // Stored before selecting so getPosition can find the remembered class; an empty
                // list leaves the adapter and header untouched.
                classTreeVoList = vo;
                if (vo.size() > 0) {
                    int i = getPosition();
                    classTreeAdapter.init(vo, elvClass, i);
                    initBrand(classTreeAdapter.getData().get(i));
                }

            }
        });

        // Tapping a grid cell opens the search list filtered by that child class's id.
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsSearchListAct.action(listAdapter.getData().get(position).getTreeId(), "", "", getContext());
            }
        });

        initSearch();
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Reselects the remembered class each time the fragment is shown by clicking its row,
        // which reaches onGroupClick and reloads its header and grid.
        elvClass.performItemClick(null, getPosition(), 0);
    }

    /**
     * Returns the index of the first class whose id equals Constant.classCurrentId, or 0 when none
     * matches or nothing is loaded; e.g. ids [5, 8, 9] with current id 8 give 1.
     */
    private int getPosition() {
        for (int i = 0; classTreeVoList != null && i < classTreeVoList.size(); i++) {
            if (classTreeVoList.get(i).getTreeId() == Constant.classCurrentId) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 展开头部，显示该一级分类的品牌图片及二级分类
     *
     * @param classTreeVo
     */
    private void initBrand(final ClassLevelVo classTreeVo) {
        // Resetting the app bar's offset to 0 scrolls the header fully back into view, so the new
        // brand image is visible after switching classes.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ablHeader.getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();

        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
            if (topAndBottomOffset != 0) {
                appBarLayoutBehavior.setTopAndBottomOffset(0);
            }
        }

        // Without an image URL the header image is hidden and its tag cleared, so its click
        // handler ignores taps.
        if (TextUtils.isEmpty(classTreeVo.getFImageUrl())) {
            ivImg.setBackgroundDrawable(null);
            ivImg.setTag(null);
            ivImg.setVisibility(View.GONE);
        } else {
            ImgLoad.loadImg(classTreeVo.getFImageUrl(), ivImg);
            ivImg.setTag(classTreeVo.getTreeId());
            ivImg.setVisibility(View.VISIBLE);
        }
        int parentId = classTreeVo.getTreeId();
        final List<ClassTreeVo> childList = classTreeVo.getFChild();
        // hasBrand marks children as already fetched; the first selection requests them with
        // parentId and 1, stores the result in fChild and sets the flag, so later selections reuse
        // the stored list without a request.
        if (classTreeVo.isHasBrand()) {
            initData(childList);
        } else {
            handleNet(Api.getApiService().listClass(parentId, 1), new NetCallBack<ClassTreePageVo>() {
                @Override
                public void doSuccess(ClassTreePageVo vo) {
                    classTreeVo.setHasBrand(true);
                    final List<ClassTreeVo> list = vo.getFValue2();
                    classTreeVo.setFChild(list);
                    initData(list);
                }
            });
        }

    }


    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // initBrand runs before the id is recorded; returning false lets the list still apply its
        // default expand or collapse for the group.
        initBrand(classTreeAdapter.getData().get(groupPosition));
        Constant.classCurrentId = classTreeAdapter.getData().get(groupPosition).getTreeId();
        return false;
    }

    private void initSearch() {

        Drawable searchIcon = getResources().getDrawable(R.mipmap.ic_search);
        // Bounds must be set because ImageSpan draws the drawable at its bounds; intrinsic size
        // keeps the icon at its natural dimensions.
        searchIcon.setBounds(0, 0, searchIcon.getIntrinsicWidth(), searchIcon.getIntrinsicHeight());
        String searchTips = "[icon]" + "  搜索产品";
        //用搜索图标替换开头的“[icon]”
        SpannableString ss = new SpannableString(searchTips);
        // The span covers characters 0 to 6, exactly the six characters of the placeholder, so the
        // icon is drawn in their place in the hint.
        ss.setSpan(new ImageSpan(searchIcon, ImageSpan.ALIGN_BASELINE), 0, 0 + 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvSearch.setHint(ss);

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), GoodsSearchAct.class));
            }
        });

        ivAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is built on first use with the action icon's width, so it drops down
                // exactly as wide as the icon; later taps toggle it.
                if (actionPop == null) {
                    actionPop = new ActionPop(View.inflate(getContext(), R.layout.dia_goods_record_type, null), ivAction.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                if (actionPop.isShowing()) {
                    actionPop.dismiss();
                } else {
                    actionPop.show(ivAction);
                }
            }
        });

        ivScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), GoodsScanAct.class));
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.fra_main_class_img;
    }

    @Override
    protected void initPage() {

    }

    /**
     * Null until the action icon is first tapped, which is why onHiddenChanged checks it first.
     */
    private ActionPop actionPop;

    /**
     * Drop-down menu of shortcut screens; the action icon's selected state mirrors whether the
     * menu is showing, set in show and cleared in the dismiss listener.
     */
    public class ActionPop extends PopupWindow {
        AppCompatTextView tv_often;
        AppCompatTextView tv_last;
        AppCompatTextView tv_history;
        AppCompatTextView tv_collect;
        AppCompatTextView tvNew;
        LinearLayout llParent;

        public ActionPop(View contentView, int width, int height) {
            super(contentView, width, height);
            ButterKnife.bind(this, contentView);
            // Focusable plus outside-touchable with a non-null background lets a tap outside the
            // popup dismiss it.
            setFocusable(true);
            setOutsideTouchable(true);
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    ivAction.setSelected(false);
                }
            });
        }

        public void show(View view) {
            showAsDropDown(view);
            ivAction.setSelected(true);
        }

        /**
         * Each entry opens its screen in the current goods array type and then dismisses the
         * popup; tv_often passes 1 and tv_last passes 0 to the same screen.
         */
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.tv_often:
                    GoodsOftenAct.action(1, ConfigModel.getGoodsArrayType(), getContext());
                    dismiss();
                    break;
                case R.id.tv_last:
                    GoodsOftenAct.action(0, ConfigModel.getGoodsArrayType(), getContext());
                    dismiss();
                    break;
                case R.id.tv_history:
                    HistoryAct.action(ConfigModel.getGoodsArrayType(), getContext());
                    dismiss();
                    break;
                case R.id.tv_collect:
                    CollectAct.action(ConfigModel.getGoodsArrayType(), getContext());
                    dismiss();
                    break;
                case R.id.iv_scan:
                    dismiss();
                    break;
                case R.id.tv_new:
                    startActivity(new Intent(getContext(), NewPushAct.class));
                    dismiss();
                    break;
            }
        }
    }

}
