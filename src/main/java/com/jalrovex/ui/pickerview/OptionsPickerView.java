/*
 * Builds a single-wheel option dialog on top of BasePickerView. The Builder carries the title, the
 * initial index and the listener, setPicker fills the wheel from a list, and a submit reports the
 * chosen index.
 */
package com.jalrovex.ui.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.List;

/**
 * 选项选择器：setPicker 设选项（显示各项的 toString）
 */
public class OptionsPickerView extends BasePickerView {
    private final Builder builder;
    private NumberPicker picker;

    private OptionsPickerView(Builder builder) {
        super(builder.context, null);
        this.builder = builder;
        tvTitle.setText(builder.title);
    }

    public void setPicker(List<?> options) {
        String[] names = new String[options.size()];
        for (int i = 0; i < names.length; i++) {
            // String.valueOf turns a null element into the text null instead of failing.
            names[i] = String.valueOf(options.get(i));
        }
        wheels.removeAllViews();
        picker = null;
        if (names.length == 0) {
            return;     //没有选项：不加滚轮，点"确定"不回调
        }
        // The range 0..n-1 matches the count of displayed names, as NumberPicker requires, so the
        // picker value is the list index. For example, three options give values 0 to 2.
        picker = addWheel(0, names.length - 1, builder.selectOption, null, false, 18);
        picker.setDisplayedValues(names);
        picker.setWrapSelectorWheel(false);
    }

    @Override
    protected void onSubmit(View v) {
        if (picker != null) {
            // Only the first index is real; the other two levels are always 0.
            builder.listener.onOptionsSelect(picker.getValue(), 0, 0, v);
        }
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title;
        private int selectOption;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setSelectOptions(int selectOption) {
            this.selectOption = selectOption;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }
}
