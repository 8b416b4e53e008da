/*
 * Hosts the tabbed main screen. The tab list comes from the server; a tap on a nav item maps its
 * type to a fragment, created once and cached in fraMap, and passes it to displayFra. The tab to
 * open travels in the intent extra "value", which is read after the nav items load and again in
 * onNewIntent. The cart badge is fetched at start and then kept current by two RxBus events.
 * Start-up requests may also open dialogs for the latest push message, pushed coupons and new-user
 * gifts.
 */
package com.oblania.ordergoods.szx.module.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.component.Helper;
import com.oblania.ordergoods.szx.component.ViewHelper;
import com.oblania.ordergoods.szx.module.delivery.HomeDeliveryFra;
import com.oblania.ordergoods.szx.module.main.view.NavigationBar;
import com.oblania.ordergoods.szx.module.main.vo.Class5Fra;
import com.oblania.ordergoods.szx.module.main.vo.MainNavVo;
import com.oblania.ordergoods.szx.module.main.vo.PushMsgPageVo;
import com.oblania.ordergoods.szx.module.me.vo.MsgDetailsVo;
import com.oblania.ordergoods.szx.module.order.vo.CouponVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.NewUserPreSendListVo;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.common.manager.SPManager;
import com.jalrovex.rx.rxbus.MsgEvent;
import com.jalrovex.rx.rxbus.RxBus;
import com.jalrovex.ui.BadgeView;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * 登录后的主页：底部导航切换 首页、分类、发现、购物车、我
 */
public class MainAct extends BaseAct {
    private NavigationBar navigationBar;
    private BadgeView cartBadge;
    /**
     * One fragment per tab type, so returning to a tab reuses its instance instead of rebuilding
     * it.
     */
    private final Map<String, Fragment> fraMap = new HashMap<>();

    public static void action(Context context) {
        action("首页", context);
    }

    /**
     * @param tabName 要显示的导航项（首页, 分类, 发现, 购物车, 我）
     */
    public static void action(String tabName, Context context) {
        Intent intent = new Intent(context, MainAct.class);
        intent.putExtra("value", tabName);
        // CLEAR_TOP with SINGLE_TOP reuses a running MainAct: activities above it are finished,
        // and the new tab name arrives through onNewIntent rather than in a second instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    public static void actionCart(Context context) {
        action("购物车", context);
    }

    public static void actionClass(Context context) {
        action("分类", context);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navigationBar = findViewById(R.id.navigation_bar);
        navigationBar.setClickListener(new NavigationBar.ClickListener() {
            @Override
            public boolean onClick(View v) {
                // The nav item's tag must be the MainNavVo it was built from, or this cast throws;
                // its type picks the fragment.
                displayFra(getFra((MainNavVo) v.getTag()));
                return true;
            }
        });
        cartBadge = new BadgeView(this);
        cartBadge.setTargetView(navigationBar.findViewById(R.id.three_img));
        // Starts at 0 until initCartAmount or an event supplies the real count.
        cartBadge.setBadgeCount(0);

        handleNet(Api.getApiService().listMainNav(), new NetCallBack<List<MainNavVo>>(mActivity) {
            @Override
            public void doSuccess(final List<MainNavVo> vo) {
                //图标在子线程加载（handle 在 io 线程执行）
                handle(Flowable.fromCallable(new Callable<List<MainNavVo>>() {
                    @Override
                    public List<MainNavVo> call() {
                        for (MainNavVo navVo : vo) {
                            navVo.getImg();
                        }
                        return vo;
                    }
                }), new NetCallBack<List<MainNavVo>>() {
                    @Override
                    public void doSuccess(List<MainNavVo> vo) {
                        navigationBar.init(vo);
                        // Tab selection waits for the nav items, so a tab requested at launch is
                        // applied here. getIntent returns any newer intent because onNewIntent
                        // calls setIntent.
                        selectTab(getIntent().getStringExtra("value"));
                    }
                });
            }
        });

        //购物车数量：购物车页面统计后直接显示，商品数量改动后重新获取
        handle(RxBus.getInstance().register(1005), new NetCallBack<MsgEvent>() {
            @Override
            public void doSuccess(MsgEvent vo) {
                // The event object must be an Integer; null or another type makes this cast throw.
                cartBadge.setBadgeCount((int) vo.getObject());
            }
        });
        handle(RxBus.getInstance().register(1004), new NetCallBack<MsgEvent>() {
            @Override
            public void doSuccess(MsgEvent vo) {
                initCartAmount();
            }
        });
        // The four start-up requests run independently, so the push-message, coupon and gift
        // dialogs can appear in any order or together.
        initCartAmount();
        initPushMsg();
        initCouponPush();
        initNewUserGift();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets the nav-load callback, if it finishes later, select
        // this newer tab instead of the original one.
        setIntent(intent);
        selectTab(intent.getStringExtra("value"));
    }

