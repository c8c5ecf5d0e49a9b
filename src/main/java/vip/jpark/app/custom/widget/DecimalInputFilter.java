/*
 * Keyboard listener that admits only unsigned decimal numbers with at most two digits after the
 * point. The base DigitsKeyListener first strips disallowed characters, then the override rewrites
 * a leading point and limits the fraction length.
 */
package vip.jpark.app.custom.widget;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

public class DecimalInputFilter extends DigitsKeyListener {

    private int decimalPlaces = 2;

    public DecimalInputFilter() {
        super(false, true);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                               int dstart, int dend) {
        // When the base filter changed the input, the checks below work on its output, whose range
        // starts at 0.
        CharSequence out = super.filter(source, start, end, dest, dstart, dend);
        if (out != null) {
            source = out;
            start = 0;
            end = out.length();
        }
        int length = end - start;
        if (length == 0) {
            return source;
        }
        // A point typed at the start becomes "0.", so ".5" cannot appear.
        if (source.toString().equals(".") && dstart == 0) {
            return "0.";
        }

        //当前内容为"0"时，只允许输入小数点
        if (!source.toString().equals(".") && dest.toString().equals("0")) {
            return "";
        }

        int dlen = dest.length();
        //Find the position of the decimal .
        for (int i = 0; i < dstart; i++) {
            if (dest.charAt(i) == '.') {
                // being here means, that a number has
                // been inserted after the dot
                //check if the amount of digits is right
                if ((dlen - (i + 1)) + length <= decimalPlaces) {
                    return new SpannableStringBuilder(source, start, end);
                } else {
                    return "";
                }
            }
        }
        for (int i = start; i < end; ++i) {
            //如果输入小数点
            if (source.charAt(i) == '.') {
                // An inserted point turns the text after the cursor into the fraction: inserting
                // into "1234" at index 2 leaves 2 digits and passes, while index 1 leaves 3 and is
                // refused.
                if ((dlen - dend) + (end - (i + 1)) > decimalPlaces) {
                    return "";
                } else {
                    break;
                }
            }
        }
        return new SpannableStringBuilder(source, start, end);
    }
}
