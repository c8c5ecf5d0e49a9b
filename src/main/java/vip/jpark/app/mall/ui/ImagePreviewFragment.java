/*
 * Shows one image, loaded with Glide from the URL in the fragment arguments, and lets the user
 * save it to a file. A tap on the image posts a PreviewClickEvent on the default EventBus. A tap
 * on the download button starts an ImageDownloadTask if write-storage permission is held;
 * otherwise it asks for permission and starts the task from onRequestPermissionsResult. The task
 * streams the response body into a file on a background thread and sends percentages to
 * progressText on the UI thread, then onDownloadComplete hides the progress, shows a toast and
 * asks the media scanner to index the file. The task reaches the fragment only through a weak
 * reference, so its callbacks do nothing once the fragment has been collected.
 */
package vip.jpark.app.mall.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.ResponseBody;

import retrofit2.Response;

import vip.jpark.app.common.base.BaseFragment;
import vip.jpark.app.common.uitls.ImageFileUtils;
import vip.jpark.app.common.uitls.InputMethodUtils;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.net.DefaultApiClient;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;
import vip.jpark.app.core.event.PreviewClickEvent;
public class ImagePreviewFragment extends BaseFragment {
    /**
     * Bundle key under which newInstance stores the URL and initView reads it back.
     */
    private static final String IMAGE_URL_KEY = "IMAGE_URL";
    /**
     * Read from the arguments in initView and passed to every download task.
     */
    private String imageUrl;

    private ImageView downloadButton;

