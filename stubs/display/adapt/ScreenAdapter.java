// Stand-in for the screen-adaptation module display.adapt.ScreenAdapter (no public library): holds the design width (the
// width of the UI drafts, in design pixels) that design sizes are scaled from, px = size * screen width / design width.
// The Tangram stand-in sizes its banner indicator spacing this way.
package display.adapt;

import android.content.Context;

public final class ScreenAdapter {
    private static int sDesignWidth = 750;

    private ScreenAdapter() {
    }

    public static void setDesignWidth(int designWidth) {
        sDesignWidth = designWidth;
    }

    public static int toPx(Context context, float designSize) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        return (int) (designSize * screenWidth / sDesignWidth + 0.5f);
    }
}
