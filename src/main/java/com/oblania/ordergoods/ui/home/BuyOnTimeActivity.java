/*
 * Shows a flash-sale screen made of three parts: a horizontal bar of time slots from the server,
 * the goods list for the selected slot, and a countdown to that slot's start or end.
 * getOnTimeClass loads the slots and passes them to createKindView. createKindView builds one
 * tappable view per slot, picks a slot, then calls getData for its goods and setTime for its
 * countdown. These steps share state through timeClass, currentClass, currentPostion and
 * isHasEqual. The countdown ticks once a second through handler, and when it reaches zero it calls
 * getOnTimeClass again, which rebuilds the bar and chooses a slot anew.
 */
package com.oblania.ordergoods.ui.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import androidx.viewpager.widget.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.adapter.BuyTimeAdapter;
import com.oblania.ordergoods.api.HomeAPI;
import com.oblania.ordergoods.bean.BuyTimeBean;
import com.oblania.ordergoods.bean.BuyTimeDataBean;
import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.szx.module.goods.GoodsDetailsAct;
import com.oblania.ordergoods.ui.BaseActivity;
import com.oblania.ordergoods.utils.DialogUtil;
import com.oblania.ordergoods.utils.TopUtil;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.prt.PullToRefreshBase;
import com.smart.library.prt.PullToRefreshListView;
import com.smart.library.util.DeviceUtils;
import com.smart.library.util.ToastUtil;
import com.smart.library.view.EmptyLayout;
import com.smart.library.view.NoScrollViewPager;
import com.smart.library.view.dampHorizontalScrollView;
import com.squareup.okhttp.Request;
import com.jalrovex.common.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class BuyOnTimeActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private NoScrollViewPager viewPager;
    private ArrayList<View> list = new ArrayList<>();    //声明一个view类型的arrayList
    private int page = 0;
    private PullToRefreshListView lvOftenBuy;
    private BuyTimeAdapter buyTimeAdapter;
    /**
     * Slot whose goods and countdown are shown. It starts as an empty object and is replaced from
     * timeClass once slots arrive; pull-to-refresh and the retry tap both reload whatever it
     * holds.
     */
    private BuyTimeBean.BuyTimeData currentClass = new BuyTimeBean.BuyTimeData();
    private RelativeLayout rlHead;
    private TextView tvFMemo, tvHour, tvMin, tvSecond, tvHeadName;
    private EmptyLayout emptyLayout, emptyLayoutAll;
    private String _ydhid;
    /**
     * Index of the selected slot, valid both in timeClass and among llKind's children, because
     * createKindView adds one child per slot in the same order.
     */
    private int currentPostion = 0;
    private List<BuyTimeBean.BuyTimeData> timeClass = new ArrayList<>();
    /**
     * Goods of the current slot; the same list is handed to the adapter and is indexed by the item
     * click handler.
     */
    private List<BuyTimeDataBean.BuyOnTimeData> mResultBean = new ArrayList<>();
    private dampHorizontalScrollView scroll;
    private UserBean userBean;
    private String serviceAddress;
    private LinearLayout llKind, llTime;


    /**
     * Starts this screen with no extras, because every input it needs is read from DataStorage in
     * initView.
     */
    public static void action(Context mContext) {
        Intent intent = new Intent(mContext, BuyOnTimeActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_buy_on_time);
        TopUtil.setViewVisiable(this, 1, 0, 0, 1, 0, 0);
        initView();
        findViewById(R.id.ll_titlev_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        // The server address, login data and ydhid value read here are reused to build every
        // request URL in this class.
        _ydhid = DataStorage.getData(this, "ydhid");
        userBean = DataStorage.getLoginData(this);
        serviceAddress = DataStorage.getData(this, "serviceAddress");
        currentPostion = 0;
        emptyLayout = (EmptyLayout) findViewById(R.id.empty_buy_time);
        // Both empty layouts start visible and are only changed by the responses: emptyLayoutAll
        // by the slot request, emptyLayout by the goods request.
        emptyLayout.setVisibility(View.VISIBLE);
        emptyLayoutAll= (EmptyLayout) findViewById(R.id.empty_buy_time_all);
        emptyLayoutAll.setVisibility(View.VISIBLE);
        lvOftenBuy = (PullToRefreshListView) findViewById(R.id.lv_often_buy);
        rlHead = (RelativeLayout) findViewById(R.id.rl_frg_often_buy_head);
        rlHead.setVisibility(View.VISIBLE);
        tvFMemo = (TextView) findViewById(R.id.tv_buy_on_time_name);
        tvHour = (TextView) findViewById(R.id.tv_frg_often_buy_hour);
        tvMin = (TextView) findViewById(R.id.tv_frg_often_buy_min);
        tvSecond = (TextView) findViewById(R.id.tv_frg_often_buy_second);
        tvHeadName = (TextView) findViewById(R.id.tv_frg_often_buy_head_name);
        llTime = (LinearLayout) findViewById(R.id.ll_frg_often_buy_time);
        scroll = (dampHorizontalScrollView) findViewById(R.id.dhs_buy_on_time);
        llKind = (LinearLayout) findViewById(R.id.ll_buy_one_time_kind);
        // The slot request is asynchronous, so the listeners below are attached before any
        // response can arrive.
        getOnTimeClass();
        ///刷新事件
        lvOftenBuy.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Only a pull from the start reloads the current slot; any other mode does
                // nothing.
                switch (refreshView.getCurrentMode()) {
                    case PULL_FROM_START:
                        getData(currentClass);
                        break;
                }
            }
        });
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 加载中
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                getData(currentClass);
            }
        });
        lvOftenBuy.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is shifted down by one before indexing mResultBean, and
                // FItemID is parsed with Integer.parseInt, which throws if the text is not a
                // number.
                GoodsDetailsAct.action(Integer.parseInt(mResultBean.get(position - 1).getFItemID()), BuyOnTimeActivity.this);
            }
        });
    }

    /**
     * 获取时间段
     */
    public void getOnTimeClass() {
        String url =
                serviceAddress +
                        HomeAPI.getBuyTime(userBean.getResult(), _ydhid);
        Log.e("限时抢购获取时间段", url);
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<BuyTimeBean>() {
            @Override
            public void onResponse(BuyTimeBean result) {
                Log.e("result", result.toString());
                emptyLayoutAll.setVisibility(View.GONE);
                // Success is the string "1"; any other value only shows the server message, and
                // the slot bar keeps whatever it showed before.
                if (result.getSuccess().equals("1")) {
                    timeClass = result.getResult();
                    // 时间段重新获取（倒计时结束）后重新选择时间段
                    isHasEqual = false;
                    currentPostion = 0;
                    int size = timeClass.size();
                    if (size != 0) {
                        llKind.setVisibility(View.VISIBLE);
                        // The first slot is the default; createKindView may move the selection to
                        // a slot that is selling or about to start.
                        currentClass = timeClass.get(currentPostion);
                        createKindView();
                    } else {
                        llKind.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.showToast(BuyOnTimeActivity.this, result.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                DialogUtil.closeRoundProcessDialog();
                Log.e("result", e + "");
                emptyLayoutAll.setVisibility(View.VISIBLE);
                // 网络错误
                emptyLayoutAll.setErrorType(EmptyLayout.NETWORK_ERROR);
                ToastUtil.showToast(BuyOnTimeActivity.this, e + "");
            }
        });
    }

    /**
     * 获取数据
     *
     * @param data 类型
     */
    public void getData(BuyTimeBean.BuyTimeData data) {
        // The title bar switches to the slot's title before the goods request is sent.
        TopUtil.setCenterText(this, data.getFCxTitle());
        String url =
                serviceAddress +
                        HomeAPI.getBuyTimeData(userBean.getResult(), serviceAddress, data.getFInterID(), _ydhid);
        Log.e("限时抢购获取数据", url);
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<BuyTimeDataBean>() {
            @Override
            public void onResponse(BuyTimeDataBean result) {
                Log.e("result", result.toString());
                lvOftenBuy.onRefreshComplete();
                if (result.getSuccess().equals("1")) {
                    mResultBean = result.getResult();
                    if (mResultBean != null && mResultBean.size() != 0) {
                        emptyLayout.setVisibility(View.GONE);
                        // A new adapter is built for each response and receives the status of
                        // currentClass; every call in this class passes currentClass as data, so
                        // this is the same slot.
                        buyTimeAdapter = new BuyTimeAdapter(BuyOnTimeActivity.this, mResultBean, currentClass.getFStatus());
                        lvOftenBuy.setAdapter(buyTimeAdapter);
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        // 无数据
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                    }
                } else {
                    // 加载失败，点击重新加载
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    ToastUtil.showToast(BuyOnTimeActivity.this, result.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                DialogUtil.closeRoundProcessDialog();
                Log.e("result", e + "");
                lvOftenBuy.onRefreshComplete();
                emptyLayout.setVisibility(View.VISIBLE);
                // 网络错误
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                ToastUtil.showToast(BuyOnTimeActivity.this, e + "");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending tick stops the runnable from updating views or requesting slots
        // again after the screen is destroyed.
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Latch set by createKindView once it has chosen a slot, so that only the first matching slot
     * is selected.
     */
    private boolean isHasEqual = false;

    /**
     * 创建时间段
     */
    private void createKindView() {
        // Old slot views are removed so that a refetch does not append duplicates and child
        // indexes keep matching timeClass.
        llKind.removeAllViews();
        int size = timeClass.size();
        for (int i = 0; i < size; i++) {
            final View view = View.inflate(this, R.layout.item_buy_time_class, null);
            // The tag stores the slot index for the click handler below.
            view.setTag(i);
            TextView tvTime, tvStatus;
            LinearLayout llBg;
            tvTime = (TextView) view.findViewById(R.id.tv_time_class_time);
            tvStatus = (TextView) view.findViewById(R.id.tv_time_class_status);
            llBg = (LinearLayout) view.findViewById(R.id.ll_time_class_bg);
            llBg.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            // 判断状态
            if (timeClass.get(i).getFStatus().equals("已结束")) {
                llBg.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            } else if (timeClass.get(i).getFStatus().equals("抢购中")) {
                llBg.setBackgroundColor(Color.parseColor("#E6463C"));
            } else if (timeClass.get(i).getFStatus().equals("即将开抢")) {
                llBg.setBackgroundColor(getResources().getColor(R.color.colorAssistant));
            }
            // 选中第一个抢购中或即将开抢的时间段
            if (!isHasEqual) {
                if (timeClass.get(i).getFStatus().equals("抢购中")) {
                    isHasEqual = true;
                    currentClass = timeClass.get(i);
                    currentPostion = i;
                    // The scroll target is one slot width before slot i: for i = 3 it is 2 × 123
                    // dp.
                    moveto((int) ((i - 1) * DeviceUtils.dipToPx(123)));
                } else if (timeClass.get(i).getFStatus().contains("开抢")) {
                    isHasEqual = true;
                    currentClass = timeClass.get(i);
                    currentPostion = i;
                    moveto((int) ((i - 1) * DeviceUtils.dipToPx(123)));
                }
            }
            tvStatus.setText(timeClass.get(i).getFStatus());
            tvTime.setText(timeClass.get(i).getFBegTimeShort());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int size = timeClass.size();
                    currentPostion = (int) view.getTag();
                    moveto((int) ((currentPostion - 1) * DeviceUtils.dipToPx(123)));
                    currentClass = timeClass.get(currentPostion);
                    emptyLayout.setVisibility(View.VISIBLE);
                    // 加载中
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                    // The running tick is removed before setTime posts a new one, so only one
                    // countdown chain updates the time views.
                    handler.removeCallbacks(runnable);
                    setTime();
                    getData(currentClass);
                    // Every slot is repainted with its status color, which clears the previous
                    // highlight; the tapped slot is then highlighted.
                    for (int i = 0; i < size; i++) {
                        if (timeClass.get(i).getFStatus().equals("已结束")) {
                            llKind.getChildAt(i).findViewById(R.id.ll_time_class_bg).setBackgroundColor(getResources().getColor(R.color.dark_grey));
                        } else if (timeClass.get(i).getFStatus().equals("抢购中")) {
                            llKind.getChildAt(i).findViewById(R.id.ll_time_class_bg).setBackgroundColor(Color.parseColor("#E6463C"));
                        } else if (timeClass.get(i).getFStatus().equals("即将开抢")) {
                            llKind.getChildAt(i).findViewById(R.id.ll_time_class_bg).setBackgroundColor(getResources().getColor(R.color.colorAssistant));
                        }
                    }
                    llKind.getChildAt((int) view.getTag()).findViewById(R.id.ll_time_class_bg).setBackgroundColor(Color.parseColor("#E6463C"));
                }
            });
            llKind.addView(view);
        }
        // After the bar is built, the chosen slot is highlighted and its goods and countdown are
        // loaded.
        llKind.getChildAt(currentPostion).findViewById(R.id.ll_time_class_bg).setBackgroundColor(Color.parseColor("#E6463C"));
        getData(currentClass);
        setTime();
    }

    /**
     * Seconds left for the countdown, kept below one day; setTime writes it and the runnable
     * decrements it.
     */
    private long time = 0;

    /**
     * 时间
     */
    private void setTime() {
        tvFMemo.setText(currentClass.getFMemo());
        if (currentClass.getFStatus().equals("抢购中")) {
            llTime.setVisibility(View.VISIBLE);
            Long end = TimeUtils.timeStr2TimeStamp(currentClass.getFEndTime());
            // Whole days left, using integer division. For an end 90,061 seconds away, 90,061,000
            // ms ÷ 86,400,000 gives 1.
            long day = (end - System.currentTimeMillis()) / (24 * 60 * 60 * 1000);
            if (day > 0) {
                String content = "距离本场结束还剩" + day + "天";
                SpannableString spanString = new SpannableString(content);
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FFFF3D3D"));
                // The span covers only the day digits and stops before the final 天. For
                // "距离本场结束还剩1天", which has length 10, it spans 8 to 9.
                spanString.setSpan(span, content.length() - String.valueOf(day).length() - 1, content.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvHeadName.setText(spanString);
            } else {
                tvHeadName.setText("距离本场结束还剩");
            }
            // The whole days are shown in the heading, so the ticking clock only carries the
            // remainder: 90,061 % 86,400 = 3,661 seconds.
            time = ((end - System.currentTimeMillis()) / 1000) % (24 * 60 * 60);
        } else if (currentClass.getFStatus().equals("已结束")) {
            llTime.setVisibility(View.GONE);
            // An ended slot hides the clock and sets time to 0, so no tick is posted below.
            time = 0;
            tvHeadName.setText(null);
        } else {
            llTime.setVisibility(View.VISIBLE);
            Long end = TimeUtils.timeStr2TimeStamp(currentClass.getFBegTime());
            long day = (end - System.currentTimeMillis()) / (24 * 60 * 60 * 1000);
            if (day > 0) {
                String content = "距离本场开始还剩" + day + "天";
                SpannableString spanString = new SpannableString(content);
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FFFF3D3D"));
                spanString.setSpan(span, content.length() - String.valueOf(day).length() - 1, content.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvHeadName.setText(spanString);
            } else {
                tvHeadName.setText("距离本场开始还剩");
            }
            // The countdown for a slot that is not selling and not ended runs toward its begin
            // time rather than its end time.
            time = ((end - System.currentTimeMillis()) / 1000) % (24 * 60 * 60);
        }
        // The first tick is posted only for a positive time, and the digits first update one
        // second later.
        if (time > 0) {
            handler.postDelayed(runnable, 1000);
        }
    }

    /**
     * 更新时间的handler
     */
    private Handler handler = new Handler();

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // time is decremented before it is shown, so 3,661 is first displayed as 01:00:00.
            time--;
            String timestr = formatLongToTimeStr(time);
            String s[] = timestr.split(":");
            int l = s.length;
            for (int i = 0; i < l; i++) {
                if (i == 0)
                    tvHour.setText(s[0]);
                if (i == 1)
                    tvMin.setText(s[1]);
                if (i == 2)
                    tvSecond.setText(s[2]);
            }
            if (time > 0) {
                handler.postDelayed(this, 1000);
            } else {
                // At zero, the slots are fetched again; the rebuilt bar's setTime starts the next
                // countdown.
                handler.removeCallbacks(runnable);
                getOnTimeClass();
            }
        }
    };

    /**
     * 秒转时分秒
     */
    public String formatLongToTimeStr(Long time) {
        // Converts seconds to zero-padded hh:mm:ss. For example, 3,661 gives minute 61 and second
        // 1, then hour 1 and minute 1, so the result is "01:01:01".
        int hour = 0;
        int minute = 0;
        int second = time.intValue();

        if (second >= 60) {
            minute = second / 60;          //取整
            second = second % 60;          //取余
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        return ((hour < 10) ? ("0" + hour) : "" + hour) + ":" + ((minute < 10) ? "0" + minute : "" + minute) + ":" + ((second < 10) ? ("0" + second) : "" + second);
    }

    /**
     * 滚动时间段列表到指定位置
     */
    private void moveto(final int num) {
        // The zero-delay post defers the scroll until the current call, such as createKindView
        // adding the slot views, has finished on the main thread.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                scroll.smoothScrollTo(num, 0);
            }
        }, 0);
    }
}
