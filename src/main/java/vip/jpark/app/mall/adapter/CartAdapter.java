/*
 * Binds a shopping-cart list where each CartOrderModel uses the layout registered for the item
 * type it reports. Type 0 is a live goods row with quantity buttons and a swipe menu. Type 2 is an
 * unavailable goods row with a status text. Type 3 is a header showing an activity name. Type 1,
 * or any other type, is a header showing invalidCount and a clear button. Row actions are not
 * handled here: each tap goes to the CartListener with the row position, and that listener changes
 * the model and refreshes the list. Call setInvalidCount before the header binds so its text is
 * current.
 */
package vip.jpark.app.mall.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

import vip.jpark.app.common.bean.mall.CartOrderModel;
import vip.jpark.app.common.uitls.PriceTextUtils;
import vip.jpark.app.mall.DimenRes;
import vip.jpark.app.mall.DrawableRes;
import vip.jpark.app.mall.MallDrawables;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;
import vip.jpark.app.network.goods.Navigator;

public class CartAdapter extends BaseMultiItemQuickAdapter<CartOrderModel, BaseViewHolder> {
    /**
     * Every row action goes through this listener, and the click lambdas dereference it, so it
     * must be set before the user taps a row.
     */
    CartListener listener;

    /**
     * Read only by the header branch of convert and zero until setInvalidCount is called; for
     * example 3 renders as 失效宝贝3件.
     */
    private int invalidCount = 0;

    public CartAdapter(List<CartOrderModel> data) {
        super(data);
        // These type numbers must match what CartOrderModel reports, because convert branches on
        // the same numbers.
        addItemType(0, MallLayouts.item_shopcart);
        addItemType(1, MallLayouts.item_shopcart_invalid_head);
        addItemType(2, MallLayouts.item_shopcart_invalid);
        addItemType(3, MallLayouts.item_shopcart_activity_head);
    }

    public void setInvalidCount(int count) {
        this.invalidCount = count;
    }

    public void setListener(CartListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, CartOrderModel item) {
        // The position is looked up by equality at bind time and captured by the click lambdas
        // below. indexOf returns the first equal element, so it matches the adapter position only
        // while the models in the list are distinct.
        int position = getData().indexOf(item);
        if (helper.getItemViewType() == 3) {
            ((TextView)helper.getView(MallViewIds.activityName)).setText(item.activityName);
        } else if (helper.getItemViewType() == 0) {
            SwipeMenuLayout swipeMenuLayout = helper.getView(MallViewIds.swipeLayout);
            FrameLayout cardView = helper.getView(MallViewIds.cardView);

            // 根据是否是活动类商品设置边距
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int)helper.itemView.getResources().getDimension(DimenRes.app_dp_100)
            );

            // 判断商品是否属于活动类型
            if (item.activityType == 5 || item.activityType == 4) {
                // 活动商品左右边距为 15dp，顶部和底部边距为 0
                layoutParams.setMargins(
                    (int)helper.itemView.getResources().getDimension(DimenRes.app_dp_15),
                    0,
                    (int)helper.itemView.getResources().getDimension(DimenRes.app_dp_15),
                    0
                );
            } else {
                // 普通商品左右边距为 15dp，顶部边距为 8dp
                layoutParams.setMargins(
                    (int)helper.itemView.getResources().getDimension(DimenRes.app_dp_15),
                    (int)helper.itemView.getResources().getDimension(DimenRes.app_dp_8),
                    (int)helper.itemView.getResources().getDimension(DimenRes.app_dp_15),
                    0
                );
            }

            // The width fills the row and the height is fixed at app_dp_100. Activity types 4 and
            // 5 get no top margin, while other goods get 8dp. The params are rebuilt on every
            // bind, so a recycled view never keeps the previous item's margins.
            cardView.setLayoutParams(layoutParams);

