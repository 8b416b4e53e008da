/*
 * Points-exchange screen that loads point totals and categories, shows a paged list of
 * exchangeable goods filtered by category and search text, and submits the chosen goods. initTree
 * fetches the page data from onCreate, fills the category tree and the totals footer, and loads
 * the first page itself when there are no categories. A group click sets groupId and reloads. Each
 * quantity saved in a row is posted to the server, whose reply updates the used-this-time total.
 * The shared state groupId, searchKey and pageNo goes into both list requests: initPage resets
 * pageNo to 0, and each successful load advances it.
 */
package com.oblania.ordergoods.szx.module.promotion;

import android.os.Bundle;
import android.os.Handler;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListLoadMoreAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.component.ViewHelper;
import com.oblania.ordergoods.szx.module.goods.adapter.GoodsAdapter;
import com.oblania.ordergoods.szx.module.goods.view.GoodsInputView;
import com.oblania.ordergoods.szx.module.main.adapter.ClassTreeAdapter;
import com.oblania.ordergoods.szx.module.main.vo.ClassLevelVo;
import com.oblania.ordergoods.szx.module.promotion.vo.IntegralGoodsVo;
import com.oblania.ordergoods.szx.module.promotion.vo.IntegralPageVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.ValueStrVo;
import com.jalrovex.common.component.PLog;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.common.utils.BigDecimalUtils;
import com.jalrovex.rx.http.ResponseVo;
import com.jalrovex.ui.XEditText;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class IntegralAct extends ListLoadMoreAct<BaseAdapter<IntegralGoodsVo>> implements ExpandableListView.OnGroupClickListener {

    ExpandableListView elvClass;
    AppCompatTextView tvTotal;
    AppCompatTextView tvCurrentUse;
    AppCompatTextView tvBalance;
    AppCompatTextView tvSubmit;
    ConstraintLayout clFoot;
    XEditText etSearch;
    private ClassTreeAdapter classTreeAdapter;
    /**
     * Category id sent with each list request; it is 0 until a group is clicked.
     */
    private int groupId;

    /**
     * FValue1 is shown as the total points and FValue2 as the points used this time; null until
     * initTree succeeds, and initIntegralAmount needs it set.
     */
    private IntegralPageVo integralPageVo;

    private final Handler searchHandler = new Handler();
    /**
     * Only the latest scheduled search is kept, so the next keystroke can cancel it.
     */
    private Runnable searchRunnable;
    /**
     * Starts empty and changes only when a debounced search runs, so requests sent before any
     * search carry an empty keyword.
     */
    private String searchKey = "";

    private void initTree() {
        handleNet(Api.getApiService().getIntegralPageData(), new NetCallBack<IntegralPageVo>() {
            @Override
            public void doSuccess(IntegralPageVo vo) {

                List<ClassLevelVo> valueVos = new ArrayList<>();

                // Each FValue3 entry's FValue1 must be an integer string, because Integer.parseInt
                // turns it into the tree id.
                for (int i = 0; i < vo.getFValue3().size(); i++) {
                    ClassLevelVo classLevelVo = new ClassLevelVo();
                    classLevelVo.setTreeId(Integer.parseInt(vo.getFValue3().get(i).getFValue1()));
                    classLevelVo.setTreeName(vo.getFValue3().get(i).getFValue2());
                    valueVos.add(classLevelVo);
                }
                classTreeAdapter.init(valueVos, elvClass, 0);
                if (valueVos.size() == 0) {
                    elvClass.setVisibility(View.GONE);
                }

                // Stored before initIntegralAmount, which reads the totals from this field.
                integralPageVo = vo;
                initIntegralAmount();
                // With no categories there is nothing to click, so the first page is requested
                // here; for example, an empty FValue3 hides the tree and asks for page 0 with
                // groupId 0.
                if (vo.getFValue3().size() == 0) {
                    initPage();
                }
            }
        });
    }


    @Override
    protected BaseAdapter<IntegralGoodsVo> initAdapter() {
        return new BaseAdapter<IntegralGoodsVo>(R.layout.item_goods_input_integral) {
            @Override
            protected void convert(BaseMyViewHolder helper, final IntegralGoodsVo item) {
                ImageView ivGoodsStatus = helper.getView(R.id.iv_goods_status);
                ImageView ivImg = helper.getView(R.id.iv_img);
                TextView tvName = helper.getView(R.id.tv_name);
                TextView tvPrice = helper.getView(R.id.tv_price);
                TextView tvPriceSmall = helper.getView(R.id.tv_price_small);
                TextView tvIntegral = helper.getView(R.id.tv_integral);
                TextView tvUnit = helper.getView(R.id.tv_unit);
                final GoodsInputView giv = helper.getView(R.id.giv);

                ImgLoad.loadImg(item.getFImageUrl(), ivImg, R.mipmap.img_goods_default_1);
                tvName.setText(item.getFName());
                tvPrice.setText("¥" + item.getFPriceTxt());
                tvPriceSmall.setText(item.getFUnitname());
                tvIntegral.setText(item.getFJf() + "积分");
                tvUnit.setText("单位：" + item.getFUnitname());

                giv.setEditViewTypeInteger();
                giv.show(item);
                giv.setCallBack(new GoodsInputView.SimpleCallBack() {
                    // Last server reply for this row, kept across saves by this callback instance.
                    private ValueStrVo valueStrVo;

                    @Override
                    public void save(String amount) {

                        // A row already marked submitted is not sent again. The shared
                        // GoodsAdapter count is still lowered here, as it is when a sent request
                        // fails or succeeds.
                        if (item.isSubmit()) {
                            GoodsAdapter.subCompleteCount();
                            PLog.e(GoodsAdapter.getCompleteCount() + " gah - 1");
                            return;
                        }

                        if (null != valueStrVo && valueStrVo.getFValue2().equals(amount) && item.isSubmit()) {
                            return;
                        }

                        // Marked before the request goes out, so a repeat save on this row returns
                        // at the check above.
                        item.setSubmit(true);

                        // The entered amount is parsed with Integer.parseInt, so it must be a
                        // whole-number string.
                        handleNet(Api.getApiService()
                                .saveIntegralGoods(item.getFItemID(), item.getFUnitEntryID(), item.getFExchange(), Integer.parseInt(amount), item.getFJf()), new NetCallBack<ValueStrVo>() {
                            @Override
                            public void doFail(ResponseVo<ValueStrVo> responseVo) {
                                super.doFail(responseVo);
                                GoodsAdapter.subCompleteCount();
                                PLog.e(GoodsAdapter.getCompleteCount() + " gah - 1");
                            }

                            @Override
                            public void doSuccess(ValueStrVo vo) {
                                valueStrVo = vo;
                                // An empty FValue1 means the save was accepted, and FValue2
                                // becomes the points used this time. Otherwise FValue1 is shown as
                                // the failure message and the input is reset to FValue2. It is
                                // left blank when FValue2 is zero: for example, "0.00" gives an
                                // empty box and "3" gives 3.
                                if (TextUtils.isEmpty(vo.getFValue1())) {
                                    integralPageVo.setFValue2(vo.getFValue2());
                                    initIntegralAmount();
                                } else {
                                    giv.setAmount(BigDecimalUtils.string2BigDecimal0(vo.getFValue2()).doubleValue() == 0 ? "" : vo.getFValue2());
                                    toastFail(vo.getFValue1());
                                }
                                GoodsAdapter.subCompleteCount();
                                PLog.e(GoodsAdapter.getCompleteCount() + " gah - 1");
                            }
                        });
                    }
                });
                giv.initListener();

                // The badge is set on every bind because rows are recycled. 0 hides it, and 1 and
                // 2 show different icons. Any other value leaves the badge as the recycled row
                // last had it.
                switch (item.getFNoQtyImageID()) {
                    case 0:
                        ivGoodsStatus.setVisibility(View.GONE);
                        break;

                    case 1:
                        ivGoodsStatus.setVisibility(View.VISIBLE);
                        ivGoodsStatus.setImageResource(R.mipmap.ic_goods_status_4);
                        break;

                    case 2:
                        ivGoodsStatus.setVisibility(View.VISIBLE);
                        ivGoodsStatus.setImageResource(R.mipmap.ic_goods_status_3);
                        break;

                    default:
                        break;
                }
            }
        };
    }

    /**
     * Shows total, used, and balance = total minus used, computed with BigDecimal to keep
     * decimals; for example, total "120" and used "35" show 余：85. Both values must be numeric
     * strings, or the BigDecimal constructor throws NumberFormatException.
     */
    private void initIntegralAmount() {
        tvTotal.setText(String.format("总积分：%s", integralPageVo.getFValue1()));
        tvCurrentUse.setText(String.format("本次使用：%s", integralPageVo.getFValue2()));
        tvBalance.setText(String.format("余：%s", new BigDecimal(integralPageVo.getFValue1()).subtract(new BigDecimal(integralPageVo.getFValue2()))));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("积分兑换");
        listView.addItemDecoration(new SpacingItemDecoration(1.0F));

        // The tree adapter is attached before initTree, whose reply fills it.
        elvClass.setOnGroupClickListener(this);
        classTreeAdapter = new ClassTreeAdapter(this, false);
        elvClass.setAdapter(classTreeAdapter);
        initTree();

        etSearch.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                final String keyword = s.toString();

                // 含单引号时不搜索
                if (keyword.contains("\'")) {
                    return;
                }

                // Debounce: any pending search is cancelled and a new one is scheduled 600 ms
                // later. Typing "abc" quickly therefore sends a single request with "abc".
                searchHandler.removeCallbacks(searchRunnable);
                searchRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // searchKey changes only when the delayed search runs, so load-more
                        // requests made before then still use the previous keyword.
                        searchKey = keyword;
                        initPage();
                    }
                };
                searchHandler.postDelayed(searchRunnable, 600);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void loadMorePage() {
        // Requests the next page with the current category and keyword. pageNo advances only on
        // success, so after a failure the next attempt asks for the same page.
        handleNet(Api.getApiService().listIntegralGoods(groupId, searchKey, pageNo), new NetCallBack<List<IntegralGoodsVo>>() {
            @Override
            public void doSuccess(List<IntegralGoodsVo> vo) {
                pageNo++;
                addData(vo);
            }
        });
    }

    @Override
    protected void initPage() {
        // Restarts from page 0. After success pageNo is 1, so the first load-more asks for page 1.
        pageNo = 0;
        handleNet(Api.getApiService().listIntegralGoods(groupId, searchKey, pageNo), new NetCallBack<List<IntegralGoodsVo>>(loadLayout) {
            @Override
            public void doSuccess(List<IntegralGoodsVo> vo) {
                pageNo++;
                initData(vo);

                // The footer is shown only when the first page has items.
                if (vo.size() == 0) {
                    clFoot.setVisibility(View.GONE);
                } else {
                    clFoot.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // The clicked group's tree id becomes the category for all following requests, and the
        // list restarts from page 0.
        groupId = classTreeAdapter.getData().get(groupPosition).getTreeId();
        initPage();
        // Returning false leaves the click to the ExpandableListView's default group handling.
        return false;
    }

    @Override
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_submit) {
            ViewHelper.showConfirmDialog("是否现在提交积分兑换？", new ViewHelper.ConfirmListener() {

                @Override
                public void confirm(View view) {
                    // After confirmation, the reply becomes the new total points and the used
                    // amount resets to "0". The footer and the list are then reloaded.
                    handleNet(Api.getApiService().submitIntegralGoods(), new NetCallBack<String>(mActivity) {
                        @Override
                        public void doSuccess(String vo) {
                            integralPageVo.setFValue1(vo + "");
                            integralPageVo.setFValue2("0");
                            initIntegralAmount();
                            initPage();
                        }
                    });
                }
            }, mActivity);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.act_promotion_integral;
    }
}