    /**
     * Skips when getItem returns null; otherwise it drives the item through NavigationBar's own
     * onViewClicked as a tap would, but without the click debounce.
     */
    private void selectTab(String type) {
        View item = navigationBar.getItem(type);
        if (item != null) {
            navigationBar.onViewClicked(item);
        }
    }

    private Fragment getFra(MainNavVo vo) {
        // Looked up by type before anything is created, so each type is built once; the switch
        // runs only on a cache miss.
        Fragment fra = fraMap.get(vo.getType());
        if (fra == null) {
            switch (vo.getType()) {
                case "分类":
                    fra = getClassFra(vo.getValue());
                    break;
                case "发现":
                    fra = FindFra.newInstance(vo.getValue());
                    break;
                case "购物车":
                    fra = new CartFra();
                    break;
                case "我":
                    fra = new MeFra();
                    break;
                // Covers the home tab and any type not listed above: value 1 gives the delivery
                // home page, and anything else gives the regular home page.
                default:
                    fra = vo.getValue() == 1 ? HomeDeliveryFra.newInstance(0) : HomeFra.newInstance(0);
                    break;
            }
            fraMap.put(vo.getType(), fra);
        }
        return fra;
    }

    /**
     * 分类页的样式
     */
    private Fragment getClassFra(int style) {
        // Maps the class tab's value to a layout. For example, 3 gives Class3Fra and 11 gives
        // Class1_1Fra; any unlisted value, such as 4 or 7, falls back to Class4Fra.
        switch (style) {
            case 1:
                return new Class1Fra();
            case 11:
                return new Class1_1Fra();
            case 2:
                return new Class2Fra();
            case 3:
                return new Class3Fra();
            case 5:
                return new Class5Fra();
            default:
                return new Class4Fra();
        }
    }

    private void initCartAmount() {
        handleNet(Api.getApiService().getCartAmount(), new NetCallBack<Integer>() {
            @Override
            public void doSuccess(Integer vo) {
                cartBadge.setBadgeCount(vo);
            }
        });
    }

    /**
     * 推送消息：显示最新一条，确认后打开消息对应的页面
     */
    private void initPushMsg() {
        // The guid of the last message fetched is kept in default preferences and sent with the
        // next request; before any guid is stored, the request sends an empty string.
        final SharedPreferences pre = SPManager.getDefaultPre();
        handleNet(Api.getApiService().getPushMsg(pre.getString("push_msg_guid", "")), new NetCallBack<PushMsgPageVo>() {
            @Override
            public void doSuccess(PushMsgPageVo vo) {
                // Saved on every success, even when the message list is empty, so the next start
                // sends this newer guid.
                pre.edit().putString("push_msg_guid", vo.getFGuid()).apply();
                if (vo.getFData() != null && vo.getFData().size() > 0) {
                    // Only index 0 is shown; any other messages in the page are ignored.
                    final MsgDetailsVo msg = vo.getFData().get(0);
                    ViewHelper.showConfirmDialog(msg.getFTitle() + "\n" + msg.getFText(), new ViewHelper.ConfirmListener() {
                        @Override
                        public void confirm(View v) {
                            Helper.action(mActivity, msg);
                        }
                    }, mActivity);
                }
            }
        });
    }

