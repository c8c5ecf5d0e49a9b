/*
 * Binds product rows for a selection list: title, a price formatted by PriceTextUtil, a two-digit
 * row number and the main picture, and registers the tvTop and tv_choose views for the adapter's
 * child-click listener.
 */
package vip.jpark.app.live.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.uitls.PriceTextUtil;
import vip.jpark.app.res.DrawableIds;
import vip.jpark.app.res.LayoutIds;
import vip.jpark.app.res.ResourceIds2;

public class ChangeProductAdapter extends BaseQuickAdapter<GoodsModel, BaseViewHolder> {
    public ChangeProductAdapter(List<GoodsModel> data) {
        super(LayoutIds.live_item_product_change, data);
    }

    @Override
    protected void convert( BaseViewHolder baseViewHolder, GoodsModel goodsModel) {
        baseViewHolder.setText(ResourceIds2.tv_title, goodsModel.goodsName);
        baseViewHolder.setText(ResourceIds2.tv_price, PriceTextUtil.formatPriceWithSymbol(goodsModel.labelPrice,0.667f));
        // The row number is the adapter position plus one, zero-padded below 10: position 0 shows
        // "01", 8 shows "09", 9 shows "10"; any header rows are counted in this position.
        if(baseViewHolder.getAdapterPosition()+1<10){
            baseViewHolder.setText(ResourceIds2.tv_no,"0"+(baseViewHolder.getAdapterPosition()+1));
        }else{
            baseViewHolder.setText(ResourceIds2.tv_no,String.valueOf(baseViewHolder.getAdapterPosition()+1));
        }
        // With an empty URL the image view is not touched, so a recycled row keeps the picture it
        // showed before.
        if(!TextUtils.isEmpty(goodsModel.masterPicUrl)){
            ImageView iv=baseViewHolder.getView(ResourceIds2.iv);
            // Only a lowercase ".gif" suffix loads as an animated GIF; anything else, including
            // ".GIF", decodes as a still bitmap, both with the same placeholder for loading and
            // errors.
            if(goodsModel.masterPicUrl.endsWith(".gif")){
                Glide.with(iv.getContext())
                        .asGif()
                        .load(goodsModel.masterPicUrl)
                        .placeholder(DrawableIds.ic_app_placeholder)
                        .error(DrawableIds.ic_app_placeholder)
                        .into(iv);
            }else{
                Glide.with(iv.getContext())
                        .asBitmap()
                        .apply(new RequestOptions().error(DrawableIds.ic_app_placeholder).placeholder(DrawableIds.ic_app_placeholder))
                        .load(goodsModel.masterPicUrl)
                        .into(iv);
            }

        }
        TextView tv_coupon_value=baseViewHolder.getView(ResourceIds2.tv_coupon_value);

        baseViewHolder.addOnClickListener(ResourceIds2.tvTop);
        baseViewHolder.addOnClickListener(ResourceIds2.tv_choose);
    }
}
