/*
 * Single-choice list of refund reasons, with the choice marked by a selected icon. The constructor
 * sets selectedPosition from the first item whose isSelected flag is true. convert paints each
 * icon from the flag. A row tap clears the previous choice, marks the tapped one and reports it to
 * ReasonSelectListener.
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
import vip.jpark.app.user.bean.ReasonData;

public class RefundReasonAdapter extends BaseQuickAdapter<ReasonData,BaseViewHolder> {
    private int selectedPosition=-1;
    private ReasonSelectListener listener;

    public void setOnReasonSelectListener(ReasonSelectListener listener){
        this.listener = listener;
    }

    public RefundReasonAdapter(List<ReasonData> list) {
        super(LayoutIds.item_single_name,list);
        // Only the first flagged item is tracked; any later flagged items keep their flag but are
        // not cleared by a tap.
        for(int i=0;i<list.size();i++){
            if(mData.get(i).isSelected){
                selectedPosition=i;
                break;
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder,  ReasonData data) {
        ImageView icon = holder.getView(ViewIds.iv);
        holder.setText(ViewIds.tv_name,data.name);
        LinearLayout rootLayout = holder.getView(ViewIds.ll_root);
        icon.setSelected(data.isSelected);
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(selectedPosition!=-1){
                    BaseViewHolder vHolder= (BaseViewHolder) getRecyclerView().findViewHolderForLayoutPosition(selectedPosition);
                    if(vHolder!=null){
                        vHolder.getView(ViewIds.iv).setSelected(false);
                    }else{
                        // If the old row is off screen, notifyItemChanged makes convert repaint it
                        // from its cleared flag.
                        notifyItemChanged(selectedPosition);
                    }
                    mData.get(selectedPosition).isSelected=false;
                }
                // The header count is subtracted to turn the layout position into a data index:
                // with one header, layout position 3 becomes index 2.
                selectedPosition=holder.getLayoutPosition()-getHeaderLayoutCount();
                mData.get(selectedPosition).isSelected=true;

                // The icon captured at bind time is styled directly, so the tapped row is not
                // rebound.
                icon.setSelected(true);
                if (listener != null) {
                    listener.onSelect(data,selectedPosition);
                }
            }
        });
    }

    public interface ReasonSelectListener{
        void onSelect(ReasonData data,int position);
    }
}
