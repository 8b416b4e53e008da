/*
 * Binds each ValueVo item to the tv_key text view of the item_view_text_border layout, showing its
 * FValue over the background resource given to the constructor.
 */
package com.oblania.ordergoods.szx.module.goods.adapter;

import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.vo.ValueVo;

/**
 * description :关键词
 */
public class KeyWordsAdapter extends BaseAdapter<ValueVo> {

    private int resBg;

    public KeyWordsAdapter(int resBg) {
        super(R.layout.item_view_text_border);
        this.resBg = resBg;
    }

    @Override
    protected void convert(BaseMyViewHolder helper, ValueVo valueVo) {
        TextView tvKeys = helper.getView(R.id.tv_key);
        // Setting the background on every bind means reused rows always show this adapter's resBg.
        tvKeys.setBackgroundResource(resBg);
        tvKeys.setText(valueVo.getFValue());
    }
}
