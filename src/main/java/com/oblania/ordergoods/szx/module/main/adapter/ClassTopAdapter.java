/*
 * Binds category tabs as selectable text labels and gives the special tree ids -1 and -2 a gray
 * style with a down-arrow icon. showType decides whether those special entries are shown. The
 * constructor fixes showType and installs a load-more footer. A selected position is stored for
 * callers, while each item's own select flag drives the highlighted state.
 */
package com.oblania.ordergoods.szx.module.main.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.component.Helper;
import com.oblania.ordergoods.szx.module.main.vo.ClassTreeVo;

public class ClassTopAdapter extends BaseAdapter<ClassTreeVo> {

    /***
     * 0 : 全部显示
     * 1 : 隐藏 treeId 为 -2 的项
     * 2 : 隐藏 treeId 为 -1 的项
     */
    private int showType;
    /**
     * Index kept only for callers through the getter and setter, and convert never reads it. -1
     * means no position has been recorded.
     */
    private int currentSelectPosition = -1;


    public ClassTopAdapter(int layoutResId, int showType) {
        super(layoutResId);
        this.showType = showType;


        setLoadMoreView(new LoadMoreView() {
            @Override
            public int getLayoutId() {
                // The Helper flag is read whenever the footer layout is requested, not stored at
                // construction.
                if (Helper.isShowLoadMoreViewSintoyu()) {
                    return R.layout.view_adapter_load_more_sintoyu;
                } else {
                    return R.layout.view_adapter_load_more;
                }
            }

            @Override
            protected int getLoadEndViewId() {
                return R.id.load_more_load_end_view;
            }

            @Override
            protected int getLoadFailViewId() {
                return R.id.load_more_load_fail_view;
            }

            @Override
            protected int getLoadingViewId() {
                return R.id.load_more_loading_view;
            }
        });
    }


    public int getCurrentSelectPosition() {
        return currentSelectPosition;
    }

    public void setCurrentSelectPosition(int currentSelectPosition) {
        this.currentSelectPosition = currentSelectPosition;
    }

    @Override
    protected void convert(BaseMyViewHolder helper, ClassTreeVo item) {
        TextView tvKey = helper.getView(R.id.tv_key);
        tvKey.setText(item.getTreeName());
        tvKey.setSelected(item.isSelect());

        // Taps on the label go to the adapter's child-click listener rather than the row's
        // item-click listener.
        helper.addOnClickListener(R.id.tv_key);

        // The else branch clears the drawable and restores the state-list color. Recycled holders
        // may still carry the arrow and gray text from an id -1 or -2 item.
        if (item.getTreeId() == -1) {
            Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_arrow_down_gray_1);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tvKey.setCompoundDrawables(null, null, drawable, null);
            tvKey.setTextColor(Color.parseColor("#B6B6B6"));
        } else if (item.getTreeId() == -2) {
            Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_arrow_down_gray_2);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tvKey.setCompoundDrawables(null, null, drawable, null);
            tvKey.setTextColor(Color.parseColor("#B6B6B6"));
        } else {
            tvKey.setTextColor(ContextCompat.getColorStateList(mContext, R.color.select_text_gray_white));
            tvKey.setCompoundDrawables(null, null, null, null);
        }

        // The boolean passed to the holder says whether this row is shown. For example, with
        // showType 1 an item with id -2 gets false and id -1 gets true. Case 0 evaluates true for
        // every id. Any other showType makes no call, which leaves a recycled row as it was.
        switch (showType) {
            case 0:
                helper.setVisibility(item.getTreeId() != -1 || item.getTreeId() != -2, ViewGroup.LayoutParams.WRAP_CONTENT);
                break;
            case 1:
                helper.setVisibility(item.getTreeId() != -2, ViewGroup.LayoutParams.WRAP_CONTENT);
                break;
            case 2:
                helper.setVisibility(item.getTreeId() != -1, ViewGroup.LayoutParams.WRAP_CONTENT);
                break;
        }


    }
}
