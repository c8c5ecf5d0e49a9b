/*
 * Static helpers that put remote or resource images into an ImageView with Glide, mostly showing
 * the app placeholder while loading and on error. The URL helpers choose a GIF or a bitmap request
 * from a case-sensitive ".gif" suffix, and the others vary the transform (circle, rounded corners,
 * centre crop) and the cache policy. loadGifWithLoopCount reads per-frame delays from Glide's
 * internal GIF decoder by reflection and sums them over the requested loops. It posts
 * AnimationCallback.onEnd after that time, while its target starts the animation and fires
 * onStart.
 */
package vip.jpark.app.common.uitls;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import vip.jpark.app.R;

public class ImageLoadUtil {
    public static void loadPlaceholderImage(ImageView imageView, String imageUrl) {
        // A null URL returns before any request and leaves whatever the view already shows.
        if (null == imageUrl) {
            return;
        }

        // Only a lower-case ".gif" ending takes the animated path; "a.GIF" is loaded as a bitmap
        // and shows a single frame.
        if (imageUrl.endsWith(".gif")) {
            Glide.with(imageView.getContext())
                    .asGif()
                    .load(imageUrl)
                    .placeholder(R.mipmap.ic_app_placeholder)
                    .error(R.mipmap.ic_app_placeholder)
                    .dontAnimate()
                    .into(imageView);
        } else {
            // dontAnimate, here and in the GIF branch, drops the fade from placeholder to image.
            Glide.with(imageView.getContext())
                    .asBitmap()
                    .apply(new RequestOptions()
                            .error(R.mipmap.ic_app_placeholder)
                            .placeholder(R.mipmap.ic_app_placeholder))
                    .load(imageUrl)
                    .dontAnimate()
                    .into(imageView);
        }
    }

    public static void loadCircleImage(ImageView imageView, String imageUrl) {
        if (null == imageUrl) {
            return;
        }
        // The same circle crop is applied in both branches, so GIFs are also cut to a circle.
        RequestOptions options = RequestOptions.circleCropTransform();
        if (imageUrl.endsWith(".gif")) {
            Glide.with(imageView.getContext())
                    .asGif()
                    .apply(options)
                    .load(imageUrl)
                    .placeholder(R.mipmap.ic_app_placeholder)
                    .error(R.mipmap.ic_app_placeholder)
                    .into(imageView);
        } else {
            Glide.with(imageView.getContext())
                    .asBitmap()
                    .apply(options)
                    .apply(new RequestOptions()
                            .error(R.mipmap.ic_app_placeholder)
                            .placeholder(R.mipmap.ic_app_placeholder))
                    .load(imageUrl)
                    .into(imageView);
        }
    }

