/*
 * Adapts Glide to the UnicornImageLoader interface: loadImage starts an asynchronous bitmap
 * request into a CustomTarget of the requested size and hands the bitmap, or a failure, to the
 * caller's listener.
 */
package vip.jpark.app.integration;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

public class UnicornImageLoaderImpl implements UnicornImageLoader {

    private Context appContext;

    public UnicornImageLoaderImpl(Context context) {
        // Keeping only the application context means the loader holds no reference to the caller's
        // activity, and Glide ties these requests to the application lifecycle rather than to a
        // screen.
        appContext = context.getApplicationContext();
    }

    @Override
    public Bitmap loadImageSync(String s, int w, int h) {
        return null;
    }

    @Override
    public void loadImage(String url, int w, int h, ImageLoaderListener listener) {
        // A non-positive width or height switches both to SIZE_ORIGINAL; for example (200, 0)
        // loads the image at its full decoded size rather than at 200 pixels wide.
        if (w <= 0 || h <= 0) {
            w = Target.SIZE_ORIGINAL;
            h = Target.SIZE_ORIGINAL;
        }

        Glide.with(appContext)
                .asBitmap()
                .load(url)
                .into(new CustomTarget<Bitmap>(w, h) {

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // A null listener simply drops the result; on failure the listener gets
                        // null instead of an exception, so it can't see the cause.
                        if (listener != null)
                            listener.onLoadComplete(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (listener != null)
                            listener.onLoadFailed(null);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }
}
