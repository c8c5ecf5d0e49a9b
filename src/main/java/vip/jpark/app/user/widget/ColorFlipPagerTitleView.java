package vip.jpark.app.user.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Flips the text between mSelectedColor and mNormalColor once the scroll percent crosses changePercent, instead of
 * blending them.
 */
public class ColorFlipPagerTitleView extends SimplePagerTitleView {

    private float changePercent = 0.5f;

    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float percent, boolean leftToRight) {
        // From 0.5 up the text takes mSelectedColor; below 0.5 it takes mNormalColor.
        if (percent >= changePercent) {
            this.setTextColor(mSelectedColor);
        } else {
            this.setTextColor(mNormalColor);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float percent, boolean leftToRight) {

        // Mirrors the other method: at or above changePercent the text takes mNormalColor, otherwise mSelectedColor.
        if (percent >= changePercent){
            this.setTextColor(mNormalColor);
        } else {
            this.setTextColor(mSelectedColor);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {

    }

    @Override
    public void onSelected(int index, int totalCount) {

    }

    public float getChangePercent() {
        return changePercent;
    }

    public void setChangePercent(float changePercent) {
        this.changePercent = changePercent;
    }
}
