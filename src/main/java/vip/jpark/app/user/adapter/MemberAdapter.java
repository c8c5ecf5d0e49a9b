/*
 * Binds membership benefit rows with the benefit name and its lit icon.
 */
package vip.jpark.app.user.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.jpark.app.common.bean.user.EquityModel;
import vip.jpark.app.common.uitls.ImageLoadUtil;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ViewIds;

public class MemberAdapter extends BaseQuickAdapter<EquityModel, BaseViewHolder> {


    public MemberAdapter(List<EquityModel> data) {
        super(LayoutIds.item_member, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, EquityModel item) {
        // Fills the row only when equityStatus contains "0" anywhere (so "10" also matches) and
        // status is exactly "0". Otherwise nothing is written to this row's views.
        if (item.equityStatus.contains("0") && item.status.equals("0")) {
            helper.setText(ViewIds.memberName, item.equityName);
            ImageLoadUtil.loadPlaceholderImage((ImageView) helper.getView(ViewIds.image), item.equityLightIcon);
        }
    }
}
