/*
 * Binds goods records to a product list row. The row shows the cached main image, name, label
 * price, the first coupon's rule, an optional advertising image, the first label and a sold-out
 * mark. A click opens goods detail. Each optional part is explicitly shown or hidden on every
 * bind, so a recycled row never keeps visibility left over from another item.
 */
package vip.jpark.app.mall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;

import vip.jpark.app.common.bean.mall.CouponItem;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.uitls.ImageLoadUtil;
import vip.jpark.app.common.uitls.PriceTextUtils;
import vip.jpark.app.common.uitls.RouteUtils;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;

public final class MallListAdapter extends BaseQuickAdapter<GoodsModel, BaseViewHolder> {

    public MallListAdapter() {
        super(MallLayouts.listitem_mall_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GoodsModel item) {
        ImageView iv = helper.getView(MallViewIds.iv);
        ImageLoadUtil.loadCachedImage(iv, item.masterPicUrl);

        helper.setText(MallViewIds.nameTv, item.goodsName);

        TextView priceTv = helper.getView(MallViewIds.priceTv);
        PriceTextUtils.setPriceText(priceTv, item.labelPrice, 16, 10);

        TextView couponTv = helper.getView(MallViewIds.couponTv);
        // Only the first coupon is shown. A null or empty coupon list hides the whole coupon
        // container.
        if (item.coupon != null && !item.coupon.isEmpty()) {
            CouponItem couponItem = item.coupon.get(0);
            if (couponItem.isDiscount()) {
                // A discount amount is multiplied by ten with BigDecimal and then printed through
                // a double, which drops trailing zeros. For example, 0.85 becomes 8.50 and then
                // 8.5, so the text reads "满200打8.5折" when useContidion is 200.
                String s = new BigDecimal(couponItem.acount)
                        .multiply(new BigDecimal(10))
                        .toString();

                couponTv.setText(String.format("满%s打%s折",
                        couponItem.useContidion,
                        String.valueOf(Double.parseDouble(s)))
                );
            } else {
                // A coupon that is not a discount prints its amount unchanged as a fixed
                // reduction, for example "满200减20".
                couponTv.setText(String.format("满%s减%s",
                        couponItem.useContidion,
                        couponItem.acount)
                );
            }


            helper.setGone(MallViewIds.couponLl, true);
        } else {
            helper.setGone(MallViewIds.couponLl, false);
        }

        // The advertising image appears only when its URL is non-blank and the item is neither a
        // spike item nor a group item.
        if (StringUtils.isNotBlank(item.advertisingImgUrl) && !item.isSpike() && !item.isGroup()) {
            helper.getView(MallViewIds.adImage).setVisibility(View.VISIBLE);
            ImageLoadUtil.loadCachedImage((ImageView) helper.getView(MallViewIds.adImage), item.advertisingImgUrl);
        } else {
            helper.getView(MallViewIds.adImage).setVisibility(View.GONE);
        }

        TextView tagTv = helper.getView(MallViewIds.tagTv);
        // Only the first label is shown; a null or empty label list hides the tag view.
        if (item.labelList != null && !item.labelList.isEmpty()) {
            String label = item.labelList.get(0);
            tagTv.setVisibility(View.VISIBLE);
            tagTv.setText(label);
        } else {
            tagTv.setVisibility(View.GONE);
        }

        // The sold-out badge appears only when stockNum is exactly zero.
        helper.setGone(MallViewIds.soldOutIv, item.stockNum == 0);

        // The click passes item.shopId as the first argument, together with zeros and an empty
        // string, and uses the row's own context.
        helper.itemView.setOnClickListener(v ->
                RouteUtils.openGoodsDetail(
                        item.shopId, 0,
                        helper.itemView.getContext(),
                        0, 0, ""));
    }
}
