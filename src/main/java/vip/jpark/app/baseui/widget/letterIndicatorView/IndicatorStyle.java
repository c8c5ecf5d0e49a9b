/*
 * Holds the look of a letter index bar: line width, corner radius, font size, and separate red,
 * green and blue parts for the normal, selected, pressed and focus letter colors. Values are
 * written only through the nested Builder and read through getters, and any value not set keeps
 * Java's default of 0. Builder creates one IndicatorStyle up front and each setter writes straight
 * into it, so build returns that same object rather than a copy.
 */
package vip.jpark.app.baseui.widget.letterIndicatorView;

/**
 * Indicator style.
 * 快速索引栏样式，用{@link Builder}进行创建.
 *
 */
public final class IndicatorStyle {
    private int lineWidth;        //线条宽度
    private float cornerRadius;   //圆角弧度
    private float fontSize;       //字体大小
    private int height;           //高度
    /**
     * Colors are kept as separate channel ints rather than one packed color. Nothing clamps them,
     * so a value outside 0–255 is returned exactly as given.
     */
    private int focusRed, focusGreen, focusBlue;       //focus 颜色（RGB）
    private int normalRed, normalGreen, normalBlue;    //普通状态下，字母的颜色（RGB）
    private int selectedRed, selectedGreen, selectedBlue;    //选中状态下，字母的颜色（RGB）
    private int backgroundColor;                       //背景色
    /**
     * Pressed-state letter color channels, written only by setPressedColor.
     */
    private int pressedRed, pressedGreen, pressedBlue;

    public int getPressedRed() {
        return this.pressedRed;
    }

    public int getPressedGreen() {
        return this.pressedGreen;
    }

    public int getPressedBlue() {
        return this.pressedBlue;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getFocusGreen() {
        return focusGreen;
    }

    public int getFocusRed() {
        return focusRed;
    }

    public int getFocusBlue() {
        return focusBlue;
    }

    public int getNormalRed() {
        return normalRed;
    }

    public int getNormalGreen() {
        return normalGreen;
    }

    public int getNormalBlue() {
        return normalBlue;
    }

    public int getSelectedRed() {
        return selectedRed;
    }

    public int getSelectedGreen() {
        return selectedGreen;
    }

    public int getSelectedBlue() {
        return selectedBlue;
    }

    public float getFontSize() {
        return fontSize;
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public int getLineWidth() {
        return lineWidth;
    }

    public int getHeight() {
        return height;
    }

    public static class Builder {
        /**
         * The single instance that every setter changes. A setter called after build still changes
         * the style already returned, and repeated build calls return the same object.
         */
        private IndicatorStyle style;

        public Builder() {
            style = new IndicatorStyle();
        }

        /**
         * For example, setNormalColor(255, 0, 0) leaves getNormalRed at 255 and both
         * getNormalGreen and getNormalBlue at 0. Each setter returns this so calls can be chained.
         */
        public Builder setNormalColor(int red, int green, int blue) {
            style.normalRed = red;
            style.normalGreen = green;
            style.normalBlue = blue;
            return this;
        }

        public Builder setSelectedColor(int red, int green, int blue) {
            style.selectedRed = red;
            style.selectedGreen = green;
            style.selectedBlue = blue;
            return this;
        }

        public Builder setPressedColor(int red, int green, int blue) {
            style.pressedRed = red;
            style.pressedGreen = green;
            style.pressedBlue = blue;
            return this;
        }

        public Builder setFocusColor(int red, int green, int blue) {
            style.focusRed = red;
            style.focusGreen = green;
            style.focusBlue = blue;
            return this;
        }

        /**
         * Stored as given with no unit conversion; the code that reads getFontSize decides what
         * unit it means.
         */
        public Builder setFontSize(float fontSize) {
            style.fontSize = fontSize;
            return this;
        }

        public Builder setCornerRadius(float cornerRadius) {
            style.cornerRadius = cornerRadius;
            return this;
        }

        public Builder setLineWidth(int lineWidth) {
            style.lineWidth = lineWidth;
            return this;
        }

        public IndicatorStyle build() {
            return style;
        }
    }
}
