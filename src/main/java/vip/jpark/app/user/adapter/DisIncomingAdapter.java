/*
 * Binds distribution income rows into two text views. contentTv gets a three-line block of level,
 * order number and date, with the values coloured dark grey. amountTv gets a signed amount above a
 * small label: an amount containing "-" is shown as a refund, and anything else as income with a
 * "+" added. One SpannableStringBuilder is cleared and refilled for each of the two texts on every
 * bind.
 */
package vip.jpark.app.user.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.jpark.app.common.bean.user.DisIncomingItem;
import vip.jpark.app.common.bean.user.DisUserLevel;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ViewIds;

public final class DisIncomingAdapter extends BaseQuickAdapter<DisIncomingItem, BaseViewHolder> {

    /**
     * Shared scratch buffer. It must be emptied before each use, or new text would be appended to
     * the previous block or row.
     */
    private SpannableStringBuilder contentBuilder = new SpannableStringBuilder();

    public DisIncomingAdapter(List<DisIncomingItem> data) {
        super(LayoutIds.listitem_dis_incoming, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DisIncomingItem item) {
        contentBuilder.delete(0, contentBuilder.length());
        contentBuilder.append("级   别：");
        contentBuilder.append(colorText(DisUserLevel.getDescByType(item.level)));
        contentBuilder.append("\n");
        contentBuilder.append("订单号：");
        // A null or empty order number or time becomes an empty coloured string, so the line still
        // shows its label.
        contentBuilder.append(colorText(TextUtils.isEmpty(item.businessNumber) ? "" : item.businessNumber));
        contentBuilder.append("\n");
        contentBuilder.append("日   期：");
        contentBuilder.append(colorText(!TextUtils.isEmpty(item.createTime) ? item.createTime : ""));
        helper.setText(ViewIds.contentTv, contentBuilder);

        contentBuilder.delete(0, contentBuilder.length());
        // The null check comes first, so contains is never called on null. A null amount goes to
        // the income branch, where the emptiness check skips the number and only the line break
        // and label are written.
        if (item.amount != null && item.amount.contains("-")) {
            if (!TextUtils.isEmpty(item.amount)) {
                // For "-12.5", split gives "-12" and "5". The text becomes "-12." followed by "5"
                // at 75% size, then a line break and the refund label at 62.5%.
                if (item.amount.matches("^-\\d+(\\.\\d+)?$")) {
                    String[] array = item.amount.split("\\.");
                    contentBuilder.append(array[0]);
                    contentBuilder.append(".");
                    if (array.length >= 2) {
                        contentBuilder.append(sizedText(0.75f, array[1]));
                    }
                } else {
                    contentBuilder.append(item.amount);
                }
            }
            contentBuilder.append("\n");
            contentBuilder.append(sizedText(0.625f, "退款"));
        } else {
            if (!TextUtils.isEmpty(item.amount)) {
                contentBuilder.append("+");
                // The same split is used for income: "8.25" becomes "+8." with "25" at 75%. A
                // value that isn't a plain decimal is appended after the "+" as it is.
                if (item.amount.matches("^\\d+(\\.\\d+)?$")) {
                    String[] array = item.amount.split("\\.");
                    contentBuilder.append(array[0]);
                    contentBuilder.append(".");
                    if (array.length >= 2) {
                        contentBuilder.append(sizedText(0.75f, array[1]));
                    }
                } else {
                    contentBuilder.append(item.amount);
                }
            }
            contentBuilder.append("\n");
            contentBuilder.append(sizedText(0.625f, "收入"));
        }
        helper.setText(ViewIds.amountTv, contentBuilder);
    }

    private CharSequence colorText(String text) {
        SpannableString spanText = new SpannableString(text);
        spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#333232")), 0, spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanText;
    }

    private CharSequence sizedText(float size, String text) {
        SpannableString spanText = new SpannableString(text);
        spanText.setSpan(new RelativeSizeSpan(size), 0, spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanText;
    }

}
