/*
 * Screen for choosing between self pickup and delivery, and saving that choice to the server. It
 * starts from the cached delivery style's pickup point name and id. TakeAct (request 1001) picks
 * another pickup point. DeliveryAct (request 1002) returns an address, which fills the contact
 * fields, switches to delivery and asks the server for the nearest point. On confirm it sends
 * either the pickup point alone, or the point plus contact, phone, region and address once those
 * three fields are non-empty.
 */
package com.oblania.ordergoods.szx.module.delivery.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.delivery.DeliveryModel;
import com.oblania.ordergoods.szx.module.delivery.vo.AddressVo;
import com.oblania.ordergoods.szx.module.delivery.vo.DeliveryInfoVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.utils.PhoneUtils;
import com.jalrovex.ui.XEditText;

/**
 * 配送方式
 */
public class ModeAct extends BaseAct {

    @BindView(R.id.cb_take)
    CheckBox cbTake;
    @BindView(R.id.tv_address_take)
    TextView tvAddressTake;
    @BindView(R.id.cb_delivery)
    CheckBox cbDelivery;

    @BindView(R.id.tv_address_take_delivery)
    TextView tvAddressTakeDelivery;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_address_delivery)
    TextView tvAddressDelivery;
    @BindView(R.id.et_contacts)
    XEditText etContacts;
    @BindView(R.id.et_tel)
    XEditText etTel;
    @BindView(R.id.et_address)
    XEditText etAddress;
    @BindView(R.id.btn_confirm)
    AppCompatButton btnConfirm;

    /**
     * Point id sent on save. It starts from the cached delivery style and is replaced by whichever
     * came last: a pick in TakeAct, or the nearest point returned for a chosen address.
     */
    private int currentDeliveryId;

    @Override
    protected int getContentView() {
        return R.layout.act_delivery_mode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("配送方式");

        // Relies on DeliveryModel having loaded a response earlier, because this getter makes no
        // request.
        tvAddressTake.setText(DeliveryModel.getDeliveryVo().getFDeliverName());
        currentDeliveryId = DeliveryModel.getDeliveryVo().getFDeliveryID();

        // Each box sets the other to the opposite state. The second callback then sets the first
        // box to the state it already has, which fires no further change, so the chain stops after
        // one round.
        cbTake.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                cbDelivery.setChecked(!isChecked);
            }
        });

        cbDelivery.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                cbTake.setChecked(!isChecked);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks return without touching the screen.
        if (resultCode != Activity.RESULT_OK) return;

        switch (requestCode) {
            case 1001:
                // Pickup point chosen in TakeAct: its id replaces currentDeliveryId and its name
                // is shown on the pickup row.
                DeliveryInfoVo vo = (DeliveryInfoVo) data.getSerializableExtra("object");
                currentDeliveryId = vo.getFItemID();
                tvAddressTake.setText(vo.getFName());
                break;
            case 1002:
                final AddressVo addressVo = (AddressVo) data.getSerializableExtra("object");
                tvAddressDelivery.setText(addressVo.getFRegion());
                etContacts.setText(addressVo.getFAttacher());
                etTel.setText(addressVo.getFPhone());
                etAddress.setText(addressVo.getFAddress());
                // Checking delivery also unchecks pickup through the paired listeners.
                cbDelivery.setChecked(true);

                // The server looks up the point nearest the chosen address. Its answer overwrites
                // currentDeliveryId, so a save made before the answer arrives sends the previous
                // id.
                handleNet(Api.getApiService().getDeliveryAddressNear(UserModel.getUser().getSupplierId(), addressVo.getFAddress()), new NetCallBack<DeliveryInfoVo>() {
                    @Override
                    public void doSuccess(DeliveryInfoVo vo) {
                        currentDeliveryId = vo.getFItemID();
                        tvAddressTakeDelivery.setText(vo.getFName());
                    }
                });

                break;
        }
    }

    @Override
    @OnClick({R.id.tv_address_take, R.id.tv_address_delivery, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_address_take:
                startActivityForResult(new Intent(mActivity, TakeAct.class), 1001);
                break;
            case R.id.tv_address_delivery:
                startActivityForResult(new Intent(mActivity, DeliveryAct.class), 1002);
                break;
            case R.id.btn_confirm:

                // Pickup sends only the point id, with empty strings for the contact fields, and
                // checks no input.
                if (cbTake.isChecked()) {
                    handleNet(Api.getApiService().saveDeliverStyle("自提", currentDeliveryId, "", "", "", ""), new NetCallBack<Object>() {
                        @Override
                        public void doSuccess(Object vo) {
                            toastSuccess("保存成功");
                            finish();
                        }
                    });
                    return;
                }

                //配送
                if (TextUtils.isEmpty(etAddress.getTrimmedString())) {
                    // Checks run in order: address, then contact, then phone. Only the first empty
                    // field is reported, and nothing is sent.
                    toastFail("请输入详细地址");
                    return;
                }

                if (TextUtils.isEmpty(etContacts.getTrimmedString())) {
                    toastFail("请输入联系人");
                    return;
                }

                if (TextUtils.isEmpty(etTel.getTrimmedString())) {
                    toastFail("请输入联系电话");
                    return;
                }

                // The region is sent exactly as tvAddressDelivery shows it, which is its layout
                // text if no address was picked; the other three values are trimmed.
                handleNet(Api.getApiService().saveDeliverStyle("配送", currentDeliveryId, etContacts.getTrimmedString(),
                        etTel.getTrimmedString(), tvAddressDelivery.getText().toString(), etAddress.getTrimmedString()), new NetCallBack<Object>() {
                    @Override
                    public void doSuccess(Object vo) {
                        toastSuccess("保存成功");
                        finish();
                    }
                });


                break;
        }
    }
}
