/*
 * Bottom picker overlay. The constructor inflates the layout into the given container and wires
 * clicks: the root view and the cancel button dismiss, and the submit button calls onSubmit and
 * then dismisses. Subclasses fill the wheel row through addWheel. show and dismiss only attach and
 * detach the same root view, so one instance can be opened again after closing.
 */
package com.jalrovex.ui.pickerview;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jalrovex.ui.R;

/**
 * 底部弹出的滚轮选择器：盖在 decorView（默认页面内容区）上，点"确定"回调，点"取消"或外面关闭
 */
public abstract class BasePickerView {
    protected final Context context;
    protected final LinearLayout wheels;
    protected final TextView tvTitle;
    private final ViewGroup decorView;
    private final View rootView;

    protected BasePickerView(Context context, ViewGroup decorView) {
        this.context = context;
        // A null decorView falls back to the content view, so in that case the context must be an
        // Activity or the cast throws.
        this.decorView = decorView != null ? decorView : (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        // Passing false for attachToRoot takes layout params from decorView without adding the
        // view, so nothing appears until show().
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_picker_view, this.decorView, false);
        wheels = rootView.findViewById(R.id.ll_wheels);
        tvTitle = rootView.findViewById(R.id.tv_picker_title);
        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        // Clicks that reach the root view itself, rather than a child that handles them, close the
        // picker.
        rootView.setOnClickListener(dismiss);
        rootView.findViewById(R.id.tv_picker_cancel).setOnClickListener(dismiss);
        rootView.findViewById(R.id.tv_picker_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onSubmit runs before dismiss, so a subclass can still read wheel values while
                // the view is attached.
                onSubmit(v);
                dismiss();
            }
        });
    }

    public void show() {
        // The parent check stops a second show() from adding the same view again, which addView
        // would reject.
        if (rootView.getParent() == null) {
            decorView.addView(rootView);
        }
    }

    public void dismiss() {
        decorView.removeView(rootView);
    }

    protected abstract void onSubmit(View v);

    /**
     * 加一个滚轮；label 不为空时 centerLabel 为 true 放在滚轮旁，否则接在每一项后面
     */
    protected NumberPicker addWheel(int min, int max, int value, final String label, boolean centerLabel, int textSizeSp) {
        NumberPicker picker = new NumberPicker(context);
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so a
        // keyboard does not open.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        // NumberPicker.setTextSize exists only from API 29, so older devices keep the default
        // wheel text size.
        if (Build.VERSION.SDK_INT >= 29) {
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, context.getResources().getDisplayMetrics()));
        }
        wheels.addView(picker);
        if (label != null && label.length() > 0) {
            if (centerLabel) {
                TextView tvLabel = new TextView(context);
                tvLabel.setText(label);
                tvLabel.setTextSize(textSizeSp);
                wheels.addView(tvLabel);
            } else {
                // The label is appended to each value, so with label "月" the value 5 is shown as
                // "5月".
                picker.setFormatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int value) {
                        return value + label;
                    }
                });
            }
        }
        return picker;
    }
}
