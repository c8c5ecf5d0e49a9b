// Stand-in for qiyu's UnicornImageLoader (com.qiyukf.unicorn.api): the app's image loader the SDK uses.
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface UnicornImageLoader {
    Bitmap loadImageSync(String uri, int width, int height);

    void loadImage(String uri, int width, int height, ImageLoaderListener listener);
}
