/*
 * Shows strings as tappable rows with a selection icon and reports the tapped string and its data
 * index. The adapter keeps no selection state: every bind resets the icon to unselected. A tap
 * only sets the tapped row's icon, so icons set by earlier taps remain until those rows are
 * rebound.
 */
package vip.jpark.app.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ViewIds;

public class StringListSelectAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    private StringSelectListener listener;
    public void setOnItemSelectListener(StringSelectListener listener){
        this.listener = listener;
    }


    public StringListSelectAdapter(List<String> list) {
        super(LayoutIds.item_single_name,list);
    }

    @Override
    protected void convert(BaseViewHolder holder,  String data) {
        ImageView icon = holder.getView(ViewIds.iv);
        holder.setText(ViewIds.tv_name,data);
        LinearLayout rootLayout = holder.getView(ViewIds.ll_root);
        // Resetting here clears a selected icon left on a recycled holder.
        icon.setSelected(false);
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Subtracting the header count turns the layout position into an index into the
                // data list.
                int position=holder.getLayoutPosition()-getHeaderLayoutCount();

                icon.setSelected(true);
                if (listener != null) {
                    listener.onSelect(data,position);
                }
            }
        });
    }

    public interface StringSelectListener{
        void onSelect(String data,int position);
    }
}
