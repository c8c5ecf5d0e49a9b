/*
 * Shows a swipeable full-screen gallery of image URLs taken from the launching intent, and saves
 * the current image to storage. The static start methods put the URL list and the starting index
 * into the extras that initView reads, and ImagePagerAdapter inflates one page per URL and loads
 * it with Glide. The selected page is kept in startIndex, which both the download button and the
 * long-press save dialog read to pick the URL to fetch. DownloadTask streams the response body
 * into a new image file and reports percentages through progressText. onDownloadFinished then asks
 * the media scanner to index the saved file.
 */
package vip.jpark.app.baseui.preview;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

import vip.jpark.app.anim.LayoutRes;
import vip.jpark.app.anim.ResIds;
import vip.jpark.app.anim.ResourceIds;
import vip.jpark.app.net.DefaultApiClient;
import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.dialog.DownloadDialog;
import vip.jpark.app.common.uitls.ImageFileUtils;
import vip.jpark.app.common.uitls.ScreenUtils;
import vip.jpark.app.common.uitls.ToastUtil;


/**
 * Handles clicks for both the close and the download buttons; onClick tells them apart by view id.
 */
public final class ImagePreviewActivity extends BaseActivity implements View.OnClickListener  {

    TextView titleText;
    ImageView closeButton;
    ViewPager viewPager;
    TextView progressText;
    /**
     * Backing list for the pager. It is filled only in initView and not changed afterwards, so
     * getCount stays stable.
     */
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Despite its name, this is updated on every page selection, so it holds the index of the page
     * now shown. Every download path reads it.
     */
    private int startIndex;
    /**
     * Created on the first long press and reused after that.
     */
    private DownloadDialog saveDialog;
    View downloadButton;

    /**
     * Called from DownloadTask.onPreExecute on the UI thread, so the percentage text appears
     * before any bytes arrive.
     */
    private void showProgress() {
        progressText.setVisibility(View.VISIBLE);
        progressText.setText("0%");
    }

    private void showSaveDialog() {
        // The listener reads startIndex when save is clicked, not when the dialog is built, so one
        // reused dialog still saves whichever page is showing.
        if (saveDialog == null) {
            saveDialog = new DownloadDialog(this);
            saveDialog.setSaveClickListener(view -> {
                DownloadTask downloadTask = new DownloadTask(ImagePreviewActivity.this);
                downloadTask.execute(imageUrls.get(startIndex));
            });
        }
        saveDialog.show();

    }

