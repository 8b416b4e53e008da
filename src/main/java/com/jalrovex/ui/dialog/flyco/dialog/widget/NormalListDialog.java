/*
 * Title-less dialog built in code: a white vertical LinearLayout holding a title row and a
 * ListView of the given strings. Styling setters only store values that the adapter's getView
 * reads when each row is bound, so they affect rows bound after the call; clicks go to an optional
 * OnOperItemClickL.
 */
package com.jalrovex.ui.dialog.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrovex.ui.dialog.flyco.dialog.listener.OnOperItemClickL;

/**
 * 选项列表对话框
 */
public class NormalListDialog extends Dialog {
    /**
     * Protected so subclasses can append rows below the list.
     */
    protected final LinearLayout root;
    private final TextView tvTitle;
    private final ListView listView;
    private int itemPressColor = Color.LTGRAY;
    private int itemTextColor = Color.DKGRAY;
    private int itemTextGravity = Gravity.CENTER_VERTICAL;
    private OnOperItemClickL onOperItemClickL;

    public NormalListDialog(Context context, String[] items) {
        super(context);
        // Must come before setContentView; the platform rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        tvTitle = new TextView(context);
        tvTitle.setText("请选择");
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setPadding(0, 30, 0, 30);
        root.addView(tvTitle);
        listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The base adapter inflates or reuses the row and fills its text; the lines below
                // reapply styling every time, since recycled rows keep older styling.
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setTextColor(itemTextColor);
                tv.setGravity(itemTextGravity);
                // Only the pressed state has a drawable, so an unpressed row shows no background
                // over the white root.
                StateListDrawable bg = new StateListDrawable();
                bg.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(itemPressColor));
                tv.setBackground(bg);
                return tv;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks with no listener set are ignored; the dialog stays open either way.
                if (onOperItemClickL != null) {
                    onOperItemClickL.onOperItemClick(parent, view, position, id);
                }
            }
        });
        root.addView(listView);
        setContentView(root);
    }

    public NormalListDialog isTitleShow(boolean show) {
        tvTitle.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public NormalListDialog itemPressColor(int color) {
        itemPressColor = color;
        return this;
    }

    public NormalListDialog itemTextColor(int color) {
        itemTextColor = color;
        return this;
    }

    public NormalListDialog itemTextGravity(int gravity) {
        itemTextGravity = gravity;
        return this;
    }

    public NormalListDialog dividerColor(int color) {
        // Divider height is one pixel regardless of density.
        listView.setDivider(new ColorDrawable(color));
        listView.setDividerHeight(1);
        return this;
    }

    /**
     * @param animation 列表项的进场动画，null 时不用动画
     */
    public NormalListDialog layoutAnimation(LayoutAnimationController animation) {
        listView.setLayoutAnimation(animation);
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        this.onOperItemClickL = onOperItemClickL;
    }
}
