/*
 * Binds hot group-buy goods cards with a square picture sized to a third of the screen minus
 * margins, sold count, name, team size and activity price. Taps on the card block and on the
 * picture are reported as child clicks to the adapter's OnItemChildClickListener.
 */
package vip.jpark.app.mall.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import vip.jpark.app.common.bean.mall.GroupBuyGoodsBean;
import vip.jpark.app.common.uitls.ScreenUtils3;
import vip.jpark.app.common.uitls.ScreenUtils;
import vip.jpark.app.common.uitls.ImageLoadUtil;
import vip.jpark.app.common.uitls.PriceTextUtils;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;

public class GroupBuyHomeAdapter extends BaseQuickAdapter<GroupBuyGoodsBean, BaseViewHolder> {

    public GroupBuyHomeAdapter() {
        super(MallLayouts.listitem_hot_groupbuy);
    }

    @Override
    protected void convert(BaseViewHolder holder, GroupBuyGoodsBean item) {
        CardView CardView = holder.getView(MallViewIds.picCv);
        // For example, a 1080 px wide screen at density 3 gives (1080 − 330) / 3 = 250 px, used
        // for both width and height.
        int parentWidth = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils3.dp2px(mContext, 110.0f)) / 3;
        CardView.setLayoutParams(new LinearLayout.LayoutParams(parentWidth, parentWidth));
        ImageLoadUtil.loadPlaceholderImage((ImageView) holder.getView(MallViewIds.picIv), item.masterPicUrl);


        holder.setText(MallViewIds.saleTv, String.format("已拼%s件", item.saleCount));
        holder.setText(MallViewIds.nameTv, item.goodsName);


        if (item.groupMemberNumber == 0) {  //团人数为0时隐藏
            holder.setGone(MallViewIds.saleCountTv, false);
        } else {
            holder.setGone(MallViewIds.saleCountTv, true);

        }

        holder.setText(MallViewIds.saleCountTv, String.format("%s人团", item.groupMemberNumber));

        PriceTextUtils.setPriceText((TextView) holder.getView(MallViewIds.priceTv), item.activityPrice, 12, 10);

        // setGone's flag means visible, so ll_groupbug_item appears only on the last row when the
        // data holds exactly 8 items (position 7 of 8). Every other row hides it.
        if (getData().size() == 8 && holder.getLayoutPosition() == getData().size() - 1) {
            holder.setGone(MallViewIds.ll_groupbug_item, true);
        } else {
            holder.setGone(MallViewIds.ll_groupbug_item, false);
        }

        holder.addOnClickListener(MallViewIds.ll_groupbug_item);
        holder.addOnClickListener(MallViewIds.ll_img);

    }
}
