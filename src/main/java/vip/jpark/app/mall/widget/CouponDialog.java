/*
 * Shows a coupon list in a dialog pinned to the bottom edge, with an empty-state panel and a close
 * button. The constructor inflates the layout, attaches a CouponAdapter over the given list and
 * uses the starting size to choose between the list and the noCouponLly panel. Row taps reach the
 * OnCouponClickListener as positions, and setCoupons or refreshAdapter rebind rows in place.
 * CouponAdapter builds each card's amount, threshold, validity window and claim button from the
 * coupon's discount, red-money, type and isGotten fields.
 */
package vip.jpark.app.mall.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

import vip.jpark.app.baseui.widget.decoration.SpaceItemDecoration;
import vip.jpark.app.common.bean.mall.CouponItem;
import vip.jpark.app.common.uitls.PriceTextUtils;
import vip.jpark.app.common.uitls.ScreenUtils3;
import vip.jpark.app.common.uitls.SpanUtils;
import vip.jpark.app.common.uitls.DateUtils;
import vip.jpark.app.mall.DimenRes;
import vip.jpark.app.mall.MallColors;
import vip.jpark.app.mall.MallDrawables;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;
import vip.jpark.app.mall.StyleRes;

/**
 * 获取优惠券弹窗
 */
public final class CouponDialog extends AppCompatDialog implements View.OnClickListener {

    private CouponAdapter adapter;
    /**
     * Null until setListener is called, so taps made before then are dropped.
     */
    private OnCouponClickListener listener;


