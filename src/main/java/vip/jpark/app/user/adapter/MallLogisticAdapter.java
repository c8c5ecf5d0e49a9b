/*
 * Draws a logistics timeline in which each row shows a tracking entry's text and time beside a dot
 * icon. The row at adapter position 0 is highlighted with a light icon and a visible top line.
 */
package vip.jpark.app.user.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.jpark.app.user.bean.LogisticsItemModel;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ResourceIds;
import vip.jpark.app.user.ViewIds;

public class MallLogisticAdapter extends BaseQuickAdapter<LogisticsItemModel,BaseViewHolder> {
    public MallLogisticAdapter(List<LogisticsItemModel> data) {
        super(LayoutIds.item_mall_logistic, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LogisticsItemModel item) {
        // Every bind first resets the gray icon and hides the top line. Holders are reused, so a
        // view that was previously at position 0 would otherwise keep its highlight.
        ImageView iv = helper.getView(ViewIds.itemLogisticCircle);
        iv.setImageResource(ResourceIds.icon_wl_gray);
        helper.setGone(ViewIds.logisticTopLine,true);
        helper.setText(ViewIds.itemLogisticTitle,item.context);
        helper.setText(ViewIds.itemLogisticTime,item.time);

        if (helper.getAdapterPosition()==0){
            helper.setGone(ViewIds.logisticTopLine,false);
            iv.setImageResource(ResourceIds.icon_wl_light);
            helper.setText(ViewIds.itemLogisticTitle,item.context);
            helper.setText(ViewIds.itemLogisticTime,item.time);
        }
    }


}
