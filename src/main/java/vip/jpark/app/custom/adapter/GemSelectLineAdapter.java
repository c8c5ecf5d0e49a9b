/*
 * Binds each selected-gem model to a row of the select_gem_line layout and lets the user drop it
 * from the selection. convert sizes the row, shows the price, fills a horizontal nested list with
 * the model's gem items, and styles the row as already selected. Pressing the cancel button
 * removes the model from the shared SelectedGems list. It then reports the model and the current
 * row position to the registered OnRemoveListener, which is left to update this adapter's own
 * data.
 */
package vip.jpark.app.custom.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;

import java.util.List;

import vip.jpark.app.common.adapter.GemLineItemAdapter;
import vip.jpark.app.common.bean.custom.GemSelectModel;
import vip.jpark.app.common.uitls.ScreenUtils3;
import vip.jpark.app.custom.ColorResourceIds;
import vip.jpark.app.custom.ViewIds;
import vip.jpark.app.custom.LayoutRes;
import vip.jpark.app.custom.DrawableIds;
import vip.jpark.app.custom.gem.SelectedGems;

public class GemSelectLineAdapter extends BaseQuickAdapter<GemSelectModel, BaseViewHolder> {

    /**
     * Receives cancel clicks from every row; it is set through setListener.
     */
    OnRemoveListener listener;

    public GemSelectLineAdapter(List<GemSelectModel> list) {
        super(LayoutRes.select_gem_line, list);
    }

    public void setListener(final OnRemoveListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(final BaseViewHolder helper, final GemSelectModel model) {
        final LinearLayout lineLayout = helper.getView(ViewIds.lineLly);
        LinearLayout bgLayout = helper.getView(ViewIds.bgLly);
        ImageView lineImage = helper.getView(ViewIds.line);
        RecyclerView recyclerView = helper.getView(ViewIds.recyclerView);
        RoundTextView selectView = helper.getView(ViewIds.select);
        RoundTextView cancelSelectView = helper.getView(ViewIds.cancelSelect);

        // Row height is forced to 50dp on every bind, overriding whatever the layout declares.
        ViewGroup.LayoutParams layoutParams = lineLayout.getLayoutParams();
        layoutParams.height = ScreenUtils3.dp2px(50.0F);
        lineLayout.setLayoutParams(layoutParams);

        helper.setText(ViewIds.price, model.getPrice());

        // A fresh horizontal layout manager and item adapter are made on each bind, so a recycled
        // row never keeps the previous model's gems.
        LinearLayoutManager manager = new LinearLayoutManager(helper.itemView.getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);

        GemLineItemAdapter adapter = new GemLineItemAdapter(model.gemItemModels());
        recyclerView.setAdapter(adapter);

        // Rows in this list are always shown in the selected state, with only the cancel button
        // visible.
        cancelSelectView.setVisibility(View.VISIBLE);
        selectView.setVisibility(View.GONE);

        lineLayout.setBackgroundColor(helper.itemView.getResources().getColor(ColorResourceIds.color_FFF8F3));
        bgLayout.setBackgroundColor(helper.itemView.getResources().getColor(ColorResourceIds.color_FFF8F3));
        lineImage.setImageDrawable(helper.itemView.getResources().getDrawable(DrawableIds.select_gem_space_line));

        cancelSelectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when clicked rather than at bind time, so it reflects any
                // shift in the rows since binding.
                SelectedGems.selectedGems.remove(model);
                listener.onRemove(model, helper.getPosition());
            }
        });
    }

    public interface OnRemoveListener {

        void onRemove(GemSelectModel model, int position);

    }
}