    public static void loadCachedImage(ImageView imageView, String imageUrl) {
        // DiskCacheStrategy.ALL keeps both the downloaded data and the centre-cropped result on
        // disk, so a repeated load of the same URL can skip both the network and the crop.
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.ic_app_placeholder)
                .placeholder(R.mipmap.ic_app_placeholder)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(imageView.getContext())
                .load(imageUrl)
                .apply(options)
                .into(imageView);
    }

    public static void loadUncachedImage(ImageView imageView, String imageUrl) {
        // The disk cache is off and the memory cache is skipped, so every call fetches and decodes
        // the image again.
        Glide.with(imageView.getContext())
                .asBitmap()
                .apply(new RequestOptions()
                        .error(R.mipmap.ic_app_placeholder)
                        .placeholder(R.mipmap.ic_app_placeholder))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .dontAnimate()
                .load(imageUrl)
                .into(imageView);
    }

    public static void loadResourceImage(ImageView imageView, int resId) {
        // Non-positive IDs are ignored, so a resource ID of 0 leaves the view as it was.
        if (resId <= 0) return;
        Glide.with(imageView.getContext())
                .asBitmap()
                .apply(new RequestOptions()
                        .error(R.mipmap.ic_app_placeholder)
                        .placeholder(R.mipmap.ic_app_placeholder))
                .load(resId)
                .into(imageView);
    }

    public static void loadRoundedImage(ImageView imageView, String imageUrl, int radiusDp) {
        // The radius is given in dp and turned into pixels with ScreenUtils3.dp2px before
        // RoundedCorners; bitmapTransform makes the rounding the only transformation applied.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils3.dp2px(radiusDp)))
                .error(R.mipmap.ic_app_placeholder)
                .placeholder(R.mipmap.ic_app_placeholder);
        Glide.with(imageView.getContext())
                .load(imageUrl)
                .apply(options)
                .into(imageView);
    }

    public static void loadRoundedResourceImage(ImageView imageView, int resId, int radiusDp) {
        // Applies the same rounding to a drawable resource, but with no placeholder, no error
        // image and no check on resId.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils3.dp2px(radiusDp)));
        Glide.with(imageView.getContext())
                .load(resId)
                .apply(options)
                .into(imageView);
    }

    /**
     * obj is any model Glide accepts. The avatar is fit-centred and then cut to a circle, and
     * DiskCacheStrategy.RESOURCE keeps that transformed result on disk.
     */
    public static void loadAvatar(Context context, Object obj, ImageView imageView) {
        Glide.with(context)
                .load(obj)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.ic_avatar_placeholder)
                        .error(R.mipmap.ic_avatar_placeholder)
                        .fitCenter()
                        .circleCrop()
                        .dontAnimate()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                )
                .transition(new DrawableTransitionOptions().crossFade(800))
                .into(imageView);
    }

    /**
     * Plays a GIF a set number of times and reports its start and end. When a callback is given,
     * context is cast to Activity so the code can check that the screen is still alive before
     * calling onEnd.
     */
    public static void loadGifWithLoopCount(Context context, String url, ImageView imageView, int loopCount, AnimationCallback callback) {
        Glide.with(context)
                .load(url)
                .error(R.mipmap.ic_app_placeholder)
                .placeholder(R.mipmap.ic_app_placeholder)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide show the error placeholder as usual.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // 通过反射读取 GifDecoder 的帧延时，计算动画播放总时长
                        try {
                            // Static images get no timing, and the target below also ignores
                            // drawables that are not GIFs, so nothing is shown for them.
                            if (!(resource instanceof GifDrawable)) {
                                return false;
                            }
                            GifDrawable drawable = (GifDrawable) resource;
                            // Walks the private fields GifDrawable.state, then
                            // GifState.frameLoader, then GifFrameLoader.gifDecoder. Any missing
                            // field or class lands in the catch below, which only prints the
                            // trace, so onEnd is then never posted.
                            Field stateField = GifDrawable.class.getDeclaredField("state");
                            stateField.setAccessible(true);

                            // 获取GifState
                            Class<?> GifState = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState");
                            Field frameLoaderField = GifState.getDeclaredField("frameLoader");
                            frameLoaderField.setAccessible(true);

                            // 获取GifFrameLoader
                            Class<?> GifFrameLoader = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader");
                            Field gifDecoderField = GifFrameLoader.getDeclaredField("gifDecoder");
                            gifDecoderField.setAccessible(true);

                            // 获取GifDecoder
                            Class<?> GifDecoder = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder");
                            // Follows that chain from the drawable to the decoder instance that
                            // getDelay is invoked on.
                            Object gifDecoder = gifDecoderField.get(frameLoaderField.get(stateField.get(resource)));

                            // 利用GifDecoder的getDelay来获取每帧动画的时间
                            Method getDelay = GifDecoder.getDeclaredMethod("getDelay", int.class);
                            getDelay.setAccessible(true);

                            // 重复loopCount次播放动画
                            drawable.setLoopCount(loopCount);
                            // Sums the frame delays over all loops: frames of 100, 100 and 200 ms
                            // with loopCount 2 give playCount 6 and a duration of 800 ms. A
                            // loopCount of zero or less leaves the duration at 0, so onEnd is
                            // posted at once.
                            int duration = 0;
                            int playCount = drawable.getFrameCount() * loopCount;
                            for (int i = 0; i < playCount; i++) {
                                // i % frameCount wraps the index back to frame 0 at the start of
                                // each loop.
                                duration += (int) getDelay.invoke(gifDecoder, i % drawable.getFrameCount());
                            }
                            // 动画播放结束后
                            imageView.postDelayed(() -> {
                                if (callback != null) {
                                    Activity activity = (Activity) context;
                                    // Skips onEnd once the Activity is destroyed or finishing, so
                                    // the callback does not act on a screen that is gone.
                                    if (!activity.isDestroyed() && !activity.isFinishing()) {
                                        callback.onEnd();
                                    }
                                }
                            }, duration);
                        } catch (NoSuchFieldException | ClassNotFoundException | IllegalAccessException |
                                 NoSuchMethodException | InvocationTargetException e) {
                            e.printStackTrace();
                        }
                        // Returning false lets the resource continue on to the target below.
                        return false;
                    }
                })
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // Only GIFs are shown: the loop count is set, the drawable is installed
                        // and started explicitly, and then onStart is reported.
                        if (resource instanceof GifDrawable) {
                            GifDrawable drawable = (GifDrawable) resource;
                            drawable.setLoopCount(loopCount);
                            imageView.setImageDrawable(resource);
                            Log.d("sdadsadadasdwqqq", "播放结束,当前运行==" + drawable.isRunning());
                            // 开始动画
                            drawable.start();
                            if (callback != null) {
                                callback.onStart();
                            }
                        }
                    }
                });
    }

    public static void loadGifWithCallback(Context context, String url, ImageView imageView, AnimationCallback callback) {
        // Plays the GIF exactly once.
        loadGifWithLoopCount(context, url, imageView, 1, callback);
    }

    // 动画回调
    public interface AnimationCallback {
        /**
         * Called after the GIF has been set on the view and started.
         */
        void onStart();

        /**
         * Posted through the view about one full play time after the resource is ready; it is not
         * called if the Activity is gone or the frame timings could not be read.
         */
        void onEnd();
    }
}
