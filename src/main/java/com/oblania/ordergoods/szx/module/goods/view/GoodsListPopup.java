/*
 * A dialog anchored to the bottom of the screen lists a set of goods for quantity entry and rolls
 * their quantities up into one parent goods item. The constructor builds the layout and the
 * adapter from the given list. show(GoodsInputVo) must then be called to set the parent, because
 * every quantity change in the list writes a "1" or "0" flag onto that parent and posts bus event
 * 1001.
 */
package com.oblania.ordergoods.szx.module.goods.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.goods.adapter.GoodsAdapter;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsInputVo;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.jalrovex.common.utils.DimenUtils;
import com.jalrovex.common.utils.ScreenUtils;
import com.jalrovex.rx.rxbus.MsgEvent;
import com.jalrovex.rx.rxbus.RxBus;
import com.jalrovex.ui.recycleview.DividerItemDecoration;

import java.util.List;

public class GoodsListPopup extends Dialog {

    private Context context;

    AppCompatTextView tvName;

    RecyclerView listView;

    LinearLayout ll_head;

    private GoodsInputVo goods;

    private GoodsAdapter goodsAdapter;

    public GoodsListPopup(Context context, List<GoodsVo> vo) {
        super(context);
        this.context = context;
        init(vo);
    }

    /**
     * Stores the parent before showing, so later amountChange callbacks update this item.
     */
    public void show(GoodsInputVo goods) {
        this.goods = goods;
        show();
        tvName.setText(goods.getFName());
    }

    private void init(List<GoodsVo> vo) {
        this.setContentView(R.layout.dia_goods_list);
        tvName = (AppCompatTextView) findViewById(R.id.tv_name);
        listView = (RecyclerView) findViewById(R.id.list_view);
        ll_head = (LinearLayout) findViewById(R.id.ll_head);

        findViewById(R.id.tv_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);

        TypedArray actionbarSizeTypedArray = context.obtainStyledAttributes(new int[]{
                android.R.attr.actionBarSize
        });
        // Falls back to 0 when the theme defines no actionBarSize, so the dialog then only loses
        // the 28dp gap.
        float h = actionbarSizeTypedArray.getDimension(0, 0);
        // Returns the TypedArray to the system once the single dimension has been read.
        actionbarSizeTypedArray.recycle();

        // Full width; height is the screen minus the action bar and a 28dp gap
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() - (int) h - DimenUtils.dp2px(28));

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // The header row stays hidden in this dialog.
        ll_head.setVisibility(View.GONE);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.addItemDecoration(new DividerItemDecoration());

        // Users with table input enabled get the table row layout with argument 3, and all others
        // get the input row layout with 5.
        if (UserModel.getUser().getFUseTableInput() == 1) {
            goodsAdapter = new GoodsAdapter(R.layout.item_goods_table, 3);
        } else {
            goodsAdapter = new GoodsAdapter(R.layout.item_goods_input, 5);
        }

        // Input view type 1 is set before binding, so rows are created with it from the start.
        goodsAdapter.setInputViewType(1);
        goodsAdapter.bindToRecyclerView(listView);
        goodsAdapter.setNewData(vo);
        goodsAdapter.setCallBack(new GoodsAdapter.CallBack() {
            @Override
            public void amountChange(GoodsVo goodsVo, int position) {
                boolean hasQty = false;//列出的任一商品有数量即为有数量
                for (GoodsVo vo : goodsAdapter.getData()) {
                    // Because && binds tighter than ||, an item counts only when its quantity is
                    // non-empty and not "0". For example, quantities "", "0" and "2" give true,
                    // and once true the flag stays true.
                    hasQty = hasQty || !"0".equals(vo.getFShoppingQtyV()) && !TextUtils.isEmpty(vo.getFShoppingQtyV());
                }
                if (hasQty) {
                    goods.setFShoppingQtyV("1");
                } else {
                    goods.setFShoppingQtyV("0");
                }
                // Posted after every change, even when the parent's flag keeps its value.
                RxBus.getInstance().post(new MsgEvent(1001));
            }

            @Override
            public void del(GoodsVo goodsVo, int position) {
            }

            @Override
            public void hasFocusView(View itemView) {
            }
        });
    }
}
