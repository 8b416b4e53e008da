/*
 * Lets the user pick a pickup point from the supplier's delivery points and hands it back to the
 * caller as an OK result under the "object" extra. The points appear both as map markers and as a
 * list, and a checkbox switches between the two views. On create it looks up the city, district
 * and township for the stored map position. Each level's name goes into a label's text and its id
 * into that label's tag, and the points for the most specific non-zero id are then loaded. Tapping
 * a label opens a drop-down of child regions, and a new choice clears the lower levels, opens the
 * next level's menu and reloads the points.
 */
package com.oblania.ordergoods.szx.module.delivery.address;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.delivery.DeliveryModel;
import com.oblania.ordergoods.szx.module.delivery.vo.AreaVo;
import com.oblania.ordergoods.szx.module.delivery.vo.DeliveryInfoVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.component.PLog;
import com.jalrovex.common.utils.DimenUtils;
import com.jalrovex.common.utils.TextViewUtils;

import java.util.List;

/**
 * Implements LocationSource so the map's my-location layer calls activate and deactivate, and
 * AMapLocationListener so the location client delivers its fixes to onLocationChanged.
 */
public class TakeAct extends ListAct<BaseAdapter<DeliveryInfoVo>> implements LocationSource, AMapLocationListener {
    @BindView(R.id.bar_title)
    AppCompatTextView barTitle;
    @BindView(R.id.cb_switch)
    CheckBox cbSwitch;
    @BindView(R.id.mv_map)
    MapView mvMap;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_street)
    TextView tvStreet;

    /**
     * Listener handed over by the map in activate; successful fixes are forwarded to it so the map
     * can draw the user's position.
     */
    private OnLocationChangedListener onLocationChangedListener;
    /**
     * Built lazily in activate and set back to null in deactivate, so at most one client exists at
     * a time.
     */
    private AMapLocationClient aMapLocationClient;
    /**
     * Assigned in initMap during onCreate; the network callbacks below add markers and move the
     * camera through it, so initMap has to run before any request is started.
     */
    private AMap aMap;

    @Override
    protected BaseAdapter<DeliveryInfoVo> initAdapter() {
        // Each row shows the point's name, its distance with a "km" suffix, and its phone and
        // address through TextViewUtils.
        return new BaseAdapter<DeliveryInfoVo>(R.layout.item_delivery_take_address) {
            @Override
            protected void convert(BaseMyViewHolder helper, DeliveryInfoVo item) {
                helper.setText(R.id.tv_name, item.getFName())
                        .setText(R.id.tv_distance, item.getFRange() + "km");
                TextView tv_tel = helper.getView(R.id.tv_tel);
                TextView tv_address = helper.getView(R.id.tv_address);
                TextViewUtils.setText(tv_tel, item.getFPhone());
                TextViewUtils.setText(tv_address, item.getFAddress());
            }
        };
    }

    @Override
    protected int getContentView() {
        return R.layout.act_delivery_take;
    }

    @Override
    protected void initPage() {
        // Asks for the points near the stored latitude and longitude, narrowed by getAddressId. It
        // runs after the initial region lookup and again after every region change, so it relies
        // on the label tags being set first.
        handleNet(Api.getApiService().getDeliveryCurPlace(UserModel.getUser().getSupplierId(),
                getAddressId(),
                DeliveryModel.getDeliveryVo().getMapModel().getLatitude(),
                DeliveryModel.getDeliveryVo().getMapModel().getLongitude()), new NetCallBack<List<DeliveryInfoVo>>() {
            @Override
            public void doSuccess(List<DeliveryInfoVo> vo) {
                // Removes the markers from the previous load, so each reload shows only the
                // current result set.
                aMap.clear(true);
                for (int i = 0; i < vo.size(); i++) {
                    DeliveryInfoVo deliveryInfoVo = vo.get(i);
                    // FGpsX is passed as the latitude and FGpsY as the longitude. The whole
                    // DeliveryInfoVo is attached with setObject so a marker tap can return it
                    // directly.
                    Marker marker = aMap.addMarker(new MarkerOptions()
                            .title(deliveryInfoVo.getFName())
                            .snippet(deliveryInfoVo.getFAddress())
                            .position(new LatLng(deliveryInfoVo.getFGpsX(), deliveryInfoVo.getFGpsY()))
                            .period(deliveryInfoVo.getFItemID())
                            .draggable(false));
                    marker.setObject(deliveryInfoVo);
                    // Only the first point centres the camera, at zoom 15. An empty result leaves
                    // the camera where it was and leaves both map and list empty.
                    if (i == 0) {
                        LatLng curLatLng = new LatLng(deliveryInfoVo.getFGpsX(), deliveryInfoVo.getFGpsY());
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(curLatLng, 15));
                    }
                }
                // The list gets the same objects as the markers, so both views always show the
                // same points.
                listAdapter.setNewData(vo);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择提货地址");
        // Must come before the network calls below, because their callbacks use aMap.
        initMap(savedInstanceState);
        listView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));

        // Checked shows the list and hides the map; unchecked does the reverse. Only one of the
        // two is visible at a time.
        cbSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mvMap.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                } else {
                    mvMap.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
            }
        });
        // A list tap returns the chosen point exactly as a marker tap does: OK result with the
        // "object" extra, then finish.
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DeliveryInfoVo deliveryInfoVo = listAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("object", deliveryInfoVo);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        // Resolves the stored city, area and street names into server region ids. These ids become
        // the label tags that getAddressId and the drop-down requests read later.
        handleNet(Api.getApiService().getDeliverCurClass(UserModel.getUser().getSupplierId(),
                DeliveryModel.getDeliveryVo().getMapModel().getCity(),
                DeliveryModel.getDeliveryVo().getMapModel().getArea(),
                DeliveryModel.getDeliveryVo().getMapModel().getStreet()), new NetCallBack<AreaVo>() {
            @Override
            public void doSuccess(AreaVo vo) {
                tvCity.setText(vo.getFCityName());
                tvCity.setTag(vo.getFCityID());

                tvArea.setText(vo.getFDistrictName());
                tvArea.setTag(vo.getFDistrictID());

                tvStreet.setText(vo.getFTownshipName());
                tvStreet.setTag(vo.getFTownshipID());

                // An id of 0 means that level is absent, so its label is made INVISIBLE and keeps
                // its space in the layout. For example, FTownshipID 0 with non-zero city and
                // district ids hides only the street label.
                tvCity.setVisibility(vo.getFCityID() == 0 ? View.INVISIBLE : View.VISIBLE);
                tvArea.setVisibility(vo.getFDistrictID() == 0 ? View.INVISIBLE : View.VISIBLE);
                tvStreet.setVisibility(vo.getFTownshipID() == 0 ? View.INVISIBLE : View.VISIBLE);
                // Called only after the tags are stored, so the first point load already uses the
                // resolved region.
                initPage();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs the activity's resume and pause forwarded to it, which this and onPause
        // do.
        mvMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mvMap.onPause();
    }

    @Override
    protected void onDestroy() {
        // Destroys the map first, then deactivate stops and releases the location client so no fix
        // arrives after the activity is gone.
        mvMap.onDestroy();
        deactivate();
        super.onDestroy();
    }

    /**
     * Returns the most specific non-zero region id, checking street, then area, then city, or 0 if
     * none is set. Example: city tag 5, area tag 12 and street tag 0 give 12. A null tag is
     * skipped before its (int) unboxing.
     */
    private int getAddressId() {
        int addressId = 0;
        if (tvStreet.getTag() != null && (int) tvStreet.getTag() != 0) {
            addressId = (int) tvStreet.getTag();
        } else if (tvArea.getTag() != null && (int) tvArea.getTag() != 0) {
            addressId = (int) tvArea.getTag();
        } else if (tvCity.getTag() != null && (int) tvCity.getTag() != 0) {
            addressId = (int) tvCity.getTag();
        }
        return addressId;
    }

    /**
     * Measures the view with UNSPECIFIED specs so it takes its natural size, lays it out at that
     * size and returns its drawing cache as a bitmap.
     */
    public static Bitmap convertViewToBitmap(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec
                .UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    private void initMap(Bundle savedInstanceState) {
        // MapView.onCreate receives the saved state before getMap is called, as the map SDK
        // requires.
        mvMap.onCreate(savedInstanceState);
        aMap = mvMap.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // Registers this activity as the location source. Enabling the my-location layer below
        // then leads the map to call activate.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        // Returns the point attached to the tapped marker and finishes. Returning true consumes
        // the click, so the default marker behaviour does not run.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                DeliveryInfoVo deliveryInfoVo = (DeliveryInfoVo) marker.getObject();
                Intent intent = new Intent();
                intent.putExtra("object", deliveryInfoVo);
                setResult(Activity.RESULT_OK, intent);
                finish();
                return true;
            }
        });
    }

    @Override
    @OnClick({R.id.tv_city, R.id.tv_area, R.id.tv_street})
    public void onViewClicked(View view) {
        // Each label asks for its child regions. The city menu uses parent 0 for the top level,
        // the area menu uses the city tag and the street menu uses the area tag.
        switch (view.getId()) {
            case R.id.tv_city:
                handleNet(Api.getApiService().getDeliverPlaceClass(UserModel.getUser().getSupplierId(), 0),
                        new NetCallBack<List<AreaVo>>() {
                            @Override
                            public void doSuccess(List<AreaVo> vo) {
                                showAddressMenu(view, vo);
                            }
                        });
                break;
            case R.id.tv_area:
                // With no city tag yet there is no parent to query, so a toast is shown and no
                // request is made; the street branch does the same with the area tag.
                if (tvCity.getTag() == null) {
                    toastFail("请先选择城市");
                } else {
                    handleNet(Api.getApiService().getDeliverPlaceClass(UserModel.getUser().getSupplierId(), (int) tvCity.getTag()),
                            new NetCallBack<List<AreaVo>>() {
                                @Override
                                public void doSuccess(List<AreaVo> vo) {
                                    showAddressMenu(view, vo);
                                }
                            });
                }
                break;
            case R.id.tv_street:
                if (tvArea.getTag() == null) {
                    toastFail("请先选择县区");
                } else {
                    handleNet(Api.getApiService().getDeliverPlaceClass(UserModel.getUser().getSupplierId(), (int) tvArea.getTag()),
                            new NetCallBack<List<AreaVo>>() {
                                @Override
                                public void doSuccess(List<AreaVo> vo) {
                                    showAddressMenu(view, vo);
                                }
                            });
                }
                break;
        }
    }

    /**
     * One popup, list and adapter are shared by all three labels. They are built on the first show
     * and reused after that.
     */
    private PopupWindow addressMenu;
    private RecyclerView addressMenuListView;
    private BaseAdapter<AreaVo> addressMenuAdapter;

    private void initAddressMenu(View anchorView) {
        View popView = View.inflate(mActivity, R.layout.dia_list_max_height, null);
        // The width is fixed from the first anchor's width plus 10dp and is not recomputed for
        // later anchors. The height wraps its content until the list is capped further down.
        addressMenu = new PopupWindow(popView, anchorView.getWidth() + DimenUtils.dp2px(10), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Lets a touch outside the popup dismiss it.
        addressMenu.setOutsideTouchable(true);

        addressMenuListView = popView.findViewById(R.id.rv_list);
        addressMenuListView.setLayoutManager(new LinearLayoutManager(mActivity));
        addressMenuAdapter = new BaseAdapter<AreaVo>(R.layout.item_view_text) {
            @Override
            protected void convert(BaseMyViewHolder helper, AreaVo item) {
                helper.setText(R.id.tv_key, item.getFName());
            }
        };
        addressMenuAdapter.bindToRecyclerView(addressMenuListView);
    }

    private void showAddressMenu(final View anchorView, List<AreaVo> datas) {
        if (addressMenu == null) {
            initAddressMenu(anchorView);
        }
        // A call while the popup is open only closes it, so tapping a label a second time closes
        // the menu instead of swapping its contents.
        if (addressMenu.isShowing()) {
            addressMenu.dismiss();
        } else {
            // An empty child list hides the tapped level and every level below it. For example, a
            // city with no districts hides the area and street labels.
            if (datas.size() == 0) {
                if (anchorView.getId() == R.id.tv_city) {
                    tvCity.setVisibility(View.INVISIBLE);
                    tvArea.setVisibility(View.INVISIBLE);
                    tvStreet.setVisibility(View.INVISIBLE);
                } else if (anchorView.getId() == R.id.tv_area) {
                    tvArea.setVisibility(View.INVISIBLE);
                    tvStreet.setVisibility(View.INVISIBLE);
                } else if (anchorView.getId() == R.id.tv_street) {
                    tvStreet.setVisibility(View.INVISIBLE);
                }
            } else {
                if (anchorView.getId() == R.id.tv_city) {
                    tvCity.setVisibility(View.VISIBLE);
                } else if (anchorView.getId() == R.id.tv_area) {
                    tvArea.setVisibility(View.VISIBLE);
                } else if (anchorView.getId() == R.id.tv_street) {
                    tvStreet.setVisibility(View.VISIBLE);
                }
                // The adapter gets the new rows and the popup opens under this anchor.
                addressMenuAdapter.setNewData(datas);
                addressMenu.showAsDropDown(anchorView);
                // The click listener is set again on each show so that it captures the current
                // anchorView.
                addressMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        TextView textView = (TextView) anchorView;
                        AreaVo areaVo = addressMenuAdapter.getItem(position);
                        // Acts only when the picked name differs from the label's text, storing
                        // the new name and item id. Picking the current value again just closes
                        // the popup.
                        if (!areaVo.getFName().equals(textView.getText())) {
                            textView.setText(areaVo.getFName());
                            textView.setTag(areaVo.getFItemID());

                            // Changing the city clears the area and street text and tags, then
                            // fetches the districts of the new city and opens their menu under
                            // tvArea.
                            if (anchorView.getId() == R.id.tv_city) {
                                tvArea.setText(null);
                                tvArea.setTag(null);

                                tvStreet.setText(null);
                                tvStreet.setTag(null);

                                handleNet(Api.getApiService().getDeliverPlaceClass(UserModel.getUser().getSupplierId(), (int) tvCity.getTag()),
                                        new NetCallBack<List<AreaVo>>() {
                                            @Override
                                            public void doSuccess(List<AreaVo> vo) {
                                                showAddressMenu(tvArea, vo);
                                            }
                                        });
                            } else if (anchorView.getId() == R.id.tv_area) {
                                // Changing the district clears only the street, then fetches the
                                // townships and opens their menu under tvStreet.
                                tvStreet.setText(null);
                                tvStreet.setTag(null);

                                handleNet(Api.getApiService().getDeliverPlaceClass(UserModel.getUser().getSupplierId(), (int) tvArea.getTag()),
                                        new NetCallBack<List<AreaVo>>() {
                                            @Override
                                            public void doSuccess(List<AreaVo> vo) {
                                                showAddressMenu(tvStreet, vo);
                                            }
                                        });
                            } else if (anchorView.getId() == R.id.tv_street) {

                            }
                            // Reloads the points using the id that getAddressId now picks from the
                            // updated tags.
                            initPage();
                        }
                        // Closes the popup after every pick, whether or not the value changed.
                        addressMenu.dismiss();
                    }
                });
                ViewGroup.LayoutParams layoutParams = addressMenuListView.getLayoutParams();
                // The menu is capped at seven 40dp rows. For example, 10 items give a 280dp
                // scrolling list, while 7 or fewer wrap their content.
                layoutParams.height = datas.size() > 7 ? DimenUtils.dp2px(40) * 7 : ViewGroup.LayoutParams.WRAP_CONTENT;
                addressMenuListView.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        // The map's listener is stored on every call, but the client is created only when none
        // exists.
        this.onLocationChangedListener = onLocationChangedListener;
        if (aMapLocationClient == null) {
            aMapLocationClient = new AMapLocationClient(this);
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            aMapLocationClient.setLocationListener(this);
            //单次定位，高精度模式
            mLocationOption.setOnceLocation(true);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            aMapLocationClient.setLocationOption(mLocationOption);
            aMapLocationClient.startLocation();//启动定位
        }
    }

    @Override
    public void deactivate() {
        // Stops and releases the client. The field is then set to null so the next activate builds
        // a fresh client.
        if (aMapLocationClient != null) {
            aMapLocationClient.stopLocation();
            aMapLocationClient.onDestroy();
        }
        aMapLocationClient = null;
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // On success the fix is forwarded to the map's listener and the camera is centred there at
        // zoom 15; a failure is only logged with its error info. This move and the first-point
        // move in initPage change the same camera, so whichever happens later decides the final
        // view.
        if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            onLocationChangedListener.onLocationChanged(aMapLocation);
            LatLng curLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(curLatLng, 15));
        } else {
            PLog.e("定位失败", aMapLocation.getErrorInfo());
        }
    }
}
