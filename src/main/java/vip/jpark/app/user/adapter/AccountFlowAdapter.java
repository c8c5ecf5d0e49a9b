/*
 * Binds account-flow rows: each AccountFlowItem shows its creation time, a type label and a signed
 * amount. The type string picks the branch. Type "1" is drawn as an outgoing withdrawal with a
 * minus sign in orange, and every other type as an incoming amount with a plus sign in green.
 * formatAmount builds the amount text and shrinks the sign and any fractional part.
 */
package vip.jpark.app.user.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.jpark.app.common.bean.user.AccountFlowItem;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ViewIds;

public final class AccountFlowAdapter extends BaseQuickAdapter<AccountFlowItem, BaseViewHolder> {

    public AccountFlowAdapter(List<AccountFlowItem> data) {
        super(LayoutIds.listitem_account_flow, data);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, AccountFlowItem item) {
        helper.setText(ViewIds.dateTv, item.createTime);
        // Both branches set the colours of amountTv and cnyLabelTv on every bind, so a recycled
        // row never keeps the colour of the item it showed before.
        if ("1".equals(item.type)) {
            helper.setText(ViewIds.typeTv,"提现申请");
            helper.setText(ViewIds.amountTv, formatAmount("-", item.amount));
            helper.setTextColor(ViewIds.cnyLabelTv, Color.parseColor("#FF6B00"));
            helper.setTextColor(ViewIds.amountTv, Color.parseColor("#FF6B00"));
        } else {
            helper.setText(ViewIds.amountTv, formatAmount("+", item.amount));
            helper.setTextColor(ViewIds.amountTv, Color.parseColor("#02BB00"));
            helper.setTextColor(ViewIds.cnyLabelTv, Color.parseColor("#02BB00"));
            // Only types "2" to "5" set a label here. Any other incoming type clears typeTv.
            switch (item.type) {
                case "2":
                    helper.setText(ViewIds.typeTv, "提现驳回");
                    break;
                case "3":
                    helper.setText(ViewIds.typeTv, "销售计提");
                    break;
                case "4":
                    helper.setText(ViewIds.typeTv, "团队计提");
                    break;
                case "5":
                    helper.setText(ViewIds.typeTv, "管理计提");
                    break;
                default:
                    helper.setText(ViewIds.typeTv, "");
                    break;
            }
        }
    }

    /**
     * Returns a styled amount only for plain non-negative decimals such as "12.50". The
     * one-character prefix is shrunk to 75%, "12" stays full size and ".50" is shrunk to 75%.
     * Anything else, such as "1,000" or "-3", comes back as the unstyled prefix followed by the
     * amount.
     */
    private CharSequence formatAmount(String prefix, String amount) {
        if (amount.matches("^\\d+(\\.\\d+)?$")) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            SpannableString pre = new SpannableString(prefix);
            // The span covers index 0 to 1, so the prefix must be at least one character long;
            // both callers pass "-" or "+".
            pre.setSpan(new RelativeSizeSpan(0.75f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(pre);
            String[] amounts = amount.split("\\.");
            builder.append(amounts[0]);
            if (amounts.length >= 2) {
                SpannableString suf = new SpannableString(String.format(".%s", amounts[1]));
                suf.setSpan(new RelativeSizeSpan(0.75f), 0, amounts[1].length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(suf);
            }
            return builder;
        }
        return String.format("%s%s", prefix, amount);
    }
}
