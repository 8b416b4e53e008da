/*
 * Shows timed-sale sessions as a horizontal row of tabs, the goods of the chosen session in a
 * list, and a countdown for that session. onCreate calls getOnTimeClass, and its result feeds
 * createKindView, which picks the current session. After that, initPage loads the session's goods
 * and setTime starts the once-a-second runnable. currentClass, currentPostion and time are shared
 * by these steps and by tab clicks, so a session must be chosen before initPage or setTime run.
 * When the countdown reaches zero the runnable fetches the sessions again, and the whole selection
 * starts over.
 */
package com.oblania.ordergoods.szx.old;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.bean.BuyTimeBean;
import com.oblania.ordergoods.bean.BuyTimeDataBean;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.module.goods.GoodsDetailsAct;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.smart.library.util.DeviceUtils;
import com.smart.library.view.dampHorizontalScrollView;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.common.utils.DimenUtils;
import com.jalrovex.common.utils.TextViewUtils;
import com.jalrovex.common.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class BuyOnTimeActivity extends ListAct<BaseAdapter<BuyTimeDataBean.BuyOnTimeData>> {
    private LinearLayout llKind;
    private LinearLayout llTime;
    private RelativeLayout rlHead;
    private TextView tvHour;
    private TextView tvSecond;
    private TextView tvMin;
    private TextView tvHeadName;
    private TextView tvFMemo;
    /**
     * Starts as an empty placeholder and is replaced by an entry of timeClass once the sessions
     * arrive.
     */
    private BuyTimeBean.BuyTimeData currentClass = new BuyTimeBean.BuyTimeData();
    /**
     * Index into timeClass and into the children of llKind, which both hold one entry per session
     * in the same order.
     */
    private int currentPostion = 0;
    private List<BuyTimeBean.BuyTimeData> timeClass = new ArrayList<>();

    /**
     * Set once a session has been chosen in createKindView, so later loop passes keep that choice;
     * it is reset on every fetch.
     */
    private boolean isHasEqual = false;
    private dampHorizontalScrollView scroll;
    /**
     * Session id from the launching intent; when it matches an entry's FInterID, that session is
     * opened first.
     */
    private String selectId;

    //倒计时
    private long time;
    private Handler handler = new Handler();
    /**
     * Each tick decrements time, splits the formatted "HH:mm:ss" text into the three timer fields,
     * and posts itself again while time stays positive. At zero it stops and fetches the session
     * list again, so the selection is redone with fresh statuses.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            time--;
            String[] split = formatLongToTimeStr(time).split(":");
            for (int i = 0, size = split.length; i < size; i++) {
                if (i == 0) tvHour.setText(split[0]);
                if (i == 1) tvMin.setText(split[1]);
                if (i == 2) tvSecond.setText(split[2]);
            }
            if (time > 0) {
                handler.postDelayed(this, 1000);
            } else {
                handler.removeCallbacks(runnable);
                getOnTimeClass();
            }
        }
    };

    /**
     * Starts this screen; id may be null or empty, and then the first running or upcoming session
     * is chosen instead.
     */
    public static void action(String id, Context context) {
        Intent i = new Intent(context, BuyOnTimeActivity.class);
        i.putExtra("selectId", id);
        context.startActivity(i);
    }

    /**
     * Binds one goods row: image, caption outline, sale-progress bar, prices, unit and the
     * order-quantity limit texts.
     */
    @Override
    protected BaseAdapter<BuyTimeDataBean.BuyOnTimeData> initAdapter() {
        return new BaseAdapter<BuyTimeDataBean.BuyOnTimeData>(R.layout.item_buy_time) {
            @Override
            protected void convert(BaseMyViewHolder helper, BuyTimeDataBean.BuyOnTimeData item) {
                TextView tvStatus = (TextView) helper.getView(R.id.tv_item_buy_time_status);
                TextView tvSalePercent = (TextView) helper.getView(R.id.tv_item_buy_time_sale_percent);
                TextView tvPercent = (TextView) helper.getView(R.id.tv_item_buy_time_percent);
                TextView tvMoneyBefore = (TextView) helper.getView(R.id.tv_item_buy_time_money_before);
                TextView tvMinQty = (TextView) helper.getView(R.id.tv_min_qty_buy);
                TextView tvMaxQty = (TextView) helper.getView(R.id.tv_max_qty_buy);

                ImageView ivIcon = (ImageView) helper.getView(R.id.iv_item_buy_time_icon);

                ImgLoad.loadImg(item.getFImageUrl(), ivIcon);

                tvStatus.setText(item.getFCaption());
                // FEnabled "1" gets the red outline; any other value gets the grey one.
                if (item.getFEnabled().equals("1")) {
                    tvStatus.setBackgroundResource(R.drawable.round_line_red_bg);
                } else {
                    tvStatus.setBackgroundResource(R.drawable.round_line_grey_bg);
                }

                // A rate of -1 hides both the progress bar and its percentage text.
                if (item.getFCplRate() == -1) {
                    tvSalePercent.setVisibility(View.INVISIBLE);
                    tvPercent.setVisibility(View.INVISIBLE);
                } else {
                    tvSalePercent.setVisibility(View.VISIBLE);
                    tvPercent.setVisibility(View.VISIBLE);
                }
                ViewGroup.LayoutParams layoutParams = tvSalePercent.getLayoutParams();
                // The bar width scales a 120dp track by the rate; for example, 0.35 gives 42dp,
                // and the label below shows "35%".
                layoutParams.width = (int) (DimenUtils.dp2px(120.0F) * item.getFCplRate());//带百分比
                tvSalePercent.setLayoutParams(layoutParams);

                helper.setText(R.id.tv_percent, ((int) (item.getFCplRate() * 100.0)) + "%")
                        .setText(R.id.tv_item_buy_time_sale_femo, item.getFMemo())
                        .setText(R.id.tv_item_buy_time_title, item.getFName())
                        .setText(R.id.tv_item_buy_time_money, item.getFPrice())
                        .setText(R.id.tv_item_buy_time_money_min, item.getFUnit());
                TextViewUtils.setTextViewCenterLine(tvMoneyBefore);
                // An empty FBzkPrice hides the struck-through original price; otherwise the price
                // is shown with a "¥" prefix.
                if (item.getFBzkPrice().equals("")) {
                    tvMoneyBefore.setVisibility(View.INVISIBLE);
                } else {
                    tvMoneyBefore.setText("¥" + item.getFBzkPrice());
                    tvMoneyBefore.setVisibility(View.VISIBLE);
                }

                TextViewUtils.setText(tvMinQty, item.getFOrderMinQtyDesc());
                TextViewUtils.setText(tvMaxQty, item.getFOrgaLimitQtyDesc());

            }
        };
    }

    /**
     * Sets the title from the current session and loads its goods by FInterID, passing the result
     * to the base class's initData; this runs after each change of selection.
     */
    @Override
    protected void initPage() {
        setTitle(currentClass.getFCxTitle());
        handleNet(Api.getApiService().BuyLimitTimeGoods(currentClass.getFInterID()), new NetCallBack<List<BuyTimeDataBean.BuyOnTimeData>>(loadLayout) {
            @Override
            public void doSuccess(List<BuyTimeDataBean.BuyOnTimeData> vo) {
                initData(vo);

            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.ac_buy_on_time;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("限时抢购");
        // selectId must be read before getOnTimeClass, because createKindView uses it to choose
        // the first session.
        selectId = getIntent().getStringExtra("selectId");
        currentPostion = 0;

        rlHead = (RelativeLayout) findViewById(R.id.rl_frg_often_buy_head);
        tvFMemo = (TextView) findViewById(R.id.tv_buy_on_time_name);
        tvHour = (TextView) findViewById(R.id.tv_frg_often_buy_hour);
        tvMin = (TextView) findViewById(R.id.tv_frg_often_buy_min);
        tvSecond = (TextView) findViewById(R.id.tv_frg_often_buy_second);
        tvHeadName = (TextView) findViewById(R.id.tv_frg_often_buy_head_name);
        llTime = (LinearLayout) findViewById(R.id.ll_frg_often_buy_time);
        scroll = (dampHorizontalScrollView) findViewById(R.id.dhs_buy_on_time);
        llKind = (LinearLayout) findViewById(R.id.ll_buy_one_time_kind);
        // Opens the goods detail for the tapped row; FItemID is parsed as an int, so a non-numeric
        // id throws NumberFormatException.
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsDetailsAct.action(
                        Integer.parseInt(listAdapter.getData().get(position).getFItemID()),
                        mActivity);
            }
        });
        getOnTimeClass();
    }

    /**
     * Fetches the session list, resets the selection state and rebuilds the tabs; an empty list
     * hides the tab row and leaves the goods list and timer as they were.
     */
    public void getOnTimeClass() {
        handleNet(Api.getApiService().BuyLimitTimeList(), new NetCallBack<List<BuyTimeBean.BuyTimeData>>() {
            @Override
            public void doSuccess(List<BuyTimeBean.BuyTimeData> vo) {
                timeClass = vo;
                //场次重新获取（倒计时结束）后重新选择场次
                isHasEqual = false;
                currentPostion = 0;
                if (timeClass.size() != 0) {
                    llKind.setVisibility(View.VISIBLE);
                    // Defaults to the first session; createKindView may replace it.
                    currentClass = timeClass.get(currentPostion);
                    createKindView();
                } else {
                    llKind.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any pending tick so the runnable stops updating views once the screen is
        // destroyed.
        handler.removeCallbacks(runnable);
    }

    /**
     * Builds one tab per session, tagged with its index, and chooses the current session. It takes
     * the session whose FInterID equals selectId or, without selectId, the first whose status is
     * "抢购中" or contains "开抢". If nothing matches, index 0 from getOnTimeClass stays. It then
     * highlights that tab, loads its goods and starts its countdown.
     */
    private void createKindView() {
        rlHead.setVisibility(View.VISIBLE);
        // Old tabs are removed first so that child index i matches timeClass index i.
        llKind.removeAllViews();
        for (int i = 0, size = timeClass.size(); i < size; i++) {
            final View itemView = View.inflate(this, R.layout.item_buy_time_class, null);
            itemView.setTag(i);
            TextView tvTime = (TextView) itemView.findViewById(R.id.tv_time_class_time);
            TextView tvStatus = (TextView) itemView.findViewById(R.id.tv_time_class_status);

            LinearLayout layout = (LinearLayout) itemView.findViewById(R.id.ll_time_class_bg);
            layout.setBackgroundColor(getResources().getColor(R.color.gray4));


            if (timeClass.get(i).getFStatus().equals("已结束")) {
                layout.setBackgroundColor(getResources().getColor(R.color.gray4));
            } else if (timeClass.get(i).getFStatus().equals("抢购中")) {
                layout.setBackgroundColor(getResources().getColor(R.color.gray4));
            } else if (timeClass.get(i).getFStatus().equals("即将开抢")) {
                layout.setBackgroundColor(getResources().getColor(R.color.gray4));
            }

            if (!isHasEqual) {
                if (!TextUtils.isEmpty(selectId)) {
                    // The whole list is searched from inside the outer loop; once a match sets
                    // isHasEqual, later passes skip the search.
                    for (int j = 0; j < timeClass.size(); j++) {
                        BuyTimeBean.BuyTimeData buyTimeData = timeClass.get(j);
                        if (selectId.equals(buyTimeData.getFInterID())) {
                            isHasEqual = true;
                            currentClass = timeClass.get(j);
                            currentPostion = j;
                            // Scrolls so the chosen tab sits one tab width (123dp) from the left
                            // edge; for index 3 the offset is 2 × 123dp.
                            moveto((int) ((j - 1) * DeviceUtils.dipToPx(123.0F)));
                        }
                    }
                } else {
                    if (timeClass.get(i).getFStatus().equals("抢购中")) {
                        isHasEqual = true;
                        currentClass = timeClass.get(i);
                        currentPostion = i;
                        moveto((int) ((i - 1) * DeviceUtils.dipToPx(123.0F)));
                    } else if (timeClass.get(i).getFStatus().contains("开抢")) {
                        isHasEqual = true;
                        currentClass = timeClass.get(i);
                        currentPostion = i;
                        moveto((int) ((i - 1) * DeviceUtils.dipToPx(123.0F)));
                    }
                }

            }

            tvStatus.setText(timeClass.get(i).getFStatus());
            tvTime.setText(timeClass.get(i).getFBegTimeShort());
            // On tap, it stores the tab's index, scrolls to it, restarts the countdown for the new
            // session and reloads its goods, then resets every tab's background and highlights the
            // tapped one.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int count = timeClass.size();

                    currentPostion = (int) itemView.getTag();
                    moveto((int) ((currentPostion - 1) * DeviceUtils.dipToPx(123.0F)));
                    currentClass = timeClass.get(currentPostion);
                    // The pending tick is removed before setTime posts a new one, so only one
                    // countdown runs at a time.
                    handler.removeCallbacks(runnable);
                    setTime();
                    initPage();

                    for (int i = 0; i < count; i++) {
                        if (timeClass.get(i).getFStatus().equals("已结束")) {
                            llKind.getChildAt(i).findViewById(R.id.ll_time_class_bg).setBackgroundColor(getResources().getColor(R.color.gray4));

                        } else if (timeClass.get(i).getFStatus().equals("抢购中")) {
                            llKind.getChildAt(i).findViewById(R.id.ll_time_class_bg).setBackgroundColor(getResources().getColor(R.color.gray4));
                        } else if (timeClass.get(i).getFStatus().equals("即将开抢")) {
                            llKind.getChildAt(i).findViewById(R.id.ll_time_class_bg).setBackgroundColor(getResources().getColor(R.color.gray4));
                        }
                    }
                    llKind.getChildAt((int) itemView.getTag()).findViewById(R.id.ll_time_class_bg).setBackgroundColor(getResources().getColor(R.color.colorAssistantDeep));

                }
            });
            llKind.addView(itemView);
        }

        // The highlight needs the tabs added by the loop, so it runs afterwards.
        llKind.getChildAt(currentPostion).findViewById(R.id.ll_time_class_bg).setBackgroundColor(getResources().getColor(R.color.colorAssistantDeep));
        initPage();

        setTime();

    }

    /**
     * Fills the header text and sets time to the seconds left until the session's end (status
     * "抢购中") or its start (any status other than "已结束"). Only the part below one day is kept in
     * time, and whole days go into the heading text instead.
     */
    private void setTime() {
        tvFMemo.setText(currentClass.getFMemo());
        if ((currentClass.getFStatus().equals("抢购中"))) {
            llTime.setVisibility(View.VISIBLE);
            Long timeNow = TimeUtils.timeStr2TimeStamp(currentClass.getFEndTime());
            // Whole days to the end: with 2 days 3 hours left this gives 2, and time below becomes
            // 10800 seconds, shown as 03:00:00.
            long overDay = (timeNow - System.currentTimeMillis()) / (1000 * 60 * 60 * 24L);

            if (overDay > 0) {
                String data = overDay + "";
                SpannableString spannableString = new SpannableString(
                        "距离本场结束还剩" + data + "天");
                // The day count is coloured from index 8, just after the eight-character prefix.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF3D3D")), 8, 8 + data.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvHeadName.setText(spannableString);
            } else {
                tvHeadName.setText("距离本场结束还剩");
            }

            time = (timeNow - System.currentTimeMillis()) / 1000 % (60 * 60 * 24L);

        } else if ((currentClass.getFStatus().equals("已结束"))) {
            llTime.setVisibility(View.GONE);
            // An ended session shows no timer and posts no tick.
            time = 0;
            tvHeadName.setText(null);
        } else {
            llTime.setVisibility(View.VISIBLE);
            Long timeNow = TimeUtils.timeStr2TimeStamp(currentClass.getFBegTime());
            // This local day count shadows the field, so the seconds are written through this.time
            // below.
            long time = (timeNow - System.currentTimeMillis()) / (1000 * 60 * 60 * 24L);
            if (time > 0) {
                String timeStr = time + "";
                SpannableString spannableString = new SpannableString(
                        "距离本场开始还剩" + timeStr + "天");
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF3D3D")), 8, 8 + timeStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvHeadName.setText(spannableString);
            } else {
                tvHeadName.setText("距离本场开始还剩");
            }

            this.time = (timeNow - System.currentTimeMillis()) / 1000 % (60 * 60 * 24);
        }
        // The tick is posted only for a positive time, so a session already past its end or start
        // shows no running countdown.
        if (this.time > 0) {
            handler.postDelayed(runnable, 1000);
        }
    }


    /**
     * Splits a second count into zero-padded hours, minutes and seconds; for example, 3725 gives
     * "01:02:05". Values from setTime stay below one day, so hours stay below 24.
     */
    public String formatLongToTimeStr(Long l) {
        int hour = 0, minute = 0, second = 0;
        second = l.intValue();
        if (second >= 60) {
            minute = second / 60;
            second = second % 60;
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        return (hour < 10 ? "0" + hour : "" + hour) + ":" + (minute < 10 ? "0" + minute : "" + minute) + ":"
                + (second < 10 ? "0" + second : "" + second);

    }

    /**
     * Posts the scroll to the main thread to run after the current work, such as the tab rebuild,
     * instead of scrolling at once.
     */
    private void moveto(final int num) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scroll.smoothScrollTo(num, 0);
            }

        }, 0);
    }
}