    @Override
    public int getLayoutId() {
        return MallLayouts.fragment_image_preview;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        imageView = mRootView.findViewById(MallViewIds.iv);
        downloadButton = mRootView.findViewById(MallViewIds.downloadIv);
        progressText = mRootView.findViewById(MallViewIds.progressTv);

        // The empty default means a missing key skips the Glide load below instead of loading a
        // null URL.
        imageUrl = getArguments().getString(IMAGE_URL_KEY, "");
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(this).load(imageUrl).into(imageView);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment does not react itself; whatever subscribes to PreviewClickEvent
                // decides what a tap on the image means.
                org.greenrobot.eventbus.EventBus.getDefault().post(new PreviewClickEvent());
            }
        });

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Permission is checked on every tap, so a grant made between taps is picked up
                // without restarting the fragment.
                boolean hasPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                if (hasPermission) {
                    ImageDownloadTask task = new ImageDownloadTask(ImagePreviewFragment.this);
                    task.execute(imageUrl);
                } else {
                    // Request code 0 is matched in onRequestPermissionsResult, which starts the
                    // download if the user grants.
                    requestPermissions(new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, 0);
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        InputMethodUtils.fixInputMethodLeak(getContext());
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked because only one permission is requested; 0 is the
        // value of PackageManager.PERMISSION_GRANTED, and an empty result array starts nothing.
        if (requestCode == 0 && grantResults.length > 0 && grantResults[0] == 0) {
            ImageDownloadTask task = new ImageDownloadTask(this);
            task.execute(imageUrl);
        }
    }

    /**
     * Called from the task's onPreExecute on the UI thread, before any bytes arrive.
     */
    private void showInitialProgress() {
        progressText.setVisibility(View.VISIBLE);
        progressText.setText("0%");
    }

    /**
     * Assigned in initView; both must exist before a download starts because the task's callbacks
     * write to progressText.
     */
    ImageView imageView;
    TextView progressText;

    /**
     * Storing the URL in the arguments bundle keeps it available when the framework re-creates the
     * fragment.
     */
    public static ImagePreviewFragment newInstance(String imageUrl) {
        Bundle bundle = new Bundle();
        bundle.putString(IMAGE_URL_KEY, imageUrl);
        ImagePreviewFragment fragment = new ImagePreviewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Static so it holds no implicit reference to the fragment; the type parameters are the URL,
     * an integer percentage and the saved file, which is null on failure.
     */
    static class ImageDownloadTask extends AsyncTask<String, Integer, File> {
        WeakReference<ImagePreviewFragment> fragmentRef;

        ImageDownloadTask(ImagePreviewFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        protected File doInBackground(String... urls) {
            // No URL means no request and a null result, which onDownloadComplete reports as a
            // failure.
            if (urls.length == 0) {
                return null;
            }
            // 下载图片
            BufferedInputStream inputStream = null;
            BufferedOutputStream outputStream = null;
            File imageFile = null;
            try {
                // A synchronous Retrofit call, which runs here on the background thread of
                // doInBackground.
                Response<ResponseBody> response = DefaultApiClient.getInstance().getApi().fetchStream(urls[0]).execute();
                ResponseBody body = response.body();
                // A non-successful response or a missing body skips the copy and leaves imageFile
                // null, so the method returns null.
                if (response.isSuccessful() && body != null) {
                    // The byte count the server announced, used only as the divisor for the
                    // percentage.
                    long total = body.contentLength();
                    inputStream = new BufferedInputStream(body.byteStream());
                    // 生成图片地址
                    imageFile = ImageFileUtils.createImageFile();
                    if (imageFile == null) {
                        return null;
                    }
                    outputStream = new BufferedOutputStream(new FileOutputStream(imageFile));
                    // A 40 KB (40960-byte) buffer; each read copies at most this many bytes.
                    byte[] datas = new byte[1024 * 40];
                    long currentByte = 0;
                    while (true) {
                        int len = inputStream.read(datas);
                        if (len == -1) {
                            break;
                        }
                        outputStream.write(datas, 0, len);
                        currentByte += len;
                        // Looked up on every chunk, so progress stops being sent as soon as the
                        // fragment is collected or no longer has an activity.
                        ImagePreviewFragment fragment = fragmentRef.get();
                        Activity activity = fragment == null ? null : fragment.getActivity();
                        if (activity != null) {
                            // Float division before scaling: with total 200000 and 81920 bytes
                            // read, 0.4096 * 100 gives 40.
                            int progressVal = (int) (((float) currentByte / total) * 100);
                            // The task's onProgressUpdate is run on the UI thread through the
                            // activity instead of through publishProgress; it looks up the
                            // fragment again itself.
                            activity.runOnUiThread(() -> {
                                onProgressUpdate(progressVal);
                            });
                        }
                    }
                    // Pushes the buffered bytes into the file before the finally block closes the
                    // stream.
                    outputStream.flush();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
                // A read or write error drops the file reference, so the caller sees the same
                // result as any other failure.
                imageFile = null;
            } finally {
                // Each stream is closed in its own try, so an error closing the input does not
                // stop the output from being closed.
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return imageFile;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground; if the fragment is gone, no progress
            // text is shown.
            ImagePreviewFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.showInitialProgress();
        }

        @Override
        protected void onPostExecute(File file) {
            // Receives doInBackground's return value on the UI thread, where null means the
            // download failed.
            ImagePreviewFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.onDownloadComplete(file);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            ImagePreviewFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            // Only the first value is used; the download loop always passes exactly one.
            fragment.updateProgress(values[0]);
        }
    }

    private void updateProgress(Integer progressVal) {
        progressText.setText(String.format("", progressVal, "%"));
    }

    /**
     * The label is hidden and reset to 100% on both success and failure, then the file decides
     * which toast is shown.
     */
    private void onDownloadComplete(File imageFile) {
        progressText.setVisibility(View.INVISIBLE);
        progressText.setText("100%");
        if (imageFile == null) {
            ToastUtil.show("");
            return;
        } else {
            ToastUtil.showDownloadSuccessToast();
        }
        // 通知相册
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.parse("file://" + imageFile.getAbsolutePath());
        intent.setData(uri);
        mContext.sendBroadcast(intent);
    }
}
