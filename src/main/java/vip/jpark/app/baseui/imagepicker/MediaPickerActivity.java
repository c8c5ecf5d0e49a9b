/*
 * The caller starts the screen through startForResult, onCreate hands off to the system
 * GET_CONTENT picker, and onActivityResult gathers the returned uris, turns each into a file
 * through toFile and finishes with the list; maxCount and mediaType travel in the launching intent
 * and are read back from getIntent() at both ends.
 */
package vip.jpark.app.baseui.imagepicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.common.bean.LocalMediaItem;

/**
 * Picks pictures from the device for the calling screen. It opens the device's own picker; what
 * comes back is copied into the app's cache so each item has a file path, and at most maxCount
 * items are returned as LocalMediaItem under "selectedMedias". Backing out returns RESULT_CANCELED.
 */
public class MediaPickerActivity extends Activity {

    private static final String KEY_MAX_COUNT = "maxCount";
    private static final String KEY_MEDIA_TYPE = "mediaType";
    private static final int REQUEST_PICK = 1;

    /**
     * Short form for pictures: mediaType 0.
     */
    public static void startForResult(Activity activity, int maxCount, int requestCode) {
        startForResult(activity, maxCount, 0, requestCode);
    }

    /**
     * mediaType is the LocalMediaItem type of the picks; 0 is a picture.
     */
    public static void startForResult(Activity activity, int maxCount, int mediaType, int requestCode) {
        Intent intent = new Intent(activity, MediaPickerActivity.class);
        intent.putExtra(KEY_MAX_COUNT, maxCount);
        intent.putExtra(KEY_MEDIA_TYPE, mediaType);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the first creation opens the picker; a screen recreated with saved state is still
        // waiting for that picker's result, and opening another would stack two pickers.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            // Multiple selection is asked for only when maxCount is above 1; a missing extra
            // counts as 1, so the default is a single pick.
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(KEY_MAX_COUNT, 1) > 1);
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        // A back-out or empty answer ends with RESULT_CANCELED and no data, so the caller gets no
        // selectedMedias list.
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        // A multi-select answer arrives as ClipData, a single pick as getData(); if neither is set
        // the list stays empty.
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        int maxCount = getIntent().getIntExtra(KEY_MAX_COUNT, 1);
        int mediaType = getIntent().getIntExtra(KEY_MEDIA_TYPE, 0);
        ArrayList<LocalMediaItem> selected = new ArrayList<>();
        // Stops once maxCount items are gathered, not after maxCount uris: with maxCount 2 and
        // uris A, B, C where B cannot be read, A and C are returned.
        for (int i = 0; i < uris.size() && selected.size() < maxCount; i++) {
            // The index goes into the cache file name so copies made in the same millisecond do
            // not overwrite each other.
            File file = toFile(uris.get(i), i);
            if (file == null) {
                continue;
            }
            LocalMediaItem item = new LocalMediaItem();
            item.setPath(file.getAbsolutePath());
            item.setUri(uris.get(i).toString());
            item.setName(file.getName());
            item.setType(mediaType);
            selected.add(item);
        }
        Intent result = new Intent();
        // RESULT_OK is sent even when no uri could be read, with an empty list.
        result.putParcelableArrayListExtra("selectedMedias", selected);
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * A file uri is used where it is; other content is copied into the cache. Null when it cannot
     * be read.
     */
    private File toFile(Uri uri, int index) {
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            return new File(uri.getPath());
        }
        // The name ends in .jpg whatever the content type.
        File file = new File(getCacheDir(), "picked_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (Exception e) {
            return null;
        }
    }
}
