/*
 * Reads a text file from the app's assets into one string, returning the empty string when opening
 * or reading fails. Lines are joined with their line breaks removed, so "a\nb" reads back as "ab";
 * the reader uses the platform default charset.
 */
package vip.jpark.app.common.uitls;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class AssetUtils {
    @SuppressWarnings("all")
    public static String readAssetText(Context context, String filePath) {
        InputStream inputStream = null;
        BufferedReader reader = null;
        String result = "";
        StringBuilder builder = new StringBuilder();
        try {
            inputStream = context.getAssets().open(filePath);
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            result = builder.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    // Closing the BufferedReader also closes the wrapped asset stream.
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
