// Stand-in for the app maker's picture selector module (vip.jpark.mpic_selector, no public library):
// LongImageChecker, whether a picture is a long one (more than three times as high as wide) that needs the
// scrolling long-image view.
package vip.jpark.mpic_selector.util;

public final class LongImageChecker {

    private LongImageChecker() {
    }

    public static boolean isLongImage(int width, int height) {
        return width > 0 && height > width * 3;
    }
}
