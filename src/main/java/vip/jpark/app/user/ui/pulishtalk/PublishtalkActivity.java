/*
 * Screen for writing a post under a topic, with up to nine images or a single video, and for
 * editing an existing post. initData reads the topic id and an optional post id from the intent
 * extras, and for an edit asks the presenter for the post, which arrives in showTalkDetail. Picked
 * media is kept in selectedmmedia and mirrored either in the image grid adapter or in an ExoPlayer
 * preview with a cover frame. On publish, media is uploaded through the presenter first;
 * onImagesUploaded then calls publishTalk, which sends the add or edit request, and
 * onPublishSuccess closes the screen.
 */
package vip.jpark.app.user.ui.pulishtalk;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.roundview.RoundTextView;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.bean.UploadImageData;
import vip.jpark.app.common.uitls.GlideImageLoader;
import vip.jpark.app.common.uitls.LogUtils;
import vip.jpark.app.common.uitls.ViewClickKt;
import vip.jpark.app.common.uitls.ScreenUtils;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.user.ColorResources;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ResStyles;
import vip.jpark.app.user.ViewIds;
import vip.jpark.app.user.adapter.PublishMediaAdapter;
import vip.jpark.app.user.bean.TalkPublish;
import vip.jpark.app.user.bean.order.TopicTalkDetailModel;
import vip.jpark.mpic_selector.config.PictureMimeType;
import vip.jpark.mpic_selector.entity.LocalMedia;
import vip.jpark.mpic_selector.listener.OnResultListener;
import vip.jpark.mpic_selector.PickerBuilder;
import vip.jpark.mpic_selector.PictureSelector;

/**
 * Opened through ARouter by this path string rather than by class reference.
 */
@Route(path = "/module_user/publish_talk")
public class PublishtalkActivity extends BaseActivity<TalkPublishPresenterImpl> implements TalkPublishView,View.OnClickListener {

    private FrameLayout titleLayout;
    private AppCompatImageView backButton;
    private RoundTextView publishButton;
    private EditText remarkEditText;
    private RecyclerView imageRecyclerView;
    private PublishMediaAdapter mediaAdapter;
    private PlayerView playerView;
    /**
     * Preview player, rebuilt by initPlayer for each video shown and released in onDestroy.
     */
    SimpleExoPlayer player;
    private FrameLayout playerBox;
    private FrameLayout playerWrap;
    private AppCompatImageView frameImage;
    private AppCompatImageView playImage;
    private RoundTextView selectFrameButton;
    private TextView timeText;
    private AppCompatImageView deleteImage;
    /**
     * Rotation metadata from the last video that extractFrame opened successfully, compared with
     * "90" and "270" when sizing the preview.
     */
    private String rotation;
    /**
     * Cover frame position in milliseconds: 0 after a new video is picked, otherwise the time
     * returned by SelectFrameActivity.
     */
    private long frameTime;
    /**
     * The single chosen video, or one rebuilt from server URLs when editing; its path and duration
     * feed frame selection and the time label.
     */
    private LocalMedia selectedVideo;
    /**
     * Cover frame shown over the player. It is recycled when switching to images and in onDestroy.
     */
    private Bitmap frameBitmap;
    private String topicId;
    /**
     * Current selection in display order. For images, its indexes match the adapter items, which
     * the delete and preview handlers rely on. For a video, it holds exactly one entry.
     */
    private List<LocalMedia> selectedmmedia = new ArrayList<>();
    /**
     * Path of the JPEG written by the last successful extractFrame call, uploaded as the cover of
     * a local video.
     */
    private String frameFilePath;
    /**
     * Id of the post being edited. When it is empty or null, a new post is created.
     */
    private String topicDetailId;

