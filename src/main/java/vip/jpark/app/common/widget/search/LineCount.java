/*
 * Immutable row count, posted by FlowLayout after each measure.
 */
package vip.jpark.app.common.widget.search;

public class LineCount {

    public final int value;

    private LineCount(int value) {
        this.value = value;
    }

    public static LineCount of(int value) {
        return new LineCount(value);
    }
}
