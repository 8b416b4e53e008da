/*
 * Binds a MemberOrderFra's search box and search button after the parent fragment list binding has
 * run. Button clicks go to onViewClicked, and unbind nulls both fields and removes the listener.
 */
package com.oblania.ordergoods.szx.module.me.team;

import android.view.View;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListFra_ViewBinding;
import com.jalrovex.ui.XEditText;

public class MemberOrderFra_ViewBinding<T extends MemberOrderFra> extends ListFra_ViewBinding<T> {
    private View btnSearchClickView;

    public MemberOrderFra_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // Stored only, with no listener; searching is started by the button below.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", XEditText.class);
        // The button view is both kept in btnSearch and wired to onViewClicked, which is why the
        // description names the field and the method.
        view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
        target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", AppCompatButton.class);
        btnSearchClickView = view;
        // The anonymous listener captures the final target, which is why unbind must detach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied before super.unbind so the fields can still be nulled afterwards.
        T target = this.target;
        super.unbind();
        target.etSearch = null;
        target.btnSearch = null;
        // The listener is removed before the saved view is dropped; otherwise the view would keep
        // the fragment reachable.
        btnSearchClickView.setOnClickListener(null);
        btnSearchClickView = null;
    }
}
