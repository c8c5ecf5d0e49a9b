/*
 * Binds categories as an icon plus name whose look follows each item's isSelected flag, and
 * reports taps through an optional CategorySelectListener. The constructor records the first
 * flagged index and resolves both text colors once; convert applies them on each bind, and a tap
 * flags the item, updates its icon at once and passes the item and its data index to the listener.
 */
package vip.jpark.app.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.jpark.app.common.uitls.AppUtils;
import vip.jpark.app.live.bean.model.CategoryItemModel;
import vip.jpark.app.res.ColorResources;
import vip.jpark.app.res.LayoutIds;
import vip.jpark.app.res.ResourceIds2;

public class ChildTypeAdapter extends BaseQuickAdapter<CategoryItemModel, BaseViewHolder> {
    /**
     * Index into mData of the selected item, -1 when none is flagged; set by the constructor and
     * by taps.
     */
    private int selectedPosition=-1;
    private int selectedColor=0;
    private int unselectedColor=0;
    public interface CategorySelectListener {
        void onCategorySelected(CategoryItemModel categoryItemModel, int position);
    }

    private CategorySelectListener categorySelectListener;

    public void setCategorySelectListener(CategorySelectListener categorySelectListener) {
        this.categorySelectListener = categorySelectListener;
    }

    public ChildTypeAdapter(List<CategoryItemModel> data) {
        super(LayoutIds.livetype_list_item, data);
        // data must be non-null because size() is read directly; the loop stops at the first
        // flagged item, so with several flagged only the lowest index is kept.
        for (int i = 0; i < data.size(); i++) {
            if(mData.get(i).isSelected){
                selectedPosition=i;
                break;
            }
        }
        selectedColor= AppUtils.getContext().getResources().getColor(ColorResources.primary);
        unselectedColor= AppUtils.getContext().getResources().getColor(ColorResources.primary_text_color_black);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder,final CategoryItemModel categoryItemModel) {
        ImageView icon = baseViewHolder.getView(ResourceIds2.iv);
        baseViewHolder.setText(ResourceIds2.tv_name,categoryItemModel.name);
        LinearLayout rootLayout=baseViewHolder.getView(ResourceIds2.ll_root);

        icon.setSelected(categoryItemModel.isSelected);
        TextView name = baseViewHolder.getView(ResourceIds2.tv_name);
        if (categoryItemModel.isSelected) {
            name.setTextColor(selectedColor);
        } else {
            name.setTextColor(unselectedColor);
        }


        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subtracts header views so the index matches mData; with one header, the row at
                // layout position 3 is data item 2.
                int position = baseViewHolder.getLayoutPosition() - getHeaderLayoutCount();
                selectedPosition=position;
                mData.get(selectedPosition).isSelected = true;
                // Only the icon changes now; the name color follows isSelected when this row is
                // next bound.
                icon.setSelected(true);
                if (categorySelectListener != null)
                    categorySelectListener.onCategorySelected(categoryItemModel, selectedPosition);
            }
        });
    }
}
