/*
 * Base activity that inflates the subclass layout, binds views, wires an optional toolbar and
 * tracks soft-keyboard visibility. It also optionally lays a transparent overlay over the content
 * to drop the keyboard on outside taps, switches fragments in a content container, and collects
 * network subscriptions. Work runs in a fixed order: onCreate sets the content view before binding
 * and toolbar lookup, handle and handleNet put each request's Disposable in one
 * CompositeDisposable, and onDestroy clears it so pending requests stop with the screen.
 */
package com.oblania.ordergoods.szx.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.component.Helper;
import com.oblania.ordergoods.szx.net.INetCallBack;
import com.oblania.ordergoods.utils.yzfutils.KeyBoardUtil;
import com.jalrovex.common.component.PLog;
import com.jalrovex.rx.http.ResponseVo;
import com.jalrovex.ui.manager.ToastManager;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseAct extends AppCompatActivity implements IView {
    protected AppCompatTextView tvTitle;
    /**
     * Same object as this, kept so anonymous listeners and helpers can take the activity without
     * writing BaseAct.this.
     */
    public AppCompatActivity mActivity;
    protected Toolbar toolbar;
    private Unbinder unbinder;
    /**
     * Created in onCreate and cleared in onDestroy, so handle and handleNet must only be called
     * between those two.
     */
    private CompositeDisposable compositeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PLog.e(getLocalClassName(), "onCreate");
        // The layout must be set first, because ButterKnife binding and every findViewById in
        // initToolBar read from it.
        setContentView(getContentView());
        unbinder = ButterKnife.bind(this);
        mActivity = this;
        initToolBar();
        compositeDisposable = new CompositeDisposable();
        isKeyBoardVisible = false;
        // Keeps isKeyBoardVisible current, and the overlay's touch listener returns that flag to
        // decide whether it swallows a touch.
        KeyBoardUtil.setKeyboardChangedListener(mActivity, new KeyBoardUtil.OnSoftKeyboardChangeListener() {
            @Override
            public void onSoftKeyBoardChange(int softKeybardHeight, boolean visible) {
                isKeyBoardVisible = visible;
            }
        });
        // The overlay is added last to the content FrameLayout, so it sits above the subclass
        // layout and sees each touch first.
        if (isAddOverlayView()) {//点击空白收起键盘，防止穿透
            overlayView = new View(this);
            overlayView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            overlayView.setBackgroundColor(Color.TRANSPARENT);
            ((ViewGroup) findViewById(android.R.id.content)).addView(overlayView);
            overlayView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    PLog.ee("setOnTouchListener" + event.getAction());
                    View viewFocus = getCurrentFocus();
                    if (viewFocus instanceof EditText && viewFocus.isFocused()) {
                        viewFocus.clearFocus();
                        KeyBoardUtil.closeKeyboard(viewFocus, mActivity);
                    }

                    // While the keyboard is up, the touch is consumed so the tap only closes it.
                    // Otherwise false is returned and the touch falls through to the views
                    // underneath.
                    return isKeyBoardVisible;
                }
            });
        }
    }

    //layout
    protected abstract int getContentView();

    //#toolbar# isShowBack 是否显示返回按钮
    protected boolean isShowBack() {
        return true;
    }

    //#toolbar#
    private void initToolBar() {
        // All toolbar setup is skipped when the layout has no view with id toolbar. In that case
        // tvTitle stays null and setTitle does nothing.
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // The built-in title and up arrow are turned off, because the layout's own bar_title
            // and bar_back views stand in for them.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            TextView bar_back = findViewById(R.id.bar_back);
            if (bar_back != null) {
                bar_back.setVisibility(isShowBack() ? View.VISIBLE : View.GONE);
                bar_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
            tvTitle = findViewById(R.id.bar_title);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getText(titleId));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returns true for every item, so menu items are never passed on to the default handling.
        return true;
    }


    /**
     * Replaces whatever is in fl_content and does not record the fragment as primary, unlike
     * displayFra.
     */
    public void initFra(Fragment displayFrag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_content, displayFrag);
        transaction.commit();
    }

    //#fragment 显示fragment
    public void displayFra(Fragment displayFrag) {
        displayFra(displayFrag, R.id.fl_content);
    }

    //#fragment
    public void displayFra(Fragment displayFrag, int contentId) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left);
        if (displayFrag == null) {
            return;
        }
        // The primary navigation fragment marks the fragment currently shown. If displayFrag
        // already holds that role, nothing is committed.
        if (getSupportFragmentManager().getPrimaryNavigationFragment() != displayFrag) {
            if (getSupportFragmentManager().getPrimaryNavigationFragment() != null) {
                transaction.hide(getSupportFragmentManager().getPrimaryNavigationFragment());
            }
            // Fragments are tagged with their class simple name. For example, the first displayFra
            // of a fragment of class B adds it with tag "B", and later calls find "B" and only
            // show it again. The hidden fragment is told through onHiddenChanged.
            if (getSupportFragmentManager().findFragmentByTag(displayFrag.getClass().getSimpleName()) != null
                    && getSupportFragmentManager().findFragmentByTag(displayFrag.getClass().getSimpleName()).isAdded()) {
                transaction.show(displayFrag);
            } else {
                transaction.add(contentId, displayFrag, displayFrag.getClass().getSimpleName());
            }
            // Recording the new primary lets the next displayFra call find and hide this fragment.
            transaction.setPrimaryNavigationFragment(displayFrag);
            transaction.commit();
        }
    }

    //#生命周期#
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PLog.e(getLocalClassName(), "onNewIntent");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        PLog.e(getLocalClassName(), "onRestart");
    }

    @Override
    protected void onStart() {
        super.onStart();
        PLog.e(getLocalClassName(), "onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        PLog.e(getLocalClassName(), "onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        PLog.e(getLocalClassName(), "onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        PLog.e(getLocalClassName(), "onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PLog.e(getLocalClassName(), "onDestroy");
        // Both fields are set in onCreate, so this relies on onCreate having run. clear disposes
        // every pending request added through handle or handleNet.
        unbinder.unbind();
        compositeDisposable.clear();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        PLog.e(getLocalClassName(), "onSaveInstanceState");
    }

    @Override
    protected void onRestoreInstanceState(Bundle inState) {
        super.onRestoreInstanceState(inState);
        PLog.e(getLocalClassName(), "onRestoreInstanceState");
    }

    @Override
    public void onBackPressed() {
        // When isShowBack returns false, the back key is ignored entirely and the screen stays
        // open.
        if (isShowBack()) {
            super.onBackPressed();
        }
    }

    //#点击事件
    private long lastClickTime = 0;

    public void onViewClicked(View view) {
        // Debounce with a 1000 ms window. If clicks arrive at t=1000 and t=1500, the second
        // returns early and lastClickTime stays 1000. A click at t=2100 passes and sets it to
        // 2100.
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            return;
        }
        this.lastClickTime = System.currentTimeMillis();
    }

    @Override
    public void toastFail(CharSequence msg) {
        // TextUtils.isEmpty also covers null, so a null or empty message shows no toast.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ToastManager.show(msg);
    }

    @Override
    public void toastSuccess(CharSequence msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ToastManager.show(msg);
    }

    /**
     * #网络请求#
     */
    public <T> Disposable handleNetBack(Flowable<ResponseVo<T>> flowable, final INetCallBack<T> netCallBack) {
        // For responses wrapped in ResponseVo. The caller owns the returned Disposable, which is
        // not added to compositeDisposable here.
        return Helper.handleNet(flowable, netCallBack);
    }

    public <T> void handleNet(Flowable<ResponseVo<T>> flowable, final INetCallBack<T> netCallBack) {
        // A null Disposable from handleNetBack is skipped rather than added to the composite.
        Disposable disposable = handleNetBack(flowable, netCallBack);
        if (disposable != null) {
            compositeDisposable.add(disposable);
        }
    }

    /**
     * #其他网络请求
     */
    public <T> Disposable handleBack(Flowable<T> flowable, final INetCallBack<T> netCallBack) {
        // Same as handleNetBack, for flows whose item type is not wrapped in ResponseVo.
        return Helper.handle(flowable, netCallBack);
    }

    public <T> void handle(Flowable<T> flowable, final INetCallBack<T> netCallBack) {
        Disposable disposable = handleBack(flowable, netCallBack);
        if (disposable != null) {
            compositeDisposable.add(disposable);
        }
    }

    //#键盘关闭和收起帮助类（点击空白区域关闭键盘逻辑）
    private boolean isKeyBoardVisible = false;//用于记录当前键盘状态

    //#点击空白处收起键盘，防止穿透交互
    private View overlayView;

    /**
     * Subclasses return true to get the tap-to-close-keyboard overlay built in onCreate. It is off
     * by default.
     */
    protected boolean isAddOverlayView() {
        return false;
    }

}
