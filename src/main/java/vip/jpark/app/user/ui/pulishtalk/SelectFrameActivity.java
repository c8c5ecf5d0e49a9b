/*
 * Shows a video as a strip of thumbnails and lets the user drag a marker along it to choose a
 * cover frame, whose time goes back to the caller. initView reads the extras, then posts
 * frameLoader to the strip so it starts only after layout, once the strip's width and height are
 * known. frameLoader runs on its own thread, decodes one square thumbnail per strip height, and
 * hands each to the UI thread. A touch moves the marker and queues one frame decode on a
 * single-thread executor, and isGet drops new decodes while one is pending. extractFrame does the
 * decoding on both paths, and completeView returns the last touched time.
 */
package vip.jpark.app.user.ui.pulishtalk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.uitls.ScreenUtils;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ViewIds;

/**
 * Lets the user pick a cover frame from a video and returns its time in milliseconds under
 * "selectFrameTime". Inputs come from the "videoPath" and "videoDuration" extras set by startForResult.
 */
public class SelectFrameActivity extends BaseActivity{
    private String videoPath;
    /**
     * Milliseconds: extractFrame multiplies positions by 1000 because MediaMetadataRetriever takes
     * microseconds.
     */
    private long videoDuration;
    private ImageView bigImage;
    private ImageView smallImage;
    private LinearLayout frameContainer;
    private FrameLayout smallWrap;
    /**
     * A single worker, so touch-driven decodes run one at a time in the order they were queued.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Set on the UI thread when a touch queues a decode and cleared on the executor thread, hence
     * volatile.
     */
    public volatile  boolean isGet = false;
    private ImageView closeView,completeView;
    private FrameLayout rootLayout;

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_select_frame;
    }

    @Override
    public void initView() {
        rootLayout = (FrameLayout) findViewById(ViewIds.fl);
        bigImage = (ImageView) findViewById(ViewIds.iv_big);
        closeView = (ImageView) findViewById(ViewIds.iv_close);
        completeView = (ImageView) findViewById(ViewIds.iv_complete);
        smallImage = (ImageView) findViewById(ViewIds.iv_small);
        frameContainer = (LinearLayout) findViewById(ViewIds.ll_wrap);
        smallWrap = (FrameLayout) findViewById(ViewIds.fl_small_wrap);
        videoPath = getIntent().getStringExtra("videoPath");
        videoDuration = getIntent().getLongExtra("videoDuration", 0);
        ScreenUtils.applyStatusBarMargin(mContext, rootLayout);
        mBar.transparentStatusBar().init();
        // Only finishes when both extras are missing; a path with duration 0 goes on, and every
        // thumbnail and touch then maps to time 0.
        if(TextUtils.isEmpty(videoPath) && videoDuration == 0){
            finish();
            return;
        }
        // Posting defers the start until after layout; run earlier, getWidth and getHeight in
        // frameLoader would still be 0.
        frameContainer.post(new Runnable() {
            @Override
            public void run() {
                // Decoding blocks, so the thumbnail loop runs off the UI thread and only posts
                // view updates back.
                new Thread(frameLoader).start();
            }
        });

        frameContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                float x = event.getX();
                int w = smallWrap.getWidth();
                // Centres the marker on the finger and clamps it to the strip; e.g. strip 1000,
                // marker 100: x=300 gives 250, x=980 gives 930, clamped to 900.
                int left =(int) (x - w / 2);
                int rightMag = frameContainer.getWidth() - w;
                if(left < 0){
                    left = 0;
                }else if(left > rightMag){
                    left = rightMag;
                }
                FrameLayout.LayoutParams layoutParams =(FrameLayout.LayoutParams)smallWrap.getLayoutParams();
                layoutParams.setMargins(left,0,0,0);
                smallWrap.setLayoutParams(layoutParams);
                // The fraction is clamped because a drag can report x outside the view; e.g. x=250
                // of 1000 with duration 60000 gives v=0.25 and time 15000 ms.
                float v = Math.max(0f, Math.min(1f, x / frameContainer.getWidth()));
                int time = (int) (videoDuration * v);

                Log.e("frameDebug","isGet:" +isGet);
                // The marker above still follows the finger, but no decode is queued while one is
                // running, so selectedTime keeps the time of the pending decode.
                if(isGet){
                    return true;
                }
                isGet = true;
                // The returned time is the touched time, even though the shown image is the
                // nearest sync frame picked by extractFrame.
                selectedTime = time;
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("frameDebug","isGet2:" +isGet);
                        final Bitmap bitmap = extractFrame(videoPath, time);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                bigImage.setImageDrawable(new BitmapDrawable(getResources(),bitmap));
                                smallImage.setImageBitmap(bitmap);
                            }
                        });
                        // Cleared right after the UI update is posted, not after it is drawn, so
                        // the next touch can queue another decode at once.
                        isGet = false;
                        Log.e("frameDebug","isGet3:" +isGet);
                    }
                });
                return true;
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        completeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // selectedTime is the position of the most recent touch-driven extraction, or 0
                // (the first frame) before any touch.
                intent.putExtra("selectFrameTime",selectedTime);
                setResult(RESULT_OK,intent);
                finish();

            }
        });

    }

    /**
     * The caller receives RESULT_OK with a long "selectFrameTime" in onActivityResult; closing
     * finishes without setResult, which yields RESULT_CANCELED.
     */
    public static void startForResult(Activity activity,String videoPath,long videoDuration,int requestCode) {
        Intent intent = new Intent(activity, SelectFrameActivity.class);
        intent.putExtra("videoPath",videoPath);
        intent.putExtra("videoDuration",videoDuration);
        activity.startActivityForResult(intent,requestCode);
    }

    Runnable frameLoader = new Runnable() {
        @Override
        public void run() {
            int containerW = frameContainer.getWidth();
            int containerH = frameContainer.getHeight();
            // Integer division gives as many square thumbnails as fit; e.g. width 1000 and height
            // 120 give 8 of 120x120, leaving 40 px empty.
            int frameNum = containerW / containerH;

            for (int i = 0; i < frameNum; i++) {
                final ImageView imageView = new ImageView(SelectFrameActivity.this);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(containerH, containerH);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(layoutParams);
                float v = i / (frameNum * 1.0f);
                // Samples start at 0 and step by duration/frameNum; with 8 thumbnails of an 80000
                // ms video: 0, 10000, ..., 70000, so the final stretch is never sampled.
                int time = (int) (videoDuration * v);
                final Bitmap frame = extractFrame(videoPath, time);
                final int position = i;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed decode still adds its empty ImageView, so thumbnails stay at
                        // their positions in the strip.
                        if (null != frame) {
                            imageView.setImageBitmap(frame);
                            // The first thumbnail is time 0, which is also selectedTime's default,
                            // so the previews match what completeView would return.
                            if (position == 0) {
                                bigImage.setImageDrawable(new BitmapDrawable(getResources(), frame));
                                smallImage.setImageBitmap(frame);
                                int defaultW = bigImage.getMeasuredWidth();
                                float scale = frame.getWidth() / (frame.getHeight() * 1.0f);
                                // Keeps the frame's aspect ratio at the measured width; e.g. width
                                // 1080 and a 1920x1080 frame give scale 1.78 and height 607.
                                int defaultH = (int) (defaultW / scale);
                                ViewGroup.LayoutParams layoutParams = bigImage.getLayoutParams();
                                layoutParams.width = defaultW;
                                layoutParams.height = defaultH;
                                bigImage.setLayoutParams(layoutParams);
                            }
                        }
                        // Runnables run on the main thread in the order posted, so thumbnails are
                        // appended left to right.
                        frameContainer.addView(imageView);
                    }
                });
            }
        }
    };

    //截取
    private long selectedTime;
    /**
     * Opens a new retriever per call and returns the sync frame closest to position
     * (milliseconds), or null when none is decoded; the retriever is released in every case.
     */
    private Bitmap extractFrame(String path, long position) {
        MediaMetadataRetriever media = null;
        try {
            media = new MediaMetadataRetriever();
            media.setDataSource(this, Uri.parse(path));
            // 获得该位置的封面
            Bitmap frame = media.getFrameAtTime(position * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);

            if (null != frame)
                return frame;

        } catch (Throwable t) {
            // Rethrows the original throwable unchanged, so a failure reaches the calling thread
            // instead of giving null.
            throw rethrow(t);
        } finally {
            if (media != null) {
                try {
                    media.release();
                } catch (Throwable t) {
                    // A throw from release also escapes the finally block, replacing a frame about
                    // to be returned or an earlier exception.
                    throw rethrow(t);
                }
            }
        }
      return null;
    }

    // 原样抛出异常，无需声明受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At call sites T is inferred as RuntimeException, so no throws clause is needed, and the
        // erased cast lets the original checked or unchecked object be thrown; the method never
        // returns, and the call sites use it as "throw rethrow(t)".
        throw (T) thrown;
    }

}
