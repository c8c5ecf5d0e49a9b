// Stand-in for the app maker's picture selector module (vip.jpark.mpic_selector, no public library):
// PickerBuilder, one pick being set up. It starts the system's document picker (pictures, or pictures and
// videos; several at once when more than one may be picked) or the camera, and hands the result back through
// onActivityResult (forResult(requestCode), read with PictureSelector.obtainResult) or to a listener
// (forResult(listener)). Preview opens the item in the system viewer. Options that only shape the
// selector's own gallery screens (theme, camera cell, preview, crop, compression, image engine) are kept
// but have nothing to act on here.
package vip.jpark.mpic_selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import vip.jpark.mpic_selector.config.PictureMimeType;
import vip.jpark.mpic_selector.entity.LocalMedia;
import vip.jpark.mpic_selector.listener.OnResultListener;
import vip.jpark.mpic_selector.loader.ImageLoader;

public final class PickerBuilder {

    private final Context context;
    private final int mimeType;
    private final boolean camera;
    private int maxSelectNum = Integer.MAX_VALUE;
    private int maxVideoSelectNum = Integer.MAX_VALUE;
    private int videoMaxSecond = 0;
    private List<LocalMedia> selection = new ArrayList<>();

    PickerBuilder(Context context, int mimeType, boolean camera) {
        this.context = context;
        this.mimeType = mimeType;
        this.camera = camera;
    }

    public PickerBuilder maxSelectNum(int max) {
        maxSelectNum = max;
        return this;
    }

    public PickerBuilder setMaxSelectNum(int max) {
        return maxSelectNum(max);
    }

    public PickerBuilder minSelectNum(int min) {
        return this;
    }

    public PickerBuilder maxVideoSelectNum(int max) {
        maxVideoSelectNum = max;
        return this;
    }

    public PickerBuilder minVideoSelectNum(int min) {
        return this;
    }

    /** Longest video accepted, in seconds; longer picks are left out of the result. */
    public PickerBuilder videoMaxSecond(int seconds) {
        videoMaxSecond = seconds;
        return this;
    }

    public PickerBuilder selectionMode(int mode) {
        return this;
    }

    public PickerBuilder setSelectionMode(int mode) {
        return selectionMode(mode);
    }

    public PickerBuilder isCamera(boolean show) {
        return this;
    }

    public PickerBuilder isPreviewImage(boolean enable) {
        return this;
    }

    public PickerBuilder enablePreview(boolean enable) {
        return this;
    }

    public PickerBuilder isNotPreviewDownload(boolean hide) {
        return this;
    }

    public PickerBuilder enableCrop(boolean enable) {
        return this;
    }

    public PickerBuilder setCompressThreshold(int kb) {
        return this;
    }

    public PickerBuilder imageLoader(ImageLoader loader) {
        return this;
    }

    public PickerBuilder setImageLoader(ImageLoader loader) {
        return imageLoader(loader);
    }

    public PickerBuilder imageEngine(ImageLoader loader) {
        return imageLoader(loader);
    }

    public PickerBuilder setImageEngine(ImageLoader loader) {
        return imageLoader(loader);
    }

    public PickerBuilder loadImageEngine(ImageLoader loader) {
        return imageLoader(loader);
    }

    /** The items already chosen: the result starts from them. */
    public PickerBuilder selectionData(List<LocalMedia> selected) {
        selection = selected != null ? new ArrayList<>(selected) : new ArrayList<LocalMedia>();
        return this;
    }

    public PickerBuilder setSelectionData(List<LocalMedia> selected) {
        return selectionData(selected);
    }

    public PickerBuilder setSelectedData(List<LocalMedia> selected) {
        return selectionData(selected);
    }

    public PickerBuilder selectionMedia(List<LocalMedia> selected) {
        return selectionData(selected);
    }

    /** Starts the pick; the result arrives in the activity's onActivityResult with this request code. */
    public void forResult(int requestCode) {
        PictureSelector.opened(selection, maxSelectNum, maxVideoSelectNum, videoMaxSecond);
        ((Activity) context).startActivityForResult(buildIntent(), requestCode);
    }

    public void startForResult(int requestCode) {
        forResult(requestCode);
    }

    /** Starts the pick and tells the listener the whole selection, or that it was cancelled. */
    public void forResult(OnResultListener<LocalMedia> listener) {
        PictureSelector.opened(selection, maxSelectNum, maxVideoSelectNum, videoMaxSecond);
        ResultFragment fragment = new ResultFragment();
        fragment.intent = buildIntent();
        fragment.listener = listener;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                .add(fragment, ResultFragment.class.getName()).commitAllowingStateLoss();
    }

    /** Shows item {@code position} of the list in the system viewer. */
    public void startPreview(int position, List<LocalMedia> media) {
        if (media == null || position < 0 || position >= media.size()) return;
        LocalMedia item = media.get(position);
        String path = item.getAndroidQToPath() != null && !item.getAndroidQToPath().isEmpty() ? item.getAndroidQToPath()
                : item.getRealPath() != null && !item.getRealPath().isEmpty() ? item.getRealPath() : item.getPath();
        if (path == null) return;
        Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, item.getMimeType() != null ? item.getMimeType() : "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void openExternalPreview(int position, List<LocalMedia> media) {
        startPreview(position, media);
    }

    private Intent buildIntent() {
        if (camera) {
            return new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (mimeType == PictureMimeType.ofImage()) {
            intent.setType("image/*");
        } else {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum - selection.size() > 1);
        return intent;
    }

    /** Holds the pick for a listener: starts it, reads the result back, then removes itself. */
    public static final class ResultFragment extends Fragment {
        private static final int REQUEST = 0x6d70;
        Intent intent;
        OnResultListener<LocalMedia> listener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (intent == null) {
                // Recreated by the system without its pick: nothing to wait for.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            startActivityForResult(intent, REQUEST);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST) return;
            if (listener != null) {
                if (resultCode == Activity.RESULT_OK) {
                    listener.onResult(PictureSelector.obtainResult(data));
                } else {
                    listener.onCancel();
                }
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
