// Stand-in for MagicIndicator (hackware1993) buildins.commonnavigator.model.PositionData: where a title and its content
// (the text) sit inside the navigator, handed to indicators.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int mLeft;
    public int mRight;
    public int mContentLeft;
    public int mContentRight;

    public int width() {
        return mRight - mLeft;
    }

    public int horizontalCenter() {
        return mLeft + width() / 2;
    }

}
