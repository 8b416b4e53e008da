/*
 * Opens a screen for one parent class that hosts a Class2Fra. action puts the parent id and title
 * into the intent. onCreate reads them back, sets the title and passes the id on in the fragment's
 * arguments.
 */
package com.oblania.ordergoods.szx.module.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;

public class Class2Act extends BaseAct {

    public static void action(int parentId, String name, Context context) {
        Intent intent = new Intent(context, Class2Act.class);
        intent.putExtra("value", parentId);
        intent.putExtra("title", name);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the caller left out the extra, the parent id falls back to 0.
        int parentId = getIntent().getIntExtra("value", 0);
        setTitle(getIntent().getStringExtra("title"));

        Class2Fra fra = new Class2Fra();
        Bundle bundle = new Bundle();
        bundle.putInt("value", parentId);
        // The fragment gets the parent id under the same "value" key, with "flag" always false
        // from this screen.
        bundle.putBoolean("flag", false);

        fra.setArguments(bundle);
        initFra(fra);


    }

}
