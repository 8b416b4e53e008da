/*
 * Base popup that inflates a layout into a focusable window that taps outside can close, binds its
 * views with ButterKnife and then calls the subclass's init. A tap on the root view also dismisses
 * it.
 */
package com.oblania.ordergoods.szx.base;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

public abstract class BasePop extends PopupWindow {

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public BasePop(Context context, int contentViewResId, int width, int height) {
        View view = View.inflate(context, contentViewResId, null);
        setContentView(view);
        setWidth(width);
        setHeight(height);
        ButterKnife.bind(this, view);
        setFocusable(true);
        // Outside taps dismiss the window. A background drawable is set right after, which
        // PopupWindow needs for outside-touch dismissal on older platform levels.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x66000000));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // init runs from the superclass constructor. Subclass field initializers and constructor
        // body have not run yet when it is called.
        init();
    }

    protected abstract void init();

    public interface Listener {
        void onShowListener();

        void onHideListener();
    }

}
