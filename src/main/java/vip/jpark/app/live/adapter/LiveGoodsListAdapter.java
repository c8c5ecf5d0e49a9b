/*
 * Binds goods rows with a two-digit index, picture, name, optional SKU text, a seek icon and a
 * sold-out group, and forwards buy and seek taps to the child-click listener. Until setRoomData is
 * called, hasVideoUrls is false and the seek icon stays hidden; the second constructor allows
 * another layout, hence the null checks on the SKU and seek views.
 */
package vip.jpark.app.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.jpark.app.common.bean.LiveRoomData;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.res.LayoutIds;
import vip.jpark.app.res.ResourceIds2;

public class LiveGoodsListAdapter extends BaseQuickAdapter<GoodsModel, BaseViewHolder> {
    private LiveRoomData roomData;

    public LiveGoodsListAdapter(List<GoodsModel> data) {
        super(LayoutIds.live_listitem_live_goods, data);


    }

    public LiveGoodsListAdapter(int layoutResId, List<GoodsModel> data) {
        super(layoutResId, data);
    }


    /**
     * True only when room data is set and its videoUrlArray is non-null and non-empty.
     */
    private boolean hasVideoUrls(){
        if(roomData!=null&&roomData.videoUrlArray!=null&&!roomData.videoUrlArray.isEmpty()){
            return true;
        }
        return false;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsModel goods) {
        // One-based data index: layout position 8 with one header gives 8 and shows "08", while
        // position 10 with one header gives 10 and shows "10".
        final int pos = helper.getLayoutPosition() - getHeaderLayoutCount() + 1;
        if (pos < 10)
            helper.setText(ResourceIds2.tv_no, "0" + pos);
        else
            helper.setText(ResourceIds2.tv_no, String.valueOf(pos));

        Glide.with(mContext)
                .asBitmap()
                .load(goods.masterPicUrl)
                .into((ImageView) helper.getView(ResourceIds2.picIv));
        helper.setText(ResourceIds2.priceTv, String.format("", goods.labelPrice));
        helper.setText(ResourceIds2.nameTv, goods.goodsName);
        TextView skuNameTv=helper.getView(ResourceIds2.descTv);
        if(skuNameTv!=null){
            skuNameTv.setText(goods.skuName);
        }
        ImageView ivSeek=helper.getView(ResourceIds2.ivSeek);
        if(ivSeek!=null){
            // Hidden when livingStartTime is 0 or the room has no video URLs; shown only when both
            // are present.
            if(goods.livingStartTime==0||!hasVideoUrls()){
                ivSeek.setVisibility(View.GONE);
            }else{
                ivSeek.setVisibility(View.VISIBLE);
            }
        }
        helper.addOnClickListener(ResourceIds2.buyTv);
        helper.addOnClickListener(ResourceIds2.ivSeek);
        // In this library's BaseViewHolder, setGone(id, true) makes the view visible, so the
        // sold-out group shows only when stockNum is exactly 0.
        if(goods.stockNum==0){
            helper.setGone(ResourceIds2.saleOutGroup,true);
        }else{
            helper.setGone(ResourceIds2.saleOutGroup,false);
        }

    }

    public void setRoomData(LiveRoomData roomData) {
        this.roomData = roomData;
    }
}
