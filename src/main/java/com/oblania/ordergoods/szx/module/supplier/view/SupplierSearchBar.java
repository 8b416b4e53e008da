/*
 * A supplier filter bar that opens drop-down lists for trade and region and a form for scope,
 * address and name, and reports each choice to a Listener. Only one popup is open at a time: every
 * opening first dismisses the current one, and each dismissal calls the listener's hint. The
 * region and form filters are kept in fields and sent together through query, while the keyword
 * and the trade are reported on their own. Nothing opens until init has supplied the listener.
 */
package com.oblania.ordergoods.szx.module.supplier.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.component.Helper;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.ValueVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现供应商的筛选栏：行业搜索、行业、营业范围（省/市）、更多筛选（范围/地址/名称）
 */
public class SupplierSearchBar extends LinearLayout {
    private static final String ALL = "全部";
    private TextView tvTrade, tvArea;
    private EditText etKeyword;
    private PopupWindow popup;
    private Listener listener;
    private List<ValueVo> trades, provinces;
    /**
     * Filter values sent by query; empty means no filter, and they persist between popups so the
     * form and region keep the last choice.
     */
    private String province = "", city = "", scope = "", address = "", name = "";

    public SupplierSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_supplier_search_bar, this);
        etKeyword = findViewById(R.id.et_keyword);
        tvTrade = findViewById(R.id.tv_trade);
        tvArea = findViewById(R.id.tv_area);
        // A keyword search resets the trade label to its default; returning false leaves the
        // editor's own action handling in place.
        etKeyword.setOnEditorActionListener((v, actionId, event) -> {
            if (listener != null) {
                tvTrade.setText("行业");
                listener.query(etKeyword.getText().toString().trim());
            }
            return false;
        });
        tvTrade.setOnClickListener(v -> showTrade());
        tvArea.setOnClickListener(v -> showProvince());
        findViewById(R.id.tv_filter).setOnClickListener(v -> showFilter());
    }

    public void init(List<ValueVo> trades, List<ValueVo> provinces, Listener listener) {
        this.trades = trades;
        this.provinces = provinces;
        this.listener = listener;
    }

    public void hintAll() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    /**
     * Returns early without a listener, so no popup, and none of its click handlers, can run
     * before init.
     */
    private void show(View content) {
        if (listener == null) {
            return;
        }
        hintAll();
        // Focusable and outside-touchable with a background, so a tap outside or back closes it;
        // the listener is told both when it shows and when it is dismissed.
        popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.setOutsideTouchable(true);
        popup.setOnDismissListener(() -> listener.hint());
        popup.showAsDropDown(this);
        listener.show(popup);
    }

    private void showList(List<String> items, AdapterView.OnItemClickListener onItemClick) {
        ListView listView = new ListView(getContext());
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener(onItemClick);
        show(listView);
    }

    /**
     * Puts the all entry first, so list position 0 means no filter and position n is element n-1;
     * a null list yields only that entry.
     */
    private static List<String> values(List<ValueVo> list) {
        List<String> values = new ArrayList<>();
        values.add(ALL);
        if (list != null) {
            for (ValueVo vo : list) {
                values.add(vo.getFValue());
            }
        }
        return values;
    }

    private void showTrade() {
        final List<String> items = values(trades);
        showList(items, (parent, view, position, id) -> {
            // Position 0 restores the trade label but still sends the all entry as text with an
            // empty value; the keyword is cleared because a keyword search in turn resets the
            // trade.
            tvTrade.setText(position == 0 ? "行业" : items.get(position));
            etKeyword.setText(null);
            hintAll();
            listener.selectTrade(items.get(position), position == 0 ? "" : items.get(position));
        });
    }

    private void showProvince() {
        final List<String> items = values(provinces);
        showList(items, (parent, view, position, id) -> {
            // Choosing all clears both province and city and queries at once; any other province
            // waits for its city list.
            if (position == 0) {
                province = "";
                city = "";
                tvArea.setText("地区");
                hintAll();
                query();
                return;
            }
            // The province is stored before the city request, and the province list stays open
            // until showCity's popup replaces it.
            province = items.get(position);
            Helper.handleNet(Api.getApiCommonService().listCity(province), new NetCallBack<List<ValueVo>>() {
                @Override
                public void doSuccess(List<ValueVo> vo) {
                    showCity(values(vo));
                }
            });
        });
    }

    private void showCity(final List<String> items) {
        showList(items, (parent, view, position, id) -> {
            // Position 0 keeps the province and clears the city, so the label shows the province
            // name; a picked city shows that city's name instead.
            city = position == 0 ? "" : items.get(position);
            tvArea.setText(position == 0 ? province : city);
            hintAll();
            query();
        });
    }

    private void showFilter() {
        View view = inflate(getContext(), R.layout.pop_supplier_filter, null);
        final EditText etScope = view.findViewById(R.id.et_scope);
        final EditText etAddress = view.findViewById(R.id.et_address);
        final EditText etName = view.findViewById(R.id.et_name);
        // The form starts from the last confirmed values; closing it without confirm leaves them
        // unchanged.
        etScope.setText(scope);
        etAddress.setText(address);
        etName.setText(name);
        view.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            scope = etScope.getText().toString().trim();
            address = etAddress.getText().toString().trim();
            name = etName.getText().toString().trim();
            hintAll();
            query();
        });
        show(view);
    }

    private void query() {
        listener.query(province, city, scope, address, name);
    }

    public interface Listener {
        void selectTrade(String text, String value);

        void query(String keyword);

        void hint();

        void query(String province, String city, String scope, String address, String name);

        void show(PopupWindow pw);
    }
}
