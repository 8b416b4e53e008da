/*
 * Lets the user pick a delivery address from map points of interest and returns it to the caller
 * as an AddressVo. On creation it loads the supplier's place list, shows the first entry as the
 * search city, and runs a nearby search around the cached delivery location. Typing in the address
 * field reruns a keyword search limited to that city. The city label opens a dropdown of places,
 * and choosing a different one clears the text and restarts the nearby search. Results arrive
 * through onPoiSearched into the list, and tapping a row finishes with RESULT_OK and the address
 * under the "object" extra.
 */
package com.oblania.ordergoods.szx.module.delivery.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.delivery.DeliveryModel;
import com.oblania.ordergoods.szx.module.delivery.vo.AddressVo;
import com.oblania.ordergoods.szx.module.delivery.vo.AreaVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.utils.DimenUtils;
import com.jalrovex.ui.XEditText;

import java.util.List;

public class AddAddressAct extends ListAct<BaseAdapter<PoiItem>> implements PoiSearch.OnPoiSearchListener {

    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.et_address)
    XEditText etAddress;

    /**
     * Dropdown of places, created on the first city click together with its list view and adapter,
     * and reused on later clicks.
     */
    private PopupWindow addressMenu;
    private BaseAdapter<AreaVo> addressMenuAdapter;
    private RecyclerView addressMenuListView;

    @Override
    protected BaseAdapter<PoiItem> initAdapter() {
        // Each row shows the point's title, with city, district and snippet joined beneath it
        // without separators.
        return new BaseAdapter<PoiItem>(R.layout.item_delivery_address_1) {
            @Override
            protected void convert(BaseMyViewHolder helper, PoiItem item) {
                TextView tv_address = helper.getView(R.id.tv_address);
                TextView tv_address_details = helper.getView(R.id.tv_address_details);
                tv_address.setText(item.getTitle());
                tv_address_details.setText(item.getCityName() + item.getAdName() + item.getSnippet());
            }
        };
    }

    @Override
    protected int getContentView() {
        return R.layout.act_delivery_address_add;
    }

    @Override
    protected void initPage() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every text change, including ones made in code, starts a new search with the trimmed
        // text and no distance bound.
        etAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                doSearchQuery(charSequence.toString().trim(), false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The returned address uses the same format as the row: the title becomes FRegion,
                // and city, district and snippet joined become FAddress.
                PoiItem item = listAdapter.getItem(position);

                AddressVo addressVo = new AddressVo();
                addressVo.setFAddress(item.getCityName() + item.getAdName() + item.getSnippet());
                addressVo.setFRegion(item.getTitle());

                Intent intent = new Intent();
                intent.putExtra("object", addressVo);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        // The city label must be filled before the first search, because doSearchQuery takes its
        // city from tvCity's text. With an empty list the label keeps its layout text and the
        // nearby search still runs.
        handleNet(Api.getApiService().getDeliverPlaceClass(UserModel.getUser().getSupplierId(), 0), new NetCallBack<List<AreaVo>>() {
            @Override
            public void doSuccess(List<AreaVo> vo) {
                if (vo.size() > 0) {
                    tvCity.setText(vo.get(0).getFName());
                }
                doSearchQuery("", true);
            }
        });

    }

    @Override
    @OnClick({R.id.tv_city})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.tv_city:
                // The place list is fetched again on every click rather than reused.
                handleNet(Api.getApiService().getDeliverPlaceClass(UserModel.getUser().getSupplierId(), 0), new NetCallBack<List<AreaVo>>() {
                    @Override
                    public void doSuccess(List<AreaVo> vo) {
                        showAddressMenu(view, vo);
                    }
                });
                break;
        }
    }

    private void initAddressMenu(View anchorView) {
        View popView = View.inflate(mActivity, R.layout.dia_list_max_height, null);
        // The popup width is fixed from the anchor's width at first creation plus 10 dp.
        addressMenu = new PopupWindow(popView, anchorView.getWidth() + DimenUtils.dp2px(10), ViewGroup.LayoutParams.WRAP_CONTENT);
        addressMenu.setOutsideTouchable(true);
        addressMenuListView = (RecyclerView) popView.findViewById(R.id.rv_list);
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

        // A click while the popup is open only closes it, and the list fetched for that click is
        // not shown.
        if (addressMenu.isShowing()) {
            addressMenu.dismiss();
        } else {
            addressMenuAdapter.setNewData(datas);
            addressMenu.showAsDropDown(anchorView);

            // The listener is registered again each time the menu opens, and it acts on the anchor
            // passed to this call.
            addressMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    TextView textView = (TextView) anchorView;
                    AreaVo areaVo = addressMenuAdapter.getItem(position);
                    // Choosing the place already shown only closes the menu. Otherwise the label
                    // gets the new name and its item id as its tag.
                    if (!areaVo.getFName().equals(textView.getText())) {
                        textView.setText(areaVo.getFName());
                        textView.setTag(areaVo.getFItemID());

                        // Clearing the field fires the text watcher, which starts a keyword search
                        // with an empty key; the nearby search below is then issued as well.
                        etAddress.setText(null);
                        doSearchQuery("", true);
                    }
                    addressMenu.dismiss();

                }
            });

            // With more than seven places the list is capped at seven 40 dp rows; for example, 12
            // places give a 280 dp list that scrolls. Once capped, that height stays for later
            // openings.
            if (datas.size() > 7) {
                ViewGroup.LayoutParams layoutParams = addressMenuListView.getLayoutParams();
                layoutParams.height = DimenUtils.dp2px(40) * 7;
                addressMenuListView.setLayoutParams(layoutParams);
            }

        }
    }

    protected void doSearchQuery(String searchKey, boolean isSearchNear) {
        // The query has an empty category, is restricted to the city currently shown on tvCity,
        // and asks for the first page of 20 results.
        PoiSearch.Query query = new PoiSearch.Query(searchKey, "", tvCity.getText().toString());
        query.setCityLimit(true);
        query.setPageSize(20);
        query.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(this, query);

        // Nearby mode needs DeliveryModel to already hold a response whose MapModel has numeric
        // coordinate strings, since both are parsed with Double.parseDouble. The last SearchBound
        // argument asks for results sorted by distance.
        if (isSearchNear) {
            // limit the search to 1000 m around the located position
            LatLonPoint latLonPoint = new LatLonPoint(Double.parseDouble(DeliveryModel.getDeliveryVo().getMapModel().getLatitude()),
                    Double.parseDouble(DeliveryModel.getDeliveryVo().getMapModel().getLongitude()));
            poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 1000, true));
        }

        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();

    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int code) {
        // Only code 1000 is handled; any other code shows nothing and leaves the list as it was. A
        // null result instead shows a no-results toast.
        if (code == 1000) {
            if (poiResult != null) {

                initData(poiResult.getPois());
            } else {
                toastFail("无搜索结果");
            }
        }
    }

    /**
     * Single-item lookups are not used by this screen.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }
}
