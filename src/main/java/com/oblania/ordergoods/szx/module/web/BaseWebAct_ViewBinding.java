/*
 * Binds the web screen's progress bar and web view to the activity's fields on top of the base
 * bindings, and clears both in unbind after the base unbind.
 */
package com.oblania.ordergoods.szx.module.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct_ViewBinding;

public class BaseWebAct_ViewBinding<T extends BaseWebAct> extends BaseAct_ViewBinding<T> {
    public BaseWebAct_ViewBinding(T target, View source) {
        super(target, source);

        // Both lookups fail with the quoted description if the layout lacks the id.
        target.progress = Utils.findRequiredViewAsType(source, R.id.ent_progress, "field 'progress'", ProgressBar.class);
        target.web = Utils.findRequiredViewAsType(source, R.id.wb_web, "field 'web'", WebView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.progress = null;
        target.web = null;
    }
}
