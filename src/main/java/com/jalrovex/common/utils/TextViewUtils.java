/*
 * TextView helpers: show or hide a view by its content, make text bold, and set or clear the
 * underline and strike-through paint flags while keeping the other flags.
 */
package com.jalrovex.common.utils;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

public class TextViewUtils {

    /**
     * 有值时显示，空值时隐藏
     */
    public static void setText(TextView tv, CharSequence value) {
        setText(tv, value, null);
    }

    /**
     * 有值时按format显示，空值时隐藏
     */
    public static void setText(TextView tv, CharSequence value, String format) {
        // Null or empty values hide the view with GONE so it takes no layout space, and a value
        // makes it visible again; this matters when views are reused.
        if (TextUtils.isEmpty(value)) {
            tv.setVisibility(View.GONE);
            return;
        }
        tv.setVisibility(View.VISIBLE);
        // format gets the value as its only argument, so "Price: %s" with "12" shows Price: 12.
        tv.setText(TextUtils.isEmpty(format) ? value : String.format(format, value));
    }

    /**
     * 标题正常，内容加粗
     */
    public static void setTextContentBold(TextView tv, String title, Object content) {
        // A null content leaves only the title, and the span then covers zero characters.
        SpannableString ss = new SpannableString(title + (content == null ? "" : content));
        // The bold span starts right after the title, so only the content is bold; title must not
        // be null.
        ss.setSpan(new StyleSpan(Typeface.BOLD), title.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(ss);
    }

    public static void setTextViewBold(TextView tv) {
        tv.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /**
     * 去掉加粗、下划线、中划线
     */
    public static void setTextViewNormal(TextView tv) {
        tv.setTypeface(Typeface.DEFAULT);
        // AND NOT clears only the underline and strike-through bits, leaving anti-aliasing and the
        // rest.
        tv.setPaintFlags(tv.getPaintFlags() & ~(Paint.UNDERLINE_TEXT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG));
    }

    public static void setTextViewUnderLine(TextView tv) {
        // ANTI_ALIAS_FLAG is set too, so the line edges are smooth.
        tv.setPaintFlags(tv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * 中划线（原价）
     */
    public static void setTextViewCenterLine(TextView tv) {
        tv.setPaintFlags(tv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
}
