/*
 * Shows a single-choice list of feedback types, each with an icon whose selected state mirrors the
 * item's selected flag. selectedPosition tracks the data index of the current choice. A tap clears
 * the previous choice in both view and model, marks the tapped item and reports it to the
 * listener.
 */
package vip.jpark.app.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.jpark.app.baseui.dialog.type.LiveFeedbackType;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ViewIds;

public class OpinionListAdapter extends BaseQuickAdapter<LiveFeedbackType, BaseViewHolder> {

    public OpinionListAdapter(List<LiveFeedbackType> data) {
        super(LayoutIds.opinion_list_item, data);
        // Seeds selectedPosition with the first item already flagged as selected; any later
        // flagged items are ignored.
        for (int i = 0; i < data.size(); i++) {
            if (mData.get(i).isSelected()) {
                selectedPosition = i;
                break;
            }
        }
    }

    /**
     * Field initializers run before the constructor body, so this -1 (no selection) is set before
     * the scan and is kept only when no item is flagged.
     */
    private int selectedPosition = -1;

    public void setSelectListener(OpinionSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    private OpinionSelectListener selectListener;

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final LiveFeedbackType item) {

        final ImageView ivIcon = helper.getView(ViewIds.iv);
        helper.setText(ViewIds.tv_name, item.getText());

        LinearLayout llRoot = helper.getView(ViewIds.ll_root);

        ivIcon.setSelected(item.isSelected());

        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedPosition != -1) {
                    // If the previous row is on screen, its icon is flipped directly. Otherwise
                    // notifyItemChanged rebinds it later, and convert then reads the now-cleared
                    // flag.
                    BaseViewHolder selectedHolder = (BaseViewHolder) getRecyclerView().findViewHolderForLayoutPosition(selectedPosition);
                    if (selectedHolder != null) {
                        View prevIcon = selectedHolder.getView(ViewIds.iv);
                        prevIcon.setSelected(false);
                    } else {
                        notifyItemChanged(selectedPosition);
                    }
                    mData.get(selectedPosition).setSelect(false);
                }
                // Subtracting the header count turns the layout position into an index into mData.
                // With one header, layout position 3 becomes data index 2.
                selectedPosition = helper.getLayoutPosition() - getHeaderLayoutCount();
                mData.get(selectedPosition).setSelect(true);
                ivIcon.setSelected(true);
                if (selectListener != null) {
                    selectListener.onOpinionSelected(item, selectedPosition);
                }
            }
        });

    }

    public interface OpinionSelectListener {
        void onOpinionSelected(LiveFeedbackType item, int position);
    }
}
