/*
 * Binds home-page goods cards showing price, name, a rounded picture, an optional ad image, the
 * first coupon, the first label and a sold-out mark. Taps on the picture or the name call
 * ItemClickListener.onItemClick with the model, so setListener must be called before rows can be
 * tapped. updateData replaces the whole list.
 */
package vip.jpark.app.mall.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

import vip.jpark.app.common.bean.mall.CouponItem;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.uitls.ImageLoadUtil;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.mall.MallViewIds;
import vip.jpark.app.mall.MallLayouts;

/**
 * 首页 商品
 */

public class HomeShopAdapter extends BaseQuickAdapter<GoodsModel, BaseViewHolder> {

    ItemClickListener listener;

    public HomeShopAdapter(List<GoodsModel> list) {
        super(MallLayouts.item_mall_list_view, list);
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public HomeShopAdapter setListener(ItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void updateData(List<GoodsModel> dataDtos) {
        setNewData(dataDtos);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsModel item) {
        helper.setText(MallViewIds.price, "¥ " + item.labelPrice);
        helper.setText(MallViewIds.goodsName, item.goodsName);

        ImageLoadUtil.loadRoundedImage((ImageView) helper.getView(MallViewIds.image), item.masterPicUrl, 8);

        // The ad image shows only for a non-blank URL and is hidden otherwise, so recycled cards
        // don't keep the previous ad.
        if (StringUtils.isNotBlank(item.advertisingImgUrl)) {
            helper.getView(MallViewIds.adImage).setVisibility(View.VISIBLE);
            ImageLoadUtil.loadCachedImage((ImageView) helper.getView(MallViewIds.adImage), item.advertisingImgUrl);
        } else {
            helper.getView(MallViewIds.adImage).setVisibility(View.GONE);
        }

        helper.getView(MallViewIds.image).setOnClickListener(v -> listener.onItemClick(item));
        helper.getView(MallViewIds.goodsName).setOnClickListener(v -> listener.onItemClick(item));

        List<CouponItem> coupon = item.coupon;
        // Only the first coupon is shown; a null or empty list hides the coupon view.
        if (coupon != null && !coupon.isEmpty()) {
            CouponItem couponItem = item.coupon.get(0);
            helper.setGone(MallViewIds.couponTv, true);
            if (couponItem.isDiscount()) {
                // 折扣
                BigDecimal bigDecimal = new BigDecimal(couponItem.acount);
                String val = bigDecimal.multiply(new BigDecimal(10)).toString();
                val = String.format("满%s打%s折", couponItem.useContidion, String.valueOf(Double.parseDouble(val)));
                helper.setText(MallViewIds.couponTv, val);

            } else {
                // 减
                helper.setText(MallViewIds.couponTv, String.format("满%s减%s", couponItem.useContidion, couponItem.acount));

            }

        } else {
            helper.setGone(MallViewIds.couponTv, false);

        }

        List<String> labelList = item.labelList;

        // Only the first label is shown; a null or empty list hides the tag view.
        if (labelList != null && !labelList.isEmpty()) {
            String val = item.labelList.get(0);
            helper.setGone(MallViewIds.tagTv, true);
            helper.setText(MallViewIds.tagTv, val);
        } else {
            helper.setGone(MallViewIds.tagTv, false);
        }
        // setGone's flag means visible, so the sold-out icon shows only when stock is exactly
        // zero.
        helper.setGone(MallViewIds.soldOutIv, item.stockNum == 0);

    }


    public interface ItemClickListener {
        void onItemClick(GoodsModel item);
    }
}
