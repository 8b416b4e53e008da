/*
 * Row view holder that adds formatted text setters and a way to collapse a whole row so it takes
 * no space in the list. The setters return the holder for chaining.
 */
package com.oblania.ordergoods.szx.base.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrovex.common.utils.TextViewUtils;

public class BaseMyViewHolder extends BaseViewHolder {
    public BaseMyViewHolder(View view) {
        super(view);
    }

    public BaseMyViewHolder setText(int viewId, CharSequence value,String format) {
        // The value is the single argument to the format. For example, format "x%s" with value "3"
        // shows "x3"; a format without a placeholder is shown as it is.
        super.setText(viewId, String.format(format,value));
        return this;
    }

    public BaseMyViewHolder setTextAndGone(int viewId, CharSequence value) {
        // Forwards to the three-argument overload with an empty format, which passes it on to
        // TextViewUtils.setText.
        return setTextAndGone(viewId, value, "");
    }

    public BaseMyViewHolder setTextAndGone(int viewId, CharSequence value, String format) {
        TextView view = getView(viewId);
        TextViewUtils.setText(view, value, format);
        return this;
    }

    public void setVisibility(boolean visible) {
        setVisibility(visible, RecyclerView.LayoutParams.MATCH_PARENT);
    }

    public void setVisibility(boolean visible,int width) {
        // The cast requires the item view to carry RecyclerView.LayoutParams.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // Hiding also zeroes the width and height so the row takes no space. Showing restores a
        // WRAP_CONTENT height and the given width, which is MATCH_PARENT in the one-argument
        // overload.
        if (visible) {
            params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            params.width = width;
            itemView.setVisibility(View.VISIBLE);
        } else {
            itemView.setVisibility(View.GONE);
            params.height = 0;
            params.width = 0;
        }
        // Setting the params back applies the changed size.
        itemView.setLayoutParams(params);
    }

}
