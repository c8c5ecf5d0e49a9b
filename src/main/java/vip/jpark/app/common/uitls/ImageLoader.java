/*
 * Loads images into ImageViews with Glide, offering four preset request styles. Each preset sets
 * its own placeholder, crop, cache strategy and transition, and ties the request to the given
 * context's lifecycle. The url argument is an Object, so anything Glide can load may be passed.
 */
package vip.jpark.app.common.uitls;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import vip.jpark.app.anim.ResIds;

public class ImageLoader {
    
    /**
     * Uses the app placeholder both while loading and on error. DiskCacheStrategy.ALL keeps both
     * the original data and the transformed result on disk.
     */
    public static void loadImage(Context context, Object url, ImageView imageView) {
        Glide.with(context)
            .load(url)
            .apply(new RequestOptions()
                .error(ResIds.ic_app_placeholder)
                .placeholder(ResIds.ic_app_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL))
            .into(imageView);
    }
    
    /**
     * Fits the image, then crops it to a circle, with the avatar placeholder used for loading and
     * error. RESOURCE caches only the transformed result on disk. It also sets an 800 ms
     * cross-fade transition.
     */
    public static void loadAvatar(Context context, Object url, ImageView imageView) {
        Glide.with(context)
            .load(url)
            .apply(new RequestOptions()
                .placeholder(ResIds.ic_avatar_placeholder)
                .error(ResIds.ic_avatar_placeholder)
                .fitCenter()
                .circleCrop()
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
            .transition(new DrawableTransitionOptions().crossFade(800))
            .into(imageView);
    }
    
    /**
     * The cross-fade factory is 300 ms with cross-fading enabled, so the placeholder fades out
     * while the image fades in rather than being covered.
     */
    public static void loadImageWithFade(Context context, Object url, ImageView imageView) {
        Glide.with(context)
            .load(url)
            .apply(new RequestOptions()
                .error(ResIds.ic_app_placeholder)
                .placeholder(ResIds.ic_app_placeholder)
                .fitCenter()
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
            .transition(DrawableTransitionOptions.with(
                new DrawableCrossFadeFactory.Builder(300)
                    .setCrossFadeEnabled(true)
                    .build()))
            .into(imageView);
    }
    
    /**
     * Center-crops to fill the view. Unlike the other presets it sets no error drawable, and it
     * uses an 800 ms cross-fade.
     */
    public static void loadCenterCropImage(Context context, Object url, ImageView imageView) {
        Glide.with(context)
            .load(url)
            .apply(new RequestOptions()
                .placeholder(ResIds.ic_app_placeholder)
                .centerCrop()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL))
            .transition(new DrawableTransitionOptions().crossFade(800))
            .into(imageView);
    }
}
