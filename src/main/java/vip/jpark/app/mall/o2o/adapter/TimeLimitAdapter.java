/*
 * Binds each flash-sale service item to its row: picture, name, a formatted discount price and,
 * when present, the original price with a strikethrough across it.
 */
package vip.jpark.app.mall.o2o.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.jpark.app.common.bean.o2o.O2OServItem;
import vip.jpark.app.common.uitls.ImageLoadUtil;
import vip.jpark.app.common.uitls.PriceTextUtil;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;

public final class TimeLimitAdapter extends BaseQuickAdapter<O2OServItem, BaseViewHolder> {

    public TimeLimitAdapter(List<O2OServItem> data) {
        super(MallLayouts.o2o_listitem_time_limit, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, O2OServItem item) {
        ImageView imageView = helper.getView(MallViewIds.picIv);
        ImageLoadUtil.loadPlaceholderImage(imageView, item.serviceImage);
        helper.setText(MallViewIds.nameTv, item.serviceName);
        // The discount price and the 0.667f argument are both handed to PriceTextUtil, which
        // builds the shown text with its currency symbol.
        helper.setText(MallViewIds.disPriceTv, PriceTextUtil.formatPriceWithSymbol(item.discountPrice, 0.667f));
        // The original price is shown only when it is present. When it is null or empty, priceTv
        // is cleared.
        if (!TextUtils.isEmpty(item.price)) {
            // For a price of "199" the text becomes "¥199", and the span below strikes through all
            // four characters including the symbol.
            SpannableString ss = new SpannableString(String.format("¥%s", item.price));
            ss.setSpan(new StrikethroughSpan(), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(MallViewIds.priceTv, ss);
        } else {
            // Needed because holders are reused; without it a row with no price could still show
            // the struck price of an earlier item.
            helper.setText(MallViewIds.priceTv, "");
        }
    }

}