            helper.itemView.setTag(position);
            helper.setText(MallViewIds.goods_name, item.goodsName);
            // The same drawable serves as placeholder and error image, and dontAnimate turns off
            // the transition when a recycled row loads a new picture.
            Glide.with(mContext).load(item.goodsUrl)
                    .apply(new RequestOptions().placeholder(MallDrawables.order_empty)
                            .error(MallDrawables.order_empty).dontAnimate().centerCrop())
                    .into((ImageView) helper.getView(MallViewIds.goods_image));
            helper.getView(MallViewIds.goods_image).setOnClickListener(v -> {
                Navigator.openGoodsDetail(item.setid);
            });
            TextView numTv = helper.getView(MallViewIds.num);
            numTv.setText(String.valueOf(item.addnum));
            // At quantity 1 the minus button gets the drawable whose name ends in an underscore,
            // otherwise the plain one. Both cases are set because views are recycled.
            if (item.addnum == 1) {
                helper.getView(MallViewIds.reduceNum).setBackgroundResource(MallDrawables.full_num_incream_);
            } else {
                helper.getView(MallViewIds.reduceNum).setBackgroundResource(MallDrawables.full_num_incream);
            }
            CheckBox singleCheckBox = helper.getView(MallViewIds.single_checkBox);
            singleCheckBox.setChecked(item.isChoosed);
            // The check area is registered as a child click, so selection taps reach the adapter's
            // OnItemChildClickListener rather than CartListener.
            helper.addOnClickListener(MallViewIds.checkFl);

            // The listener receives the quantity TextView to update and whether the row is
            // checked. The background check right after reads item.addnum, so it reflects the new
            // quantity only if the listener changes the model synchronously; otherwise the next
            // bind sets the background.
            helper.getView(MallViewIds.increaseNum).setOnClickListener(v -> {
                listener.onIncrease(position, numTv, singleCheckBox.isChecked());
                if (item.addnum > 1) {
                    helper.getView(MallViewIds.reduceNum)
                            .setBackgroundResource(MallDrawables.full_num_incream);
                }
            });
            // Mirrors increase: once the listener brings addnum down to 1, the minus button
            // switches to its underscore drawable.
            helper.getView(MallViewIds.reduceNum).setOnClickListener(v -> {
                listener.onReduce(position, numTv, singleCheckBox.isChecked());
                if (item.addnum == 1) {
                    helper.getView(MallViewIds.reduceNum)
                            .setBackgroundResource(MallDrawables.full_num_incream_);
                }
            });
            PriceTextUtils.setPriceText((TextView) helper.getView(MallViewIds.goods_price), item.labelPrice, 12, 10);
            helper.setText(MallViewIds.goods_size, "规格 " + item.propsel);
            helper.getView(MallViewIds.goodsLine).setOnClickListener(v -> listener.onGoodsClick(position));
            // Both swipe-menu actions close the menu after notifying the listener, so the row does
            // not stay slid open.
            helper.getView(MallViewIds.addToFavorite).setOnClickListener(v -> {
                listener.onFavorite(position);
                swipeMenuLayout.quickClose();
            });
            helper.getView(MallViewIds.delete).setOnClickListener(v -> {
                listener.onDelete(position);
                swipeMenuLayout.quickClose();
            });
        } else if (helper.getItemViewType() == 2) {
            // Unavailable rows show name, image, spec and a status text, and get no click
            // handlers.
            helper.setText(MallViewIds.goods_name, item.goodsName);
            Glide.with(mContext).load(item.goodsUrl)
                    .apply(new RequestOptions().placeholder(MallDrawables.order_empty)
                            .error(MallDrawables.order_empty).dontAnimate().centerCrop())
                    .into((ImageView) helper.getView(MallViewIds.goods_image));

            helper.setText(MallViewIds.goods_size, "规格 " + item.propsel);
            // The status starts empty, and 已下架 is checked last. An item both sold out and off the
            // shelf shows 已下架, and one that is neither shows nothing.
            String text = "";
            if (item.soldOut) {
                text = "已售罄";
            }
            if (!item.putaway) {
                text = "已下架";
            }

            helper.setText(MallViewIds.goods_status, text);

            // The last row of the whole data list gets cart_invalid_last_bg and other rows plain
            // white, which relies on unavailable rows sitting at the end of the data.
            if (position == getData().size() - 1) {
                helper.itemView.setBackgroundResource(DrawableRes.cart_invalid_last_bg);
            } else {
                helper.itemView.setBackgroundColor(Color.WHITE);
            }
        } else {
            // Any type not matched above, including 1, lands here.
            helper.setText(MallViewIds.invalidNumTv, String.format("失效宝贝%s件", invalidCount));
            helper.getView(MallViewIds.clearInvalidTv).setOnClickListener(v -> listener.onClearInvalid());
        }
    }

    public interface CartListener {
        void onIncrease(int position, View v, Boolean aBoolean);

        void onReduce(int position, View v, Boolean aBoolean);

        void onGoodsClick(int position);

        void onFavorite(int position);

        void onDelete(int position);

        void onClearInvalid();
    }
}
