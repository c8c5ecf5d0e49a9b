// Stand-in for MagicIndicator (hackware1993) buildins.commonnavigator.abs.IPagerTitleView: a title told when it is
// selected or deselected, and how far it is entering or leaving during a scroll (percent 0..1).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
