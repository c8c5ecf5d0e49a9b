/*
 * Binds one gem row: a rounded image, and a name and price pair, with a tap on the image opening a
 * full-screen preview. The image and its preview both depend on the item's customizeLinkDtos being
 * non-empty, while the text depends only on goodsName.
 */
package vip.jpark.app.user.adapter.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.baseui.preview.ImagePreviewActivity;
import vip.jpark.app.common.bean.custom.CustomizeGemDtos;
import vip.jpark.app.common.uitls.ImageLoadUtil;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ViewIds;

public class CustomGemAdapter extends BaseQuickAdapter<CustomizeGemDtos, BaseViewHolder> {


    /**
     * Uses the custom_gem_adapter row layout and passes no data, so rows appear only once data is
     * supplied to the adapter.
     */
    protected CustomGemAdapter() {
        super(LayoutIds.custom_gem_adapter);
    }


    @Override
    protected void convert(final BaseViewHolder holder, final CustomizeGemDtos customizeGemDtos) {
        ImageView imageView = holder.getView(ViewIds.img);
        TextView goodName = holder.getView(ViewIds.goodsName);
        TextView goodPrice = holder.getView(ViewIds.goodPrice);

        if (customizeGemDtos.customizeLinkDtos.size() > 0) {
            ImageLoadUtil.loadRoundedImage(imageView, customizeGemDtos.getMasterUrl(), 4);
        } else {
            // Clearing the drawable matters because holders are recycled; without it, a row with
            // no links would keep the image of an earlier row.
            imageView.setImageDrawable(null);
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customizeGemDtos.customizeLinkDtos.size() > 0) {
                    // A blank master URL opens nothing, so the preview always gets exactly one
                    // image, shown from index 0.
                    if (StringUtils.isNotBlank(customizeGemDtos.getMasterUrl())) {
                        List<String> list = new ArrayList<>();
                        list.add(customizeGemDtos.getMasterUrl());
                        ImagePreviewActivity.start(holder.itemView.getContext(), list, 0);
                    }
                }
            }
        });
        if (StringUtils.isNotBlank(customizeGemDtos.goodsName)) {
            goodName.setVisibility(View.VISIBLE);
            goodPrice.setVisibility(View.VISIBLE);
            goodName.setText(customizeGemDtos.goodsName);
            goodPrice.setText("￥" + customizeGemDtos.price);
        } else {
            goodName.setVisibility(View.GONE);
            goodPrice.setVisibility(View.GONE);
        }
    }
}
