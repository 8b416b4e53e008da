package com.jalrovex.ui.radio;

import android.content.Context;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatRadioButton;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.jalrovex.common.utils.DimenUtils;

/**
 * @des 动态创建
 */
public class RadioBtn<T> extends AppCompatRadioButton {
    public RadioBtn(Context context) {
        super(context);
    }

    public RadioBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置不同选中状态的样式
     *
     * @param layoutId 对应xml id
     * @param colorId  color id 为0时不设置
     * @param bgId     background
     * @param btnId    RadioButton 的那个 ○ 样式
     * @param txt      文字
     * @param value    存入tag的值 随你怎么用啦
     * @param isCheck  初始状态是否选中
     */
    public void init(int layoutId, int colorId, int bgId, int btnId, String txt, T value, boolean isCheck) {
        init(layoutId, colorId, bgId, btnId, 10, 10, 5, 5, 5, 5, 5, 5, txt, value, isCheck);
    }

    /**
     * 设置不同选中状态的样式
     *
     * @param layoutId 对应xml id
     * @param colorId  color id 为0时不设置
     * @param bgId     background
     * @param btnId    RadioButton 的那个 ○ 样式
     * @param txt      文字
     * @param value    存入tag的值 随你怎么用啦
     * @param isCheck  初始状态是否选中
     */
    public void init(int layoutId, int colorId, int bgId, int btnId, float paddingLeft, float paddingRight, float paddingTop,
                     float paddingBottom, float marginsLeft, float marginsRight, float marginsTop, float marginsBottom, String txt, T value, boolean isCheck) {
        if (colorId != 0) {
            setTextColor(ContextCompat.getColorStateList(getContext(), colorId));
        }
        if (bgId != 0)
            setBackgroundResource(bgId);
        if (btnId != 0)
            setButtonDrawable(btnId);
        else {
            //取消默认样式
            setButtonDrawable(null);
        }
        setId(layoutId);
        setPadding(DimenUtils.dp2px(paddingLeft), DimenUtils.dp2px(paddingTop), DimenUtils.dp2px(paddingRight), DimenUtils.dp2px(paddingBottom));
        RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(DimenUtils.dp2px(marginsLeft), DimenUtils.dp2px(marginsTop), DimenUtils.dp2px(marginsRight), DimenUtils.dp2px(marginsBottom));
        setLayoutParams(lp);
        setText(txt);
        setTag(value);
        setChecked(isCheck);
    }
}
