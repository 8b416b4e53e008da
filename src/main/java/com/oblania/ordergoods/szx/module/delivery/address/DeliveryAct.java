/*
 * Activity that lists the current user's saved delivery addresses and returns the chosen one to
 * its caller. initPage requests the list using the user's supplier id, user id and the machine id,
 * then fills the adapter. The caller receives a selected row, or an address just created in
 * AddAddressAct under request code 1000, as the serializable extra "object" with RESULT_OK, and
 * this screen then closes.
 */
package com.oblania.ordergoods.szx.module.delivery.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.delivery.vo.AddressVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.utils.PhoneUtils;

import java.util.List;

/**
 * 收货地址
 */
public class DeliveryAct extends ListAct<BaseAdapter<AddressVo>> {

    @BindView(R.id.tv_add)
    TextView tvAdd;

    @Override
    protected BaseAdapter<AddressVo> initAdapter() {
        return new BaseAdapter<AddressVo>(R.layout.item_delivery_address) {
            @Override
            protected void convert(BaseMyViewHolder helper, AddressVo item) {
                // The setText calls are chained, so name, phone and address are filled in one pass
                // for each row.
                helper.setText(R.id.tv_name, item.getFAttacher()).setText(R.id.tv_tel, item.getFPhone()).setText(R.id.tv_address, item.getFAddress());
                ImageView iv_edit = helper.getView(R.id.iv_edit);
                // The edit icon shows only when FDefault is 0; any other value hides it.
                iv_edit.setVisibility(item.getFDefault() == 0 ? View.VISIBLE : View.GONE);
                // Registering the icon as a child view sends taps on it to the item-child listener
                // instead of the row click listener.
                helper.addOnClickListener(R.id.iv_edit);
            }
        };
    }

    @Override
    protected int getContentView() {
        return R.layout.act_delivery_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("收货地址");

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's AddressVo goes back to the caller under "object", and finish()
                // ends the screen so the result is delivered.
                AddressVo addressVo = listAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("object", addressVo);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_edit:
                        break;
                }
            }
        });

        // The first load starts only after both adapter listeners are attached.
        initPage();
    }

    @Override
    protected void initPage() {
        // Both ids come from UserModel.getUser(), so a current user must be set before this screen
        // loads.
        handleNet(Api.getApiService().addressList(UserModel.getUser().getSupplierId(),
                UserModel.getUser().getId(), PhoneUtils.getMachineId()), new NetCallBack<List<AddressVo>>() {
            @Override
            public void doSuccess(List<AddressVo> vo) {
                // setNewData replaces the whole list rather than appending, so each reload shows
                // only the latest response.
                listAdapter.setNewData(vo);
            }
        });
    }

    @Override
    @OnClick({R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                // Request code 1000 links this launch to the matching case in onActivityResult.
                startActivityForResult(new Intent(mActivity, AddAddressAct.class), 1000);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results return early, so data is read only after RESULT_OK.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 1000:
                // A newly added address counts as the selection: it is passed straight on to this
                // activity's caller under the same key, and the list is not reloaded.
                AddressVo addressVo = (AddressVo) data.getSerializableExtra("object");
                Intent intent = new Intent();
                intent.putExtra("object", addressVo);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }
}
