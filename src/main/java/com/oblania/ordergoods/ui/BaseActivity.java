/*
 * Base for older screens that closes the screen when the title bar back area is clicked. This only
 * works where the activity is set as that view's click listener.
 */
package com.oblania.ordergoods.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.oblania.ordergoods.R;

/**
 * 旧页面基类：点击标题栏返回关闭页面
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_titlev_back) {
            finish();
        }
    }
}