    /**
     * Builds the title as the 1-based position followed by a count span formatted from the list
     * size, tinted and shrunk to 75% of the text size. For example, position 2 starts the text
     * with 3.
     */
    private void updateIndicator(int position) {
        SpannableStringBuilder str = new SpannableStringBuilder(String.valueOf(position + 1));
        SpannableString countText = new SpannableString(String.format("", imageUrls.size()));
        countText.setSpan(new ForegroundColorSpan(Color.parseColor("")), 0, countText.length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        countText.setSpan(new RelativeSizeSpan(0.75f), 0, countText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.append(countText);
        titleText.setText(str);
    }



    @Override
    public int getLayoutId() {
        return LayoutRes.activity_image_preview;
    }

    @Override
    public void initView() {
        titleText = findViewById(ResourceIds.titleTv);
        closeButton = findViewById(ResourceIds.closeIv);
        viewPager = findViewById(ResourceIds.viewPager);
        progressText = findViewById(ResourceIds.progressTv);
        downloadButton = findViewById(ResourceIds.downloadIv);
        closeButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        compatStatusBar(true, "");
        ScreenUtils.applyStatusBarMargin(this,closeButton);
        // Missing extras leave the list empty and startIndex at 0. A missing start key inside
        // present extras also gives 0.
        Bundle param = getIntent().getExtras();
        if (param != null) {
            ArrayList<String> list = param.getStringArrayList("list");
            if (list != null) {
                imageUrls.addAll(list);
            }
            startIndex = param.getInt("start", 0);
        }
        // The adapter is set before setCurrentItem, so the page count is known when the start page
        // is chosen.
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){

            @Override
            public void onPageSelected(int position) {
                // Keeps startIndex in step with the visible page for the download paths.
                startIndex = position;
                updateIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
        // Seeds the title for page 0. If startIndex is non-zero, the next line changes the item
        // and ViewPager fires onPageSelected, which replaces this with the real position.
        updateIndicator(0);
        viewPager.setCurrentItem(startIndex);


        // One image, or none, needs no position indicator.
        if (imageUrls.size() <= 1) {
            titleText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.closeIv) {
            finish();
        } else if (id == ResourceIds.downloadIv) {
            // Writing to shared storage needs the runtime permission. With it the download starts
            // now; otherwise it starts from onRequestPermissionsResult once the permission is
            // granted.
            boolean hasPermission = (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED);

            if (hasPermission) {
                new DownloadTask(ImagePreviewActivity.this).execute(imageUrls.get(startIndex));
            } else {
                // Request code 0 is matched by case 0 in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this,
                        new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        }
                        , 0);
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0: {

                // A denied or cancelled request, which gives empty results, does nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    new DownloadTask(ImagePreviewActivity.this).execute(imageUrls.get(startIndex));
                }
            }
        }
    }

    /**
     * Runs on the UI thread through onPostExecute. A null file stands for any failure along the
     * download path.
     */
    private void onDownloadFinished(File result) {
        // The progress text is hidden on both success and failure.
        progressText.setVisibility(View.INVISIBLE);
        progressText.setText("100%");
        if (result == null) {
            ToastUtil.show("");
            return;
        }
        ToastUtil.showDownloadSuccessToast();
        // Broadcasts the file URI so the media scanner indexes the new image and gallery apps can
        // list it.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + result.getAbsolutePath())));
    }



    /**
     * Puts the list under "list" and the index under "start", the keys initView reads.
     */
    public static void start(Context activity, ArrayList<String> imageUrls, int startIndex) {
        Intent intent = new Intent(activity, ImagePreviewActivity.class);
        Bundle b = new Bundle();
        b.putStringArrayList("list", imageUrls);
        b.putInt("start", startIndex);
        intent.putExtras(b);
        activity.startActivity(intent);
    }

    /**
     * Works like the ArrayList overload, but the list is cast, so callers must pass an ArrayList
     * instance or the cast throws ClassCastException.
     */
    public static void start(Context activity, List<String> imageUrls, int startIndex) {
        Intent intent = new Intent(activity, ImagePreviewActivity.class);
        Bundle b = new Bundle();
        b.putStringArrayList("list", (ArrayList<String>) imageUrls);
        b.putInt("start", startIndex);
        intent.putExtras(b);
        activity.startActivity(intent);
    }

    /**
     * Builds one page per URL on demand. Each page's view is also its key object, so destroyItem
     * removes the object directly and isViewFromObject matches by identity. RGB_565 decoding uses
     * two bytes per pixel instead of four, which halves bitmap memory at the cost of colour depth.
     */
    class ImagePagerAdapter extends PagerAdapter {

        // Integer.MIN_VALUE keeps the original image size
        RequestOptions requestOptions = new RequestOptions()
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .format(DecodeFormat.PREFER_RGB_565)
                .error(ResIds.ic_app_placeholder)
                .placeholder(ResIds.ic_app_placeholder);

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Inflated with attachToRoot false and added explicitly below, because a PagerAdapter
            // must add its own views to the container.
            View view = LayoutInflater.from(mContext).inflate(LayoutRes.layout_image_preview, container, false);
            ImageView imageView = view.findViewById(ResourceIds.iv);

            Glide.with((Activity) mContext)
                    .asBitmap()
                    .load(imageUrls.get(position))
                    .apply(requestOptions)
                    .into(imageView);

            container.addView(view);
            // A long press on any page opens the save dialog. Returning true consumes the event.
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showSaveDialog();
                    return true;
                }
            });
            return view;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }


    /**
     * Receives whole-number percentages from DownloadTask.onProgressUpdate on the UI thread.
     */
    private void updateProgress(Integer progress) {
        progressText.setText(String.format("", progress, "%"));
    }

    /**
     * Static, with a weak reference, so a running download does not keep a finished activity
     * alive. Each UI callback checks the reference and does nothing once the activity is gone.
     */
    static class DownloadTask extends AsyncTask<String, Integer, File> {

        WeakReference<ImagePreviewActivity> activityRef;

        DownloadTask(ImagePreviewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        protected File doInBackground(String... strings) {
            // Only the first URL is used; with none there is nothing to fetch.
            if (strings.length == 0) {
                return null;
            }
            Response<ResponseBody> response;
            long length;
            File file = null;
            BufferedInputStream bis = null;
            BufferedOutputStream bos = null;
            try {
                // A synchronous Retrofit call on the background thread. An HTTP error status or a
                // missing body ends the task with null.
                response = DefaultApiClient.getInstance().getApi()
                        .fetchStream(strings[0])
                        .execute();
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    return null;
                }
                length = body.contentLength();
                InputStream inputStream = body.byteStream();
                bis = new BufferedInputStream(inputStream);
                // Created only after a successful response; a null file here ends the task.
                file = ImageFileUtils.createImageFile();
                if (file == null) {
                    return null;
                }
                bos = new BufferedOutputStream(new FileOutputStream(file));
                // Copies in 40 KB chunks, 1024 * 40 = 40960 bytes per read.
                byte[] bytes = new byte[1024 * 40];
                int len;
                long progress = 0;
                while ((len = bis.read(bytes)) != -1) {
                    bos.write(bytes, 0, len);
                    progress += len;
                    // progress is only reported while the activity is still alive
                    if(activityRef.get()!=null){
                        // Bytes written so far as a percentage of the reported content length. For
                        // example, 20480 of 81920 bytes gives 25.
                        int p = (int) (progress * 1f / length * 100);
                        // Calls onProgressUpdate directly on the UI thread instead of through
                        // publishProgress. The lambda captures the local p because progress keeps
                        // changing.
                        activityRef.get().runOnUiThread(() -> onProgressUpdate(p));
                    }
                }
                bos.flush();
            } catch (IOException e) {
                e.printStackTrace();
                file = null;
            } finally {
                // Each stream is closed in its own try, so a failure closing one still lets the
                // other close.
                if (bis != null) {
                    try {
                        bis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
            return file;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground.
            ImagePreviewActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.showProgress();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            ImagePreviewActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.updateProgress(values[0]);
        }

        /**
         * Hands the file, or null on failure, to the activity on the UI thread.
         */
        @Override
        protected void onPostExecute(File file) {
            ImagePreviewActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.onDownloadFinished(file);
        }
    }

}