    /**
     * Joins the uploaded URLs with commas and no trailing comma, e.g. ["a","b","c"] becomes
     * "a,b,c"; a null or empty list leaves imgUrl empty. Without topicDetailId it adds a post,
     * otherwise it edits the post with that id.
     */
    private void publishTalk(List<String> stringList) {
        TalkPublish talkPublish = new TalkPublish();
        talkPublish.content = remarkEditText.getText().toString();
        talkPublish.topicId = topicId;
        talkPublish.userId = UserCache.getInstance().getUserId();
        talkPublish.imgUrl = "";
        if (stringList != null && stringList.size() > 0) {
            for (int a = 0; a < stringList.size(); a++) {
                String dian = "";
                if (a != stringList.size() - 1) {
                    dian = ",";
                }
                talkPublish.imgUrl = talkPublish.imgUrl + stringList.get(a) + dian;
            }
        }
        if (mPresenter != null) {
            if (TextUtils.isEmpty(topicDetailId)) {
                mPresenter.addTopic(talkPublish);
            } else {
                talkPublish.id = topicDetailId;
                mPresenter.editTopic(talkPublish);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_publishtalk;
    }

    @Override
    public void initData() {
        // Finishes at once if there are no extras or no topic id, since every publish request
        // carries the topic. Callers must use the exact keys read here.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            finish();
            return;
        }
        topicId = bundle.getString("topic_ic");
        topicDetailId = bundle.getString("topic_detail_id");
        if (TextUtils.isEmpty(topicId)) {
            finish();
            return;
        }
        selectedmmedia = new ArrayList<>();
        // In edit mode the loaded post comes back through showTalkDetail.
        if(!TextUtils.isEmpty(topicDetailId)){
            mPresenter.loadTalkDetail(topicDetailId);
        }
    }

    @Override
    public void initEvent() {
        backButton.setOnClickListener(this);
        publishButton.setOnClickListener(this);
    }

    @Override
    public void initView() {
        titleLayout = (FrameLayout) findViewById(ViewIds.titleFl);
        backButton = (AppCompatImageView) findViewById(ViewIds.backIv);
        publishButton = (RoundTextView) findViewById(ViewIds.publishBtn);
        remarkEditText = (EditText) findViewById(ViewIds.remarkEt);
        imageRecyclerView = (RecyclerView) findViewById(ViewIds.imageRv);
        playerView = (PlayerView) findViewById(ViewIds.playView);
        playerBox = (FrameLayout) findViewById(ViewIds.fl_playerView_box);
        playerWrap = (FrameLayout) findViewById(ViewIds.fl_playerView_wrap);
        frameImage = (AppCompatImageView) findViewById(ViewIds.iv_frame);
        playImage = (AppCompatImageView) findViewById(ViewIds.iv_play);
        deleteImage = (AppCompatImageView) findViewById(ViewIds.iv_delete);
        selectFrameButton = (RoundTextView) findViewById(ViewIds.tv_selected_fm);
        timeText = (TextView) findViewById(ViewIds.tv_time);
        // Pads the title bar below the status bar, which is made transparent on the next line.
        ScreenUtils.applyStatusBarMargin(mContext, titleLayout);
        mBar.transparentStatusBar().init();

        // Clears the video selection and returns to an empty image grid. The player wrapper is
        // hidden, not released.
        deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedmmedia.clear();
                mediaAdapter.clearDataSource();
                mediaAdapter.notifyDataSetChanged();
                playerWrap.setVisibility(View.GONE);
                imageRecyclerView.setVisibility(View.VISIBLE);
            }
        });
        selectFrameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedVideo != null) {
                    // Request code 1 is the one onActivityResult checks for the chosen frame time.
                    SelectFrameActivity.startForResult(PublishtalkActivity.this, selectedVideo.getPath(), selectedVideo.getDuration(), 1);
                }
            }
        });
        // Starts playback from the player's current position, which onActivityResult sets to the
        // chosen cover time, and hides the cover overlay and time label.
        playImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                player.setPlayWhenReady(true);
                frameImage.setVisibility(View.GONE);
                playImage.setVisibility(View.GONE);
                timeText.setVisibility(View.GONE);
            }
        });

        remarkEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only recolours the publish button; the empty-text rule itself is enforced in
                // onClick.
                if (remarkEditText.getText().length() > 0) {
                    publishButton.getDelegate().setBackgroundColor(getResources().getColor(ColorResources.primary));
                } else {
                    publishButton.getDelegate().setBackgroundColor(getResources().getColor(ColorResources.t_CCCCCC));
                }
            }
        });
        // The limit of nine matches maxSelectNum in openMediaPicker.
        mediaAdapter = new PublishMediaAdapter(this, 9, true);
        mediaAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == ViewIds.addIv) {
                    openMediaPicker();
                } else if (view.getId() == ViewIds.deleteIv) {
                    // The delete icon's tag holds its item index. Removing the same index from
                    // both lists keeps them aligned, and notifyItemRangeChanged rebinds the later
                    // items so their tags shift down. E.g. removing index 1 of 4 rebinds positions
                    // 1 and 2 of the remaining 3.
                    int removeIndex = ((int) view.getTag());
                    mediaAdapter.getItems().remove(removeIndex);
                    selectedmmedia.remove(removeIndex);
                    mediaAdapter.notifyItemRemoved(removeIndex);
                    mediaAdapter.notifyItemRangeChanged(removeIndex, mediaAdapter.getItems().size() - removeIndex);
                } else if (view.getId() == ViewIds.picIv) {
                    PickerBuilder builder = PictureSelector.create(PublishtalkActivity.this)
                            .theme(ResStyles.picture_default_style);
                    builder.enablePreview(true);
                    builder.setImageLoader(GlideImageLoader.getInstance());
                    // Preview opens at the tapped index over the whole selection, which works only
                    // while the two lists stay aligned.
                    builder.startPreview((int) view.getTag(), selectedmmedia);
                }
            }
        });
        imageRecyclerView.setAdapter(mediaAdapter);
        // Three columns, with vertical scrolling turned off in the grid itself.
        imageRecyclerView.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the result from SelectFrameActivity; the time extra defaults to 0 ms.
        // Re-extracting the frame also rewrites frameFilePath, so the uploaded cover matches the
        // chosen time. The seek makes play start at the cover.
        if (requestCode == 1) {
            if (data != null) {
                frameTime = data.getLongExtra("selectFrameTime", 0);
                frameBitmap = extractFrame(selectedVideo.getPath(), frameTime);
                frameImage.setVisibility(View.VISIBLE);
                frameImage.setImageBitmap(frameBitmap);
                playImage.setVisibility(View.VISIBLE);
                timeText.setVisibility(View.VISIBLE);
                selectFrameButton.setVisibility(View.VISIBLE);
                timeText.setText(formatDuration(selectedVideo.getDuration()));
                player.seekTo(frameTime);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.backIv) {
            finish();
        } else if (view.getId() == ViewIds.publishBtn) {
            // Empty text blocks publishing with a fixed toast, whatever media is chosen.
            if (remarkEditText.getText().length() == 0) {
                ToastUtil.show("\u6b63\u6587\u4e0d\u80fd\u4e3a\u7a7a");
            } else {
                // With media, uploading comes first and publishTalk runs later from
                // onImagesUploaded; without media it publishes right away.
                if (selectedmmedia.size() > 0) {
                    // A video is only ever selected alone, so the first item decides the mode.
                    if (selectedmmedia.size() > 0 && PictureMimeType.isVideo(selectedmmedia.get(0).getMimeType())) {
                        List<UploadImageData> uploadImageDataList = new ArrayList<>();
                        UploadImageData imageData = new UploadImageData();
                        // A network path means the video came from the post being edited, so its
                        // URL and stored cover are sent as they are, with type 1 and no file name.
                        // A local video is sent with its file name plus the cover JPEG at
                        // frameFilePath. The order is video first, then cover, which is the order
                        // showTalkDetail reads back.
                        if(ViewClickKt.isNet(ViewClickKt.getMediaPath(selectedmmedia.get(0)))){
                            imageData.filePath = ViewClickKt.getMediaPath(selectedmmedia.get(0));
                            imageData.type = 1;
                            UploadImageData imageFile = new UploadImageData();
                            imageFile.filePath = selectedmmedia.get(0).getVideoCoverImg();
                            imageFile.type = 1;
                            uploadImageDataList.add(imageData);
                            uploadImageDataList.add(imageFile);
                        }else {
                            imageData.filePath = ViewClickKt.getMediaPath(selectedmmedia.get(0));
                            imageData.fileName = new File(ViewClickKt.getMediaPath(selectedmmedia.get(0))).getName();
                            UploadImageData imageFile = new UploadImageData();
                            imageFile.filePath = frameFilePath;
                            imageFile.fileName = new File(frameFilePath).getName();
                            uploadImageDataList.add(imageData);
                            uploadImageDataList.add(imageFile);
                        }

                        mPresenter.uploadImages(uploadImageDataList, true);
                    } else {
                        List<UploadImageData> uploadImageDataList = new ArrayList<>();

                        // Only local files get a file name; images from an edited post keep their
                        // URL with no name.
                        for (int a = 0; a < selectedmmedia.size(); a++) {
                            UploadImageData data = new UploadImageData();
                            data.filePath = ViewClickKt.getMediaPath(selectedmmedia.get(a));
                            if(!ViewClickKt.isNet(ViewClickKt.getMediaPath(selectedmmedia.get(a)))){
                                data.fileName = new File(selectedmmedia.get(a).getPath()).getName();
                            }
                            uploadImageDataList.add(data);
                        }
                        mPresenter.uploadImages(uploadImageDataList,false);
                    }
                } else {
                    publishTalk(null);
                }
            }
        }
    }

    /**
     * Opens the picker for images and videos: up to nine items, camera allowed, no cropping, and
     * the current selection preselected.
     */
    private void openMediaPicker() {
        PickerBuilder pickerBuilder = PictureSelector.create(mContext).
                chooseMedia(PictureMimeType.ofAll());
        pickerBuilder.setImageLoader(GlideImageLoader.getInstance());
        pickerBuilder.maxSelectNum(9);
        pickerBuilder.minSelectNum(0);
        pickerBuilder.selectionMode(1);
        pickerBuilder.minVideoSelectNum(0);
        pickerBuilder.enableCrop(false);
        pickerBuilder.isCamera(true);
        pickerBuilder.setCompressThreshold(300);
        pickerBuilder.setSelectedData(selectedmmedia);
        pickerBuilder.forResult(new OnResultListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                // If the result holds the same items as before in any order, nothing changes and
                // the current preview and player are kept.
                if (result.containsAll(selectedmmedia) && selectedmmedia.containsAll(result)) {
                    return;
                }
                // A lone video switches to player mode. Any other result, including an empty one,
                // goes to the image grid.
                if (result.size() == 1 && PictureMimeType.isVideo(result.get(0).getMimeType())) {
                    // 视频
                    frameTime = 0;
                    // extractFrame also sets rotation and frameFilePath. A null frame shows an
                    // error toast and keeps the previous selection.
                    Bitmap bitmap = extractFrame(result.get(0).getPath(), frameTime);
                    if(bitmap == null){
                        ToastUtil.showText("\u8be5\u89c6\u9891\u51fa\u73b0\u9519\u8bef\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9");
                        return;
                    }
                    frameBitmap = bitmap;
                    selectedVideo = result.get(0);
                    selectedmmedia.clear();
                    selectedmmedia.addAll(result);
                    ViewGroup.LayoutParams wrapParams = playerWrap.getLayoutParams();
                    int videoWidth = selectedVideo.getWidth();
                    int videoHeight = selectedVideo.getHeight();
                    // For 90 or 270 degrees, the stored width and height are swapped so the box
                    // matches the displayed orientation.
                    if ("90".equals(rotation) || "270".equals(rotation)) {
                        videoWidth = selectedVideo.getHeight();
                        videoHeight = selectedVideo.getWidth();
                    }
                    // Portrait or square video takes half the box width and landscape takes the
                    // full width; the height keeps the aspect ratio. E.g. a 1080x1920 video in a
                    // 1000 px box gives width 500 and height 1920 / (1080 / 500) = 888.
                    int scaleWidth = 0, scaleHeight = 0;
                    if (videoHeight >= videoWidth) {
                        scaleWidth = playerBox.getWidth() / 2;
                        scaleHeight = (int) (videoHeight / ((float) videoWidth / scaleWidth));
                    } else {
                        scaleWidth = playerBox.getWidth();
                        scaleHeight = (int) (videoHeight / ((float) videoWidth / scaleWidth));
                    }
                    wrapParams.width = scaleWidth;
                    wrapParams.height = scaleHeight;
                    playerWrap.setLayoutParams(wrapParams);
                    // The player is built from the local path, then the preview is shown and the
                    // grid hidden.
                    initPlayer(selectedVideo.getPath());
                    playerWrap.setVisibility(View.VISIBLE);
                    selectFrameButton.setVisibility(View.VISIBLE);
                    playImage.setVisibility(View.VISIBLE);
                    frameImage.setVisibility(View.VISIBLE);
                    timeText.setVisibility(View.VISIBLE);
                    imageRecyclerView.setVisibility(View.GONE);
                    timeText.setText(formatDuration(selectedVideo.getDuration()));
                    frameImage.setImageBitmap(frameBitmap);
                } else {
                    // Switching to images frees the cover bitmap; the player is only hidden.
                    playerWrap.setVisibility(View.GONE);
                    imageRecyclerView.setVisibility(View.VISIBLE);
                    if (frameBitmap != null) {
                        frameBitmap.recycle();
                        frameBitmap = null;
                    }
                    // The adapter receives plain paths, while selectedmmedia keeps the LocalMedia
                    // objects at the same indexes.
                    List<String> lists = new ArrayList<>();
                    for (LocalMedia media : result) {
                        lists.add(media.getPath());
                    }
                    mediaAdapter.clearDataSource();
                    mediaAdapter.addAll(lists);
                    mediaAdapter.notifyDataSetChanged();
                    selectedmmedia.clear();
                    selectedmmedia.addAll(result);
                }
            }


            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player and frees the cover bitmap.
        if (player != null) {
            player.release();
            player = null;
        }
        if (frameBitmap != null) {
            frameBitmap.recycle();
            frameBitmap = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses without releasing, so playback can resume from the same position.
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onPublishSuccess() {
        // Shows a fixed message and then closes the screen.
        ToastUtil.showText("\u8bc4\u8bba\u5f85\u540e\u53f0\u5ba1\u6838\u901a\u8fc7\u624d\u53ef\u5c55\u793a\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85\uff01");
        finish();
    }

    /**
     * Releases any earlier player before building a new one, so picking a new video does not leave
     * the old one running. prepare resets the playback position but keeps the player state.
     */
    private void initPlayer(String videoPath) {
        //创建播放器
        if (player != null) {
            player.release();
        }
        player = new SimpleExoPlayer.Builder(this, new DefaultRenderersFactory(this))
                .setTrackSelector(new DefaultTrackSelector()).setLoadControl(new DefaultLoadControl()).build();
        //关联播放器
        playerView.setPlayer(player);
        //准备播放地址

        MediaSource mediaSource = createMediaSource(Uri.parse(videoPath));
        player.prepare(mediaSource, true, false);
    }

    private MediaSource createMediaSource(Uri mp4VideoUri) {
        // A progressive source plays a single file, built from the URI parsed from the given path.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, "com.example.exoplayerdemo");
        return (new ProgressiveMediaSource.Factory(dataSourceFactory)).createMediaSource(mp4VideoUri);
    }

    @Override
    public void onImagesUploaded(List<String> stringList, boolean isVideo) {
        // isVideo is not used here. The URLs come in upload order, so a video post stores the
        // video and then its cover.
        publishTalk(stringList);
    }

    @Override
    public void showTalkDetail(TopicTalkDetailModel topicTalkDetailModel) {
        // Rebuilds the selection from a saved post. imgUrl is split on commas; with at least two
        // entries and a first one ending in .mp4, the post is treated as video plus cover.
        // Otherwise each entry becomes an image item typed as JPEG.
        remarkEditText.setText(topicTalkDetailModel.getContent());
        List<String> paths = new ArrayList<>();
        List<LocalMedia> medias = new ArrayList<>();
        if(!TextUtils.isEmpty(topicTalkDetailModel.getImgUrl())){
            String[] urls = topicTalkDetailModel.getImgUrl().split(",");
            if(urls.length > 1 && urls[0].endsWith(".mp4")){
                String url = urls[0];
                selectedVideo = new LocalMedia();
                selectedVideo.setPath(url);
                // Duration is set to -1, and the time label is kept hidden in this branch.
                selectedVideo.setDuration(-1);
                selectedVideo.setMimeType("video/mp4");
                selectedVideo.setVideoCoverImg(urls[1]);
                selectedmmedia.clear();
                selectedmmedia.add(selectedVideo);
                initPlayer(ViewClickKt.getMediaPath(selectedVideo));
                playerWrap.setVisibility(View.VISIBLE);
                playImage.setVisibility(View.VISIBLE);
                frameImage.setVisibility(View.VISIBLE);
                timeText.setVisibility(View.GONE);
                imageRecyclerView.setVisibility(View.GONE);
                // Frame selection is not offered for a video loaded from the post.
                selectFrameButton.setVisibility(View.GONE);
                LogUtils.debug(Math.abs(player.getDuration())+"+\u65f6\u957f");
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                frameImage.setImageBitmap(frameBitmap);
            }else {
                playerWrap.setVisibility(View.GONE);
                imageRecyclerView.setVisibility(View.VISIBLE);
                if (frameBitmap != null) {
                    frameBitmap.recycle();
                    frameBitmap = null;
                }
                for (String url : urls) {
                    paths.add(url);
                    LocalMedia media = new LocalMedia();
                    media.setPath(url);
                    media.setDuration(-1);
                    media.setMimeType("image/jpeg");
                    medias.add(media);
                }
                // Both lists are filled in the same order, so delete and preview indexes line up.
                mediaAdapter.clearDataSource();
                mediaAdapter.addAll(paths);
                mediaAdapter.notifyDataSetChanged();
                selectedmmedia.clear();
                selectedmmedia.addAll(medias);
            }
        }
        // Content was loaded, so the button shows the active colour without waiting for a text
        // change.
        publishButton.getDelegate().setBackgroundColor(getResources().getColor(ColorResources.primary));
        publishButton.setEnabled(true);
    }

    /**
     * 获取视频指定时间的帧图片
     *
     * @param videoPath 视频路径
     * @param timeMs    时间点，单位：毫秒
     * @return Bitmap
     */

    private Bitmap extractFrame(String videoPath, long timeMs) {
        // rotation is updated whenever the video opens, even when no frame is returned. OPTION_CLOSEST_SYNC returns the
        // nearest sync frame, so the image can differ from the exact time asked for.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // The path string is parsed as a URI. If opening fails, the retriever is released and null
        // is returned, leaving rotation and frameFilePath unchanged.
        try {
            retriever.setDataSource(this, Uri.parse(videoPath));
        } catch (RuntimeException e) {
            e.printStackTrace();
            try {
                retriever.release();
            } catch (java.io.IOException ex) {
                ex.printStackTrace();
            }
            return null;
        }
        // 获取视频旋转角度方向：
        String rotationStr = retriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION
        );
        rotation = rotationStr;
        Bitmap bitmap = retriever.getFrameAtTime(
                // 转换为微秒
                timeMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC
        );
        try {
            retriever.release();
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
        // The frame is saved at full JPEG quality in app files under a time-stamped name, so each
        // call writes a new file. frameFilePath is set only after a successful write, and a write
        // error returns null even though a frame was decoded.
        if (bitmap != null) {
            try {
                File filesDir = getFilesDir();
                File file = new File(filesDir, System.currentTimeMillis() + "frame.jpg");
                FileOutputStream fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
                frameFilePath = file.getPath();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
        return bitmap;
    }

    /**
     * 毫秒 -> 分：秒
     *
     * @param duration 毫秒
     * @return 分：秒
     */
    public String formatDuration(long duration) {
        // Truncates to whole seconds and pads both parts to two digits; minutes never roll over
        // into hours. E.g. 125999 ms gives 125 s, so "02:05"; 3700000 ms gives "61:40"; a duration
        // of -1 gives "00:00".
        long seconds = duration / 1000;
        int min = (int) (seconds / 60);
        int sec = (int) (seconds % 60);
        String sMin = "" + min;
        String sSec = "" + sec;
        // 分钟
        if (min < 10) {
            sMin = "0" + min;
        }
        // 秒
        if (sec < 10) {
            sSec = "0" + sec;
        }
        return sMin + ":" + sSec;
    }
}
