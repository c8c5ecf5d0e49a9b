// Stand-in for MagicIndicator (hackware1993) buildins.commonnavigator.abs.IMeasurablePagerTitleView: a title that reports
// the bounds of its content, for indicators that wrap the content.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
