/*
 * Binds one gem line row: its price text, plus a horizontal nested list whose items come from the
 * model's gemItemModels and are shown by a GemLineItemAdapter.
 */
package vip.jpark.app.user.adapter.order;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.jpark.app.common.adapter.GemLineItemAdapter;
import vip.jpark.app.common.bean.custom.GemSelectModel;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ViewIds;

public class GemInfoLineAdapter extends BaseQuickAdapter<GemSelectModel, BaseViewHolder> {
    /**
     * Rows use the order_gem_line layout, with the given list as data.
     */
    public GemInfoLineAdapter(List<GemSelectModel> data) {
        super(LayoutIds.order_gem_line, data);
    }

    @Override
    public void convert(BaseViewHolder holder, GemSelectModel gemSelectModel) {
        LinearLayout lineLayout = (LinearLayout) holder.getView(ViewIds.lineLly);
        LinearLayout bgLayout = (LinearLayout) holder.getView(ViewIds.bgLly);
        ImageView lineImg = (ImageView) holder.getView(ViewIds.line);
        RecyclerView recyclerView = (RecyclerView) holder.getView(ViewIds.recyclerView);
        holder.setText(ViewIds.price, gemSelectModel.getPrice());

        // A new horizontal layout manager and adapter are set on every bind because the holder and
        // its nested RecyclerView are reused across rows; keeping the old adapter would show the
        // previous row's gems.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(holder.itemView.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        GemLineItemAdapter gemLineItemAdapter = new GemLineItemAdapter(gemSelectModel.gemItemModels());
        recyclerView.setAdapter(gemLineItemAdapter);
    }
}
