// Stand-in for the app maker's picture selector module (vip.jpark.mpic_selector, no public library):
// PictureSelector, where a pick starts. The stand-in has no gallery screens of its own: it picks through
// the system's document picker or camera (PickerBuilder) and reads what comes back into LocalMedia items,
// copying content:// items into the cache so each has a file path. The selector hands back the whole
// selection: the items it was opened with, then the new picks, up to the limit it was given.
package vip.jpark.mpic_selector;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import vip.jpark.mpic_selector.config.PictureMimeType;
import vip.jpark.mpic_selector.entity.LocalMedia;

public final class PictureSelector {

    private static Context appContext;
    /** The selection the last pick was opened with, and its limits; the result starts from it. */
    private static List<LocalMedia> openedWith = new ArrayList<>();
    private static int openedMax = Integer.MAX_VALUE;
    private static int openedMaxVideo = Integer.MAX_VALUE;
    private static int openedVideoMaxSecond = 0;

    private final Context context;

    private PictureSelector(Context context) {
        this.context = context;
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static PictureSelector create(Context context) {
        return new PictureSelector(context);
    }

    public static PictureSelector with(Context context) {
        return create(context);
    }

    public PickerBuilder openGallery(int mimeType) {
        return new PickerBuilder(context, mimeType, false);
    }

    public PickerBuilder chooseMode(int mimeType) {
        return openGallery(mimeType);
    }

    public PickerBuilder chooseMedia(int mimeType) {
        return openGallery(mimeType);
    }

    public PickerBuilder openGalleryAsync(int mimeType) {
        return openGallery(mimeType);
    }

    public PickerBuilder openCamera(int mimeType) {
        return new PickerBuilder(context, mimeType, true);
    }

    /** The style of the selector's own preview screen; previews here open in the system viewer. */
    public PickerBuilder theme(int styleRes) {
        return openGallery(PictureMimeType.ofAll());
    }

    public PickerBuilder themeStyle(int styleRes) {
        return theme(styleRes);
    }

    public static List<LocalMedia> obtainResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>(openedWith);
        int videos = 0;
        for (LocalMedia m : result) {
            if (PictureMimeType.isVideo(m.getMimeType())) videos++;
        }
        for (LocalMedia m : readPicked(data)) {
            if (result.size() >= openedMax) break;
            if (contains(result, m.getPath())) continue;
            if (PictureMimeType.isVideo(m.getMimeType())) {
                if (videos >= openedMaxVideo) continue;
                if (openedVideoMaxSecond > 0 && m.getDuration() > openedVideoMaxSecond * 1000L) continue;
                videos++;
            }
            result.add(m);
        }
        return result;
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        return obtainResult(data);
    }

    public static List<LocalMedia> getResult(Intent data) {
        return obtainResult(data);
    }

    static void opened(List<LocalMedia> selection, int max, int maxVideo, int videoMaxSecond) {
        openedWith = selection != null ? new ArrayList<>(selection) : new ArrayList<LocalMedia>();
        openedMax = max;
        openedMaxVideo = maxVideo;
        openedVideoMaxSecond = videoMaxSecond;
    }

    private static boolean contains(List<LocalMedia> list, String path) {
        for (LocalMedia m : list) {
            if (path != null && path.equals(m.getPath())) return true;
        }
        return false;
    }

    private static List<LocalMedia> readPicked(Intent data) {
        List<LocalMedia> picked = new ArrayList<>();
        if (data == null) return picked;
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) picked.add(toMedia(uri));
            }
        } else if (data.getData() != null) {
            picked.add(toMedia(data.getData()));
        } else {
            // A camera shot without an output file comes back as a small bitmap in "data".
            Bundle extras = data.getExtras();
            Object shot = extras != null ? extras.get("data") : null;
            if (shot instanceof Bitmap) {
                File file = new File(appContext.getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
                try (OutputStream out = new FileOutputStream(file)) {
                    ((Bitmap) shot).compress(Bitmap.CompressFormat.JPEG, 90, out);
                    picked.add(toMedia(Uri.fromFile(file)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return picked;
    }

    private static LocalMedia toMedia(Uri uri) {
        LocalMedia media = new LocalMedia();
        String file;
        String type;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            media.setPath(uri.toString());
            type = appContext.getContentResolver().getType(uri);
            file = copyToCache(uri, type);
            media.setAndroidQToPath(file);
        } else {
            file = uri.getPath();
            media.setPath(file);
            media.setRealPath(file);
            type = null;
        }
        if (type == null && file != null) {
            String ext = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(file)).toString());
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext == null ? "" : ext.toLowerCase());
        }
        media.setMimeType(type != null ? type : "image/jpeg");
        if (file == null) return media;
        if (PictureMimeType.isVideo(media.getMimeType())) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(file);
                media.setDuration(parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
                media.setWidth((int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)));
                media.setHeight((int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file, options);
            media.setWidth(Math.max(options.outWidth, 0));
            media.setHeight(Math.max(options.outHeight, 0));
        }
        return media;
    }

    private static long parse(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String copyToCache(Uri uri, String type) {
        String ext = type != null ? MimeTypeMap.getSingleton().getExtensionFromMimeType(type) : null;
        File file = new File(appContext.getCacheDir(), "pick_" + System.nanoTime() + (ext != null ? "." + ext : ""));
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
