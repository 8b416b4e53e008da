/*
 * Looks up goods by a scanned barcode: on creation it launches the scanner with request code 1000.
 * A successful result stores the scanned text and loads the matching goods into the inherited
 * list, while a cancelled scan closes the screen. Load-more ends paging at once, so only the first
 * response is ever shown.
 */
package com.oblania.ordergoods.szx.module.goods;

import android.content.Intent;
import android.os.Bundle;

import com.oblania.ordergoods.szx.module.ScanAct;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;

import java.util.List;

/**
 * 扫描商品条码，列出查到的商品
 */
public class GoodsScanAct extends GoodsAct {
    private String barcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("扫码查询");
        ScanAct.action(mActivity, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are ignored here, after the parent has handled them.
        if (requestCode != 1000) {
            return;
        }
        if (resultCode == RESULT_OK) {
            barcode = data.getStringExtra("value");
            initPage();
        } else {
            finish();
        }
    }

    @Override
    protected void initPage() {
        handleNet(Api.getApiService().listGoodsScan(barcode), new NetCallBack<List<GoodsVo>>(loadLayout) {
            @Override
            public void doSuccess(List<GoodsVo> vo) {
                initData(vo);
            }
        });
    }

    @Override
    protected void loadMorePage() {
        listAdapter.loadMoreEnd();
    }
}
