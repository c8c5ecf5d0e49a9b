package vip.jpark.app.baseui.ucrop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Sets up the crop page of one image: the image to crop, where the cropped JPEG goes and the
 * aspect ratio of the crop.
 */
public class CropBuilder {

    static final String EXTRA_INPUT_URI = "crop_input_uri";
    static final String EXTRA_OUTPUT_URI = "crop_output_uri";
    static final String EXTRA_ASPECT_X = "crop_aspect_x";
    static final String EXTRA_ASPECT_Y = "crop_aspect_y";

    private final Bundle options = new Bundle();

    public CropBuilder(Uri source, Uri destination) {
        options.putParcelable(EXTRA_INPUT_URI, source);
        options.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public CropBuilder withAspectRatio(int x, int y) {
        options.putInt(EXTRA_ASPECT_X, x);
        options.putInt(EXTRA_ASPECT_Y, y);
        return this;
    }

    public UCropFragment build() {
        UCropFragment fragment = new UCropFragment();
        fragment.setArguments(new Bundle(options));
        return fragment;
    }

    /** The cropped image's uri in a crop result's data, or null. */
    public static Uri getOutput(Intent result) {
        return result == null ? null : (Uri) result.getParcelableExtra(EXTRA_OUTPUT_URI);
    }
}
