/*
 * Lists the messages of one category, chosen by the type passed through the intent, with paging.
 * action starts it with the type under the "flag" extra and the title under "title"; onCreate
 * reads them back, with type 0 when the extra is absent. initPage resets pageNo to 0 and loads the
 * first page, loadMorePage appends the next one, and pageNo advances only on success. Long message
 * bodies show a more link that expands them in place.
 */
package com.oblania.ordergoods.szx.module.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListLoadMoreAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.component.Helper;
import com.oblania.ordergoods.szx.module.me.vo.MsgDetailsVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;

import java.util.List;

public class MsgDetailsAct extends ListLoadMoreAct<BaseAdapter<MsgDetailsVo>> {
    private int type;

    public static void action(int type, String title, Context context) {
        Intent intent = new Intent(context, MsgDetailsAct.class);
        intent.putExtra("flag", type);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("flag", 0);
        setTitle(getIntent().getStringExtra("title"));

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MsgDetailsVo vo = listAdapter.getData().get(position);
                // The activity's type is written onto the tapped item so Helper.action receives
                // both the message and its category.
                vo.setTypeId(type);
                Helper.action(mActivity, vo);

            }
        });
        initPage();
    }

    @Override
    protected BaseAdapter<MsgDetailsVo> initAdapter() {
        return new BaseAdapter<MsgDetailsVo>(R.layout.item_msg_details) {
            @Override
            protected void convert(final BaseMyViewHolder helper, MsgDetailsVo item) {
                helper.setText(R.id.tv_date, item.getFDate())
                        .setText(R.id.tv_title, item.getFTitle())
                        .setText(R.id.tv_content, item.getFText());

                final TextView tv_content = helper.getView(R.id.tv_content);
                final TextView tv_more = helper.getView(R.id.tv_more);
                // The more link is shown only when the body is longer than 60 characters, e.g. a
                // 75-character text shows it; INVISIBLE keeps its layout space.
                tv_more.setVisibility(tv_content.getText().length() > 60 ? View.VISIBLE : View.INVISIBLE);
                // A max line count of Integer.MAX_VALUE means this body was already expanded, so
                // the link stays hidden even for long text.
                if (tv_content.getMaxLines() == Integer.MAX_VALUE) {
                    tv_more.setVisibility(View.INVISIBLE);
                }
                tv_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Expanding removes the line limit and hides the link with GONE, then
                        // notifyDataSetChanged rebinds the rows.
                        tv_content.setMaxLines(Integer.MAX_VALUE);
                        tv_more.setVisibility(View.GONE);
                        notifyDataSetChanged();
                    }
                });
            }
        };
    }

    @Override
    protected void initPage() {
        pageNo = 0;
        handleNet(Api.getApiService().listMsgDetails(type, pageNo), new NetCallBack<List<MsgDetailsVo>>(loadLayout) {
            @Override
            public void doSuccess(List<MsgDetailsVo> vo) {
                pageNo++;

                initData(vo);
            }
        });
    }

    @Override
    protected void loadMorePage() {
        // Unlike initPage, this request does not reset pageNo and passes no loadLayout to its
        // callback.
        handleNet(Api.getApiService().listMsgDetails(type, pageNo), new NetCallBack<List<MsgDetailsVo>>() {
            @Override
            public void doSuccess(List<MsgDetailsVo> vo) {
                pageNo++;
                addData(vo);
            }
        });
    }
}
