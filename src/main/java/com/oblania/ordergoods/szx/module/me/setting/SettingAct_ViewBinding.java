/*
 * Butter Knife binding for SettingAct. The constructor runs the superclass binding first, then
 * looks up the portrait, name and push-switch views into the activity's fields. It attaches
 * debounced click listeners to four views, and all four forward to onViewClicked. Each clicked
 * view is kept in a field only so that unbind can detach its listener. unbind reverses all of
 * this.
 */
package com.oblania.ordergoods.szx.module.me.setting;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct_ViewBinding;
import com.jalrovex.ui.imageview.CircleImageView;

public class SettingAct_ViewBinding<T extends SettingAct> extends BaseAct_ViewBinding<T> {
    private View llPswClickView;
    private View llDownloadClickView;
    private View llDelRegisterClickView;
    private View btnLogoutClickView;

    public SettingAct_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so act_setting must contain every id bound here.
        target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.scPush = Utils.findRequiredViewAsType(source, R.id.sc_push, "field 'scPush'", SwitchCompat.class);
        view = Utils.findRequiredView(source, R.id.ll_psw, "method 'onViewClicked'");
        llPswClickView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one. This keeps a fast double tap from, for example, opening two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_download, "method 'onViewClicked'");
        llDownloadClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_del_register, "method 'onViewClicked'");
        llDelRegisterClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onViewClicked'");
        btnLogoutClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind(), so the clearing below still has
        // it to work on.
        T target = this.target;
        super.unbind();
        target.ivPortrait = null;
        target.tvName = null;
        target.scPush = null;
        // Removing the listeners drops the anonymous classes that refer back to the activity
        // through target.
        llPswClickView.setOnClickListener(null);
        llPswClickView = null;
        llDownloadClickView.setOnClickListener(null);
        llDownloadClickView = null;
        llDelRegisterClickView.setOnClickListener(null);
        llDelRegisterClickView = null;
        btnLogoutClickView.setOnClickListener(null);
        btnLogoutClickView = null;
    }
}
