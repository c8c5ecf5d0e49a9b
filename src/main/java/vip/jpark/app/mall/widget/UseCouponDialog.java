/*
 * Shows a bottom-anchored dialog that lists coupons in a RecyclerView so the user can pick one.
 * The close icon dismisses it, and so does a tap on any row. The nested adapter holds the selected
 * coupon number as the only shared state. The constructor seeds it from the preselected coupon,
 * the row click handler replaces it after notifying the listener, and every bind compares it with
 * the row to set the selection indicator.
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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

import vip.jpark.app.common.bean.mall.CouponItem;
import vip.jpark.app.common.uitls.DateUtils;
import vip.jpark.app.common.uitls.PriceTextUtils;
import vip.jpark.app.common.uitls.ScreenUtils3;
import vip.jpark.app.common.uitls.SpanUtils;
import vip.jpark.app.mall.MallDrawables;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;
import vip.jpark.app.mall.StyleRes;

public final class UseCouponDialog extends AppCompatDialog implements View.OnClickListener  {


    /**
     * Receives the chosen coupon; while it is null, a row tap only dismisses the dialog and the
     * selection never changes.
     */
    private OnCouponSelectListener listener ;


    /**
     * couponList becomes the adapter's data; selectCoupon may be null, and then no row starts
     * selected.
     */
    public UseCouponDialog(Context context, List<CouponItem> couponList , CouponItem selectCoupon) {
        super(context, StyleRes.BottomDialog);


        View contentView = LayoutInflater.from(context).inflate(MallLayouts.layout_dialog_use_coupon, null);
        contentView.findViewById(MallViewIds.closeIv).setOnClickListener(this);

        RecyclerView recyclerView = contentView.findViewById(MallViewIds.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // A zero change duration makes item change animations finish at once when rows rebind
        // after a selection.
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator != null) {
            animator.setChangeDuration(0L);
        }

        CouponAdapter adapter = new CouponAdapter(couponList, selectCoupon);
        recyclerView.setAdapter(adapter);
        // Dismisses first, then reports the tapped coupon only if a listener exists and its
        // couponNo differs from the current one, so tapping the selected row again fires nothing;
        // TextUtils.equals treats two nulls as equal.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            dismiss();
            if((null != listener) && !TextUtils.equals(adapter.selectedCouponNo, adapter.getData().get(position).couponNo))
            {
                listener.onCouponSelected(adapter.getData().get(position));
                // The new number is stored only when the listener was actually notified.
                adapter.selectedCouponNo = adapter.getData().get(position).couponNo;
            }

            // Rebinds every row so the selection indicators follow selectedCouponNo, even when
            // nothing changed.
            adapter.notifyDataSetChanged();
        });



        setContentView(contentView);


        // Sets the dialog window's attributes for bottom gravity, full width and content height;
        // getWindow can return null, so it is checked.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == MallViewIds.closeIv) {
            dismiss();
        }
    }

    public void setListener(OnCouponSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Called only for a newly chosen coupon, never when the selected coupon is tapped again.
     */
    public interface OnCouponSelectListener {
        void onCouponSelected(CouponItem item);
    }


    static class CouponAdapter extends BaseQuickAdapter<CouponItem, BaseViewHolder> {

        /**
         * Starts empty so no row matches unless a coupon is preselected; it becomes null when the
         * assigned coupon has a null couponNo, which is why convert checks for null before equals.
         */
        public String selectedCouponNo = "";
        public CouponAdapter(List<CouponItem> data, CouponItem selectedCoupon) {
            super(MallLayouts.listitem_use_coupon, data);
            if(selectedCoupon != null) {
                selectedCouponNo = selectedCoupon.couponNo;
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, CouponItem item) {
            // Type -2 is the row for using no coupon: noCouponLly takes the place of the coupon
            // card, and only its selection level is set.
            if (item.type == -2) {
                helper.setGone(MallViewIds.noCouponLly, true);
                helper.setGone(MallViewIds.couponCl, false);

                if(selectedCouponNo != null) {
                    // Level 1 on the indicator's background drawable marks the selected row, and 0
                    // marks every other row.
                    helper.getView(MallViewIds.noCouponSelectIv).getBackground().setLevel(selectedCouponNo.equals(item.couponNo) ? 1 : 0);
                }
            } else {
                helper.setGone(MallViewIds.noCouponLly, false);
                helper.setGone(MallViewIds.couponCl, true);


                // Pattern "#" prints no fraction digits, so an amount of "20.00" shows as 20.
                DecimalFormat format=new DecimalFormat("#");
                if (item.isDiscount()) {
                    // The rate is scaled by ten for display, e.g. acount "0.85" gives 8.50, which
                    // parseDouble and valueOf turn into "8.5" before the 折 suffix; a non-numeric
                    // acount throws NumberFormatException.
                    BigDecimal dist = new BigDecimal(item.acount).multiply(new BigDecimal(10));
                    String discount = dist.toString();

                    SpanUtils priceSpan = SpanUtils.with(helper.getView(MallViewIds.priceTv));
                    priceSpan.append(String.valueOf(Double.parseDouble(discount)));
                    priceSpan.setFontSize(ScreenUtils3.sp2dp(60.0F));
                    priceSpan.append("折");
                    priceSpan.setFontSize(40);
                    priceSpan.create();

                } else if (item.isRedMoney()) {
                    PriceTextUtils.setPriceText((TextView) helper.getView(MallViewIds.priceTv), item.acount, 18, 14);
                } else {

                    // Fixed-amount coupons show a small ¥ followed by the whole-number amount in
                    // the larger size.
                    SpanUtils priceSpan = SpanUtils.with(helper.getView(MallViewIds.priceTv));
                    priceSpan.append("¥");
                    priceSpan.setFontSize(40);
                    priceSpan.append(format.format(Double.parseDouble(item.acount)));
                    priceSpan.setFontSize(ScreenUtils3.sp2dp(60.0F));
                    priceSpan.create();
                }

                helper.setText(MallViewIds.nameTv, item.name);

                // Above zero useContidion shows 满N可用 with a whole N, e.g. "99.00" gives 满99可用;
                // empty, zero or below shows 无门槛.
                BigDecimal threshold = new BigDecimal(TextUtils.isEmpty(item.useContidion) ? "0" : item.useContidion);
                if(threshold.compareTo(new BigDecimal(0)) > 0)
                {
                    helper.setText(MallViewIds.conditionTv, String.format("满%s可用", TextUtils.isEmpty(item.useContidion) ? "" : format.format(Double.parseDouble(item.useContidion))));
                }
                else
                {
                    helper.setText(MallViewIds.conditionTv,  "无门槛");
                }


                if(selectedCouponNo != null) {
                    helper.getView(MallViewIds.selectIv).getBackground().setLevel(selectedCouponNo.equals(item.couponNo) ? 1 : 0);
                }

                // getTv is hidden here and shown again only in the type -1 branch below; the reset
                // is needed because recycled views keep the previous row's visibility.
                helper.setGone(MallViewIds.getTv, false);
                // Coupons of type -1, which can still be claimed, get their own card background.
                if (item.type == -1) {
                    helper.setBackgroundRes(MallViewIds.couponCl, MallDrawables.ic_coupon_can_get_bg);
                } else {

                    helper.setBackgroundRes(MallViewIds.couponCl, MallDrawables.ic_coupon_can_get);
                }


                if (item.type == -1) {// 可领取的优惠券，显示的是时间范围
                    String startDate = item.getStartTime;
                    String endDate = item.getEndTime;
                    // Null times become empty strings, so the range formatter receives empty text
                    // instead of null.
                    if (startDate == null) {
                        startDate = "";
                    }
                    if (endDate == null) {
                        endDate = "";
                    }

                    // Unlike the other two branches, this one keeps the time part and formats the
                    // full range through DateUtils.
                    helper.setText(MallViewIds.dateTv, "有效期\n" + DateUtils.formatDateRangeWithTime(startDate, endDate));
                    helper.setGone(MallViewIds.getTv, true);

                } else if ("true".equals(item.isGotten)) {//已领取，显示使用的时间范围


                    String startDate = item.useStartTime;
                    String endDate = item.useEndTime;

                    // A null end becomes empty, so indexOf cannot throw, and that side of the ~ is
                    // blank.
                    if (startDate == null) {
                        startDate = "";
                    }
                    if (endDate == null) {
                        endDate = "";
                    }

                    // Everything from the first space on is dropped, which keeps only the date
                    // part; a value with no space is kept whole.
                    int startIndex = startDate.indexOf(" ");
                    int endIndex = endDate.indexOf(" ");
                    if (startIndex >= 0) {
                        startDate = startDate.substring(0, startIndex);
                    }
                    if (endIndex >= 0) {
                        endDate = endDate.substring(0, endIndex);
                    }


                    helper.setText(MallViewIds.dateTv, String.format("有效期\n%s~%s", startDate, endDate));
                } else {//未领取，显示领取的时间范围

                    // Same null handling and trimming as the claimed branch, but applied to the
                    // claim window instead of the use window.
                    String startDate = item.getStartTime;
                    String endDate = item.getEndTime;


                    if (startDate == null) {
                        startDate = "";
                    }
                    if (endDate == null) {
                        endDate = "";
                    }

                    int startIndex = startDate.indexOf(" ");
                    int endIndex = endDate.indexOf(" ");
                    if (startIndex >= 0) {
                        startDate = startDate.substring(0, startIndex);
                    }
                    if (endIndex >= 0) {
                        endDate = endDate.substring(0, endIndex);
                    }


                    helper.setText(MallViewIds.dateTv, String.format("有效期\n%s~%s", startDate, endDate));
                }

            }

        }


    }
}
