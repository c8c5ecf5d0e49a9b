/*
 * Glide calls transform with the loaded bitmap. The bitmap is shrunk four times on each side, the
 * small copy is blurred with two box passes and then darkened, and the small bitmap is returned
 * whatever outWidth and outHeight ask for. Every instance compares equal and writes the same ID to
 * the disk-cache key, so Glide can share cached results between instances.
 */
package vip.jpark.app.mall.ui.secret.swipe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Channel header background: the channel image scaled down, blurred and dimmed so the channel
 * name and introduction stay readable on top of it.
 */
public class ChannelBgTransformation extends BitmapTransformation {

    private static final String ID = "vip.jpark.app.mall.ui.secret.swipe.ChannelBgTransformation";
    private static final int SAMPLING = 4;
    private static final int RADIUS = 8;
    /**
     * Black at alpha 0x40, about a quarter opacity, drawn over the blurred pixels.
     */
    private static final int DIM = Color.argb(0x40, 0, 0, 0);

    public ChannelBgTransformation(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Integer division with a floor of 1: a 400 by 300 image becomes 100 by 75, and an edge of
        // 3 pixels still gives 1.
        int width = Math.max(1, toTransform.getWidth() / SAMPLING);
        int height = Math.max(1, toTransform.getHeight() / SAMPLING);
        Bitmap small = Bitmap.createScaledBitmap(toTransform, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        boxBlur(pixels, width, height, RADIUS);
        // setPixels writes every pixel of the pooled bitmap, so whatever the bitmap held before is
        // replaced.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        new Canvas(result).drawColor(DIM);
        // createScaledBitmap can return the source itself, which Glide still owns, so only a
        // separate copy is recycled.
        if (small != toTransform) {
            small.recycle();
        }
        return result;
    }

    /** Horizontal then vertical running-average blur over the ARGB channels. */
    private static void boxBlur(int[] pixels, int width, int height, int radius) {
        int[] tmp = new int[pixels.length];
        blurPass(pixels, tmp, width, height, radius, true);
        blurPass(tmp, pixels, width, height, radius, false);
    }

    private static void blurPass(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            long a = 0, r = 0, g = 0, b = 0;
            int count = 0;
            // Primes the window with pixels 0 to radius. With radius 8 the first output averages 9
            // pixels, and the count grows to 17 away from the edges.
            for (int i = -radius; i <= radius; i++) {
                if (i >= 0 && i < length) {
                    int c = in[index(line, i, width, horizontal)];
                    a += c >>> 24; r += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
                    count++;
                }
            }
            for (int i = 0; i < length; i++) {
                out[index(line, i, width, horizontal)] = (int) (a / count) << 24 | (int) (r / count) << 16 | (int) (g / count) << 8 | (int) (b / count);
                // After pixel i is written, the window drops i - radius and takes in i + radius +
                // 1, so the sums cover the span around the next pixel, clipped to the line. The
                // window never empties, because that next pixel is always inside it.
                int leave = i - radius;
                if (leave >= 0) {
                    int c = in[index(line, leave, width, horizontal)];
                    a -= c >>> 24; r -= (c >> 16) & 0xff; g -= (c >> 8) & 0xff; b -= c & 0xff;
                    count--;
                }
                int enter = i + radius + 1;
                if (enter < length) {
                    int c = in[index(line, enter, width, horizontal)];
                    a += c >>> 24; r += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
                    count++;
                }
            }
        }
    }

    private static int index(int line, int i, int width, boolean horizontal) {
        // Horizontal passes walk rows, and vertical passes walk columns with a stride of width.
        return horizontal ? line * width + i : i * width + line;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ChannelBgTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
    }
}
