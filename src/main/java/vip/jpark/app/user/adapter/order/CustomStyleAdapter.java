/*
 * Binds a row of style images, each loaded with rounded corners, and opens a preview of all of
 * them at the tapped one.
 */
package vip.jpark.app.user.adapter.order;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.baseui.preview.ImagePreviewActivity;
import vip.jpark.app.common.bean.custom.CustomizeLinkDto;
import vip.jpark.app.common.uitls.ImageLoadUtil;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ViewIds;

public class CustomStyleAdapter extends BaseQuickAdapter<CustomizeLinkDto, BaseViewHolder> {
    /**
     * Holds the list given to the constructor; the click handler reads it at tap time, so the
     * preview follows the list's contents at that moment.
     */
    List<CustomizeLinkDto> linkDtos;
    public CustomStyleAdapter(List<CustomizeLinkDto> data) {
        super(LayoutIds.custom_gem_adapter, data);
        this.linkDtos = data;
    }

    @Override
    protected void convert(final BaseViewHolder holder, CustomizeLinkDto item) {
        ImageView imageView = holder.getView(ViewIds.img);
        // Reuses the gem row layout, so the name and price views are hidden for these image-only
        // rows.
        holder.setGone(ViewIds.goodsName, false);
        holder.setGone(ViewIds.goodPrice, false);
        ImageLoadUtil.loadRoundedImage(imageView, item.url,4);


        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> list = new ArrayList<>();
                for (CustomizeLinkDto dto : linkDtos) {
                    list.add(dto.url);
                }
                // The holder's position picks the start index, so tapping the third image opens
                // the preview on the third URL.
                ImagePreviewActivity.start(holder.itemView.getContext(),list, holder.getPosition());
            }
        });


    }
}
