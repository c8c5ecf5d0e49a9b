/*
 * Shows a bottom-sheet dialog for choosing a delivery option from a list of DeliveryModel entries.
 * The constructor builds the RecyclerView with DeliveryAdapter and docks the window at the bottom
 * at full width. Tapping a row marks only that entry as selected, redraws the list, passes the
 * entry to OnDeliverySelectListener and closes the dialog. Unlike the activity picker, it needs no
 * extra model, only a listener set before the tap.
 */
package vip.jpark.app.mall.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.jpark.app.baseui.widget.decoration.SpaceItemDecoration;
import vip.jpark.app.common.bean.mall.DeliveryModel;
import vip.jpark.app.common.uitls.ScreenUtils3;
import vip.jpark.app.mall.DimenRes;
import vip.jpark.app.mall.MallColors;
import vip.jpark.app.mall.MallDrawables;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;
import vip.jpark.app.mall.StyleRes;

/**
 * 选择配送方式 底部弹窗
 */
public final class DeliverySelectDialog extends AppCompatDialog implements View.OnClickListener {

    /**
     * Receives the chosen option; while it is null, taps are ignored and the selection stays
     * unchanged.
     */
    private OnDeliverySelectListener listener;
    private DeliveryAdapter adapter;

    public DeliverySelectDialog(Context context, List<DeliveryModel> data) {
        super(context, StyleRes.BottomDialog);
        View contentView = LayoutInflater.from(context).inflate(MallLayouts.layout_dialog_select_delivery, null);
        contentView.findViewById(MallViewIds.closeIv).setOnClickListener(this);
        RecyclerView recyclerView = contentView.findViewById(MallViewIds.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new SpaceItemDecoration(ScreenUtils3.getResources()
                .getDimensionPixelSize(DimenRes.app_dp_10)));
        // No change animation, so the full rebind after a pick redraws the rows instantly.
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator != null) {
            animator.setChangeDuration(0L);
        }
        adapter = new DeliveryAdapter(data);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (listener == null) {return;}
            // Clears every flag, then sets the tapped one, keeping at most one entry selected. The
            // flags are changed on the caller's objects, so they persist if the same list is shown
            // again.
            for (DeliveryModel model : data) { model.isSelect = false; }
            data.get(position).isSelect = true;
            adapter.notifyDataSetChanged();
            listener.onDeliverySelected(data.get(position));
            dismiss();
        });

        //dialog
        setContentView(contentView);
        // Edits the window's attribute object: bottom gravity, full width, height wrapping the
        // content.
        if (getWindow() != null) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == MallViewIds.closeIv) {
            dismiss();
        }
    }

    public void setOnDeliverySelectListener(OnDeliverySelectListener listener) {
        this.listener = listener;
    }

    public interface OnDeliverySelectListener {
        void onDeliverySelected(DeliveryModel dto);
    }

    static class DeliveryAdapter extends BaseQuickAdapter<DeliveryModel, BaseViewHolder> {

        public DeliveryAdapter(List<DeliveryModel> data) {
            // Reuses the activity row layout, but marks the selection with the circleSelect image
            // instead of imgSelect.
            super(MallLayouts.listitem_good_activity, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DeliveryModel item) {
            ImageView imgSelect = helper.getView(MallViewIds.circleSelect);
            TextView activityName = helper.getView(MallViewIds.activityName);
            // The row text comes from showName() rather than from a field.
            helper.setText(MallViewIds.activityName, item.showName());

            // Both branches reset the colour and the visibility, because recycled rows may hold
            // the opposite state.
            if (item.isSelect) {
                imgSelect.setVisibility(View.VISIBLE);
                imgSelect.setImageResource(MallDrawables.circle_select);
                activityName.setTextColor(ScreenUtils3.getResources().getColor(MallColors.primary));
            } else {
                activityName.setTextColor(ScreenUtils3.getResources().getColor(MallColors.text_333333));
                imgSelect.setVisibility(View.GONE);
            }
        }
    }
}
