package vip.jpark.app.common.uitls;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmaps for sharing: drawn from views and drawables, compressed for WeChat thumbnails, or written
 * from a resource to a cache file.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * Draws the view at its laid-out size onto a white background.
     */
    public static Bitmap viewToBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    public static Bitmap captureView(View view) {
        return viewToBitmap(view);
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            // A copy, so callers may recycle it without touching the drawable's own bitmap.
            Bitmap source = ((BitmapDrawable) drawable).getBitmap();
            return source.copy(source.getConfig() == null ? Bitmap.Config.ARGB_8888 : source.getConfig(), true);
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * JPEG bytes of the bitmap, as WeChat takes for a thumbnail; recycles it when asked.
     */
    public static byte[] toThumbBytes(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, output);
        if (needRecycle) {
            bitmap.recycle();
        }
        return output.toByteArray();
    }

    /**
     * Writes the drawable resource as a PNG into the cache directory and returns that file.
     */
    public static File resToFile(int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(AppUtils.getContext().getResources(), resId);
        if (bitmap == null) {
            Drawable drawable = AppUtils.getContext().getResources().getDrawable(resId, null);
            bitmap = drawableToBitmap(drawable);
        }
        File file = new File(AppUtils.getContext().getCacheDir(), "res_" + resId + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
}
