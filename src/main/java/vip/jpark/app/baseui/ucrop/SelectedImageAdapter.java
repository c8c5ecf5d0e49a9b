/*
 * Thumbnail strip for the crop screen that highlights exactly one item, tracked both in
 * `selectedPosition` and in each item's `isSelect` flag. The constructor takes the first item
 * already flagged as the starting selection. On a thumbnail click it clears the old highlight,
 * directly if that row is on screen and otherwise through a rebind. It then marks the new item and
 * forwards the click to the caller's listener. Each row shows the cropped image once one exists,
 * and the original otherwise.
 */
package vip.jpark.app.baseui.ucrop;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.jpark.app.anim.LayoutRes;
import vip.jpark.app.anim.ResourceIds;
import vip.jpark.app.common.bean.LocalMediaItem;

public class SelectedImageAdapter extends BaseQuickAdapter<LocalMediaItem, BaseViewHolder> {

    /**
     * A value of -1 means no item is selected.
     */
    private int selectedPosition = -1;
    public SelectedImageAdapter(List<LocalMediaItem> data, OnItemChildClickListener listener) {
        super(LayoutRes.crop_image_item, data);
        for (int i = 0; i < data.size(); i++) {
            if (mData.get(i).isSelect) {
                selectedPosition = i;
                break;
            }
        }
        setOnItemChildClickListener((adapter, view, position) -> {
            if (selectedPosition != -1) {
                // The holder is null when the old row is not laid out; in that case
                // `notifyItemChanged` rebinds it later, and `convert` then reads the `isSelect`
                // value of false set just below.
                BaseViewHolder holder = (BaseViewHolder) getRecyclerView().findViewHolderForLayoutPosition(selectedPosition);
                if (holder != null) {
                    holder.getView(ResourceIds.iv).setSelected(false);
                }else {
                    notifyItemChanged(selectedPosition);
                }
                mData.get(selectedPosition).isSelect = false;
            }
            selectedPosition = position;
            mData.get(selectedPosition).isSelect = true;
            view.setSelected(true);
           if (listener != null){
               listener.onItemChildClick(adapter, view, position);
           }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMediaItem item) {
        ImageView imageView = helper.getView(ResourceIds.iv);
        imageView.setSelected(item.isSelect);
        if (item.cropUri==null) {
            Glide.with(mContext).load(Uri.parse(item.getUri())).into(imageView);
        }else {
            Glide.with(mContext).load(item.cropUri).into(imageView);
        }
        // Registering the image view for child clicks is what routes taps into the handler set up
        // in the constructor.
        helper.addOnClickListener(ResourceIds.iv);
    }
}
