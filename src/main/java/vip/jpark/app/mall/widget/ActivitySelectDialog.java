/*
 * Shows a bottom-sheet dialog listing a product's activities so the user can pick one. The
 * constructor inflates the layout and wires the close icon. It sets up a RecyclerView backed by
 * ActivityAdapter and edits the window attributes for bottom placement at full width. Tapping a
 * row marks only that entry as selected in the caller's list, redraws the rows, reports the entry
 * through OnActivitySelectListener and closes the dialog. The listener must be set with
 * setOnActivitySelectListener before a tap, or the tap does nothing.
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
import vip.jpark.app.common.bean.mall.ShopGoodsActivityDtos;
import vip.jpark.app.common.bean.mall.SkuItemModel;
import vip.jpark.app.common.uitls.ScreenUtils3;
import vip.jpark.app.mall.DimenRes;
import vip.jpark.app.mall.MallColors;
import vip.jpark.app.mall.MallDrawables;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;
import vip.jpark.app.mall.StyleRes;

/**
 * 选择物品 参与的活动弹窗
 */
public final class ActivitySelectDialog extends AppCompatDialog implements View.OnClickListener {

    /**
     * Receives the chosen activity; while it is null, row taps are ignored and the selection is
     * left as it was.
     */
    private OnActivitySelectListener listener;
    private ActivityAdapter adapter;

    public ActivitySelectDialog(Context context, List<ShopGoodsActivityDtos> data, SkuItemModel skuItemModel) {
        super(context, StyleRes.BottomDialog);
        View contentView = LayoutInflater.from(context).inflate(MallLayouts.layout_dialog_select_activity, null);
        contentView.findViewById(MallViewIds.closeIv).setOnClickListener(this);
        RecyclerView recyclerView = contentView.findViewById(MallViewIds.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new SpaceItemDecoration(ScreenUtils3.getResources()
                .getDimensionPixelSize(DimenRes.app_dp_10)));
        // Change animations are switched off, so the full rebind after a selection redraws the
        // rows at once without a cross-fade.
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator != null) {
            animator.setChangeDuration(0L);
        }
        adapter = new ActivityAdapter(data);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Both guards return before any flag changes, so with no SKU model or no listener the
            // rows keep their current selection and the dialog stays open.
            if (skuItemModel == null)        return;
            if (listener == null)    return;
            // Selection is single: every flag is cleared, then the tapped entry is set. Example:
            // tapping position 2 of three entries leaves the flags false, false, true. The flags
            // live on the caller's objects, so passing the same list to a later dialog shows the
            // last choice already marked.
            for (ShopGoodsActivityDtos goodsActivityDtos : data) {
                goodsActivityDtos.isSelect = false;
            }
            data.get(position).isSelect = true;
            adapter.notifyDataSetChanged();
            listener.onActivitySelected(data.get(position));
            dismiss();
        });

        //dialog
        setContentView(contentView);
        // Edits the window's own attribute object so the sheet sits at the bottom, spans the full
        // width and is only as tall as its content.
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

    public void setOnActivitySelectListener(OnActivitySelectListener listener) {
        this.listener = listener;
    }

    public interface OnActivitySelectListener {
        void onActivitySelected(ShopGoodsActivityDtos dto);
    }

    /**
     * Binds each activity row. A selected row shows the activity_select image and the name in the
     * primary colour; other rows hide the image and use the text_333333 colour.
     */
    static class ActivityAdapter extends BaseQuickAdapter<ShopGoodsActivityDtos, BaseViewHolder> {

        public ActivityAdapter(List<ShopGoodsActivityDtos> data) {
            super(MallLayouts.listitem_good_activity, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShopGoodsActivityDtos item) {
            ImageView imgSelect = helper.getView(MallViewIds.imgSelect);
            TextView activityName = helper.getView(MallViewIds.activityName);
            helper.setText(MallViewIds.activityName, item.activityName);

            // Both branches set the colour and the visibility, because a recycled holder may still
            // carry the opposite state.
            if (item.isSelect) {
                imgSelect.setVisibility(View.VISIBLE);
                imgSelect.setImageResource(MallDrawables.activity_select);
                activityName.setTextColor(ScreenUtils3.getResources().getColor(MallColors.primary));
            } else {
                activityName.setTextColor(ScreenUtils3.getResources().getColor(MallColors.text_333333));
                imgSelect.setVisibility(View.GONE);
            }
        }
    }
}
