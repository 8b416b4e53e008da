/*
 * A RecyclerView that passes every touch event it receives to one optional listener before normal
 * dispatch, so outside code can watch touches without taking part in their handling.
 */
package com.oblania.ordergoods.szx.module.goods.view;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class TouchableRecyclerView extends RecyclerView {

    /**
     * The callback has no return value, so it cannot consume, cancel or change how the event is
     * then dispatched.
     */
    public interface OnDispatchTouchListener {

        void onDispatchTouch(MotionEvent ev);
    }

    private OnDispatchTouchListener listener;

    public TouchableRecyclerView(Context context) {
        super(context);
    }

    public TouchableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchableRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * Only one listener is held: a later call replaces the earlier one, and passing null stops
     * notifications.
     */
    public void setOnDispatchTouchListener(OnDispatchTouchListener l) {
        listener = l;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (listener != null) {
            listener.onDispatchTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
