/*
 * Lets the user set a new password by typing it twice, with clear icons and a show/hide checkbox.
 * A single TextWatcher checks both fields on every edit and enables confirm only when the trimmed
 * first entry is non-empty and equals the trimmed second entry. Confirm sends the trimmed password
 * with the current supplier's id and the id passed in at launch. On success it shows the server's
 * message in a result dialog and closes the screen when the dialog is dismissed.
 */
package com.oblania.ordergoods.szx.module.launch;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;
import com.oblania.ordergoods.szx.component.ViewHelper;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.SupplierVo;
import com.jalrovex.rx.http.ResponseVo;

import butterknife.BindView;
import butterknife.OnClick;

public class InputNewPswAct extends BaseAct implements TextWatcher {


	@BindView(R.id.et_psw)
	AppCompatEditText etPsw;
	@BindView(R.id.iv_close_1)
	AppCompatImageView ivClose1;
	@BindView(R.id.et_psw_re)
	AppCompatEditText etPswRe;
	@BindView(R.id.iv_close_2)
	AppCompatImageView ivClose2;
	@BindView(R.id.cb_psw)
	AppCompatCheckBox cbPsw;
	@BindView(R.id.btn_confirm)
	AppCompatButton btnConfirm;


	/**
	 * Resolved in onCreate from the supplier list at the saved position. List.get throws if that
	 * position is out of range.
	 */
	private SupplierVo supplier;
	/**
	 * The id passed to action under the key "value"; it is sent unchanged to alterPsw.
	 */
	private String uid;

	public static void action(String value, Context context) {
		Intent intent = new Intent(context, InputNewPswAct.class);
		intent.putExtra("value", value);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("设置新密码");
		supplier = UserModel.getSuppliers().get(UserModel.getSupplierPosition());
		uid = getIntent().getStringExtra("value");
		// Both fields share this watcher, so an edit to either one re-evaluates the clear icons
		// and the confirm state for both.
		etPsw.addTextChangedListener(this);
		etPswRe.addTextChangedListener(this);
		cbPsw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
				// Checked shows the text of both fields in plain form; unchecked masks both again,
				// so the two fields always share one mode.
				if (isChecked) {
					etPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					etPswRe.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				} else {
					etPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
					etPswRe.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
			}
		});
	}

	@Override
	protected boolean isShowBack() {
		return false;
	}

	@Override
	protected int getContentView() {
		return R.layout.act_input_psw;
	}

	@OnClick({R.id.iv_close_1, R.id.iv_close_2, R.id.btn_confirm})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_close_1:
				etPsw.setText(null);
				break;
			case R.id.iv_close_2:
				etPswRe.setText(null);
				break;
			case R.id.btn_confirm:
				// Sends the same trimmed text that onTextChanged compared. An empty string and 1
				// are passed as fixed extra arguments.
				handleNet(Api.getApiService().alterPsw(supplier.getSupplierId(), uid, etPsw.getText().toString().trim(), "", 1), new NetCallBack<Object>() {
					@Override
					public void doSuccess(ResponseVo<Object> objectResponseVo) {
						// The base handling runs first. finish is tied to the dialog's dismissal,
						// so the user sees the message before the screen closes.
						super.doSuccess(objectResponseVo);
						ViewHelper.showResultDialog(objectResponseVo.getMsg(), 1, mActivity).setOnDismissListener(new DialogInterface.OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface dialogInterface) {
								finish();
							}
						});
					}

					@Override
					public void doSuccess(Object vo) {

					}
				});
				break;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
		// Both values are trimmed, so "abc " and "abc" count as a match.
		String psw = etPsw.getText().toString().trim();
		String pswRe = etPswRe.getText().toString().trim();
		// INVISIBLE rather than GONE keeps the icon's space, so the field does not shift when text
		// appears.
		if (TextUtils.isEmpty(psw)) {
			ivClose1.setVisibility(View.INVISIBLE);
		} else {
			ivClose1.setVisibility(View.VISIBLE);
		}
		if (TextUtils.isEmpty(pswRe)) {
			ivClose2.setVisibility(View.INVISIBLE);
		} else {
			ivClose2.setVisibility(View.VISIBLE);
		}
		// Example: psw "123", pswRe "12" gives disabled; once pswRe becomes "123", it is enabled.
		// An empty psw keeps it disabled even when both fields are empty.
		btnConfirm.setEnabled(!TextUtils.isEmpty(psw) && psw.equals(pswRe));
	}

	@Override
	public void afterTextChanged(Editable editable) {

	}
}
