/*
 * Binds each ActivityModel to a dialog_item_custom row, loads its imgUrl into the row's image with
 * a placeholder, and reports a tap on the whole row to an OnImageClickListener along with that
 * row's model.
 */
package vip.jpark.app.custom.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.jpark.app.common.uitls.ImageLoadUtil;
import vip.jpark.app.common.widget.dialog.member.model.ActivityModel;
import vip.jpark.app.custom.LayoutRes;
import vip.jpark.app.custom.ViewIds;

public class CustomImgAdapter extends BaseQuickAdapter<ActivityModel, BaseViewHolder> {

    OnImageClickListener listener;

    public CustomImgAdapter(List<ActivityModel> data) {
        super(LayoutRes.dialog_item_custom, data);
    }


    public void setListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityModel item) {
        ImageView imageView = helper.getView(ViewIds.imageView);
        ImageLoadUtil.loadPlaceholderImage(imageView, item.imgUrl);
        // A new click listener is set on every bind and replaces the one from the row's previous
        // item, so a recycled row reports the model it shows now.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setListener must be called before any row is tapped, because listener is called
                // here with no null check.
                listener.onImageClick(item);
            }
        });
    }


    public interface OnImageClickListener {
        void onImageClick(ActivityModel model);
    }
}
