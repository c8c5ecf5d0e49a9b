/*
 * Lists live categories with one selected item at a time. Each row shows a name and an icon whose
 * selected state follows the item's isSelected flag. selectedIndex mirrors the flagged item: the
 * constructors record the first flagged item, and each tap clears the old item's flag and view
 * before flagging the tapped one. After each tap the listener, if set, receives the tapped item
 * and its index.
 */
package vip.jpark.app.live.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.jpark.app.live.bean.LiveTypeData;
import vip.jpark.app.res.ColorResources;
import vip.jpark.app.res.LayoutRes;
import vip.jpark.app.res.ResourceIds2;

/**
 * 直播分类
 */
public class LiveTypeAdapter extends BaseQuickAdapter<LiveTypeData, BaseViewHolder> {

    /**
     * Index in mData of the selected item, or -1 while none is selected.
     */
    private int selectedIndex = -1;
    private TypeSelectListener typeListener; //选中回调

    /**
     * Only the first flagged item is recorded; if no item is flagged, the index stays -1.
     */
    public LiveTypeAdapter(List<LiveTypeData> data) {
        super(LayoutRes.livetype_list_item, data);
        for (int i = 0; i < data.size(); i++) {
            if (mData.get(i).isSelected) {
                selectedIndex = i;
                break;
            }
        }
    }

    /**
     * Same scan as the other constructor, with a row layout chosen by the caller.
     */
    public LiveTypeAdapter(int layoutResId, List<LiveTypeData> data) {
        super(layoutResId, data);
        for (int i = 0; i < data.size(); i++) {
            if (mData.get(i).isSelected) {
                selectedIndex = i;
                break;
            }
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setTypeListener(TypeSelectListener typeListener) {
        this.typeListener = typeListener;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final LiveTypeData data) {

        final ImageView iv;
        iv = baseViewHolder.getView(ResourceIds2.iv);
        baseViewHolder.setText(ResourceIds2.tv_name, data.name);
        View view = baseViewHolder.getView(ResourceIds2.ll_root);

        // The selection state is rebound every time, so a recycled row never keeps another item's
        // highlight.
        iv.setSelected(data.isSelected);
        if (data.isSelected) {
            baseViewHolder.setTextColor(ResourceIds2.tv_name, mContext.getResources().getColor(ColorResources.primary));
        } else {
            baseViewHolder.setTextColor(ResourceIds2.tv_name, mContext.getResources().getColor(ColorResources.primary_text_color_black));
        }
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                //取消上一次选择
                if (selectedIndex != -1) {
                    // A visible row is reset directly. An off-screen one gets notifyItemChanged,
                    // which rebinds it later, and by then its flag below is already false.
                    BaseViewHolder vh = (BaseViewHolder) getRecyclerView().findViewHolderForLayoutPosition(selectedIndex);
                    if (null != vh) {
                        vh.getView(ResourceIds2.iv).setSelected(false);
                        vh.setTextColor(ResourceIds2.tv_name, mContext.getResources().getColor(ColorResources.primary_text_color_black));

                    } else {
                        notifyItemChanged(selectedIndex);
                    }
                    mData.get(selectedIndex).isSelected = false;
                }

                //重新选择
                int position = baseViewHolder.getLayoutPosition() - getHeaderLayoutCount();
                // Tapping the row that is already selected clears it and sets it again, so the
                // listener still fires.
                mData.get(position).isSelected = true;
                selectedIndex = position;
                iv.setSelected(true);
                baseViewHolder.setTextColor(ResourceIds2.tv_name, mContext.getResources().getColor(ColorResources.primary));

                if (typeListener != null) {
                    //选中了 直播类型 通知外面
                    typeListener.onTypeSelected(data, selectedIndex);

                }
            }
        });
    }

    public interface TypeSelectListener {
        void onTypeSelected(LiveTypeData data, int position);
    }
}
