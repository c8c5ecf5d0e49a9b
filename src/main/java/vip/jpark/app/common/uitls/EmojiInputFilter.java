/*
 * Rejects typed or pasted code points that appear in a fixed set. The static block fills emojiSet
 * once at class load through addRange and addCodePoint, and each entry is the string form of one
 * code point. filter then walks the inserted text one code point at a time and looks each one up
 * in that set.
 */
package vip.jpark.app.common.uitls;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.HashSet;
import java.util.Set;

/**
 * 过滤表情符
 */
public class EmojiInputFilter implements InputFilter{


    /**
     * Keyed by whole code-point strings, so values above 0xFFFF are stored as two-char
     * surrogate-pair strings and are matched as pairs.
     */
    private static Set<String> emojiSet = new HashSet<>();

    static {
        Set<String> excludeEmojiSet = new HashSet<>();

        // Some ranges overlap; the set stores each value once.
        addRange(emojiSet, 128513, 128591);
        addRange(emojiSet, 9986, 10160);
        addRange(emojiSet, 128640, 128704);
        addCodePoint(emojiSet, 9410);
        addRange(emojiSet, 127344, 127569);
        addRange(emojiSet, 128512, 128566);
        addRange(emojiSet, 128641, 128709);
        addRange(emojiSet, 127757, 128359);
        addCodePoint(emojiSet, 126980);
        addCodePoint(emojiSet, 127183);
        addRange(emojiSet, 127744, 127757);
        addRange(emojiSet, 128507, 128511);
        addCodePoint(emojiSet, 169);//©
        addCodePoint(emojiSet, 174);//®
        addCodePoint(emojiSet, 35);//#
        addCodePoint(emojiSet, 8252);
        addCodePoint(emojiSet, 8265);
        addCodePoint(emojiSet, 8419);
        addCodePoint(emojiSet, 8482);
        addCodePoint(emojiSet, 8505);
        addRange(emojiSet, 8596, 8601);
        addRange(emojiSet, 8617, 8618);
        addRange(emojiSet, 8986, 8987);
        addRange(emojiSet, 9193, 9196);
        addCodePoint(emojiSet, 9200);
        addCodePoint(emojiSet, 9203);
        addRange(emojiSet, 9642, 9643);
        addRange(emojiSet, 9723, 9726);
        addRange(emojiSet, 9728, 9982);
        addRange(emojiSet, 10548, 10549);
        addRange(emojiSet, 11013, 11015);
        addRange(emojiSet, 11035, 11036);
        addCodePoint(emojiSet, 11088);
        addCodePoint(emojiSet, 11093);
        addCodePoint(emojiSet, 12336);
        addCodePoint(emojiSet, 12349);
        addCodePoint(emojiSet, 12951);
        addCodePoint(emojiSet, 12953);

    }

    private static void addRange(Set<String> emojiSet, int min, int max) {
        if (emojiSet == null) {
            return;
        }
        // Bounds are inclusive: equal bounds add one value, and reversed bounds add nothing.
        if (min > max) {
            return;
        }
        for (int i = min; i <= max; i++) {
            String emoji = new String(new int[]{i}, 0, 1);
            emojiSet.add(emoji);
        }
    }

    private static void addCodePoint(Set<String> emojiSet, int codePoint) {
        if (emojiSet == null) {
            return;
        }
        String emoji = new String(new int[]{codePoint}, 0, 1);
        emojiSet.add(emoji);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Drops each listed code point of the inserted text and keeps the rest, so a pasted
        // string mixing text and emoji keeps its text. A single emoji gives "", which drops the
        // insertion.
        StringBuilder kept = null;
        for (int i = start; i < end; ) {
            // charCount is 2 for a surrogate pair, so the index moves one code point at a time and
            // never splits a pair.
            int n = Character.charCount(Character.codePointAt(source, i));
            // codePointAt may read past end into the rest of source; Math.min keeps the piece
            // inside the inserted range.
            String cp = source.subSequence(i, Math.min(i + n, end)).toString();
            if (emojiSet.contains(cp)) {
                if (kept == null) {
                    // The builder is created only on the first match and seeded with the unmatched
                    // text before it, so input with no match allocates nothing.
                    kept = new StringBuilder(source.subSequence(start, i));
                }
            } else if (kept != null) {
                kept.append(cp);
            }
            i += n;
        }
        // Returning source unchanged accepts the insertion as typed.
        return kept == null ? source : kept;

    }
}
