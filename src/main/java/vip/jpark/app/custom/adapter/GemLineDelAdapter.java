/*
 * Binds chosen GemSelectModel rows into the same select_gem_line layout as GemLineAdapter, but as
 * a deletion list. Every row gets color_FFF8F3 on both inner layouts, the select_gem_space_line
 * image and a button labelled 删除. A tap only reports the model and its position to the
 * DeleteListener, and removing the row from this adapter's data or from any shared selection is
 * left to that listener.
 */
package vip.jpark.app.custom.adapter;

import android.view.View;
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
import vip.jpark.app.custom.ColorResourceIds;
import vip.jpark.app.custom.DrawableIds;
import vip.jpark.app.custom.LayoutRes;
import vip.jpark.app.custom.ViewIds;

public class GemLineDelAdapter extends BaseQuickAdapter<GemSelectModel, BaseViewHolder> {
    DeleteListener listener;

    public GemLineDelAdapter(List<GemSelectModel> data) {
        super(LayoutRes.select_gem_line, data);
    }


    public void setListener(DeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(BaseViewHolder holder, GemSelectModel item) {
        LinearLayout lineLly = holder.getView(ViewIds.lineLly);
        LinearLayout bgLly = holder.getView(ViewIds.bgLly);
        ImageView line = holder.getView(ViewIds.line);
        RecyclerView recyclerView = holder.getView(ViewIds.recyclerView);
        RoundTextView select = holder.getView(ViewIds.select);
        RoundTextView cancelSelect = holder.getView(ViewIds.cancelSelect);
        holder.setText(ViewIds.price, item.getPrice());

        // Rebuilt on every bind so a recycled row shows its current model's items.
        LinearLayoutManager layoutManager = new LinearLayoutManager(holder.itemView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        GemLineItemAdapter itemAdapter = new GemLineItemAdapter(item.gemItemModels());
        recyclerView.setAdapter(itemAdapter);
        line.setImageDrawable(holder.itemView.getResources().getDrawable(DrawableIds.select_gem_space_line));

        // The text is set on each bind because this is the same view id that GemLineAdapter uses
        // for its select action.
        select.setText("删除");

        lineLly.setBackgroundColor(holder.itemView.getResources().getColor(ColorResourceIds.color_FFF8F3));
        bgLly.setBackgroundColor(holder.itemView.getResources().getColor(ColorResourceIds.color_FFF8F3));

        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener must be set before any delete tap; the position is read when the button
                // is tapped.
                listener.onGemDeleted(item, holder.getPosition());
            }
        });

    }


    public interface DeleteListener {
        void onGemDeleted(GemSelectModel model, int position);
    }
}
