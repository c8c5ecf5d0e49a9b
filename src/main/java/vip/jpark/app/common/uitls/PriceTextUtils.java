/*
 * Renders a price string into a TextView as a span built with SpanUtils: a "￥" sign followed by
 * the amount, with sizes given in dp and converted by ScreenUtils3.dp2px. setPriceText shows the
 * decimal part small and rounds ranges to two places; setSimplePriceText keeps the whole amount at
 * bigSize. When any step throws, create() is not reached.
 */
package vip.jpark.app.common.uitls;

import android.text.TextUtils;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class PriceTextUtils {

    public static void setPriceText(TextView tv, String price, int bigSize, int smallSize) {
        try {
            if (!TextUtils.isEmpty(price)) {
                // A price without a dot, including a range such as "10-20", is shown as given at
                // bigSize.
                if (!price.contains(".")) {
                    SpanUtils ssb = SpanUtils.with(tv);
                    ssb.append("￥");
                    ssb.setFontSize(ScreenUtils3.dp2px(tv.getContext(), smallSize));
                    ssb.append(price);
                    ssb.setFontSize(ScreenUtils3.dp2px(tv.getContext(), bigSize));
                    ssb.create();
                } else {
                    if (price.contains("-")) {
                        // Only the first two parts are used, each rounded by formatPrice:
                        // "12.5-30" shows as "￥12.50 - 30.00". The first part is not trimmed, so
                        // "12.5 - 30" fails in BigDecimal and create() is never called.
                        String[] priceSplits = price.split("-");

                        SpanUtils ssb = SpanUtils.with(tv);
                        ssb.append("￥");
                        ssb.setFontSize(ScreenUtils3.dp2px(tv.getContext(), smallSize));
                        ssb.append(formatPrice(priceSplits[0]));
                        ssb.setFontSize(ScreenUtils3.dp2px(tv.getContext(), bigSize));
                        ssb.append(" - ");
                        ssb.append(formatPrice(priceSplits[1].trim()));
                        ssb.setFontSize(ScreenUtils3.dp2px(tv.getContext(), bigSize));
                        ssb.create();
                    } else {
                        // "99.9" shows "99" at bigSize and ".9" at smallSize; "1.2.3" shows only
                        // "1.2", and a trailing dot as in "5." leaves one part, so priceSplits[1]
                        // throws before create().
                        String[] priceSplits = price.split("\\.");

                        SpanUtils ssb = SpanUtils.with(tv);
                        ssb.append("￥");
                        ssb.setFontSize(ScreenUtils3.dp2px(tv.getContext(), smallSize));
                        ssb.append(priceSplits[0]);
                        ssb.setFontSize(ScreenUtils3.dp2px(tv.getContext(), bigSize));
                        ssb.append(".");
                        ssb.setFontSize(ScreenUtils3.dp2px(tv.getContext(), smallSize));
                        ssb.append(priceSplits[1]);
                        ssb.setFontSize(ScreenUtils3.dp2px(tv.getContext(), smallSize));
                        ssb.create();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setSimplePriceText(TextView tv, String price, int bigSize, int smallSize) {
        try {
            if (!TextUtils.isEmpty(price)) {
                if (!price.contains(".")) {
                    SpanUtils ssb = SpanUtils.with(tv);
                    ssb.append("￥");
                    ssb.setFontSize(ScreenUtils3.dp2px(tv.getContext(), smallSize));
                    ssb.append(price);
                    ssb.setFontSize(ScreenUtils3.dp2px(tv.getContext(), bigSize));
                    ssb.create();
                } else {
                    String[] priceSplits = price.split("\\.");

                    SpanUtils ssb = SpanUtils.with(tv);
                    ssb.append("￥");
                    ssb.setFontSize(ScreenUtils3.dp2px(tv.getContext(), smallSize));
                    ssb.append(priceSplits[0]);
                    ssb.setFontSize(ScreenUtils3.dp2px(tv.getContext(), bigSize));
                    ssb.append(".");
                    ssb.setFontSize(ScreenUtils3.dp2px(tv.getContext(), bigSize));
                    ssb.append(priceSplits[1]);
                    ssb.setFontSize(ScreenUtils3.dp2px(tv.getContext(), bigSize));
                    ssb.create();
                }
            }
        } catch (Exception e) {
        }
    }

    private static String formatPrice(String price) {
        // Rounds HALF_UP to two places: "12.345" becomes "12.35" and "8" becomes "8.00"; a
        // non-numeric string throws NumberFormatException, which setPriceText catches.
        BigDecimal p = new BigDecimal(price);
        return p.setScale(2, RoundingMode.HALF_UP).toString();
    }
}
