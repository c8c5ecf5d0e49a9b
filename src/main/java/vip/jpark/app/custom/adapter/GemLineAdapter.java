/*
 * Binds each GemSelectModel to a row with its price and a horizontal list of its gem items, and
 * lets the user add the model to the shared SelectedGems.selectedGems list. Rows whose selectIndex
 * is -1 show a 50dp line area on white with the select button, and any other value collapses that
 * area to zero height.
 */
package vip.jpark.app.custom.adapter;

import android.view.View;
import android.view.ViewGroup;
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
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.custom.ColorResourceIds;
import vip.jpark.app.custom.LayoutRes;
import vip.jpark.app.custom.ViewIds;
import vip.jpark.app.custom.gem.SelectedGems;

public class GemLineAdapter extends BaseQuickAdapter<GemSelectModel, BaseViewHolder> {
    SelectListener listener;

    public GemLineAdapter(List<GemSelectModel> data) {
        super(LayoutRes.select_gem_line, data);
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(BaseViewHolder holder, GemSelectModel item) {
        LinearLayout lineLly = holder.getView(ViewIds.lineLly);
        View space = holder.getView(ViewIds.space);
        RecyclerView recyclerView = holder.getView(ViewIds.recyclerView);
        RoundTextView select = holder.getView(ViewIds.select);
        RoundTextView cancelSelect = holder.getView(ViewIds.cancelSelect);
        holder.setText(ViewIds.price, item.getPrice());

        // A new layout manager and GemLineItemAdapter are created on every bind, so a recycled row
        // lists the items of the model it shows now.
        LinearLayoutManager layoutManager = new LinearLayoutManager(holder.itemView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        GemLineItemAdapter itemAdapter = new GemLineItemAdapter(item.gemItemModels());
        recyclerView.setAdapter(itemAdapter);
        if (item.selectIndex == -1) {
            cancelSelect.setVisibility(View.GONE);

            // The height is reset to 50dp because the other branch sets it to 0 on these same
            // views; without this, a recycled row that had been collapsed would stay at zero
            // height.
            ViewGroup.LayoutParams layoutParams = lineLly.getLayoutParams();
            layoutParams.height = ScreenUtils3.dp2px(50.0F);
            lineLly.setLayoutParams(layoutParams);

            space.setVisibility(View.VISIBLE);
            select.setVisibility(View.VISIBLE);
            lineLly.setVisibility(View.VISIBLE);
            lineLly.setBackgroundColor(holder.itemView.getResources().getColor(ColorResourceIds.white));
        } else {
            cancelSelect.setVisibility(View.GONE);
            lineLly.setVisibility(View.GONE);
            lineLly.setBackgroundColor(holder.itemView.getResources().getColor(ColorResourceIds.color_FFF8F3));
            ViewGroup.LayoutParams layoutParams = lineLly.getLayoutParams();
            layoutParams.height = 0;
            lineLly.setLayoutParams(layoutParams);
            space.setVisibility(View.GONE);
        }

        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cap counts the shared list across all rows. At four entries a tap adds a
                // fifth, and at five the toast shows and nothing is added or reported. The list is
                // not checked for the model already being in it.
                if (SelectedGems.selectedGems.size() >= 5) {
                    ToastUtil.show("已选定5款钻石啦~");
                    return;
                }
                SelectedGems.selectedGems.add(item);
                // listener must be set before any select tap; the position is read when the button
                // is tapped, not when the row is bound.
                listener.onGemSelected(item,holder.getPosition());
            }
        });
    }

    public interface SelectListener {
        void onGemSelected(GemSelectModel model, int position);
    }
}
