/*
 * Implements PageNavigator by handing each web-page request, context and URL unchanged, to the
 * router returned by RouterStrategyFactory.
 */
package vip.jpark.app.visual;

import android.content.Context;

import vip.jpark.app.im.PageNavigator;
import vip.jpark.app.visual.router.RouterStrategyFactory;

public class VisualServiceLauncher implements PageNavigator {
    @Override
    public void openWebPage(Context context, String url) {
        RouterStrategyFactory.Companion.getInstance().route(context, url);
    }

}
