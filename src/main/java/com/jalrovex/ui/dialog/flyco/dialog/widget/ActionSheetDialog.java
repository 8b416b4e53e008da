/*
 * Bottom-anchored, full-width variant of the list dialog that appends a cancel row below the list
 * and, when given a view, scales it to 95% while shown and back on dismiss.
 */
package com.jalrovex.ui.dialog.flyco.dialog.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 底部弹出的选项列表，带"取消"；animateView 不为空时，显示期间把它缩小一点
 */
public class ActionSheetDialog extends NormalListDialog {

    public ActionSheetDialog(Context context, String[] items, final View animateView) {
        super(context, items);
        TextView tvCancel = new TextView(context);
        tvCancel.setText("取消");
        tvCancel.setGravity(Gravity.CENTER);
        tvCancel.setPadding(0, 30, 0, 30);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Added after the list in the shared root, so it appears last.
        root.addView(tvCancel);
        getWindow().setGravity(Gravity.BOTTOM);
        // Window width matches the screen; height wraps the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (animateView != null) {
            setOnShowListener(new OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // ViewPropertyAnimator runs with its default duration; the dismiss listener
                    // below animates back to 1.
                    animateView.animate().scaleX(0.95f).scaleY(0.95f);
                }
            });
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    animateView.animate().scaleX(1f).scaleY(1f);
                }
            });
        }
    }
}
