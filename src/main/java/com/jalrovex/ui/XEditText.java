/*
 * Edit text with a clear icon in the right compound slot: focus and text changes toggle it, and an
 * UP touch over it empties the field. An internal TextWatcher updates the icon and forwards each
 * callback to an optional listener, except while silent is set by resetText, so text can be set
 * from code without notifying that listener.
 */
package com.jalrovex.ui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * 带清除按钮的输入框：有焦点且有内容时右侧显示清除图标，点击清空
 */
public class XEditText extends AppCompatEditText {
    private OnXTextChangeListener xTextChangeListener;
    /**
     * True only inside resetText; it suppresses forwarding but not the icon update.
     */
    private boolean silent;
    private final Drawable clearDrawable;

    public XEditText(Context context) {
        this(context, null);
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        // Icon side is 1.2 times the text size, e.g. 40px text gives a 48px icon.
        int size = (int) (getTextSize() * 1.2f);
        clearDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (xTextChangeListener != null && !silent) {
                    xTextChangeListener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (xTextChangeListener != null && !silent) {
                    xTextChangeListener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Icon shows only when focused with text, so clearing the field hides it.
                showClear(hasFocus() && s.length() > 0);
                if (xTextChangeListener != null && !silent) {
                    xTextChangeListener.afterTextChanged(s);
                }
            }
        });
    }

    public void setOnXTextChangeListener(OnXTextChangeListener listener) {
        xTextChangeListener = listener;
    }

    /**
     * 设置文本（光标移到末尾），不回调 OnXTextChangeListener
     */
    public void resetText(CharSequence text) {
        silent = true;
        setText(text);
        // Cursor moves to the end of the new text; a null text gives length 0.
        setSelection(length());
        silent = false;
    }

    /**
     * @return 去掉首尾空白的文本
     */
    public String getTrimmedString() {
        return getText().toString().trim();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        showClear(focused && length() > 0);
    }

    private void showClear(boolean show) {
        Drawable[] ds = getCompoundDrawables();
        // Changes the right slot only when its state differs from the request and it is empty or
        // already the clear icon, so a right drawable set by other code is never replaced.
        if ((ds[2] == clearDrawable) != show && (ds[2] == null || ds[2] == clearDrawable)) {
            setCompoundDrawables(ds[0], ds[1], show ? clearDrawable : null, ds[3]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area runs from the icon's left edge to the view's right edge. Clearing here is
        // not silent, so the listener gets the change.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] == clearDrawable
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getBounds().width()) {
            setText(null);
            return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnXTextChangeListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }
}
