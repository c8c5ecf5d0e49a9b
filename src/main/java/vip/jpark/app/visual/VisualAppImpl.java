/*
 * Initialises the Tangram layout engine with an image loader based on ImageLoadUtil, then
 * registers a VisualServiceLauncher in the shared DataCache under the simple class name of
 * PageNavigator.
 */
package vip.jpark.app.visual;

import android.widget.ImageView;

import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.util.IInnerImageSetter;

import vip.jpark.app.common.service.base.IApp;
import vip.jpark.app.common.uitls.AppUtils;
import vip.jpark.app.common.uitls.ImageLoadUtil;
import vip.jpark.app.im.PageNavigator;
import vip.jpark.app.cache.DataCache;

public class VisualAppImpl implements IApp {

    @Override
    public void init() {
        // Every Tangram image request goes through loadPlaceholderImage with the target view and
        // its URL.
        TangramBuilder.init(AppUtils.getContext(), new IInnerImageSetter() {
            @Override
            public <IMAGE extends ImageView> void doLoadImageUrl(IMAGE view, String url) {
                ImageLoadUtil.loadPlaceholderImage(view, url);
            }
        }, ImageView.class);

        // Anything that looks up this key in DataCache gets the launcher, but only after init has
        // run.
        DataCache.getInstance().put(PageNavigator.class.getSimpleName(),new VisualServiceLauncher());
    }
}
