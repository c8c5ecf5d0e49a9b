/*
 * Binds group-buy goods rows with sold count, team size, name, the label price struck through as
 * the old price, the activity price, a rounded picture and a sold-out badge.
 */
package vip.jpark.app.mall.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.jpark.app.common.bean.mall.GroupBuyGoodsBean;
import vip.jpark.app.common.uitls.ImageLoadUtil;
import vip.jpark.app.common.uitls.PriceTextUtils;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;

public final class GroupListAdapter extends BaseQuickAdapter<GroupBuyGoodsBean, BaseViewHolder> {


    public GroupListAdapter(List<GroupBuyGoodsBean> goodsBeanList) {
        super(MallLayouts.group_list_item, goodsBeanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupBuyGoodsBean bean) {
        helper.setText(MallViewIds.saleCount, String.format("已拼%s件", bean.saleCount));
        helper.setText(MallViewIds.groupMemberNumber, String.format("%s人团", bean.groupMemberNumber));
        helper.setText(MallViewIds.goodsName, bean.goodsName);
        helper.setText(MallViewIds.oldPrice, String.format("￥%s", bean.labelPrice));
        TextView oldPrice = helper.getView(MallViewIds.oldPrice);
        AppCompatImageView soldOutIv = helper.getView(MallViewIds.soldOutIv);
        // A stock of zero or below, negative values included, shows the sold-out badge. Both
        // branches set visibility because views are recycled.
        if (bean.currentStock <= 0) {
            soldOutIv.setVisibility(View.VISIBLE);
        } else {
            soldOutIv.setVisibility(View.GONE);
        }
        PriceTextUtils.setPriceText((TextView) helper.getView(MallViewIds.price), bean.activityPrice, 16, 10);
        // ORing the flag keeps the paint's existing flags, so repeating it on a recycled view
        // changes nothing.
        oldPrice.getPaint().setFlags(oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        ImageLoadUtil.loadRoundedImage((ImageView) helper.getView(MallViewIds.goodsImg), bean.masterPicUrl, 4);

    }
}
