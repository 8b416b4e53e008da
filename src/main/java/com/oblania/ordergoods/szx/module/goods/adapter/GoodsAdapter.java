/*
 * Binds goods rows for several page styles and handles taps on them. Row rendering is delegated to
 * GoodsAdapterHelper along with the page type, input view type and callback. A tap on the row, or
 * on a child not handled below, opens goods details. The unit control opens a unit picker that
 * refreshes the item from the server, and delete goes to the callback. A static counter shared by
 * all instances tracks quantity saves in progress, and waitCompleteCount lets a caller defer an
 * action until that counter reaches zero.
 */
package com.oblania.ordergoods.szx.module.goods.adapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.component.Helper;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.goods.GoodsDetailsAct;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsUnitVo;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.component.PLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 商品列表适配器（列表、宫格、表格、输入等样式，见 GoodsAdapterHelper）
 */
public class GoodsAdapter extends BaseAdapter<GoodsVo> {
    /** 正在保存中的数量修改 */
    private static int completeCount;

    /**
     * Set at construction and fixed afterwards; the constructor's comment lists the values.
     */
    private final int pageType;
    /**
     * Read on every bind, so a change affects only rows bound afterwards.
     */
    private int inputViewType;
    private CallBack callBack;

    public GoodsAdapter() {
        // The default style is the input row layout with page type 0.
        this(R.layout.item_goods_input, 0);
    }

    /**
     * @param pageType 0 列表输入，1 只显示，2 宫格，3 表格，4 不显示输入，5 始终显示输入
     */
    public GoodsAdapter(int layoutResId, int pageType) {
        super(layoutResId);
        this.pageType = pageType;
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsDetailsAct.action(getData().get(position).getFItemID(), mContext);
            }
        });
        setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsVo item = getData().get(position);
                // Child clicks are dispatched by view id. Clicks on the amount field are
                // swallowed, so tapping it does not open details.
                switch (view.getId()) {
                    case R.id.ll_unit:
                        // The unit picker opens only when the item allows unit editing (FEditUnit
                        // 1); otherwise the tap does nothing.
                        if (item.getFEditUnit() == 1) {
                            showUnit(item, position);
                        }
                        break;
                    case R.id.ll_del:
                        if (callBack != null) {
                            callBack.del(item, position);
                        }
                        break;
                    case R.id.et_amount:
                        break;
                    default:
                        GoodsDetailsAct.action(item.getFItemID(), mContext);
                        break;
                }
            }
        });
    }

    @Override
    protected void convert(BaseMyViewHolder helper, GoodsVo item) {
        GoodsAdapterHelper.initItemPage(false, helper, item, pageType, inputViewType, getRecyclerView(), callBack, mContext);
    }

    public void setInputViewType(int inputViewType) {
        this.inputViewType = inputViewType;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 选择单位后按新单位刷新商品
     */
    private void showUnit(final GoodsVo goodsVo, final int position) {
        Helper.handleNet(Api.getApiService().listGoodsUnit(goodsVo.getFItemID()), new NetCallBack<List<GoodsUnitVo>>(mContext) {
            @Override
            public void doSuccess(final List<GoodsUnitVo> vo) {
                // Labels are built in the same order as the returned list, so the picked index
                // maps straight back to its unit.
                String[] texts = new String[vo.size()];
                for (int i = 0; i < vo.size(); i++) {
                    texts[i] = vo.get(i).getFText();
                }
                new AlertDialog.Builder(mContext).setItems(texts, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final GoodsUnitVo unit = vo.get(which);
                        // Requests the item's values for the chosen unit using the item id, its
                        // history-price setting, the current user's stock id and the unit entry
                        // id.
                        Helper.handleNet(Api.getApiService().getGoodsUnitInfo(goodsVo.getFItemID(), goodsVo.getFUseHisprice(),
                                UserModel.getUser().getFStockID(), unit.getFUnitEntryID()), new NetCallBack<GoodsVo>() {
                            @Override
                            public void doSuccess(GoodsVo vo2) {
                                // The response's fields are copied into the existing row object.
                                // The minimum order quantity comes from the real value, and the
                                // unit entry id comes from the picked unit rather than the
                                // response.
                                goodsVo.setFOrderMinQty(vo2.getFOrderMinQtyReal());
                                goodsVo.setFPrice(vo2.getFPrice());
                                goodsVo.setFBzkPrice(vo2.getFBzkPrice());
                                goodsVo.setFUnit(vo2.getFUnit());
                                goodsVo.setFSdyhBillID(vo2.getFSdyhBillID());
                                goodsVo.setFExchange(vo2.getFExchange());
                                goodsVo.setFStockQtyCheck(vo2.getFStockQtyCheck());
                                goodsVo.setFOverQtyActionText(vo2.getFOverQtyActionText());
                                goodsVo.setFBzkPriceV(vo2.getFBzkPriceV());
                                goodsVo.setFPriceV(vo2.getFPriceV());
                                goodsVo.setFBuyUnit(vo2.getFBuyUnit());
                                goodsVo.setFBuyUnitDesc(vo2.getFBuyUnitDesc());
                                goodsVo.setFShoppingQtyV(vo2.getFShoppingQtyV());
                                goodsVo.setFQtyMemo(vo2.getFQtyMemo());
                                goodsVo.setFUnitEntryID(unit.getFUnitEntryID());
                                goodsVo.setEditStatus(true);
                                // Adapter positions count header views while the data index does
                                // not. With one header, the item at data index 2 is refreshed at
                                // adapter position 3.
                                notifyItemChanged(position + getHeaderLayoutCount());
                            }
                        });
                    }
                }).show();
            }
        });
    }

    public static void addCompleteCount() {
        completeCount++;
    }

    public static void subCompleteCount() {
        // Floors at zero, so an extra decrement cannot make the counter negative.
        if (completeCount > 0) {
            completeCount--;
        }
    }

    public static int getCompleteCount() {
        return completeCount;
    }

    /**
     * 等待正在保存的数量全部完成（最多10秒）后执行
     */
    public static void waitCompleteCount(final Action action, Context context) {
        // With nothing pending, the action runs immediately and any exception is only logged.
        if (completeCount <= 0) {
            try {
                action.run();
            } catch (Exception e) {
                PLog.e(e.toString());
            }
            return;
        }
        final ProgressDialog dialog = ProgressDialog.show(context, null, "正在保存...");
        // Otherwise a progress dialog is shown and the counter is polled every 100 ms. Ticks start
        // at 0, so the limit tick 100 arrives after about 10.1 seconds. The first tick that finds
        // no pending saves, or reaches the limit, passes the filter and take(1) stops the polling.
        // The dialog is then dismissed and the action run on the main thread.
        Observable.interval(100, TimeUnit.MILLISECONDS)
                .filter(new Predicate<Long>() {
                    @Override
                    public boolean test(Long tick) {
                        return completeCount <= 0 || tick >= 100;
                    }
                })
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                        dialog.dismiss();
                        action.run();
                    }
                });
    }

    /**
     * Only del is called directly in this class; the whole callback is also handed to
     * GoodsAdapterHelper on every bind.
     */
    public interface CallBack {
        void del(GoodsVo goodsVo, int position);

        void amountChange(GoodsVo goodsVo, int position);

        void hasFocusView(View view);
    }
}
