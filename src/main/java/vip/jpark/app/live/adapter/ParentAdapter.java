/*
 * Shows CategoryModel rows as a single-choice list through BaseQuickAdapter. The constructor finds
 * the first model flagged isSelect, and convert colors each row from its model's flag. A click
 * clears the old row's flag and colors, flags the clicked row and reports its data position to the
 * listener. selectedPosition and the models' isSelect flags are shared state that must change
 * together, so a rebind shows the same choice.
 */
package vip.jpark.app.live.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.jpark.app.common.uitls.AppUtils;
import vip.jpark.app.live.bean.model.CategoryModel;
import vip.jpark.app.res.ColorResources;
import vip.jpark.app.res.LayoutRes;
import vip.jpark.app.res.ResourceIds2;

public class ParentAdapter extends BaseQuickAdapter<CategoryModel, BaseViewHolder> {
    private OnParentSelectListener listener;
    public interface OnParentSelectListener {
        void onItemSelected(int position);
    }

    /**
     * These colors are resolved once in the constructor from the application context and are 0
     * only until then.
     */
    private int selectedTextColor = 0;
    private int normalTextColor = 0;
    private int selectedBgColor = 0;
    private int normalBgColor = 0;
    public void setListener(OnParentSelectListener listener) {
        this.listener = listener;
    }
    /**
     * Holds the data index of the selected model, or -1 when none is flagged. The constructor loop
     * stops at the first flagged model.
     */
    int selectedPosition = -1;
    public ParentAdapter(List<CategoryModel> categoryModels) {
        super(LayoutRes.live_item_parent_classify,categoryModels);

        for (int i = 0;i < categoryModels.size();i ++){
            if (categoryModels.get(i).isSelect){
                selectedPosition = i;
                break;
            }
        }

        selectedTextColor = AppUtils.getContext().getResources().getColor(ColorResources.primary);
        normalTextColor = AppUtils.getContext().getResources().getColor(ColorResources.primary_text_color_black);
        selectedBgColor = AppUtils.getContext().getResources().getColor(ColorResources.app_bg);
        normalBgColor = AppUtils.getContext().getResources().getColor(android.R.color.white);
    }


    @Override
    protected void convert(BaseViewHolder holder, CategoryModel model) {
        TextView tvParentName = holder.getView(ResourceIds2.parentNameTv);


        // Colors come only from the model's flag, so a recycled view is restyled from data instead
        // of keeping the previous row's look.
        if (model.isSelect){
            tvParentName.setTextColor(selectedTextColor);
            tvParentName.setBackgroundColor(selectedBgColor);
        }else {
            tvParentName.setTextColor(normalTextColor);
            tvParentName.setBackgroundColor(normalBgColor);
        }

        holder.setText(ResourceIds2.parentNameTv,model.name);
        holder.getView(ResourceIds2.parentNameTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Header rows shift layout positions, so subtracting the header count turns the
                // holder's position into an mData index. For example, with one header, layout
                // position 3 is mData index 2.
                int position = holder.getLayoutPosition() - getHeaderLayoutCount();
                if (selectedPosition != -1 ){
                    // If the old row's holder is found, its colors are reset directly. Otherwise
                    // notifyItemChanged makes it rebind later from data, by which time its flag
                    // has been cleared below.
                    BaseViewHolder childRolViewHolder = (BaseViewHolder)getRecyclerView().findViewHolderForLayoutPosition(selectedPosition);
                    if (childRolViewHolder != null){
                        TextView tvName = childRolViewHolder.getView(ResourceIds2.parentNameTv);
                        tvName.setTextColor(normalTextColor);
                        tvName.setBackgroundColor(normalBgColor);
                    }else {
                        notifyItemChanged(selectedPosition);
                    }
                    // The old model's flag is cleared in both branches, so any later bind shows it
                    // as unselected.
                    mData.get(selectedPosition).isSelect = false;
                }
                mData.get(position).isSelect = true;
                selectedPosition = position;
                // The clicked row is restyled directly through the view captured at bind time,
                // with no rebind of this row.
                tvParentName.setTextColor(selectedTextColor);
                tvParentName.setBackgroundColor(selectedBgColor);

                // The listener is optional, and the selection changes even when none is set.
                if (listener != null){
                    listener.onItemSelected(position);
                }
            }
        });


    }
}
