/*
 * Home-screen fragment that shows the current delivery name. After its view is created it asks
 * DeliveryModel for a DeliveryVo and writes the deliverer name into tvDelivery. Tapping the
 * delivery row opens ModeAct. The layout and the bar height are handed to HomeFra through the
 * overridden hooks.
 */
package com.oblania.ordergoods.szx.module.delivery;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.module.delivery.address.ModeAct;
import com.oblania.ordergoods.szx.module.delivery.vo.DeliveryVo;
import com.oblania.ordergoods.szx.module.main.HomeFra;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.utils.DimenUtils;

public class HomeDeliveryFra extends HomeFra {

    @BindView(R.id.tv_delivery)
    TextView tvDelivery;

    @Override
    protected int getContentView() {
        return R.layout.fra_main_home_delivery;
    }

    @Override
    protected int getBarHeight() {
        // The bar is 88dp, converted to pixels for the current screen density.
        return DimenUtils.dp2px(88);
    }

    public static HomeFra newInstance(int pageType) {
        HomeFra fra = new HomeDeliveryFra();
        Bundle bundle = new Bundle();
        // The page type is kept in the fragment arguments under the key "value", so it survives
        // when the fragment is recreated.
        bundle.putInt("value", pageType);
        fra.setArguments(bundle);
        return fra;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DeliveryModel.getDeliveryVo(getActivity(), new NetCallBack<DeliveryVo>() {
            @Override
            public void doSuccess(DeliveryVo vo) {
                // Only doSuccess is overridden, so if the request fails the text view keeps
                // whatever the layout gives it.
                tvDelivery.setText(vo.getFDeliverName());
            }
        });
    }

    @Override
    @OnClick({R.id.ll_delivery})
    public void onViewClicked(View view) {
        // The parent's click handling runs first; this class then adds the ll_delivery case.
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.ll_delivery:
                startActivity(new Intent(getContext(), ModeAct.class));
                break;
        }
    }
}
