/*
 * Binds the certificate screen's header views by id after the base list binding has run, and
 * clears those fields again on unbind.
 */
package com.oblania.ordergoods.szx.module.me.team;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;
import com.jalrovex.ui.imageview.RoundImageView;

public class CertificateAct_ViewBinding<T extends CertificateAct> extends ListAct_ViewBinding<T> {

    public CertificateAct_ViewBinding(T target, View source) {
        super(target, source);

        // ButterKnife's findRequiredViewAsType throws if the id is missing from the layout or the
        // view has another type. The quoted field name is used in that error message.
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", AppCompatImageView.class);
        target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", RoundImageView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", AppCompatTextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
        target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", AppCompatTextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        // The target is captured before super.unbind(), so the fields below can still be cleared
        // whatever the base class does to this.target.
        T target = this.target;
        super.unbind();

        // Nulling the view fields keeps the screen from holding views after unbind.
        target.ivBg = null;
        target.ivPortrait = null;
        target.tvId = null;
        target.tvName = null;
        target.tvTel = null;
        target.tvAddress = null;
    }
}
