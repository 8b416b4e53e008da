/*
 * Adapter base for a single-selection list whose items carry a select flag. setSelect moves the
 * flag from the previous index to the new one, refreshes both rows and scrolls the new row into
 * view. convert paints the selected row's background differently. currentSelectPosition holds a
 * data index, with -1 meaning none, and is reset whenever the list is replaced.
 */
package com.oblania.ordergoods.szx.base.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;

import com.oblania.ordergoods.R;

import java.util.List;

/**
 * RecyclerView适配器基类
 */
public abstract class BaseSelectAdapter<T extends SelectVo> extends BaseAdapter<T> {
    /** 当前选中位置 */
    private int currentSelectPosition = -1;

    public int getCurrentSelectPosition() {
        return currentSelectPosition;
    }

    public void setCurrentSelectPosition(int currentSelectPosition) {
        this.currentSelectPosition = currentSelectPosition;
    }

    public void setSelect(int selectPosition) {
        // Rows are refreshed at header count plus data index, because headers come before the data
        // in the adapter. Example with one header: selecting index 2 when 0 was selected flags
        // item 2 and refreshes adapter row 3, then unflags item 0 and refreshes row 1.
        if (selectPosition >= 0 && selectPosition < getData().size()) {
            getData().get(selectPosition).setSelect(true);
            notifyItemChanged(getHeaderLayoutCount() + selectPosition);
        }
        // Skipped when the same index is selected again, so reselecting leaves the item flagged
        // rather than clearing it.
        if (currentSelectPosition != selectPosition && currentSelectPosition >= 0 && currentSelectPosition < getData().size()) {
            getData().get(currentSelectPosition).setSelect(false);
            notifyItemChanged(getHeaderLayoutCount() + currentSelectPosition);
        }
        currentSelectPosition = selectPosition;
        // The cast needs a LinearLayoutManager, and the adapter must already be attached to a
        // RecyclerView.
        LinearLayoutManager layoutManager = (LinearLayoutManager) getRecyclerView().getLayoutManager();
        final int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        final int lastItemPosition = layoutManager.findLastVisibleItemPosition();
        if (selectPosition < firstItemPosition || selectPosition > lastItemPosition) {
            getRecyclerView().scrollToPosition(selectPosition);
        }
    }

    public BaseSelectAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void setNewData(List<T> data) {
        super.setNewData(data);
        // The old index points into the replaced list, so the selection index is cleared.
        currentSelectPosition = -1;
    }

    @Override
    protected void convert(BaseMyViewHolder helper, T item) {
        // The background goes on ll_content if the row has it, otherwise on fl_content; rows with
        // neither are left unchanged. Both states are set because holders are reused between
        // items.
        View viewContent = helper.getView(R.id.ll_content);
        if (viewContent == null) {
            viewContent = helper.getView(R.id.fl_content);
        }
        if (viewContent != null) {
            viewContent.setBackgroundResource(item.isSelect() ? R.drawable.img_bg_yellow_1_8 : R.drawable.img_bg_white_8);
        }
    }
}