    /**
     * 推送的优惠券：弹窗列出，逐张领取
     */
    private void initCouponPush() {
        handleNet(Api.getApiService().couponPush(), new NetCallBack<List<CouponVo.ItemPushList>>() {
            @Override
            public void doSuccess(List<CouponVo.ItemPushList> vo) {
                List<CouponVo.ItemPush> list = new ArrayList<>();
                // Flattens each group's FValue1 list, skipping null ones. For example, groups
                // holding 2, null and 1 coupons yield three rows, and zero rows means no dialog.
                for (CouponVo.ItemPushList pushList : vo) {
                    if (pushList.getFValue1() != null) {
                        list.addAll(pushList.getFValue1());
                    }
                }
                if (list.size() > 0) {
                    showCouponDia(list);
                }
            }
        });
    }

    private void showCouponDia(List<CouponVo.ItemPush> list) {
        final BaseAdapter<CouponVo.ItemPush> adapter = new BaseAdapter<CouponVo.ItemPush>(R.layout.item_coupon_push) {
            @Override
            protected void convert(BaseMyViewHolder helper, CouponVo.ItemPush item) {
                helper.setText(R.id.tv_amount, item.getFValue())
                        .setText(R.id.tv_des, item.getFCouponText())
                        .setText(R.id.tv_time, item.getFLimitDate());
                helper.addOnClickListener(R.id.tv_get);
            }
        };
        adapter.setNewData(list);
        // The dialog is kept so the click handler can close it once the last coupon is claimed.
        final AlertDialog dialog = showListDia("领取优惠券", adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View v, final int position) {
                final CouponVo.ItemPush item = adapter.getData().get(position);
                // Each claim sends the coupon's row key and quantity; the row is removed only in
                // doSuccess.
                handleNet(Api.getApiService().couponPushSave(item.getFRowKey(), item.getFQty()), new NetCallBack<Object>(mActivity) {
                    @Override
                    public void doSuccess(Object vo) {
                        toastSuccess("领取成功");
                        adapter.remove(adapter.getData().indexOf(item));//先领的可能已移除，位置以此券为准
                        // Closes the dialog when nothing is left to claim; the close icon can
                        // still dismiss it earlier.
                        if (adapter.getData().size() == 0) {
                            dialog.dismiss();
                        }
                    }
                });
            }
        });
    }

    /**
     * 新用户赠品列表
     */
    private void initNewUserGift() {
        handleNet(Api.getApiService().newUserPreSendList(), new NetCallBack<List<NewUserPreSendListVo>>() {
            @Override
            public void doSuccess(List<NewUserPreSendListVo> vo) {
                // The dialog appears only for a non-empty list; the gift dialog has no claim
                // action, only the close icon.
                if (vo != null && vo.size() > 0) {
                    BaseAdapter<NewUserPreSendListVo> adapter = new BaseAdapter<NewUserPreSendListVo>(R.layout.item_new_user_gift) {
                        @Override
                        protected void convert(BaseMyViewHolder helper, NewUserPreSendListVo item) {
                            ImgLoad.loadImg(item.getFImageUrl(), (ImageView) helper.getView(R.id.iv_img), R.mipmap.img_goods_default_1);
                            // Quantity and unit are joined after an x; for example, 2 and box give
                            // x2box.
                            helper.setText(R.id.tv_name, item.getFName())
                                    .setText(R.id.tv_qty, "x" + item.getFQty() + item.getFUnit());
                        }
                    };
                    adapter.setNewData(vo);
                    showListDia("新人专享赠品", adapter);
                }
            }
        });
    }

    /**
     * Builds and shows a titled list dialog from the shared layout, with a vertical list and a
     * close icon, and returns it so callers can dismiss it later.
     */
    private AlertDialog showListDia(String title, BaseAdapter<?> adapter) {
        View view = View.inflate(mActivity, R.layout.dia_main_list, null);
        final AlertDialog dialog = new AlertDialog.Builder(mActivity).setView(view).create();
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        RecyclerView rvList = view.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(mActivity));
        rvList.setAdapter(adapter);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }
}
