// Stand-in for bga-banner BGALocalImageSize: the largest size local banner images are decoded at.
// bga-banner (bingoogolapple) is served only at 2.1.7, built on the old support library (android.support.v4 ViewPager),
// which cannot load beside androidx; this stand-in is written on androidx instead.
package cn.bingoogolapple.bgabanner;

public class BGALocalImageSize {
    private final int maxWidth;
    private final int maxHeight;

    public BGALocalImageSize(int maxWidth, int maxHeight, float minWidth, float minHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getMaxHeight() {
        return maxHeight;
    }
}
