/*
 * Custom quantity stepper for one goods row, made of a round add button, an input row (minus,
 * amount field, plus), a multi-pack opener and a disabled panel, which the show methods switch
 * between. show or showMore stores the GoodsInputVo that every handler reads, so one of them must
 * run before any touch or text change. Typed text goes through the text-change listener, which
 * caps it at stock and checks the minimum quantity and its multiples; after a 500 ms pause it
 * calls CallBack.save and posts event 1004. Plus and minus step by the minimum quantity, and
 * holding either one repeats the step every 200 ms once 350 ms have passed.
 */
package com.oblania.ordergoods.szx.module.goods.view;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblania.ordergoods.szx.component.Helper;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.goods.adapter.GoodsAdapter;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsInputVo;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.component.PLog;
import com.jalrovex.common.utils.BigDecimalUtils;
import com.jalrovex.rx.rxbus.MsgEvent;
import com.jalrovex.rx.rxbus.RxBus;
import com.jalrovex.ui.R;
import com.jalrovex.ui.XEditText;
import com.jalrovex.ui.manager.ToastManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * description : 商品数量输入控件
 */

public class GoodsInputView extends FrameLayout implements View.OnTouchListener {

    /**
     * Widgets filled in by ButterKnife.bind through GoodsInputView_ViewBinding; they are null
     * until the constructor's bind call and again after unbind.
     */
    AppCompatImageView iv_circular_add;
    LinearLayout ll_input;
    AppCompatImageButton ib_subtraction;
    XEditText et_amount;
    AppCompatImageButton ib_addition;
    LinearLayout ll_open_more;
    AppCompatTextView tv_amount;
    AppCompatImageView iv_open_more;
    LinearLayout ll_disable;
    AppCompatImageView iv_cart;
    TextView tvTips;

    private int layoutId;
    private CallBack callBack; //回调
    /**
     * Row currently shown; replaced by show and showMore and read by both edit listeners, add and
     * subtraction.
     */
    private GoodsInputVo goods;
    /**
     * Pending 500 ms save timer from the last accepted edit; an edit within 500 ms disposes it, so
     * only the latest value is saved.
     */
    private DisposableObserver saveTimeObserver;

    public GoodsInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Time of the last text change that reached the end of onTextChanged; used with
     * saveTimeObserver to debounce saves.
     */
    private long lastEditTime = 0L;//上次编辑时间戳

