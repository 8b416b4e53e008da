/*
 * Shows an authorization certificate screen that requests its page data once, when the screen is
 * created. On success it loads the background image from the response and the portrait from the
 * locally stored user, each with its own placeholder. It then fills the ID, name, phone and
 * address labels and passes the returned list to initData. Each list row shows three string values
 * from a ValueStrVo: brand, level and time.
 */
package com.oblania.ordergoods.szx.module.me.team;

import android.os.Bundle;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.me.team.vo.CertificateVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.ValueStrVo;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.ui.imageview.RoundImageView;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

/*
@FileName CertificateAct
@Description 授权证书
*/
public class CertificateAct extends ListAct<BaseAdapter<ValueStrVo>> {
    /**
     * These are filled by CertificateAct_ViewBinding, so they are non-null from creation until
     * unbind.
     */
    AppCompatImageView ivBg;
    RoundImageView ivPortrait;
    AppCompatTextView tvId;
    AppCompatTextView tvName;
    AppCompatTextView tvTel;
    AppCompatTextView tvAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("授权证书");
        // This adds a spacing decoration between the list rows.
        listView.addItemDecoration(new SpacingItemDecoration(1.0F));
        // This is the only load call, so the data is fetched once for each screen creation.
        initPage();
    }

    @Override
    protected void initPage() {
        // The callback receives mActivity, unlike the one in CountAct.
        handleNet(Api.getApiService().getCertificatePageData(), new NetCallBack<CertificateVo>(mActivity) {
            @Override
            public void doSuccess(CertificateVo vo) {
                ImgLoad.loadImg(vo.getFBackImage(), ivBg, R.mipmap.ic_certificate_bg);
                // The portrait comes from UserModel rather than the response, so it shows the
                // current user whatever certificate data is returned.
                ImgLoad.loadImg(UserModel.getUser().getPortrait(), ivPortrait, R.mipmap.ic_certificate_portrait);

                tvId.setText(String.format("ID：%s", vo.getFID()));
                tvName.setText(String.format("姓名：%s", vo.getFName()));
                tvTel.setText(String.format("电话：%s", vo.getFPhone()));
                tvAddress.setText(String.format("地址：%s", vo.getFAddress()));
                // The list rows come from the same response as the header, so the header and the
                // list refresh together.
                initData(vo.getFPPList());
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.act_certificate;
    }

    @Override
    protected BaseAdapter<ValueStrVo> initAdapter() {
        // Each row is inflated from item_certificate_agent. Its three text views map in order to
        // FValue1, FValue2 and FValue3.
        return new BaseAdapter<ValueStrVo>(R.layout.item_certificate_agent) {
            @Override
            protected void convert(BaseMyViewHolder helper, ValueStrVo item) {
                TextView tvBrand = helper.getView(R.id.tv_brand);
                TextView tvLevel = helper.getView(R.id.tv_level);
                TextView tvTime = helper.getView(R.id.tv_time);

                tvBrand.setText(item.getFValue1());
                tvLevel.setText(item.getFValue2());
                tvTime.setText(item.getFValue3());
            }
        };
    }
}
