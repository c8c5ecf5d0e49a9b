/*
 * Builds styled text for prices and form labels with Android spans, and masks phone numbers. The
 * two price formatters accept a single number such as "99.90" or a range such as "12.5~30". They
 * keep integer parts at normal size and shrink the decimal parts, plus the "¥" sign in the first
 * formatter, by the given ratio. Any other text, such as "1,000" or "-5", comes back unchanged.
 */
package vip.jpark.app.common.uitls;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import vip.jpark.app.R;

public final class PriceTextUtil {

    public static float sizeRatio = 0.667f;

    public static void prependRedAsterisk(TextView textView, String originalText) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString star = new SpannableString("*");
        // Only the asterisk, index 0 to 1, takes the R.color.primary colour; the appended text
        // keeps the view's own colour.
        star.setSpan(new ForegroundColorSpan(textView.getContext().getResources().getColor(R.color.primary)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(star);
        builder.append(originalText);
        textView.setText(builder);
    }

    public static CharSequence formatPriceWithSymbol(String priceText, float sizeRatio) {
        if (priceText == null) return "";
        // The range form is two numbers, each with optional decimals, joined by one tilde. matches
        // needs the whole string to fit, so "12~30 " with a trailing space falls to the else
        // branch.
        if (priceText.matches("^\\d+(\\.\\d+)?~\\d+(\\.\\d+)?")) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            SpannableString ss1 = new SpannableString("¥");
            ss1.setSpan(new RelativeSizeSpan(sizeRatio), 0, ss1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(ss1);

            // For example, "12.50~30" yields a small "¥", "12", a small ".50", "~" and "30"; the
            // tilde is added only after the first part.
            String[] arr = priceText.split("~");
            for (int i = 0; i < arr.length; i++) {
                String[] split = arr[i].split("\\.");
                ssb.append(split[0]);
                if (split.length >= 2) {
                    SpannableString ss2 = new SpannableString(String.format(".%s", split[1]));
                    // The span ends at split[1].length() + 1 so it covers the dot as well as every
                    // decimal digit.
                    ss2.setSpan(new RelativeSizeSpan(sizeRatio), 0, split[1].length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.append(ss2);
                }
                if (i == 0) {
                    ssb.append("~");
                }
            }
            return ssb;
        } else if (priceText.matches("^\\d+(\\.\\d+)?$")) {
            // 单个价格
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            SpannableString ss1 = new SpannableString("¥");
            ss1.setSpan(new RelativeSizeSpan(sizeRatio), 0, ss1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(ss1);

            // The regex has already ensured at most one dot, so split gives one or two parts; "8"
            // becomes "¥8" with only the sign shrunk.
            String[] split = priceText.split("\\.");
            ssb.append(split[0]);
            if (split.length >= 2) {
                SpannableString ss2 = new SpannableString(String.format(".%s", split[1]));
                ss2.setSpan(new RelativeSizeSpan(sizeRatio), 0, split[1].length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.append(ss2);
            }
            return ssb;
        } else {
            return priceText;
        }
    }

    public static String maskPhoneNumber(String phoneNumber) {
        if (phoneNumber == null) return "";
        // Only an exact 11-digit string is masked, keeping the first three and last four digits:
        // "13812345678" becomes "138****5678". Anything else is returned as given.
        if (phoneNumber.matches("^(\\d{3})(\\d{4})(\\d{4})$")) {
            return phoneNumber.replaceAll("^(\\d{3})(\\d{4})(\\d{4})$", "$1****$3");
        }
        return phoneNumber;
    }

    /**
     * Same layout as formatPriceWithSymbol but without the currency sign: "12.50~30" gives "12", a
     * small ".50", "~" and "30".
     */
    public static CharSequence formatPriceWithoutSymbol(String priceText, float sizeRatio) {
        if (priceText == null) return "";
        if (priceText.matches("^\\d+(\\.\\d+)?~\\d+(\\.\\d+)?")) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            SpannableString ss1 = new SpannableString("");
            ss1.setSpan(new RelativeSizeSpan(sizeRatio), 0, ss1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(ss1);

            String[] arr = priceText.split("~");
            for (int i = 0; i < arr.length; i++) {
                String[] split = arr[i].split("\\.");
                ssb.append(split[0]);
                if (split.length >= 2) {
                    SpannableString ss2 = new SpannableString(String.format(".%s", split[1]));
                    ss2.setSpan(new RelativeSizeSpan(sizeRatio), 0, split[1].length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.append(ss2);
                }
                if (i == 0) {
                    ssb.append("~");
                }
            }
            return ssb;
        } else if (priceText.matches("^\\d+(\\.\\d+)?$")) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            SpannableString ss1 = new SpannableString("");
            ss1.setSpan(new RelativeSizeSpan(sizeRatio), 0, ss1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(ss1);

            String[] split = priceText.split("\\.");
            ssb.append(split[0]);
            if (split.length >= 2) {
                SpannableString ss2 = new SpannableString(String.format(".%s", split[1]));
                ss2.setSpan(new RelativeSizeSpan(sizeRatio), 0, split[1].length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.append(ss2);
            }
            return ssb;
        } else {
            return priceText;
        }
    }
}
