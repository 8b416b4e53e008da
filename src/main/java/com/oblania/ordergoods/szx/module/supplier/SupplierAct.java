/*
 * Shows the user's saved suppliers, read from UserModel, and keeps track of which one is selected.
 * Tapping a row selects it and calls Helper.checkLogin with that supplier's stored credentials.
 * Tapping the logo opens the info screen unless UserModel.isCheck() is true. Deleting calls the
 * server and then shifts the saved selection index. The find icon opens FindSupplierAct for
 * request 1000, and a RESULT_OK reply re-reads the list that screen appended to. When the list is
 * empty and autoActionAdd is 0, the add screen opens automatically.
 */
package com.oblania.ordergoods.szx.module.supplier;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.component.Helper;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.supplier.adapter.SupplierAdapter;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.SupplierVo;

import java.util.List;

import butterknife.BindView;

public class SupplierAct extends ListAct<SupplierAdapter> {

    @BindView(R.id.iv_find)
    AppCompatImageView ivFind;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    /**
     * Read from the launching intent with default 0; any other value stops the empty list from
     * opening AddSupplierAct.
     */
    private int autoActionAdd;

    public static void action(int autoActionAdd, Context mContext) {
        Intent intent = new Intent(mContext, SupplierAct.class);
        intent.putExtra("autoActionAdd", autoActionAdd);
        mContext.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_supplier;
    }

    @Override
    protected void initPage() {
        // Reads the in-memory list only, with no network call.
        List<SupplierVo> suppliers = UserModel.getSuppliers();
        initData(suppliers);
        // Checked on every initPage call, including the reload after a find result.
        if (suppliers.size() == 0 && autoActionAdd == 0) {
            startActivity(new Intent(this, AddSupplierAct.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected SupplierAdapter initAdapter() {
        return new SupplierAdapter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.my_supplier);
        listView.setBackgroundResource(R.color.white);
        autoActionAdd = getIntent().getIntExtra("autoActionAdd", 0);

        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_content:
                        UserModel.setSupplierPosition(position);
                        SupplierVo vo = listAdapter.getData().get(position);
                        Helper.checkLogin(0, mActivity, vo.getFUserName(), vo.getFPassword(), vo.getFRemainPwd(), vo.getFRemainPwd());
                        break;
                    case R.id.iv_logo:
                        UserModel.setSupplierPosition(position);
                        if (!UserModel.isCheck()) {
                            startActivity(new Intent(mActivity, SupplierInfoAct.class));
                        }

                        break;
                    case R.id.ll_del:
                        del(listAdapter.getData().get(position).getSupplierId(), position);
                        break;
                }
            }
        });
        initPage();
    }

    private void del(String supplierId, final int position) {
        handleNet(Api.getApiCommonService().delSupplier(supplierId), new NetCallBack<Object>(mActivity) {
            @Override
            public void doSuccess(Object vo) {
                toastSuccess("删除成功");
                // The selection is read before removal so it can follow its row: with selected 3,
                // deleting row 1 makes it 2, deleting row 3 resets it to 0, and deleting row 4
                // leaves it at 3.
                int selected = UserModel.getSupplierPosition();//删除前选中的位置
                listAdapter.remove(position);
                initData(listAdapter.getData());
                if (position == selected) {
                    UserModel.setSupplierPosition(0);
                } else if (position < selected) {
                    UserModel.setSupplierPosition(selected - 1);
                }
            }
        });
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_find:
                // Request code 1000 is the only code onActivityResult handles.
                startActivityForResult(new Intent(this, FindSupplierAct.class), 1000);
                break;
            case R.id.tv_add:
                startActivity(new Intent(this, AddSupplierAct.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search or any other request code leaves the list as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    initPage();
                    break;
            }
        }
    }
}
