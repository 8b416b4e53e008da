/*
 * Static helpers for common dialogs and view effects. showConfirmDialog and showInputDialog
 * inflate their own layouts and pass the buttons to the shared show method, which links a
 * ConfirmListener to the dialog it creates. showResultDialog builds its own dialog that closes on
 * any tap. The class also greys out a view through a zero-saturation layer, runs a 60-second
 * button countdown on the main thread, and fills a radio group from a value list.
 */
package com.oblania.ordergoods.szx.component;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.vo.ValueVo;
import com.jalrovex.ui.radio.AutoRadioGroup;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ViewHelper {

    /**
     * 弹窗按钮回调，取消默认关闭弹窗
     */
    public abstract static class ConfirmListener {
        /**
         * Assigned by show before the dialog appears; cancel dismisses through it, so a listener
         * passed to show has a dialog to close.
         */
        Dialog dialog;

        public abstract void confirm(View view);

        /**
         * The default cancel only dismisses; override it to react to cancelling as well.
         */
        public void cancel(View view) {
            dialog.dismiss();
        }
    }

    public static Dialog showConfirmDialog(String msg, ConfirmListener listener, Context context) {
        return showDialog(msg, true, listener, context);
    }

    /**
     * 提示弹窗
     *
     * @param isShowCancel 是否显示取消按钮
     */
    public static Dialog showDialog(String msg, boolean isShowCancel, final ConfirmListener listener, Context context) {
        View view = View.inflate(context, R.layout.dia_confirm, null);
        ((TextView) view.findViewById(R.id.tv_des)).setText(msg);
        // Passes no input field, so the confirm button gets no tag in a plain confirm dialog.
        return show(view, view.findViewById(R.id.btn_no), isShowCancel, view.findViewById(R.id.btn_yes), null, listener, context);
    }

    /**
     * 输入弹窗，确定时输入内容放在按钮的tag中
     */
    public static Dialog showInputDialog(String title, String text, final ConfirmListener listener, Context context) {
        View view = View.inflate(context, R.layout.dia_input, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        final EditText etInput = view.findViewById(R.id.et_input);
        etInput.setText(text);
        // The pre-filled text stays editable; whatever is in the field when confirm is tapped is
        // what gets returned.
        return show(view, view.findViewById(R.id.btn_no), true, view.findViewById(R.id.btn_yes), etInput, listener, context);
    }

    private static Dialog show(View view, View btnNo, boolean isShowCancel, View btnYes, final EditText etInput,
                               final ConfirmListener listener, Context context) {
        // The listener receives this dialog before the buttons are wired, so cancel can dismiss
        // it; the listener itself must not be null.
        final Dialog dialog = new AlertDialog.Builder(context).setView(view).create();
        listener.dialog = dialog;
        // GONE removes the cancel button from the layout rather than leaving an empty gap.
        btnNo.setVisibility(isShowCancel ? View.VISIBLE : View.GONE);
        btnNo.setOnClickListener(listener::cancel);
        // Confirm stores the trimmed input in the clicked view's tag (input dialogs only),
        // dismisses, and then calls confirm, so the callback runs with the dialog already closed
        // and reads the text through view.getTag().
        btnYes.setOnClickListener(v -> {
            if (etInput != null) {
                v.setTag(etInput.getText().toString().trim());
            }
            dialog.dismiss();
            listener.confirm(v);
        });
        dialog.show();
        return dialog;
    }

    /**
     * 结果弹窗
     *
     * @param type 1:成功 其他:失败
     */
    public static Dialog showResultDialog(String msg, int type, Activity activity) {
        // type 1 picks the success icon; any other value, including 0, shows the failure icon.
        View view = View.inflate(activity, R.layout.dia_result, null);
        ((ImageView) view.findViewById(R.id.iv_result)).setImageResource(type == 1 ? R.mipmap.ic_result_success : R.mipmap.ic_result_fail);
        ((TextView) view.findViewById(R.id.tv_des)).setText(msg);
        final Dialog dialog = new AlertDialog.Builder(activity).setView(view).create();
        // A tap anywhere on the content closes the result dialog.
        view.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        return dialog;
    }

    /**
     * 置灰
     */
    public static void setGray(View view, boolean isGray) {
        // Zero saturation turns the colour matrix into grayscale, and drawing through a hardware
        // layer with that paint applies it to the view and all its children; false drops the
        // layer, which removes the filter.
        if (isGray) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
            view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        } else {
            view.setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }

    /**
     * 获取验证码倒计时60秒
     */
    public static Disposable countDown(final TextView view) {
        // Saved so the original label can be restored when the countdown completes.
        final CharSequence text = view.getText();
        view.setEnabled(false);
        // interval fires first at 0 and take(60) yields ticks 0 to 59, shown as 60s down to 1s
        // (tick 15 shows 45s). Completion restores the text and re-enables the view. An error only
        // re-enables it, leaving the last countdown text. The caller keeps the Disposable to stop
        // the countdown.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(60)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> view.setText(String.format("%ss", 60 - aLong)), e -> view.setEnabled(true), () -> {
                    view.setText(text);
                    view.setEnabled(true);
                });
    }

    /**
     * 头部分类单选
     */
    public static void initRadioGroup(List<ValueVo> list, AutoRadioGroup radioGroup, String selectId, Activity activity) {
        // Rebuilds from scratch: each button gets a fresh generated id and carries its FID as tag,
        // so the FID of the selection can be read back.
        radioGroup.removeAllViews();
        int checkId = View.NO_ID;
        for (ValueVo vo : list) {
            AppCompatRadioButton rb = new AppCompatRadioButton(activity);
            rb.setId(View.generateViewId());
            rb.setTag(vo.getFID());
            rb.setText(vo.getFValue());
            radioGroup.addView(rb);
            // Because && binds before ||, the first button is always taken as the default and any
            // later button whose FID equals selectId replaces it; with several matches the last
            // wins. With FIDs a, b, c and selectId b, b is checked; with selectId x, a is checked.
            if (vo.getFID() != null && vo.getFID().equals(selectId) || checkId == View.NO_ID) {
                checkId = rb.getId();
            }
        }
        // Only an empty list leaves NO_ID, in which case nothing is checked.
        if (checkId != View.NO_ID) {
            radioGroup.check(checkId);
        }
    }
}
