/*
 * Binds GoodsModel items to rows of a BaseQuickAdapter list. Each row gets the product image
 * loaded by Glide, the goods name, and the label price prefixed with a yuan sign.
 */
package vip.jpark.app.live.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.res.DrawableIds;
import vip.jpark.app.res.LayoutRes;
import vip.jpark.app.res.ResourceIds2;

public class PhoneLiveGoodsAdapter extends BaseQuickAdapter<GoodsModel, BaseViewHolder> {

    public PhoneLiveGoodsAdapter(List<GoodsModel> data) {
        super(LayoutRes.live_phone_live_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsModel item) {
        // Options are built on every bind. The placeholder shows while the image loads and also
        // stands in when loading fails.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(DrawableIds.ic_app_placeholder).
                error(DrawableIds.ic_app_placeholder);
        // diskCacheStrategy returns the changed options, which are assigned back here.
        // DiskCacheStrategy.ALL caches both the original and the transformed image.
        requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(mContext).load(item.masterPicUrl).
                apply(requestOptions).into((ImageView) helper.getView(ResourceIds2.ivGoods));

        helper.setText(ResourceIds2.tvGoodsName,item.goodsName);
        // The price is inserted as given; for example, labelPrice "99.00" shows as "¥99.00".
        helper.setText(ResourceIds2.tvGoodsPrice,String.format("¥%s",item.labelPrice));
    }
}