    public GoodsInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs, defStyleAttr);
        LayoutInflater mInflater = LayoutInflater.from(context);
        // Inflates into this FrameLayout itself, so every id bound below must exist in whichever
        // layout initAttrs picked.
        mInflater.inflate(layoutId, this);
        ButterKnife.bind(this);

        // The touch listeners only drive long-press repetition; a single tap still reaches
        // onViewClicked because onTouch returns false.
        ib_addition.setOnTouchListener(this);
        ib_subtraction.setOnTouchListener(this);
        if (UserModel.getParaInt("ydhDecimalBit") == 1) {//支持小数  8194:带小数点，2:整数
            et_amount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else {
            et_amount.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }


    /**
     * Reads the optional giv_layout attribute, where -1 means it is absent and the default
     * view_goods_input is used; the TypedArray is recycled once the id has been copied.
     */
    private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GoodsInputView, defStyleAttr, 0);
        layoutId = a.getResourceId(R.styleable.GoodsInputView_giv_layout, -1);
        if (layoutId == -1) {
            layoutId = com.oblania.ordergoods.R.layout.view_goods_input;//默认布局
        }
        a.recycle();
    }

    /**
     * Set on ACTION_DOWN and compared on release to tell a short tap (under 350 ms) from a long
     * press.
     */
    private long lastOnTouchActionDownTime;
    /**
     * Receives the 200 ms interval ticks during a long press; each tick steps the amount once.
     */
    private DisposableObserver countObserver;
    /**
     * Fires once, 350 ms after ACTION_DOWN, and then starts the interval that feeds countObserver.
     */
    private DisposableObserver timeObserver;

    @Override
    public boolean onTouch(final View v, MotionEvent event) {
        // A new pair of observers is built on every press, replacing the previous ones.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastOnTouchActionDownTime = System.currentTimeMillis();
            countObserver = new DisposableObserver<Long>() {
                @Override
                public void onNext(Long tick) {
                    // Switches on the pressed view's id so one observer serves both buttons.
                    switch (v.getId()) {
                        case com.oblania.ordergoods.R.id.ib_addition:
                            add();
                            break;
                        case com.oblania.ordergoods.R.id.ib_subtraction:
                            subtraction();
                            break;
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {
                }
            };
            //长按350毫秒后开始连续加减
            timeObserver = new DisposableObserver<Long>() {
                @Override
                public void onNext(Long tick) {
                    //每隔200毫秒，发射一个序号,每次递增1
                    Observable.interval(200, TimeUnit.MILLISECONDS)
                            //在主线程接收
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(countObserver);
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            };

            // Both timers deliver on the main thread because add and subtraction change views.
            Observable.timer(350, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(timeObserver);

        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // A release before 350 ms means the interval never started, so cancelling the timer is
            // enough; the single step for this tap comes from the click.
            if (System.currentTimeMillis() - lastOnTouchActionDownTime < 350) {
                if (timeObserver != null && !timeObserver.isDisposed()) {
                    timeObserver.dispose();
                }
            }
            // Stops repetition after a long press; released at 1 s, roughly three 200 ms ticks
            // will have stepped the amount.
            if (countObserver != null && !countObserver.isDisposed()) {
                countObserver.dispose();
            }
        }
        // Returning false leaves the event unconsumed, so the button still gets its click and its
        // pressed state.
        return false;
    }

    /**
     * An empty string clears the field; anything else, null included, is formatted by
     * BigDecimalUtils.getFormat, and the cursor moves to the end so further typing appends.
     */
    public void setAmount(Object t) {
        if (t instanceof String && TextUtils.isEmpty(t.toString())) {
            et_amount.setText("");
        } else {
            et_amount.setText(BigDecimalUtils.getFormat(t));
            et_amount.setSelection(et_amount.getText().length());
        }
    }

    /**
     * Forces integer-only input, overriding the decimal choice made in the constructor.
     */
    public void setEditViewTypeInteger() {
        et_amount.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * setCallBack clears both listeners attached here, so call this after setCallBack or edits
     * will be neither checked nor saved.
     */
    public void initListener() {
        // 添加编辑框监听事件
        OnFocusChangeListener onFocusChangeListener = new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String s = et_amount.getText().toString().trim();
                if (hasFocus) {// 获取焦点后，让其他的编辑框失去焦点
                    if (callBack != null) {
                        callBack.hasFocusView(v);
                    }

                } else {
                    //清空如果自动显示购物车上方的加号
                    if (TextUtils.isEmpty(s) || BigDecimalUtils.string2BigDecimal0(s).compareTo(new BigDecimal("0")) == 0) {
                        // On focus loss, an empty or zero amount goes back to the round add button
                        // unless the row is flagged as still being edited; the flag is then
                        // cleared for next time.
                        if (!goods.isEditStatus()) {
                            showAdd();
                        }
                    }
                    goods.setEditStatus(false);

                    //如果数量输入的不是最小整数倍数
                    if (goods.getFOrderMinQtyReal() > 0) {
                        // Rounds up to the next multiple of the minimum quantity: with minimum 2
                        // and text 5, div is 2.5 and tempInt is 2, so the field becomes 2 × 3 = 6.
                        // An exact multiple such as 4 gives div 2.0 and stays. The new text then
                        // goes through onTextChanged, which can save it.
                        double div = BigDecimalUtils.string2BigDecimal0(s).divide(BigDecimal.valueOf(goods.getFOrderMinQty()), 8, BigDecimal.ROUND_HALF_UP).doubleValue();
                        int tempInt= (int) div;
                        if (div != tempInt) {
                            setAmount(BigDecimal.valueOf(goods.getFOrderMinQty()).multiply(new BigDecimal(tempInt + 1)));
                        }
                    }
                }
            }
        };
        et_amount.setOnFocusChangeListener(onFocusChangeListener);
        et_amount.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            // Text before the change, used to skip no-op changes and to restore the field when
            // stock is exceeded.
            private String beforeStr;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeStr = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                String s = sequence.toString();
                // Ignores changes that leave the text as it was, such as resetText with the same
                // value.
                if (s.equals(beforeStr)) return;
                //当输入的框为空的时候，默认代表的是 "0"
                if (TextUtils.isEmpty(s) || ".".equals(s)) {
                    // Treats an empty field or a lone decimal point as zero, since new BigDecimal
                    // would throw on either string.
                    s = "0";
                } else {
                    BigDecimal bigDecimal = new BigDecimal(s);
                    //不允许出现负数
                    if (bigDecimal.compareTo(new BigDecimal(0)) < 0) {
                        // A negative value is replaced through setAmount(null) and nothing is
                        // saved.
                        setAmount(null);
                        return;
                    }
                }

                // Stock limit as text, parsed with new BigDecimal each time it is used.
                String fStockQtyCheck = goods.getFStockQtyCheck();

                //超过库存判断
                if (new BigDecimal(s).compareTo(new BigDecimal(fStockQtyCheck)) > 0) {
                    // If the previous text was already over stock, clamp to the stock itself, or
                    // clear the field when stock is zero or less; otherwise undo the keystroke, so
                    // with stock 10, before 8 and typed 80 the field goes back to 8.
                    if (BigDecimalUtils.string2BigDecimal0(beforeStr).compareTo(new BigDecimal(fStockQtyCheck)) > 0) {
                        if (new BigDecimal(fStockQtyCheck).doubleValue() > 0) {
                            et_amount.resetText(fStockQtyCheck);
                        } else {
                            et_amount.resetText(null);
                        }
                    } else {
                        et_amount.resetText(beforeStr);
                    }
                    // Posted so the toast shows after the current text-change callback returns.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            ToastManager.show(goods.getFOverQtyActionText());
                        }
                    });

                    return;
                }

                // The tip is refreshed for every in-stock value, even one below the minimum that
                // will not be saved.
                showTip(s);

                // Saves only when a callback exists, the value differs from the stored shopping
                // quantity, and it is at least the minimum or exactly "0"; with minimum 5, typing
                // 3 changes the field but saves nothing.
                if (callBack != null && !s.equals(goods.getFShoppingQtyV())
                        && (new BigDecimal(s).compareTo(BigDecimal.valueOf(goods.getFOrderMinQty())) >= 0 || "0".equals(s))) {//不能小于最小数量

                    //如果数量输入的不是最小整数倍数
                    if (goods.getFOrderMinQtyReal() > 0) {
                        // Non-multiples are not saved here and are left for the focus-loss
                        // rounding: minimum 2 and text 3 gives div 1.5 and returns.
                        double div = BigDecimalUtils.string2BigDecimal0(s).divide(BigDecimal.valueOf(goods.getFOrderMinQty()), 8, BigDecimal.ROUND_HALF_UP).doubleValue();
                        if (div != (int) div) {
                            return;//不再进入0.5秒倒计时
                        }
                    }

                    // Counts a pending save on GoodsAdapter; the matching decrement below runs
                    // when that save is superseded.
                    GoodsAdapter.addCompleteCount();
                    PLog.e(GoodsAdapter.getCompleteCount() + " giv + 1");

                    //修改数量
                    goods.setSubmit(false);
                    // Stored before the timer starts so the delayed save reads the latest value.
                    goods.setFShoppingQtyV(s);

                    // Debounce: an edit within 500 ms of the previous one cancels its pending save
                    // and undoes its count, so typing 1 then 2 quickly saves 12 once.
                    if (System.currentTimeMillis() - lastEditTime < 500 && saveTimeObserver != null
                            && !saveTimeObserver.isDisposed()) {
                        GoodsAdapter.subCompleteCount();
                        PLog.e(GoodsAdapter.getCompleteCount() + " giv - 1");
                        saveTimeObserver.dispose();
                    }

                    // Fires once after 500 ms on the main thread, saving whatever FShoppingQtyV
                    // then holds through the callback and posting event 1004.
                    saveTimeObserver = new DisposableObserver<Long>() {
                        @Override
                        public void onNext(Long tick) {
                            //保存数量
                            callBack.save(goods.getFShoppingQtyV());
                            RxBus.getInstance().post(new MsgEvent(1004));//发送按钮延时刷新购物车
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                        }
                    };
                    Observable.timer(500, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(saveTimeObserver);
                }
                // Updated only for changes that passed the filters above, since the earlier
                // returns skip it.
                lastEditTime = System.currentTimeMillis();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Shows the promotion limit text when a positive FCxLimitQty is below amount × FExchange:
     * limit 10, amount 3 and exchange 4 give 12 > 10, so the tip shows; a limit that is not
     * positive hides it.
     */
    private void showTip(String s) {
        if (BigDecimalUtils.string2BigDecimal0(goods.getFCxLimitQty()).doubleValue() > 0
                && BigDecimalUtils.string2BigDecimal0(goods.getFCxLimitQty()).compareTo(BigDecimalUtils.string2BigDecimal0(s).multiply(new BigDecimal(goods.getFExchange()))) < 0) {
            tvTips.setVisibility(VISIBLE);
            tvTips.setText(goods.getFCxLimitQtyText());
        }else {
            tvTips.setVisibility(GONE);
        }
    }

    /**
     * Click target for the four views wired in GoodsInputView_ViewBinding; a single tap on plus or
     * minus steps once here.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.oblania.ordergoods.R.id.iv_circular_add:
                // The round add button switches to the input row and fills in the minimum
                // quantity, or 1 when there is no minimum; that value then flows through
                // onTextChanged and is saved.
                et_amount.requestFocus();
                showInput();
                setAmount(goods.getFOrderMinQty() == 0 ? 1 : goods.getFOrderMinQty());
                break;
            case com.oblania.ordergoods.R.id.ib_subtraction:
                subtraction();
                break;
            case com.oblania.ordergoods.R.id.ib_addition:
                add();
                break;
            case com.oblania.ordergoods.R.id.iv_open_more:
                // Loads the goods list for this FItemID and, on success, opens GoodsListPopup for
                // the current row.
                Helper.handleNet(Api.getApiService().listGoods(goods.getFItemID()), new NetCallBack<List<GoodsVo>>(getContext()) {
                    @Override
                    public void doSuccess(List<GoodsVo> model) {
                        new GoodsListPopup(GoodsInputView.this.getContext(), model).show(goods);
                    }
                });

                break;
        }
    }

    /**
     * Steps up by the minimum quantity, or by 1 when there is no minimum or when the amount is
     * already positive and FOrderMinQtyReal is negative; text 3 with minimum 2 and real 2 gives 5.
     * A result above stock only shows a toast, and a result below the minimum is raised to it:
     * text 1, minimum 3, real −1 steps to 2 and becomes 3.
     */
    protected void add() {

        String s = et_amount.getText().toString().trim();
        // Focuses the field so the focus-loss rounding runs when the user moves on.
        et_amount.requestFocus();

        BigDecimal add = BigDecimalUtils.string2BigDecimal0(s)
                .add(new BigDecimal((goods.getFOrderMinQty() == 0 || (BigDecimalUtils.string2BigDecimal0(s).compareTo(new BigDecimal(0)) > 0 && goods.getFOrderMinQtyReal() < 0)) ?
                        "1" : goods.getFOrderMinQty() + ""));

        if (add.compareTo(BigDecimalUtils.string2BigDecimal0(goods.getFStockQtyCheck())) > 0) {//超过库存判断
            ToastManager.show(goods.getFOverQtyActionText());
        } else {
            setAmount(add.compareTo(BigDecimal.valueOf(goods.getFOrderMinQty())) < 0 ? goods.getFOrderMinQty() : add.toString());
        }

    }

    /**
     * Steps down by the same rule as add, except the 1-step case needs the amount above the
     * minimum rather than above zero; text 5 with minimum 2 gives 3. A result above stock is
     * passed to setAmount as null.
     */
    protected void subtraction() {
        String s = et_amount.getText().toString().trim();
        //获取焦点
        et_amount.requestFocus();

        BigDecimal sub = BigDecimalUtils.string2BigDecimal0(s)
                .subtract(new BigDecimal((goods.getFOrderMinQty() == 0 || (BigDecimalUtils.string2BigDecimal0(s).compareTo(BigDecimal.valueOf(goods.getFOrderMinQty())) > 0 && goods.getFOrderMinQtyReal() < 0)) ?
                        "1" : goods.getFOrderMinQty() + ""));

        if (sub.compareTo(BigDecimalUtils.string2BigDecimal0(goods.getFStockQtyCheck())) > 0) {//超过库存判断
            setAmount(null);
        } else {
            // Zero or anything below the minimum becomes empty text, which onTextChanged reads as
            // "0" and saves; text 2 with minimum 2 gives 0 and clears the field.
            setAmount(sub.doubleValue() != 0 && sub.compareTo(BigDecimal.valueOf(goods.getFOrderMinQty())) >= 0 ? sub.toString() : "");
        }
    }


    /**
     * 显示购物车（可以点击下单购物车的）
     */
    public void showShopping() {
        // Hides every panel of this view and leaves the cart display to the callback.
        iv_circular_add.setVisibility(INVISIBLE);
        ll_open_more.setVisibility(INVISIBLE);
        ll_input.setVisibility(INVISIBLE);
        ll_disable.setVisibility(INVISIBLE);
        if (callBack != null) {
            callBack.showShopping();
        }
    }

    /**
     * 弹出多包装
     */
    public void showMore(GoodsInputVo goods) {
        // Keeps the row so a later click on the opener can query its goods.
        this.goods = goods;
        iv_circular_add.setVisibility(INVISIBLE);
        ll_open_more.setVisibility(VISIBLE);
        ll_input.setVisibility(INVISIBLE);
        ll_disable.setVisibility(INVISIBLE);

        // The arrow icon differs only when the stored quantity is exactly the string "0"; an empty
        // quantity gets the other icon.
        if ("0".equals(goods.getFShoppingQtyV())) {
            iv_open_more.setImageResource(com.oblania.ordergoods.R.mipmap.ic_circular_arrow_down);
        } else {
            iv_open_more.setImageResource(com.oblania.ordergoods.R.mipmap.ic_circular_arrow_down_1);
        }

        if (callBack != null) {
            callBack.showMore();
        }
    }

    /**
     * 显示添加商品
     */
    private void showAdd() {
        iv_circular_add.setVisibility(VISIBLE);
        ll_open_more.setVisibility(INVISIBLE);
        ll_input.setVisibility(INVISIBLE);
        ll_disable.setVisibility(INVISIBLE);

        if (callBack != null) {
            callBack.showAdd();
        }
    }

    /**
     * 显示输入框
     */
    private void showInput() {
        iv_circular_add.setVisibility(INVISIBLE);
        ll_open_more.setVisibility(INVISIBLE);
        ll_input.setVisibility(VISIBLE);
        ll_disable.setVisibility(INVISIBLE);

        if (callBack != null) {
            callBack.showInput();
        }
    }


    /**
     * 根据购物数量显示输入框或添加按钮
     */
    public void show(GoodsInputVo goods) {
        // Entry point for binding a row: stores it, refreshes the tip and text, then picks the
        // panel; an empty or zero quantity shows the add button unless the row is mid-edit, in
        // which case the input stays.
        this.goods = goods;
        showTip(goods.getFShoppingQtyV());
        // When listeners are attached, this runs onTextChanged, but a value equal to FShoppingQtyV
        // is not saved again.
        setAmount(this.goods.getFShoppingQtyV());
        if (TextUtils.isEmpty(this.goods.getFShoppingQtyV())
                || new BigDecimal(this.goods.getFShoppingQtyV()).compareTo(new BigDecimal("0")) == 0) {
            if (goods.isEditStatus()) {
                showInput();
            }else {
                showAdd();
            }
        } else {
            showInput();
        }
    }

    /**
     * 编辑框回调函数UI改变
     */
    public void setCallBack(CallBack callBack) {
        // While the listeners are detached, setting amounts triggers no checks or saves;
        // initListener attaches them again.
        et_amount.setOnXTextChangeListener(null);
        et_amount.setOnFocusChangeListener(null);
        this.callBack = callBack;
    }

    /**
     * Hooks for the host: one per panel change, one to clear focus from other rows, and save for
     * the debounced quantity.
     */
    public interface CallBack {
        /**
         * 显示购物车（可以点击下单购物车的）
         */
        void showShopping();

        /**
         * 显示添加商品
         */
        void showAdd();

        /**
         * 显示输入框
         */
        void showInput();

        /**
         * 显示更多包装
         */
        void showMore();


        /**
         * 其中一个编辑框获取焦点时，别的清除焦点
         */
        void hasFocusView(View view);

        /**
         * 保存数量
         *
         * @param amount 数量
         */
        void save(String amount);

    }

    /**
     * No-op versions of every hook except save, which subclasses must still implement.
     */
    public abstract static class SimpleCallBack implements CallBack {

        @Override
        public void showShopping() {

        }

        @Override
        public void showAdd() {

        }

        @Override
        public void showInput() {

        }

        @Override
        public void showMore() {

        }

        @Override
        public void hasFocusView(View view) {

        }


    }


}
