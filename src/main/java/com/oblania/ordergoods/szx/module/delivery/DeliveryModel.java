/*
 * Fetches the supplier's delivery style from the server, attaching the device's location when the
 * user grants location permission. It caches the result in a static field so other screens can
 * read it through the no-argument getDeliveryVo. The two-argument getDeliveryVo asks for fine and
 * coarse location and, on grant, tries for a location fix. A successful fix sends its latitude and
 * longitude; a failed fix or a denied permission sends "0" for both. Every successful response
 * gets a MapModel attached (the fix, or an empty one), is stored, and is then handed to the
 * caller's callback.
 */
package com.oblania.ordergoods.szx.module.delivery;

import android.Manifest;
import android.app.Activity;

import com.oblania.ordergoods.bean.MapModel;
import com.oblania.ordergoods.szx.component.Helper;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.delivery.vo.DeliveryVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.utils.LocationManager;
import com.jalrovex.common.utils.PhoneUtils;
import com.jalrovex.ui.manager.ToastManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class DeliveryModel {

    /**
     * Last delivery style received from the server. It is null until the first request succeeds
     * and is replaced on each later success. The address and mode screens read it through the
     * getter below.
     */
    private static DeliveryVo deliveryVo;

    /**
     * Returns the cached value without making a request, so a caller that reads before any fetch
     * has succeeded gets null.
     */
    public static DeliveryVo getDeliveryVo() {
        return deliveryVo;
    }

    public static void getDeliveryVo(final Activity activity, final NetCallBack<DeliveryVo> netCallBack) {

        // RxPermissions emits one Boolean, which is true only when both requested location
        // permissions are granted.
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {

                if (granted) {

                    LocationManager locationManager = new LocationManager(activity);
                    locationManager.location(new LocationManager.MyLocationListener() {
                        @Override
                        public void onLocation(final MapModel zone) {

                            // Supplier id, user id and machine id are sent with the fix's
                            // coordinates. The same zone object is then attached to the response,
                            // so later readers see exactly the position the server was given.
                            Helper.handleNet(Api.getApiService().getDeliverStyle(UserModel.getUser().getSupplierId(),
                                    UserModel.getUser().getId(), PhoneUtils.getMachineId(), zone.getLatitude(), zone.getLongitude()), new NetCallBack<DeliveryVo>() {
                                @Override
                                public void doSuccess(DeliveryVo vo) {
                                    vo.setMapModel(zone);
                                    // The cache is written before the caller is notified, so the
                                    // callback and any screen it opens can already read
                                    // getDeliveryVo().
                                    DeliveryModel.deliveryVo = vo;
                                    netCallBack.doSuccess(vo);
                                }
                            });
                        }

                        @Override
                        public void onLocationFailure() {
                            // Without a fix, "0" is sent for both coordinates and an empty
                            // MapModel is attached, so getMapModel() still returns an object.
                            Helper.handleNet(Api.getApiService().getDeliverStyle(UserModel.getUser().getSupplierId(),
                                    UserModel.getUser().getId(), PhoneUtils.getMachineId(), "0", "0"), new NetCallBack<DeliveryVo>() {
                                @Override
                                public void doSuccess(DeliveryVo vo) {
                                    vo.setMapModel(new MapModel());
                                    DeliveryModel.deliveryVo = vo;
                                    netCallBack.doSuccess(vo);
                                }
                            });
                        }
                    });

                } else {
                    // A denied permission takes the same fallback as a failed fix. The request is
                    // issued first and the toast is shown right away, without waiting for the
                    // response.
                    Helper.handleNet(Api.getApiService().getDeliverStyle(UserModel.getUser().getSupplierId(),
                            UserModel.getUser().getId(), PhoneUtils.getMachineId(), "0", "0"), new NetCallBack<DeliveryVo>() {
                        @Override
                        public void doSuccess(DeliveryVo vo) {
                            vo.setMapModel(new MapModel());
                            DeliveryModel.deliveryVo = vo;
                            netCallBack.doSuccess(vo);
                        }
                    });
                    ToastManager.show("请打开定位权限");
                }

            }
        });

    }

}
