/*
 * Binds each AdviserModel of the history list to an item_adviser row: shop name, both service
 * counts and an avatar loaded from fileKey. Each row has a swipe menu whose switch button hands
 * that row's model to the SwitchListener set by the hosting screen, then closes the menu.
 */
package vip.jpark.app.user.ui.adviser;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

import vip.jpark.app.common.bean.user.AdviserModel;
import vip.jpark.app.common.uitls.ImageLoader;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ViewIds;

public class AdviserAdapter extends BaseQuickAdapter<AdviserModel, BaseViewHolder> {
    public interface SwitchListener{
        void onSwitch(AdviserModel adviserModel);
    }
    /**
     * Set through setSwitchListener; it must be assigned before any switch button is pressed,
     * since the click handler calls it directly.
     */
    SwitchListener  switchListener;

    public AdviserAdapter(List<AdviserModel> data) {
        super(LayoutIds.item_adviser, data);
    }

    public void setSwitchListener(SwitchListener switchListener) {
        this.switchListener = switchListener;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AdviserModel item) {
        SwipeMenuLayout swipeMenuLayout=   baseViewHolder.getView(ViewIds.swipeLayout);
        baseViewHolder.setText(ViewIds.serviceAllNum, String.format("%s次", item.serviceAllNum));
        baseViewHolder.setText(ViewIds.serviceMyNum, String.format("%s次", item.serviceMyNum));
        baseViewHolder.setText(ViewIds.adviserName, item.shopName);


        ImageView imageView = baseViewHolder.getView(ViewIds.photoIv);
        ImageLoader.loadAvatar(baseViewHolder.itemView.getContext(), item.fileKey, imageView);
        // The item is captured at each bind, so a recycled row always switches to the model it
        // currently shows; the listener runs before the menu closes.
        baseViewHolder.getView(ViewIds.switchAdviser).setOnClickListener(v -> {
            this.switchListener.onSwitch(item);
            swipeMenuLayout.smoothClose();
        });
    }
}