    public CouponDialog(Context context, List<CouponItem> coupons) {
        super(context, StyleRes.BottomDialog);
        final View contentView = LayoutInflater.from(context).inflate(MallLayouts.layout_dialog_get_coupon, null);
        contentView.findViewById(MallViewIds.closeIv).setOnClickListener(this);
        RecyclerView recyclerView = contentView.findViewById(MallViewIds.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new SpaceItemDecoration(ScreenUtils3.getResources().getDimensionPixelSize(DimenRes.app_dp_10)));
        // Change animations are given zero length, so rebinding a row through refreshAdapter or
        // setCoupons updates it in place without a cross-fade.
        final RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator != null) {
            animator.setChangeDuration(0);
        }
        adapter = new CouponAdapter(coupons);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            if (listener != null) {
                listener.onItemClick(position);
            }
        });
        LinearLayout noCouponLlyEmpty = contentView.findViewById(MallViewIds.noCouponLly);
        // This choice is made once, from the list passed to the constructor: an empty list shows
        // the no-coupon panel and hides the RecyclerView.
        if (coupons.size() == 0) {
            noCouponLlyEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            noCouponLlyEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        setContentView(contentView);
        Window window = getWindow();
        if (window != null) {
            // The window's attributes object is edited directly to pin the dialog to the bottom
            // edge at full width, with its height wrapping the content.
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.BOTTOM;
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    /**
     * The position argument is not read, and every visible row is rebound.
     */
    public void refreshAdapter(int position) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == MallViewIds.closeIv) {
            dismiss();
        }
    }

    public void setCoupons(List<CouponItem> couponItems) {
        if (adapter != null) {
            adapter.setNewData(couponItems);
            adapter.notifyDataSetChanged();
        }
    }

    public void setListener(OnCouponClickListener listener) {
        this.listener = listener;
    }

    public interface OnCouponClickListener {
        void onItemClick(int index);
    }

    static class CouponAdapter extends BaseQuickAdapter<CouponItem, BaseViewHolder> {
        public CouponAdapter(List<CouponItem> data) {
            super(MallLayouts.listitem_get_coupon, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CouponItem item1) {
            // The "#" pattern prints no decimals and rounds, so "100.00" becomes "100" and "50.6"
            // becomes "51".
            DecimalFormat decimalFormat = new DecimalFormat("#");
            //设置金额
            String discountStr;
            if (item1.isDiscount()) {
                // BigDecimal multiplies by ten without binary rounding: "0.85" gives "8.50", which
                // Double.parseDouble and String.valueOf turn into "8.5" before the 折 suffix.
                discountStr = new BigDecimal(item1.acount).multiply(new BigDecimal(10)).toString();
                SpanUtils wantPassSu = SpanUtils.with(helper.getView(MallViewIds.priceTv));
                wantPassSu.append(String.valueOf(Double.parseDouble(discountStr)));
                wantPassSu.setFontSize(ScreenUtils3.sp2px(60));
                wantPassSu.append("折");
                wantPassSu.setFontSize(40);
                wantPassSu.create();
            } else if (item1.isRedMoney()) {
                PriceTextUtils.setPriceText(helper.getView(MallViewIds.priceTv), item1.acount, 18, 14);
            } else {
                // Cash coupons show a ¥ sign and then the whole-number amount from the "#"
                // pattern. A size call follows each part: 40 is passed as a raw value, while 60
                // goes through sp2px.
                SpanUtils wantPassSu = SpanUtils.with(helper.getView(MallViewIds.priceTv));
                wantPassSu.append("¥");
                wantPassSu.setFontSize(40);
                wantPassSu.append(decimalFormat.format(Double.parseDouble(item1.acount)));
                wantPassSu.setFontSize(ScreenUtils3.sp2px(60));
                wantPassSu.create();
            }

            helper.setText(MallViewIds.nameTv, item1.name);
            // Any useContidion above 0 shows a threshold, e.g. "100.00" becomes "满100可用"; an
            // empty one, 0 or less shows "无门槛".
            if (!TextUtils.isEmpty(item1.useContidion) && new BigDecimal(item1.useContidion).compareTo(new BigDecimal(0)) > 0) {
                String useContidion = "";
                if (!TextUtils.isEmpty(item1.useContidion)) {
                    useContidion = item1.useContidion;
                }
                helper.setText(MallViewIds.conditionTv, "满" + decimalFormat.format(Double.parseDouble(useContidion)) + "可用");
            } else {
                helper.setText(MallViewIds.conditionTv, "无门槛");
            }
            // Three card states follow. Type -1 hides the claim button and shows the claim window.
            // A claimed coupon gets a grey 领取成功 button and shows the use window. Any other coupon
            // shows a primary 立即领取 button with the claim window.
            RoundTextView getTv = helper.getView(MallViewIds.getTv);
            if (item1.type == -1) {
                helper.setBackgroundRes(MallViewIds.couponCl, MallDrawables.ic_coupon_can_get_bg);
                String getStartTime = "";
                // Missing dates become empty strings, so formatDateRangeWithTime never receives
                // null from this method.
                if (item1.getStartTime != null) {
                    getStartTime = item1.getStartTime;
                }
                String getEndTime = "";
                if (item1.getEndTime != null) {
                    getEndTime = item1.getEndTime;
                }
                helper.setText(MallViewIds.dateTv, "有效期\n" + DateUtils.formatDateRangeWithTime(getStartTime, getEndTime));
                getTv.setVisibility(View.GONE);
            } else if ("true".equals(item1.isGotten)) {
                helper.setBackgroundRes(MallViewIds.couponCl, MallDrawables.ic_coupon_has_gotten);
                String useStartTime = "";
                if (item1.useStartTime != null) {
                    useStartTime = item1.useStartTime;
                }
                String useEndTime = "";
                if (item1.useEndTime != null) {
                    useEndTime = item1.useEndTime;
                }
                helper.setText(MallViewIds.dateTv, "有效期\n" + DateUtils.formatDateRangeWithTime(useStartTime, useEndTime));
                // Stroke and text colors are set in both visible branches because rows are
                // recycled. A row that last showed a claimed coupon must be repainted primary when
                // it is rebound to one that can still be claimed.
                getTv.getDelegate().setStrokeColor(mContext.getResources().getColor(MallColors.t_999999));
                getTv.setTextColor(mContext.getResources().getColor(MallColors.t_999999));
                getTv.setText("领取成功");
                getTv.setVisibility(View.VISIBLE);
            } else {
                helper.setBackgroundRes(MallViewIds.couponCl, MallDrawables.ic_coupon_can_get);
                String getStartTime = "";
                if (item1.getStartTime != null) {
                    getStartTime = item1.getStartTime;
                }
                String getEndTime = "";
                if (item1.getEndTime != null) {
                    getEndTime = item1.getEndTime;
                }
                helper.setText(MallViewIds.dateTv, "有效期\n" + DateUtils.formatDateRangeWithTime(getStartTime, getEndTime));
                getTv.getDelegate().setStrokeColor(mContext.getResources().getColor(MallColors.primary));
                getTv.setTextColor(mContext.getResources().getColor(MallColors.primary));
                getTv.setText("立即领取");
                getTv.setVisibility(View.VISIBLE);
            }

        }
    }
}
