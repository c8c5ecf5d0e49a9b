/*
 * Static string helpers: phone, email, number and blank checks, millisecond-to-clock formatting,
 * splitting a decimal string at its dot, and MD5 as hex. validatePhone also shows a toast when a
 * check fails, and md5 relies on bytesToHex for the text form.
 */
package vip.jpark.app.common.uitls;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    public static boolean validatePhone(String phone) {

        // Empty input gets its own message and returns before the pattern check, so isPhoneNumber
        // never sees null from here.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入手机号");
            return false;
        }
        if (!isPhoneNumber(phone)) {
            ToastUtil.show("请检查手机号码是否输入正确");
            return false;
        }
        return true;

    }


    public static String formatClock(long totalTime) {
        double dots_time_in_second = totalTime / 1000.0;
        // Adding 0.5 before the int cast rounds to the nearest second, so 1500 ms gives
        // "00:00:02". Hours are not wrapped at 24, so 90,000,000 ms gives "25:00:00".
        int total_time_second = (int) (dots_time_in_second + 0.5);
        int duration_second = total_time_second % 60;
        int duration_minute = (total_time_second / 60) % 60;
        int duration_hour = total_time_second / 3600;

        return String.format(Locale.US, "%02d:%02d:%02d",duration_hour, duration_minute, duration_second);
    }

    /**
     * 判断字符串是否为空或长度为0或由空白符(whitespace) 构成
     *
     * <pre>
     * StringUtils.isBlank(null)      = true;
     * StringUtils.isBlank(&quot;&quot;)        = true;
     * StringUtils.isBlank(&quot; &quot;)       = true;
     * StringUtils.isBlank(&quot;bob&quot;)     = false;
     * StringUtils.isBlank(&quot;  bob  &quot;) = false;
     * </pre>
     *
     * @param cs
     *            待校验的字符串
     * @return 如果为空, 则返回true
     */
    public static boolean isBlank(final String cs) {
        // trim strips only characters up to U+0020, so text made only of full-width spaces is not
        // blank.
        return cs == null || cs.length() == 0 || cs.toString().trim().equals("");
    }


    public static boolean isPhoneNumber(String phone) {
        // Matches eleven digits: a 1, then a digit from 3 to 9, then nine more digits. A null
        // phone makes Pattern.matches throw.
        String phone_number = "^1[3-9][0-9]\\d{8}$";
        return Pattern.matches(phone_number, phone);
    }

    /**
     * 判断字符串是否不为空或不为null或不由空白符(whitespace) 构成
     *
     * <pre>
     * StringUtils.isNotBlank(null)      = false;
     * StringUtils.isNotBlank(&quot;&quot;)        = false;
     * StringUtils.isNotBlank(&quot; &quot;)       = false;
     * StringUtils.isNotBlank(&quot;bob&quot;)     = true;
     * StringUtils.isNotBlank(&quot;  bob  &quot;) = true;
     * </pre>
     *
     * @param cs
     *            待校验的字符串
     * @return 不为空, 则返回true
     */
    public static boolean isNotBlank(String cs) {
        return !isBlank(cs);
    }

    /**
     * Null or "" only; unlike isBlank, whitespace counts as content.
     */
    public static boolean isEmpty(String cs) {
        return TextUtils.isEmpty(cs);
    }

    public static boolean isNotEmpty(String cs) {
        return !TextUtils.isEmpty(cs);
    }

    /**
     * Whether the text is a decimal number, e.g. "12", "-3.50"; null and "" are not.
     */
    public static boolean isNumber(String cs) {
        // A leading +, a bare dot as in ".5" or "5.", and exponents such as "1e3" don't match.
        return cs != null && cs.matches("-?\\d+(\\.\\d+)?");
    }


    /**
     * Always returns two elements: null gives ["00","00"], "12" gives ["12","00"], and "12.5"
     * gives ["12","5"] with no padding. Parts after a second dot are dropped. "12." gives
     * ["12",""].
     */
    public static String[] splitDecimal(String str) {
        String[] strings = new String[2];
        if (str == null) {
            strings[0] = "00";
            strings[1] = "00";
        } else {
            if (str.contains(".")) {
                // Limit -1 keeps trailing empty strings, so "12." still has values[1]; with the
                // default limit that index would be out of range.
                String[] values = str.split("\\.", -1);
                strings[0] = values[0];
                strings[1] = values[1];
            }else {
                strings[0] = str;
                strings[1] = "00";
            }
        }
        return strings;
    }



    public static String formatDuration(long mediaTime) {//把毫秒--->hh:MM:ss 格式

        // Unlike formatClock, this truncates: 1999 ms gives "00:00:01". 3,725,000 ms is 3725 s,
        // which is 1 h, 2 min and 5 s, giving "01:02:05"; hours above 99 print in full.
        int total_time_second = (int)(mediaTime / 1000);
        int duration_second = total_time_second % 60;
        int duration_minute = (total_time_second / 60) % 60;
        int duration_hour = total_time_second / 3600;

        StringBuilder duration = new StringBuilder("");
        if (duration_hour > 9 ) {
            duration.append(duration_hour).append(":");
        } else if (duration_hour > 0) {
            duration.append("0").append(duration_hour).append(":");
        } else {
            duration.append("00").append(":");

        }

        if (duration_minute > 9 ) {
            duration.append(duration_minute).append(":");
        } else if (duration_minute > 0) {
            duration.append("0").append(duration_minute).append(":");
        } else {
            duration.append("00").append(":");
        }

        if (duration_second > 9) {
            duration.append(duration_second);
        } else if (duration_second > 0) {
            duration.append("0").append(duration_second);
        } else {
            duration.append("00");
        }


        return duration.toString();
    }


    public static boolean isEmail(String strEmail) {
        if (strEmail == null || "".equals(strEmail)) return false;
        // The part before @ needs at least two letters or digits, and each one after the first may
        // be led by one separator from the bracket. The domain is one or more labels, each with at
        // most one inner hyphen group, and it ends in a part of two or more letters. So a
        // one-character local part fails.
        String strPattern = "^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
        Pattern pattern = Pattern.compile(strPattern);
        Matcher matcher = pattern.matcher(strEmail);
        return matcher.matches();
    }


    public static String md5(String string, boolean isUpper) {
        String result = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset; a null string throws inside the try, and
            // the result stays "".
            byte[] bytes = md.digest(string.getBytes());
            result = bytesToHex(bytes, isUpper);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    public static String bytesToHex(byte[] bytes, boolean isUpper) {
        StringBuffer hex = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            int x = bytes[i];
            // Bytes are signed, so adding 256 maps -6 to 250. Values under 16 get a leading 0, so
            // each byte becomes two hex digits and an MD5 digest gives 32 characters.
            if (x < 0) x += 256;
            if (x < 16) hex.append("0");
            hex.append(Integer.toHexString(x));
        }
        if (isUpper)
            return hex.toString().toUpperCase();
        else
            return hex.toString().toLowerCase();
    }

}
