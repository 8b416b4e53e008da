/*
 * Binds a list of timed-purchase entries to list rows, for use as a BaseAdapter. getCount and
 * getItem read straight from the list given to the constructor, and getView inflates a new row or
 * reuses a recycled one, then fills every view from the entry at that position. Each row caches
 * its child views in a ViewHolder stored as the row's tag. The fields holder, topDatas and sp are
 * overwritten on every getView call, so they only ever describe the row bound most recently.
 */
package com.oblania.ordergoods.szx.old.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.bean.BuyTimeDataBean;
import com.smart.library.util.DeviceUtils;
import com.smart.library.util.FrescoUtils;

import java.util.List;

public class BuyTimeAdapter extends BaseAdapter {
    private List<BuyTimeDataBean.BuyOnTimeData> mList;
    private Context mContext;

    private String status;

    private ViewHolder holder = null;
    private BuyTimeDataBean.BuyOnTimeData topDatas;

    private ViewGroup.LayoutParams sp;

    public BuyTimeAdapter(Context context, List<BuyTimeDataBean.BuyOnTimeData> datas, String status) {
        this.mContext = context;
        this.mList = datas;
        this.status = status;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Cleared first so a holder left from the previous row is never reused by mistake.
        holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_buy_time, null);
            holder.tvTitle = convertView.findViewById(R.id.tv_item_buy_time_title);
            holder.tvNum = convertView.findViewById(R.id.tv_item_buy_time_percent);
            holder.tvTopNum = convertView.findViewById(R.id.tv_item_buy_time_sale_percent);
            holder.tvMoney = convertView.findViewById(R.id.tv_item_buy_time_money);
            holder.tvMoneyMin = convertView.findViewById(R.id.tv_item_buy_time_money_min);
            holder.tvMoneyBefore = convertView.findViewById(R.id.tv_item_buy_time_money_before);
            holder.ivIcon = convertView.findViewById(R.id.iv_item_buy_time_icon);
            holder.tvStatus = convertView.findViewById(R.id.tv_item_buy_time_status);
            holder.tvFmemo = convertView.findViewById(R.id.tv_item_buy_time_sale_femo);
            // The strike-through is set only when a row is inflated, and it stays on the view when
            // the row is recycled.
            holder.tvMoneyBefore.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        topDatas = mList.get(position);

        sp = holder.tvTopNum.getLayoutParams();

        holder.tvStatus.setText(topDatas.getFCaption());
        if (topDatas.getFEnabled().equals("1")) {
            holder.tvStatus.setBackgroundResource(R.drawable.round_line_red_bg);
        } else {
            holder.tvStatus.setBackgroundResource(R.drawable.round_line_grey_bg);
        }

        // A rate of -1 hides both percentage views; any other value shows them.
        if (topDatas.getFCplRate() == -1) {
            holder.tvTopNum.setVisibility(View.GONE);
            holder.tvNum.setVisibility(View.GONE);
        } else {
            holder.tvTopNum.setVisibility(View.VISIBLE);
            holder.tvNum.setVisibility(View.VISIBLE);
        }

        // progress bar width scales with the completion rate
        sp.width = (int) (0.417 * DeviceUtils.getScreenWidth() * topDatas.getFCplRate());
        holder.tvTopNum.setLayoutParams(sp);
        // Only an exact rate of 1 puts "100%" inside the bar; any other rate shows its text in
        // tvNum instead. The cast truncates, so 0.256 becomes 25.6 and shows as "25%".
        if (topDatas.getFCplRate() == 1) {
            holder.tvTopNum.setText("100%");
            holder.tvNum.setText("");
        } else {
            holder.tvTopNum.setText("");
            holder.tvNum.setText((int) (topDatas.getFCplRate() * 100) + "%");
        }

        // A null memo is set to empty text, so a recycled row does not keep the memo of the row it
        // showed before.
        if (topDatas.getFMemo() == null) {
            holder.tvFmemo.setText("");
        } else {
            holder.tvFmemo.setText(topDatas.getFMemo());
        }
        holder.tvTitle.setText(topDatas.getFName());
        holder.tvMoney.setText(topDatas.getFPrice());
        holder.tvMoneyMin.setText(topDatas.getFUnit());

        // An empty original price hides the struck-through price; otherwise it is shown with a "¥"
        // prefix.
        if (topDatas.getFBzkPrice().equals("")) {
            holder.tvMoneyBefore.setVisibility(View.GONE);
        } else {
            holder.tvMoneyBefore.setText("¥" + topDatas.getFBzkPrice());
            holder.tvMoneyBefore.setVisibility(View.VISIBLE);
        }

        holder.ivIcon.setImageURI(FrescoUtils.setUri(topDatas.getFImageUrl()));
        return convertView;
    }

    /**
     * Looked up once per inflated row, so rebinding a recycled row does not call findViewById
     * again.
     */
    public static class ViewHolder {
        public TextView tvNum;
        public TextView tvTopNum;
        public TextView tvMoney;
        public TextView tvMoneyMin;
        public TextView tvMoneyBefore;
        public TextView tvTitle;
        SimpleDraweeView ivIcon;
        public TextView tvStatus;
        public TextView tvFmemo;
    }

}
