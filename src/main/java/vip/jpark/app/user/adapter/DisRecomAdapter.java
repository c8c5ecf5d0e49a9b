/*
 * Binds referred-member rows. contentTv gets a four-line block of serial number, level, masked
 * phone and join time. unbindTv acts as a button whose look and clickability depend on the
 * member's status. Clicks on unbindTv go through the adapter's child-click mechanism rather than a
 * handler set here.
 */
package vip.jpark.app.user.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.jpark.app.common.bean.user.DisRecomItem;
import vip.jpark.app.common.bean.user.DisUserLevel;
import vip.jpark.app.common.uitls.PriceTextUtil;
import vip.jpark.app.user.DrawableIds;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ViewIds;

public final class DisRecomAdapter extends BaseQuickAdapter<DisRecomItem, BaseViewHolder> {

    private SpannableStringBuilder contentBuilder = new SpannableStringBuilder("");

    public DisRecomAdapter(List<DisRecomItem> data) {
        super(LayoutIds.listitem_dis_recom, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DisRecomItem item) {
        contentBuilder.delete(0, contentBuilder.length());
        contentBuilder.append("序      号：");
        // The serial number is the adapter position plus one, so the first row shows 1. It follows
        // the row's place in the list, not any field of the item.
        contentBuilder.append(colorText(String.valueOf(helper.getAdapterPosition() + 1)));
        contentBuilder.append("\n");
        contentBuilder.append("级      别：");
        contentBuilder.append(colorText(DisUserLevel.getDescByType(item.level)));
        contentBuilder.append("\n");
        contentBuilder.append("账      号：");
        contentBuilder.append(colorText(TextUtils.isEmpty(item.phone) ? "" : PriceTextUtil.maskPhoneNumber(item.phone)));
        contentBuilder.append("\n");
        contentBuilder.append("加入时间：");
        contentBuilder.append(colorText(!TextUtils.isEmpty(item.registrationTime) ? item.registrationTime : ""));
        helper.setText(ViewIds.contentTv, contentBuilder);

        View unbindTv = helper.getView(ViewIds.unbindTv);
        // The button is shown only when release equals "0"; a null release hides it.
        unbindTv.setVisibility("0".equals(item.release) ? View.VISIBLE : View.GONE);
        // Any status other than 2 gets the orange release style and is registered for child
        // clicks. Status 2 gets the blue pending-review style and has its click listener cleared,
        // so a recycled view that was clickable for an earlier row stops responding.
        if (item.status != 2) {
            helper.setBackgroundRes(ViewIds.unbindTv, DrawableIds.shape_border_ff6b00_25);
            helper.setTextColor(ViewIds.unbindTv, Color.parseColor("#FF6B00"));
            helper.setText(ViewIds.unbindTv, "解除");
            helper.addOnClickListener(ViewIds.unbindTv);
        } else {
            helper.setBackgroundRes(ViewIds.unbindTv, DrawableIds.shape_border_4abcdf_25);
            helper.setTextColor(ViewIds.unbindTv, Color.parseColor("#4ABCDF"));
            helper.setText(ViewIds.unbindTv, "待审核");
            unbindTv.setOnClickListener(null);
        }
    }

    private CharSequence colorText(String text) {
        SpannableString spanText = new SpannableString(text);
        spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanText;
    }
}
