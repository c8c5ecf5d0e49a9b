/*
 * Decodes an image file at reduced resolution so its pixel count stays near a given cap. A
 * bounds-only pass reads the size, calculateSampleSize derives a divisor from the cap, and
 * roundSampleSize rounds it. A second pass over the same file descriptor then decodes with that
 * inSampleSize. One shared instance is created on the first getInstance call.
 */
package vip.jpark.app.common.uitls;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 图片采样器
 */
public class BitmapSampler {
    private static BitmapSampler instance;

    private BitmapSampler() {
    }

    public static BitmapSampler getInstance() {
        if (instance == null) {
            instance = new BitmapSampler();
        }
        return instance;
    }

    //做圆整处理
    private int roundSampleSize(BitmapFactory.Options options, int max, int min) {
        int sampleSize;
        int initialSize = this.calculateSampleSize(options, max, min);
        if (initialSize <= 8) {
            for (sampleSize = 1; sampleSize < initialSize; sampleSize <<= 1) {
            }
        } else {
            sampleSize = 8 * ((initialSize + 7) / 8);
        }
        return sampleSize;
    }

    /**
     * @param maxPixels 生成的Bitmap最大像素
     * @param imageFile 源文件
     * @return 采用采样的bitmap
     */
    public Bitmap decodeSampled(int maxPixels, File imageFile) {
        Bitmap decodedBitmap = null;
        Rect outPadding = new Rect();
        BitmapFactory.Options options;
        //第一次只是返回image边界信息，但是未解码图片
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(imageFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            BitmapFactory.decodeFileDescriptor(inputStream.getFD(), null, options);
        } catch (IOException e) {
            e.printStackTrace();
        }
        //圆整处理
        options.inSampleSize = roundSampleSize(options, -1, maxPixels);
        options.inJustDecodeBounds = false;
        try {
            decodedBitmap = BitmapFactory.decodeFileDescriptor(inputStream.getFD(), outPadding, options);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return decodedBitmap;
    }


    //系数算法，-1 表示不限制
    private int calculateSampleSize(BitmapFactory.Options options, int max, int min) {
        int initialSize;
        double w = options.outWidth;
        double h = options.outHeight;
        if (min == -1) {
            initialSize = 1;
        } else {
            // Side divisor from area: a 4000x3000 image with a 1,000,000 pixel cap gives
            // ceil(sqrt(12)) = 4, decoding near 1000x750.
            initialSize = (int) Math.ceil(Math.sqrt((w * h) / (double) min));
        }

        int targetSize;
        if (max == -1) {
            targetSize = 128;
        } else {
            targetSize = (int) Math.min(Math.floor(w / (double) max), Math.floor(h / (double) max));
        }

        // With max at -1, targetSize is 128 and every branch returns initialSize, which is already
        // 1 when min is also -1.
        if (targetSize < initialSize) {
            return initialSize;
        } else if (min == -1 && max == -1) {
            return 1;
        } else if (max == -1) {
            return initialSize;
        } else {
            return targetSize;
        }
    }

}
