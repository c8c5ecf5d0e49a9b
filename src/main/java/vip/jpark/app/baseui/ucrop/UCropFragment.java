/*
 * rotation is the state shared by the view and the crop: rotateByAngle updates it and the view,
 * onCreateView reapplies it, and cropAndSaveImage turns a fresh decode by the same angle before
 * cutting. Both the shown image and the crop come from decodeSource, which reads the input uri
 * from the arguments; cropAndSaveImage runs on the calling thread and brackets its work with
 * loadingProgress(true) and loadingProgress(false).
 */
package vip.jpark.app.baseui.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crop page of one image (set up by CropBuilder): shows the image, turns it by rotateByAngle, and
 * cropAndSaveImage cuts the largest centred part of the wanted aspect ratio out of the turned
 * image, writes it as JPEG to the output uri and reports the result to the listener.
 */
public class UCropFragment extends Fragment {

    /** Result code of a failed crop. */
    public static final int RESULT_ERROR = 96;
    /** Longest side the image is decoded at. */
    private static final int MAX_SIDE = 2048;

    private CropResultListener cropResultListener;
    private ImageView imageView;
    /**
     * Degrees of turn; Java's % keeps the sign, so the value stays between -359 and 359.
     */
    private int rotation;

    public void setCropResultListener(CropResultListener cropResultListener) {
        this.cropResultListener = cropResultListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        imageView = new ImageView(inflater.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // A source that cannot be decoded leaves the view empty instead of failing the page;
        // cropAndSaveImage then fails on its own decode.
        try {
            imageView.setImageBitmap(decodeSource());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reapplied so a view built after rotateByAngle calls, or rebuilt later, shows the current
        // turn.
        imageView.setRotation(rotation);
        return imageView;
    }

    public void rotateByAngle(int angle) {
        // Example: 270 plus 90 gives 0, and -90 from 0 gives -90, which turns the same way as 270.
        rotation = (rotation + angle) % 360;
        if (imageView != null) {
            imageView.setRotation(rotation);
        }
    }

    public void cropAndSaveImage() {
        if (cropResultListener != null) {
            cropResultListener.loadingProgress(true);
        }
        Bundle args = getArguments();
        // Without arguments output is null, but decodeSource throws first and the crop ends as
        // RESULT_ERROR.
        Uri output = args == null ? null : (Uri) args.getParcelable(CropBuilder.EXTRA_OUTPUT_URI);
        CropResult result;
        try {
            Bitmap source = decodeSource();
            if (rotation != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                // The bitmap is turned by the same angle as the view, so the crop is taken from
                // what the user sees.
                source = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
            }
            // A missing or non-positive ratio part becomes 1, which avoids dividing by zero; no
            // ratio at all gives a square.
            int aspectX = Math.max(1, args.getInt(CropBuilder.EXTRA_ASPECT_X, 1));
            int aspectY = Math.max(1, args.getInt(CropBuilder.EXTRA_ASPECT_Y, 1));
            int width = source.getWidth();
            // Full width first, then full height if that is too tall: 1000x800 at 16:9 gives
            // 1000x562, cut from y 119; at 1:2 the height 2000 is too tall, so 800 high by 400
            // wide, cut from x 300.
            int height = width * aspectY / aspectX;
            if (height > source.getHeight()) {
                height = source.getHeight();
                width = height * aspectX / aspectY;
            }
            Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
            try (OutputStream out = requireContext().getContentResolver().openOutputStream(output)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // The data carries the output uri under the key CropBuilder.getOutput reads.
            result = new CropResult(Activity.RESULT_OK, new Intent().putExtra(CropBuilder.EXTRA_OUTPUT_URI, output));
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including the decode or the write, gives RESULT_ERROR with empty data.
            result = new CropResult(RESULT_ERROR, new Intent());
        }
        if (cropResultListener != null) {
            cropResultListener.loadingProgress(false);
            cropResultListener.onCropResult(result);
        }
    }

    /** The source image, scaled down by powers of two until its longest side fits MAX_SIDE. */
    private Bitmap decodeSource() throws Exception {
        Uri input = requireArguments().getParcelable(CropBuilder.EXTRA_INPUT_URI);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = requireContext().getContentResolver().openInputStream(input)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Halves until the longest side fits: 5000x3000 gives 5000, 2500, then 1250 at
        // inSampleSize 4.
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        // The stream is opened again because the bounds pass consumed the first one.
        try (InputStream in = requireContext().getContentResolver().openInputStream(input)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            if (bitmap == null) {
                throw new IllegalStateException("cannot decode " + input);
            }
            return bitmap;
        }
    }

    /** What a crop ended with: RESULT_OK and the output uri in data, or RESULT_ERROR. */
    public static class CropResult {
        public final int resultCode;
        public final Intent data;

        public CropResult(int resultCode, Intent data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }
}
