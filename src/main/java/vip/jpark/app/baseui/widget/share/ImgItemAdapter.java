/*
 * Binds share pictures to cells and keeps each picture's selection in its own isSelect flag, so
 * the choice lives in the data and survives rebinding. The click handler flips the flag, refreshes
 * that cell and then passes the item to the listener; convert shows the check mark from the flag.
 */
package vip.jpark.app.baseui.widget.share;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.jpark.app.R;
import vip.jpark.app.baseui.ui.model.ShareImgVideoUrlDto;

/**
 * The pictures offered with a share; a tap toggles a picture's selection (its check mark) and
 * tells the listener.
 */
public class ImgItemAdapter extends BaseQuickAdapter<ShareImgVideoUrlDto, BaseViewHolder> {

    private OnItemSelectListener onItemSelectListener;

    public ImgItemAdapter(List<ShareImgVideoUrlDto> data) {
        super(R.layout.item_share_img, data);
        setOnItemClickListener((adapter, view, position) -> {
            ShareImgVideoUrlDto item = getItem(position);
            // A position outside the data gives null, and that tap is ignored.
            if (item == null) {
                return;
            }
            item.isSelect = !item.isSelect;
            // The click position counts data items only; the header count is added to reach the
            // cell's position in the RecyclerView.
            notifyItemChanged(position + getHeaderLayoutCount());
            if (onItemSelectListener != null) {
                onItemSelectListener.onItemSelect(item, position);
            }
        });
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareImgVideoUrlDto item) {
        Glide.with(mContext).load(item.url).into((ImageView) helper.getView(R.id.shareImgIv));
        helper.setVisible(R.id.shareImgCheckIv, item.isSelect);
    }

    public interface OnItemSelectListener {
        void onItemSelect(ShareImgVideoUrlDto item, int position);
    }
}
