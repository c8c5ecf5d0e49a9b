package vip.jpark.app.common.uitls;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class ImageFileUtils {

    /**
     * create a timestamped jpg file in the public pictures folder.
     *
     * @return the image file, or null if the folder can't be created
     */
    public static File createImageFile() {
        File folder = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "JPark");
        if (!folder.exists()) {
            if (!folder.mkdirs()) {
                return null;
            }
        }
        // The name carries a millisecond timestamp, so two calls within the same millisecond get
        // the same file. An existing file is returned as is.
        String filename = String.format("JPark_%s.jpg", new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS", Locale.CHINA).format(System.currentTimeMillis()));
        File imageFile = new File(folder, filename);
        if (!imageFile.exists()) {
            try {
                // A failure here is only logged, and the returned File may not exist.
                imageFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return imageFile;
    }
}
