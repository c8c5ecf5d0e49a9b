/*
 * Single-choice category list where the chosen row shows a selected icon and the primary text
 * color. convert styles each row from its NameData.isSelected flag. A row tap calls selectItem,
 * which un-styles the previous row, moves the flag in mData, styles the tapped view and notifies
 * the listener. selectedPosition changes only through selectItem, so a flag already set in the
 * initial data is not recorded there.
 */
package vip.jpark.app.user.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.jpark.app.common.bean.NameData;
import vip.jpark.app.user.ColorResources;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ViewIds;

public class OrderCategoryAdapter extends BaseQuickAdapter<NameData,BaseViewHolder> {
    /**
     * -1 means no row has been chosen through selectItem yet.
     */
    private int selectedPosition=-1;
    private View.OnClickListener itemClickListener;

    public OrderCategoryAdapter(List<NameData> list) {
        super(LayoutIds.item_order_cateroy,list);
    }

    @Override
    protected void convert(BaseViewHolder holder, NameData data) {
        holder.setText(ViewIds.tv_name,data.name);
        View icon= holder.getView(ViewIds.iv);
        icon.setSelected(data.isSelected);

        TextView textView=holder.getView(ViewIds.tv_name);
        textView.setTextColor((data.isSelected)?mContext.getResources().getColor(ColorResources.primary): mContext.getResources().getColor(ColorResources.text_333232));
        holder.getView(ViewIds.ll_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped row's layout position is passed as the index into mData.
                selectItem(view,holder.getLayoutPosition());
            }
        });
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void selectItem(View view,int dataPosition){
        if(selectedPosition!=-1){
            // If the old row is on screen it is restyled directly; otherwise notifyItemChanged
            // makes convert repaint it from its cleared flag.
            BaseViewHolder holder= (BaseViewHolder) getRecyclerView().findViewHolderForLayoutPosition(selectedPosition);
            if(holder!=null){
                holder.getView(ViewIds.iv).setSelected(false);
                TextView textView=holder.getView(ViewIds.tv_name);
                textView.setTextColor(mContext.getResources().getColor(ColorResources.text_333232));
            }else{
                notifyItemChanged(selectedPosition);
            }
            // The old flag is cleared in both cases, so any later bind shows that row unselected.
            mData.get(selectedPosition).isSelected=false;
        }
        selectedPosition=dataPosition;
        mData.get(selectedPosition).isSelected=true;
        // The tapped view is styled directly instead of being rebound.
        view.findViewById(ViewIds.iv).setSelected(true);
        TextView textView= view.findViewById(ViewIds.tv_name);
        textView.setTextColor(mContext.getResources().getColor(ColorResources.primary));
        // The listener receives the tapped row view, not a position; getSelectedPosition gives the
        // index.
        if(itemClickListener!=null){
            itemClickListener.onClick(view);
        }
    }

    public void setOnItemClickListener(View.OnClickListener listener){
        itemClickListener=listener;
    }
}
