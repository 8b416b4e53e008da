/*
 * Lets the user pick a four-level address (province, city, area, street) and hands the four names
 * back to the activity that started it. Each row click asks a remote district lookup for the
 * children of the level above and shows them in a single-column picker. Choosing a value fills
 * that level, clears the deeper levels if the value changed, and then looks up the next level. If
 * a lookup returns no children, that row and every deeper row are hidden. Confirm only insists on
 * rows that are still visible, so the result can hold empty names for levels the lookup lacked.
 */
package com.oblania.ordergoods.szx.module.launch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;
import com.oblania.ordergoods.szx.module.launch.vo.AmapVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.ui.pickerview.OptionsPickerView;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class AddressSelectAct extends BaseAct {

	@BindView(R.id.tv_province)
	AppCompatTextView tvProvince;
	@BindView(R.id.ll_province)
	LinearLayout llProvince;
	@BindView(R.id.tv_city)
	AppCompatTextView tvCity;
	@BindView(R.id.ll_city)
	LinearLayout llCity;
	@BindView(R.id.tv_area)
	AppCompatTextView tvArea;
	@BindView(R.id.ll_area)
	LinearLayout llArea;
	@BindView(R.id.tv_street)
	AppCompatTextView tvStreet;
	@BindView(R.id.ll_street)
	LinearLayout llStreet;
	@BindView(R.id.tv_confirm)
	TextView tvConfirm;

	/**
	 * The caller gets the result in onActivityResult under requestCode. A null argument leaves its
	 * extra null, which onCreate shows as an empty row.
	 */
	public static void action(String province, String city, String area, String street, Activity activity, int requestCode) {
		Intent intent = new Intent(activity, AddressSelectAct.class);
		intent.putExtra("province", province);
		intent.putExtra("city", city);
		intent.putExtra("area", area);
		intent.putExtra("street", street);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("所在地区");
		// Prefills the rows from the launch extras so that reopening the screen shows the previous
		// choice and lets the picker preselect it.
		tvProvince.setText(getIntent().getStringExtra("province"));
		tvCity.setText(getIntent().getStringExtra("city"));
		tvArea.setText(getIntent().getStringExtra("area"));
		tvStreet.setText(getIntent().getStringExtra("street"));
	}

	/**
	 * Rows are filled top-down: each row below the province needs the row above it to be
	 * non-empty, because the text of that row is the search keyword for the next lookup.
	 */
	@OnClick({R.id.ll_province, R.id.ll_city, R.id.ll_area, R.id.ll_street, R.id.tv_confirm})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ll_province:
				// An empty keyword requests the top-level list. The type numbers 1 to 4 stand for
				// province, city, area and street in getAmap.
				getAmap("", "省份", 1);
				break;
			case R.id.ll_city:
				if (TextUtils.isEmpty(tvProvince.getText().toString())) {
					toastFail("请先选择省份");
					return;
				}
				getAmap(tvProvince.getText().toString(), "城市", 2);
				break;
			case R.id.ll_area:
				if (TextUtils.isEmpty(tvCity.getText().toString())) {
					toastFail("请先选择城市");
					return;
				}
				getAmap(tvCity.getText().toString(), "县区", 3);
				break;
			case R.id.ll_street:
				if (TextUtils.isEmpty(tvArea.getText().toString())) {
					toastFail("请先选择县区");
					return;
				}
				getAmap(tvArea.getText().toString(), "街道", 4);
				break;
			case R.id.tv_confirm:
				// A row is only required while it is visible. For example, if the city lookup
				// returned no children, rows 3 and 4 are GONE, so an empty area and street pass
				// and are returned as empty strings.
				if (TextUtils.isEmpty(tvProvince.getText().toString()) && llProvince.getVisibility() == View.VISIBLE) {
					toastFail("请先选择省份");
					return;
				}
				if (TextUtils.isEmpty(tvCity.getText().toString()) && llCity.getVisibility() == View.VISIBLE) {
					toastFail("请先选择城市");
					return;
				}
				if (TextUtils.isEmpty(tvArea.getText().toString()) && llArea.getVisibility() == View.VISIBLE) {
					toastFail("请先选择县区");
					return;
				}
				if (TextUtils.isEmpty(tvStreet.getText().toString()) && llStreet.getVisibility() == View.VISIBLE) {
					toastFail("请先选择街道");
					return;
				}
				Intent intent = new Intent();
				intent.putExtra("province", tvProvince.getText().toString());
				intent.putExtra("city", tvCity.getText().toString());
				intent.putExtra("area", tvArea.getText().toString());
				intent.putExtra("street", tvStreet.getText().toString());
				setResult(RESULT_OK, intent);
				finish();
				break;
		}
	}

	/**
	 * Runs the lookup through handle with a NetCallBack bound to mActivity. Only the success path
	 * is handled here. type selects which row to show or hide and which text view the picker
	 * writes, and title becomes the picker header.
	 */
	private void getAmap(String keyWords, final String title, final int type) {
		handle(Api.getApiTempServiceNoParams(System.getProperty("ordergoods.api", "https://restapi.amap.com/")).getAmap(1, "YOUR_AMAP_KEY", keyWords), new NetCallBack<AmapVo>(mActivity) {
			@Override
			public void doSuccess(AmapVo vo) {
				// The options for this level are the children of the first district in the
				// response. The row is shown only when that nested list exists and is non-empty.
				if (vo.getDistricts() != null && vo.getDistricts().size() > 0 && vo.getDistricts().get(0).getDistricts() != null && vo.getDistricts().get(0).getDistricts().size() > 0) {
					switch (type) {
						case 1:
							llProvince.setVisibility(View.VISIBLE);
							break;
						case 2:
							llCity.setVisibility(View.VISIBLE);
							break;
						case 3:
							llArea.setVisibility(View.VISIBLE);
							break;
						case 4:
							llStreet.setVisibility(View.VISIBLE);
							break;
					}
				} else {
					// With no options, this level and all levels below it are hidden and no picker
					// opens. This is what lets confirm skip those rows.
					switch (type) {
						case 1:
							llProvince.setVisibility(View.GONE);
							llCity.setVisibility(View.GONE);
							llArea.setVisibility(View.GONE);
							llStreet.setVisibility(View.GONE);
							break;
						case 2:
							llCity.setVisibility(View.GONE);
							llArea.setVisibility(View.GONE);
							llStreet.setVisibility(View.GONE);
							break;
						case 3:
							llArea.setVisibility(View.GONE);
							llStreet.setVisibility(View.GONE);
							break;
						case 4:
							llStreet.setVisibility(View.GONE);
							break;
					}
					return;
				}
				final List<AmapVo.Districts> districtsList = vo.getDistricts().get(0).getDistricts();
				// Preselection index: it defaults to 0 when the current text matches no option. If
				// names repeat, the last match wins because the loop keeps overwriting position.
				int position = 0;
				for (int i = 0; i < districtsList.size(); i++) {
					String value = districtsList.get(i).getName();
					if (type == 1 && tvProvince.getText().toString().equals(value)) {
						position = i;
					} else if (type == 2 && tvCity.getText().toString().equals(value)) {
						position = i;
					} else if (type == 3 && tvArea.getText().toString().equals(value)) {
						position = i;
					} else if (type == 4 && tvStreet.getText().toString().equals(value)) {
						position = i;
					}
				}
				OptionsPickerView pvOptions1 = new OptionsPickerView.Builder(mActivity, new OptionsPickerView.OnOptionsSelectListener() {
					@Override
					public void onOptionsSelect(int position1, int options2, int options3, View v) {
						// position1 indexes districtsList directly, since the picker was given
						// that same list. The other two option indexes are unused because only one
						// column is set.
						String value = districtsList.get(position1).getName();
						switch (type) {
							case 1:
								// Lower levels are cleared only when the value actually changes.
								// Picking the same province again keeps the city, area and street,
								// but the city lookup below still runs and reopens the picker.
								if (!tvProvince.getText().toString().equals(value)) {
									tvProvince.setText(value);
									tvCity.setText(null);
									tvArea.setText(null);
									tvStreet.setText(null);
								}
								getAmap(tvProvince.getText().toString(), "城市", 2);
								break;
							case 2:
								if (!tvCity.getText().toString().equals(value)) {
									tvCity.setText(value);
									tvArea.setText(null);
									tvStreet.setText(null);
								}
								getAmap(tvCity.getText().toString(), "县区", 3);
								break;
							case 3:
								if (!tvArea.getText().toString().equals(value)) {
									tvArea.setText(value);
									tvStreet.setText(null);
								}
								getAmap(tvArea.getText().toString(), "街道", 4);
								break;
							// Street is the last level, so the chain of lookups stops here.
							case 4:
								if (!tvStreet.getText().toString().equals(value)) {
									tvStreet.setText(value);
								}
								break;
						}

					}
				}).setTitleText(title).setSelectOptions(position).build();
				pvOptions1.setPicker(districtsList);
				pvOptions1.show();
			}
		});
	}

	@Override
	protected int getContentView() {
		return R.layout.act_address_select;
	}

}
