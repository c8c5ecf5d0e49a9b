/*
 * Renders shop reviews. Each row shows the nickname or an anonymous fallback, the comment time,
 * the review text or a default favourable text, the avatar, and a grid of review pictures shown
 * only when the review has any.
 */
package vip.jpark.app.mall.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import vip.jpark.app.common.uitls.ImageLoader;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;
import vip.jpark.app.mall.bean.ShopEvaluateModel;
import vip.jpark.app.mall.widget.MyGridView;

public class ShopEvaluateAdapter extends BaseQuickAdapter<ShopEvaluateModel,BaseViewHolder> {

    public ShopEvaluateAdapter() {
        super(MallLayouts.item_shop_evalute);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopEvaluateModel item) {
        // A null or empty nickname is shown as "匿名用户".
        helper.setText(MallViewIds.userName,TextUtils.isEmpty(item.nickName) ? "匿名用户" : item.nickName);
        helper.setText(MallViewIds.evaluateTime,item.commentTime);
        // An empty review body is replaced with a fixed default good-review message.
        if(TextUtils.isEmpty(item.commentDtl)){
            helper.setText(MallViewIds.commentDtl,"商品无评价内容，默认好评");
        }else{
            helper.setText(MallViewIds.commentDtl,item.commentDtl);
        }
        ImageLoader.loadAvatar(mContext,item.headportrait,helper.getView(MallViewIds.userAvatar));

        MyGridView gridView = (MyGridView) helper.getView(MallViewIds.gridView);
        // Every bind with pictures creates a new GridImageAdapter for this review's pictures. A
        // review with no pictures hides the grid, so a recycled row never shows another review's
        // images.
        if(item.picList.size() > 0) {
            gridView.setVisibility(View.VISIBLE);
            GridImageAdapter adapter = new GridImageAdapter(item.picList, mContext);
            gridView.setAdapter(adapter);
        }else{
            gridView.setVisibility(View.GONE);
        }
    }
}
