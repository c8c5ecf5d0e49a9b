/*
 * Shows attribute values as selectable text items; tapping an item selects it, and tapping the
 * selected item clears it. The selection is held both in each item's isSelect flag and in
 * selectedPosition, a data index or -1. The constructor and resetSelection derive the index from
 * the flags, and the click handler keeps a single selection in both places before telling the
 * optional listener.
 */
package vip.jpark.app.mall.widget;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.jpark.app.common.bean.mall.AttrItemsWrapper;
import vip.jpark.app.common.uitls.LogUtils;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;

public class GemFilterRvAdapter extends BaseQuickAdapter<AttrItemsWrapper, BaseViewHolder> {

    private int selectedPosition = -1;//mDataSet中

    public GemFilterRvAdapter(@Nullable List<AttrItemsWrapper> data) {
        super(MallLayouts.gem_filter_item, data);

        // If several items arrive selected, only the first becomes selectedPosition.
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isSelect) {
                selectedPosition = i;
                break;
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final AttrItemsWrapper item) {
        TextView tvItem = helper.getView(MallViewIds.tv);
        tvItem.setText(item.value);
        tvItem.setSelected(item.isSelect);
        tvItem.setOnClickListener((view) -> {
            // Layout position minus header rows gives the index into mData; it is read at click
            // time so it stays right after rows move.
            final int selectedPositionToDecide = helper.getLayoutPosition() - getHeaderLayoutCount();

            // Tapping the selected item clears it; the listener still fires, so it must read
            // item.isSelect to tell a selection from a clearing.
            if (selectedPositionToDecide == selectedPosition) {
                tvItem.setSelected(false);
                mData.get(selectedPosition).isSelect = false;
                selectedPosition = -1;
                if (null != listener) {
                    listener.onItemSelected(item, selectedPositionToDecide);
                }

            } else {//仅切换选择项，只需重置的复位，当前的select即可
                if (selectedPosition != -1) {
                    final int lastPositionToBeReset = selectedPosition;
                    BaseViewHolder holderV = (BaseViewHolder) getRecyclerView().findViewHolderForLayoutPosition(lastPositionToBeReset);
                    LogUtils.info("holder = " + holderV + ",mSelectPos" + selectedPosition);
                    // A visible row is updated in place; an off-screen one is redrawn later from
                    // its cleared isSelect flag.
                    if (null != holderV) {
                        holderV.getView(MallViewIds.tv).setSelected(false);
                    } else {
                        notifyItemChanged(lastPositionToBeReset);
                    }
                    mData.get(lastPositionToBeReset).isSelect = false;
                }


                selectedPosition = selectedPositionToDecide;
                mData.get(selectedPositionToDecide).isSelect = true;
                tvItem.setSelected(true);

                if (null != listener) {
                    listener.onItemSelected(item, selectedPositionToDecide);
                }
            }
        });

    }

    /**
     * Recomputes selectedPosition after callers change isSelect flags directly, then redraws every
     * row.
     */
    public void resetSelection() {
        selectedPosition = -1;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isSelect) {
                selectedPosition = i;
                break;
            }
        }
        notifyDataSetChanged();
    }

    private OnItemSelectListener listener;

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectListener {
        void onItemSelected(AttrItemsWrapper item, int selectedPosition);
    }
}
