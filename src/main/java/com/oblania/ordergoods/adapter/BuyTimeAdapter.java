/*
 * Binds a list of BuyOnTimeData records to rows built from item_buy_time, reusing inflated rows
 * through a ViewHolder kept in the view tag. Each getView call fills in the name, price, unit,
 * status badge, a progress bar and percent label sized from the completion rate, an optional
 * struck-through original price, and the item image. The holder, current record and layout params
 * are fields that each call overwrites, so their values only hold for the row being bound.
 */
package com.oblania.ordergoods.adapter;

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

	private Context mContext;
	private List<BuyTimeDataBean.BuyOnTimeData> mList;
	private BuyTimeDataBean.BuyOnTimeData topDatas;
	private ViewHolder holder;
	private ViewGroup.LayoutParams sp;
	private String status;

	public BuyTimeAdapter(Context mContext, List<BuyTimeDataBean.BuyOnTimeData> list,String status) {
		this.mContext = mContext;
		this.mList = list;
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
		// Every row reports the same id, 0.
		return 0;
	}

	@Override
	public View getView(final int position, View v, ViewGroup parent) {
		holder = null;
		if (v == null) {
			holder = new ViewHolder();

			v = LayoutInflater.from(mContext).inflate(R.layout.item_buy_time, null);
			holder.tvTitle = (TextView) v.findViewById(R.id.tv_item_buy_time_title);
			holder.tvNum = (TextView) v.findViewById(R.id.tv_item_buy_time_percent);
			holder.tvTopNum = (TextView) v.findViewById(R.id.tv_item_buy_time_sale_percent);
			holder.tvMoney = (TextView) v.findViewById(R.id.tv_item_buy_time_money);
			holder.tvMoneyMin = (TextView) v.findViewById(R.id.tv_item_buy_time_money_min);
			holder.tvMoneyBefore = (TextView) v.findViewById(R.id.tv_item_buy_time_money_before);
			holder.ivIcon = (SimpleDraweeView) v.findViewById(R.id.iv_item_buy_time_icon);
			holder.tvStatus = (TextView) v.findViewById(R.id.tv_item_buy_time_status);
			holder.tvFmemo = (TextView) v.findViewById(R.id.tv_item_buy_time_sale_femo);
			//设置中划线
			holder.tvMoneyBefore.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		topDatas = mList.get(position);
		// This is the label's own params object, so changing its width below and setting it back
		// resizes the bar.
		sp = holder.tvTopNum.getLayoutParams();

		holder.tvStatus.setText(topDatas.getFCaption());
		// A value of "1" gets the red badge; any other value gets the grey one.
		if (topDatas.getFEnabled().equals("1")){
			holder.tvStatus.setBackgroundResource(R.drawable.round_line_red_bg);
		}else{
			holder.tvStatus.setBackgroundResource(R.drawable.round_line_grey_bg);
		}
		//设置宽度
		sp.width = (int)(DeviceUtils.getScreenWidth() * 0.417 * topDatas.getFCplRate());
		holder.tvTopNum.setLayoutParams(sp);
		// A rate of -1.0 marks an unlimited item: both percent views are hidden, and the memo is
		// prefixed with "unlimited".
		if (topDatas.getFCplRate() == -1.0){
			holder.tvTopNum.setVisibility(View.GONE);
			holder.tvNum.setVisibility(View.GONE);
			holder.tvFmemo.setText("不限量，" + topDatas.getFMemo());
		}else {
			holder.tvFmemo.setText(topDatas.getFMemo());
			holder.tvTopNum.setVisibility(View.VISIBLE);
			holder.tvNum.setVisibility(View.VISIBLE);
			// A full rate shows "100%" inside the bar. Any other rate shows a truncated percent
			// outside it, so 0.456 becomes "45%".
			if(topDatas.getFCplRate() == 1.00) {
				holder.tvTopNum.setText("100%");
				holder.tvNum.setText("");
			}else {
				holder.tvTopNum.setText("");
				holder.tvNum.setText((int)(topDatas.getFCplRate()*100) + "%");
			}
		}
		holder.tvTitle.setText(topDatas.getFName());
		holder.tvMoney.setText(topDatas.getFPrice());
		holder.tvMoneyMin.setText(topDatas.getFUnit());


		// An empty original price hides the struck-through label; otherwise it is shown with a "¥"
		// prefix.
		if (topDatas.getFBzkPrice().equals("")){
			holder.tvMoneyBefore.setVisibility(View.GONE);
		}else {
			holder.tvMoneyBefore.setText("¥" + topDatas.getFBzkPrice());
			holder.tvMoneyBefore.setVisibility(View.VISIBLE);
		}
		holder.ivIcon.setImageURI(FrescoUtils.setUri(topDatas.getFImageUrl()));

		return v;
	}

	public static class ViewHolder {
		public TextView tvTitle;//商品名称
		public TextView tvNum;//完成百分比
		public TextView tvTopNum;//完成百分比（满额时）
		public TextView tvFmemo;//是否限量
		public TextView tvMoney;//商品价格
		public TextView tvMoneyMin;//商品单位
		public TextView tvMoneyBefore;//原价
		public TextView tvStatus;//状态
		SimpleDraweeView ivIcon;
	}

}
