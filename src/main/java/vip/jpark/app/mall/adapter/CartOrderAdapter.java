/*
 * Renders the rows of an order's item list and hands a tapped row back to the caller. The caller
 * supplies the orders list and a click listener; onCreateViewHolder inflates item_mall_order into
 * a CartOrderViewHolder, and onBindViewHolder passes each CartOrderModel to that holder's bind.
 * bind picks the size line and the price format from the model's areatype, then wires the row
 * layout's click to the listener set through setOnItemClickListener.
 */
package vip.jpark.app.mall.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vip.jpark.app.common.bean.mall.CartOrderModel;
import vip.jpark.app.common.uitls.ImageLoader;
import vip.jpark.app.common.uitls.PriceTextUtils;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;

public class CartOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives the tapped model. It is called without a null check, so it must be set before any
     * row can be tapped.
     */
    OnCartItemClickListener itemClickListener;
    private ArrayList<CartOrderModel> orders;

    /**
     * Keeps the caller's list reference as is and does not notify, so later changes to that list
     * need a notify call from the caller.
     */
    public CartOrderAdapter(ArrayList<CartOrderModel> orders) {
        this.orders = orders;
    }

    public void  setOnItemClickListener(OnCartItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return orders == null ? 0 : orders.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        CartOrderModel model = orders.get(position);
        // The cast holds because onCreateViewHolder only ever returns CartOrderViewHolder.
        CartOrderViewHolder holder = (CartOrderViewHolder) viewHolder;
        holder.bind(model);
    }

    @NonNull
    @Override
    public CartOrderViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(MallLayouts.item_mall_order, viewGroup, false);
        return new CartOrderViewHolder(view);
    }

    class CartOrderViewHolder extends RecyclerView.ViewHolder {
        ImageView goodsImage;
        TextView goodsName, goodsSize, goodsPrice, buyNum;

        LinearLayout orderLayout;
        RelativeLayout goodsDataLayout;
        public CartOrderViewHolder(@NonNull View itemView) {
            super(itemView);
            goodsImage = itemView.findViewById(MallViewIds.goods_image);
            goodsName = itemView.findViewById(MallViewIds.goodsName);
            goodsSize = itemView.findViewById(MallViewIds.goods_size);
            goodsPrice = itemView.findViewById(MallViewIds.goods_price);
            buyNum = itemView.findViewById(MallViewIds.buyNum);
            goodsDataLayout = itemView.findViewById(MallViewIds.goods_data);
            orderLayout = itemView.findViewById(MallViewIds.lly);
            LinearLayout ll_3d = itemView.findViewById(MallViewIds.ll_3d);
            TextView tv_specification = itemView.findViewById(MallViewIds.tv_specification);
            TextView tv_mainStoneStr = itemView.findViewById(MallViewIds.tv_mainStoneStr);
        }

        /**
         * Every view is set on each bind because holders are recycled between rows; otherwise
         * visibility or text from a previous row would remain.
         */
        void bind(CartOrderModel model) {
            buyNum.setText("x " + model.addnum);
            goodsName.setText(model.goodsName);

            ImageLoader.loadImageWithFade(goodsImage.getContext() , model.goodsUrl , goodsImage);
            // areatype 0 shows the size line with propsel and a yen-prefixed label price, which is
            // then handed to PriceTextUtils.setPriceText with the sizes 16 and 10. areatype 1
            // hides the size line and keeps the plain yen price. Any other value shows payPoint
            // with a fixed text suffix instead of a money price.
            if(model.areatype == 0){
                goodsSize.setVisibility(View.VISIBLE);
                goodsSize.setText(model.propsel);
                goodsPrice.setText("¥" + model.labelPrice);

                PriceTextUtils.setPriceText(goodsPrice, model.labelPrice, 16, 10);

            } else if(model.areatype == 1){
                goodsSize.setVisibility(View.GONE);
                goodsPrice.setText("¥" + model.labelPrice);
            } else {
                goodsSize.setVisibility(View.GONE);
                goodsPrice.setText(model.payPoint + "捕金币");
            }

            // Runs after the areatype branch, so a non-null specification name replaces propsel
            // for type 0. For the other types it is written into a hidden view.
            if (model.getSpecificationName() != null) {
                goodsSize.setText(model.getSpecificationName());
            }

            orderLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(model);
                }
            });
        }
    }

    public interface OnCartItemClickListener{
        void onItemClick(CartOrderModel model);
    }
}
