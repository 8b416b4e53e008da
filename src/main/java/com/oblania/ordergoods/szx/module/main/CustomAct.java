/*
 * Opens a general screen titled by the caller that shows a HomeFra made for a given page type.
 * action puts the title and page type into the intent. onCreate reads them back before building
 * the fragment.
 */
package com.oblania.ordergoods.szx.module.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;

public class CustomAct extends BaseAct {

    public static void action(String title, int pageType, Context context) {
        Intent intent = new Intent(context, CustomAct.class);
        intent.putExtra("title", title);
        intent.putExtra("value", pageType);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_content;
    }

    private int pageType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the caller left out the extra, the page type falls back to 0.
        pageType = getIntent().getIntExtra("value", 0);


        setTitle(getIntent().getStringExtra("title"));

        displayFra(HomeFra.newInstance(pageType));
    }
}
