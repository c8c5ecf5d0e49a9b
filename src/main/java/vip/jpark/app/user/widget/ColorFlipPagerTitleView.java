package vip.jpark.app.user.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Flips the text between fields a and b once the scroll percent crosses changePercent, instead of
 * blending them.
 */
public class ColorFlipPagerTitleView extends SimplePagerTitleView {

    private float changePercent = 0.5f;

    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void a(int index, int totalCount, float percent, boolean leftToRight) {
        // From 0.5 up the text takes a; below 0.5 it takes b.
        if (percent >= changePercent) {
            this.setTextColor(a);
        } else {
            this.setTextColor(b);
        }
    }

    @Override
    public void b(int index, int totalCount, float percent, boolean leftToRight) {

        // Mirrors the other method: at or above changePercent the text takes b, otherwise a.
        if (percent >= changePercent){
            this.setTextColor(b);
        } else {
            this.setTextColor(a);
        }
    }

    @Override
    public void a(int index, int totalCount) {

    }

    @Override
    public void b(int index, int totalCount) {

    }

    public float getChangePercent() {
        return changePercent;
    }

    public void setChangePercent(float changePercent) {
        this.changePercent = changePercent;
    }
}
