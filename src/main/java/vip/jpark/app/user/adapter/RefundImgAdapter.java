/*
 * Shows a list of image sources, loading each into the row's ImageView with Glide's default
 * options.
 */
package vip.jpark.app.user.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ViewIds;

public class RefundImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public RefundImgAdapter(List<String> datas) {
        super(LayoutIds.refund_img_item,datas);
    }
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView=helper.getView(ViewIds.iv);
        // Each bind starts a new Glide load into the same ImageView, and Glide replaces any
        // earlier request on that view, so recycled rows do not show stale images.
        Glide.with(mContext)
                .load(item)
                .into(imageView);
    }
}
