/*
 * Lets the user write a comment for each ordered item and attach up to five images per item before
 * publishing them all in one request. Images come from the gallery or the camera. Each is uploaded
 * as soon as it is added: a token is fetched, then the file is sent through UploadManager. Results
 * are matched back to the images by file-name key and shown through a handler refresh. Rows are
 * indexed by adapter position. That index keys both the image map (shared with the adapter) and
 * the comment map. The row that was tapped is remembered so picker results land on that row.
 */
package vip.jpark.app.user.ui.order.comment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qiniu.android.storage.UploadManager;

import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import vip.jpark.app.baseui.dialog.AvatarDialog;
import vip.jpark.app.baseui.dialog.DialogHelper;
import vip.jpark.app.baseui.widget.decoration.SpaceItemDecoration;
import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.bean.QiniuReqBean;
import vip.jpark.app.common.bean.QiniuRespBean;
import vip.jpark.app.common.dialog.MainMenuDialog;
import vip.jpark.app.common.http.refactor.bean.JsonParams;
import vip.jpark.app.common.uitls.BitmapSampler;
import vip.jpark.app.common.uitls.CustomerServiceUtils;
import vip.jpark.app.common.uitls.GlideImageLoader;
import vip.jpark.app.common.uitls.KeyboardUtils;
import vip.jpark.app.common.uitls.RxSchedulers;
import vip.jpark.app.common.uitls.ScreenUtils3;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.common.uitls.ViewClickKt;
import vip.jpark.app.common.widget.EasyTitleBar;
import vip.jpark.app.common.widget.LoadDialog;
import vip.jpark.app.net.ContextCallback;
import vip.jpark.app.net.DefaultApiClient;
import vip.jpark.app.net.RequestBuilder2;
import vip.jpark.app.user.DimenRes;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ViewIds;
import vip.jpark.app.user.adapter.MyEvaluateAdapter;
import vip.jpark.app.user.bean.EvaluateImgInfo;
import vip.jpark.app.user.bean.order.CommentRecordModel;
import vip.jpark.app.user.bean.order.EvaluateUpInfo;
import vip.jpark.mpic_selector.PickerBuilder;
import vip.jpark.mpic_selector.PictureSelector;
import vip.jpark.mpic_selector.config.PictureMimeType;
import vip.jpark.mpic_selector.entity.LocalMedia;

/**
 * 商品评价
 */
public class EvaluateActivity extends BaseActivity {

    /**
     * The order id and number come from intent extras and are sent with the submission.
     */
    private String orderId;
    private String orderNum;
    private List<String> imageUrls;
    /**
     * Each successful upload appends its final URL here, across all rows.
     */
    private List<String> uploadedUrls;
    TextView publishButton;
    RecyclerView evaluateList;
    EasyTitleBar titleBar;
    private MyEvaluateAdapter adapter;
    /**
     * The adapter row whose image cell was tapped last. It decides which row picker results and
     * the remaining-image count refer to.
     */
    private int selectedPosition = 0;
    private String currentImagePath;
    /**
     * Maps a row index to its images. The adapter gets this same map instance, so entries put here
     * show after notifyDataSetChanged.
     */
    private Map<Integer, List<EvaluateImgInfo>> imagesByPosition;
    /**
     * Maps a row index to its last accepted comment text. A row has no entry until the user types.
     */
    private Map<Integer, String> commentsByPosition;
    private List<EvaluateImgInfo> currentImages;
    List<EvaluateUpInfo.CommentListBean> commentList;
    /**
     * This handler is created on the activity's thread. Upload callbacks send it message 1 so the
     * list refresh runs on that thread.
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    adapter.notifyDataSetChanged();
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Key for the image being added. Gallery images get a random UUID file name; camera images use
     * the last path segment.
     */
    private String currentImageName;

    /**
     * Posts the finished JSON. On success it shows a toast, sets result code 102 for the caller
     * and closes the screen.
     */
    private void submitComment(String objJson) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), objJson);
        RequestBuilder2 post = RequestBuilder2.post("jf-jpark-mall/order/commentRecordForMiniapp");
        post.setContext(getContext());
        post.setBody(requestBody);
        post.build();
        post.execute(new ContextCallback<Object>(mContext) {
            @Override
            public void onSuccess(Object t) {
                ToastUtil.show("发布成功");
                setResult(102);
                finish();
            }
        });
    }

    /**
     * Uploads one local file in two steps. First it posts the file name with business parameter
     * "comment" to get an upload token, key and domain. Then it puts the file with that token. The
     * completion handler updates every image whose key is contained in the returned key. For
     * example, a returned key "x/abc.jpg" matches the local key "abc.jpg".
     */
    private void uploadImage(String filePath) {
        // The loading dialog shown here is dismissed by the upload handler, the catch block or
        // onError.
        LoadDialog.showLoading(EvaluateActivity.this);
        QiniuReqBean qiniuReqBean = new QiniuReqBean();
        qiniuReqBean.setBusinessParam("comment");
        File file = new File(filePath);
        String fileName = file.getName();
        qiniuReqBean.setFileName(fileName);
        RequestBody requestBody = RequestBody.create(JsonParams.JSON_MEDIA_TYPE, new Gson().toJson(qiniuReqBean));
        DefaultApiClient.getInstance().getApi()
                .postBody("jf-jpark-app-web-api/oss/getToken", requestBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.bindUntilDestroy(mContext))
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The body is read into a string once. Closing it in finally does not
                            // affect the later upload, because that upload only uses the parsed
                            // bean.
                            String str = responseBody.string();
                            QiniuRespBean qiniuRespBean = new Gson().fromJson(str, QiniuRespBean.class);
                            // The completion handler runs when the upload ends, after onNext has
                            // returned.
                            new UploadManager().put(
                                    filePath,
                                    qiniuRespBean.getKeyExtend(),
                                    qiniuRespBean.getToken(),
                                    (key, info, response) -> {
                                        if (info.isOK()) {
                                            // The final URL joins the domain and key with a slash.
                                            // For example, domain "d" and key "k" give "d/k".
                                            String url = String.format("%s/%s", qiniuRespBean.getDomain(), key);
                                            uploadedUrls.add(url);
                                            // Every row is searched because only the key ties the
                                            // upload to its image. State 2 marks it uploaded and
                                            // stores its URL for submission.
                                            for (Integer position : imagesByPosition.keySet()) {
                                                if (imagesByPosition.get(position) != null) {
                                                    for (int posi = 0; posi < imagesByPosition.get(position).size(); posi++) {
                                                        if (key.contains(imagesByPosition.get(position).get(posi).getKey())) {
                                                            imagesByPosition.get(position).get(posi).setState(2);
                                                            imagesByPosition.get(position).get(posi).setNetUrl(url);
                                                        }
                                                    }
                                                }
                                            }
                                        } else {
                                            // On failure, the matching images get state 1. That no
                                            // longer counts as pending, so it does not block
                                            // publishing.
                                            ToastUtil.show("图片上传失败");
                                            LoadDialog.dismiss(EvaluateActivity.this);
                                            for (Integer position : imagesByPosition.keySet()) {
                                                if (imagesByPosition.get(position) != null) {
                                                    for (int posi = 0; posi < imagesByPosition.get(position).size(); posi++) {
                                                        // The returned key is checked for null before
                                                        // matching on the failure path.
                                                        if (key != null) {if (key.contains(imagesByPosition.get(position).get(posi).getKey())) {
                                                            imagesByPosition.get(position).get(posi).setState(1);
                                                        }}
                                                    }
                                                }
                                            }
                                        }
                                        // Success and failure both refresh the list through the
                                        // handler and close the current loading dialog.
                                        refreshHandler.sendEmptyMessage(1);
                                        LoadDialog.dismissCurrent();
                                    },
                                    null
                            );
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.show("图片上传失败");
                            for (List<EvaluateImgInfo> images : imagesByPosition.values()) {
                                if (images != null) {
                                    for (EvaluateImgInfo img : images) {
                                        if (fileName.equals(img.getKey())) img.setState(1);
                                    }
                                }
                            }
                            refreshHandler.sendEmptyMessage(1);
                            LoadDialog.dismissCurrent();
                        } finally {
                            responseBody.close();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LoadDialog.dismissCurrent();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * initView calls this first, so the views are set before any listener or adapter is attached
     * to them.
     */
    private void bindViews() {
        publishButton = findViewById(ViewIds.publish);
        evaluateList = findViewById(ViewIds.MyEvaluateRcl);
        titleBar = (EasyTitleBar) findViewById(ViewIds.gemDetailEtb);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_mall_evaluate;
    }

    /**
     * Opens the gallery picker under request code 188 and caps the selection at five images per
     * row. If a row already holds 2 images, the picker allows 3 more.
     */
    public void openGallery() {
        if (null == imagesByPosition.get(selectedPosition)) {
            PickerBuilder settingPicker =
                    PictureSelector.create(mContext)
                            .openGallery(PictureMimeType.mediaType());
            settingPicker.imageEngine(GlideImageLoader.getInstance());
            settingPicker.maxSelectNum(5);
            settingPicker.forResult(188);
        } else {
            PickerBuilder settingPicker =
                    PictureSelector.create(mContext)
                            .openGallery(PictureMimeType.mediaType());
            settingPicker.imageEngine(GlideImageLoader.getInstance());
            settingPicker.maxSelectNum(5 - imagesByPosition.get(selectedPosition).size());
            settingPicker.forResult(188);
        }
    }

    @Override
    public void initEvent() {
        // Publishing goes through submitEvaluation, which checks the rows before anything is sent.
        publishButton.setOnClickListener(v -> submitEvaluation());
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The maps are created before the adapter because the adapter is built around
        // imagesByPosition.
        bindViews();
        orderId = getIntent().getStringExtra("orderId");
        orderNum = getIntent().getStringExtra("orderNum");
        imageUrls = new ArrayList<>();
        imagesByPosition = new HashMap<>();
        uploadedUrls = new ArrayList<>();
        commentsByPosition = new HashMap<>();
        new UploadManager();
        adapter = new MyEvaluateAdapter(imagesByPosition);
        evaluateList.setAdapter(adapter);

        adapter.setClickListener(new MyEvaluateAdapter.ItemClickListener() {
            @Override
            @SuppressLint("CheckResult")
            public void onItemClick(final int position) {
                // The tapped row is stored before permissions and the picker, because the result
                // arrives later in onActivityResult.
                selectedPosition = position;
                // The grant result is true only when all three permissions are granted. Otherwise
                // the user sees a toast and no dialog.
                new RxPermissions(EvaluateActivity.this)
                        .request(
                                "android.permission.CAMERA",
                                "android.permission.READ_EXTERNAL_STORAGE",
                                "android.permission.WRITE_EXTERNAL_STORAGE")
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) {
                                if (granted) {
                                    AvatarDialog avatarDialog = new AvatarDialog(mContext);
                                    avatarDialog.setCallback(new AvatarDialog.AvatarCallback() {
                                        @Override
                                        public void onTakePhoto() {
                                            openCamera();
                                        }

                                        @Override
                                        public void onSelectPhoto() {
                                            openGallery();
                                        }

                                        @Override
                                        public void onCancel() {
                                            DialogHelper.registerCallback(this);
                                        }
                                    });
                                    avatarDialog.show();
                                } else {
                                    ToastUtil.show("请开启相应权限");
                                }
                            }
                        });
            }
        });
        // The parcelable models become the list rows. Their indexes are the keys used by both maps
        // and by submitEvaluation.
        List<CommentRecordModel> models = getIntent().getParcelableArrayListExtra("models");
        adapter.replaceData(models);
        adapter.setContentListener(new MyEvaluateAdapter.ContentChangeListener() {
            @Override
            public void onContentChanged(int position, String content) {
                // Text of more than 600 characters is not stored. The row keeps its last accepted
                // text. For example, 600 characters are saved and 601 only show the toast.
                if (content.length() <= 600) {
                    commentsByPosition.put(position, content);
                } else {
                    ToastUtil.show("亲，文思泉涌，但最多只允许评论600字哦");
                }
            }
        });
        // Tapping an image runs uploadImage again on its stored local path. For example, row 0,
        // image 2 re-sends imagesByPosition.get(0).get(2).
        adapter.setImageListener(new MyEvaluateAdapter.ImageSelectListener() {
            @Override
            public void onImageSelected(int imagePosition, int picPosition) {
                uploadImage(imagesByPosition.get(imagePosition).get(picPosition).getUrl());
            }
        });
        evaluateList.setLayoutManager(new LinearLayoutManager(EvaluateActivity.this));
        evaluateList.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelSize(DimenRes.app_dp_10)));
        // The title bar's right icons open the main menu dialog and customer service.
        titleBar.setRightImageClickListener((v) -> MainMenuDialog.showDialog(mContext));
        titleBar.setRightTwoImageClickListener(v -> CustomerServiceUtils.openCustomerService(mContext));
    }

    /**
     * 打开相机
     */
    public void openCamera() {
        // The camera result comes back under request code 909. Only its first item is used.
        PictureSelector
                .create(mContext)
                .openCamera(PictureMimeType.mediaType())
                .forResult(909);
    }

    /**
     * Builds one comment entry per adapter row in row order. It stops at the first row with no
     * comment or an empty one. It also stops if any image in any row is still pending (state 0).
     * Nothing is posted until every row passes.
     */
    public void submitEvaluation() {
        commentList = new ArrayList<>();
        EvaluateUpInfo info = new EvaluateUpInfo();
        info.setOrderId(orderId);
        info.setOrderNo(orderNum);
        for (int i = 0; i < adapter.getData().size(); i++) {
            EvaluateUpInfo.CommentListBean bean = new EvaluateUpInfo.CommentListBean();
            bean.setGoodsId(adapter.getData().get(i).getGoodsId());
            bean.setLineId(adapter.getData().get(i).getLineId());
            if (null == commentsByPosition.get(i)) {
                ToastUtil.show("请填写评论内容");
                return;
            }
            bean.setCommentdtl(commentsByPosition.get(i));
            if (TextUtils.isEmpty(commentsByPosition.get(i))) {
                ToastUtil.show("请填写评论内容");
                return;
            }
            // All rows are scanned here, so an image still uploading under another row also blocks
            // publishing.
            for (Integer position : imagesByPosition.keySet()) {
                if (imagesByPosition.get(position) != null) {
                    for (int posi = 0; posi < imagesByPosition.get(position).size(); posi++) {
                        if (imagesByPosition.get(position).get(posi).getState() == 0) {
                            ToastUtil.show("请等待图片上传完成");
                            return;
                        }
                    }
                }
            }
            // The image count picks how many picture slots are filled, in list order. Three images
            // fill pic1 to pic3 with their uploaded URLs.
            if (imagesByPosition.get(i) != null) {
                switch (imagesByPosition.get(i).size()) {
                    case 1:
                        bean.setPic1Url(imagesByPosition.get(i).get(0).getNetUrl());
                        break;
                    case 2:
                        bean.setPic1Url(imagesByPosition.get(i).get(0).getNetUrl());
                        bean.setPic2Url(imagesByPosition.get(i).get(1).getNetUrl());
                        break;
                    case 3:
                        bean.setPic1Url(imagesByPosition.get(i).get(0).getNetUrl());
                        bean.setPic2Url(imagesByPosition.get(i).get(1).getNetUrl());
                        bean.setPic3Url(imagesByPosition.get(i).get(2).getNetUrl());
                        break;
                    case 4:
                        bean.setPic1Url(imagesByPosition.get(i).get(0).getNetUrl());
                        bean.setPic2Url(imagesByPosition.get(i).get(1).getNetUrl());
                        bean.setPic3Url(imagesByPosition.get(i).get(2).getNetUrl());
                        bean.setPic4Url(imagesByPosition.get(i).get(3).getNetUrl());
                        break;
                    case 5:
                        bean.setPic1Url(imagesByPosition.get(i).get(0).getNetUrl());
                        bean.setPic2Url(imagesByPosition.get(i).get(1).getNetUrl());
                        bean.setPic3Url(imagesByPosition.get(i).get(2).getNetUrl());
                        bean.setPic4Url(imagesByPosition.get(i).get(3).getNetUrl());
                        bean.setPic5Url(imagesByPosition.get(i).get(4).getNetUrl());
                        break;
                    case 6:
                        bean.setPic1Url(imagesByPosition.get(i).get(0).getNetUrl());
                        bean.setPic2Url(imagesByPosition.get(i).get(1).getNetUrl());
                        bean.setPic3Url(imagesByPosition.get(i).get(2).getNetUrl());
                        bean.setPic4Url(imagesByPosition.get(i).get(3).getNetUrl());
                        bean.setPic5Url(imagesByPosition.get(i).get(4).getNetUrl());
                        bean.setPic6Url(imagesByPosition.get(i).get(5).getNetUrl());
                        break;
                    default:
                        break;
                }
            }
            // Every entry is sent with a star value of 5.
            bean.setStarval(5);
            commentList.add(bean);
        }
        info.setCommentList(commentList);
        String objJson = new Gson().toJson(info);
        submitComment(objJson);
    }

    /**
     * Code 188 handles gallery picks and code 909 handles camera shots. Each appends new images to
     * the selected row's existing list, starts their uploads and refreshes the list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (188 == requestCode && resultCode == RESULT_OK) {
            Log.d("TAG---d", "相册");
            //图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainResult(data);
            if (data != null) {
                // Existing images of the row are copied first, so new picks are appended after
                // them.
                imageUrls = new ArrayList<>();
                currentImages = new ArrayList<>();
                if (null != imagesByPosition.get(selectedPosition)) {
                    for (EvaluateImgInfo imgInfo : imagesByPosition.get(selectedPosition)) {
                        currentImages.add(imgInfo);
                        imageUrls.add(imgInfo.getUrl());
                    }
                }
                File f = new File(Environment.getExternalStorageDirectory() + "/jpark/image/evaluate/");
                BitmapSampler sampler = BitmapSampler.getInstance();
                // The screen area in pixels is passed to the sampler. For example, 1080 × 1920
                // gives 2,073,600.
                int size = ScreenUtils3.getScreenHeight(this) * ScreenUtils3.getScreenWidth(this);
                for (LocalMedia localMedia : selectList) {
                    // A fresh UUID name keeps each saved file's key distinct, so the contains
                    // match in the upload handler hits only this image.
                    currentImageName = UUID.randomUUID() + ".jpg";
                    Bitmap decodeSampled = sampler.decodeSampled(size, new File(ViewClickKt.getMediaPath(localMedia)));
                    // The directory path plus "/" and the name gives the same path as
                    // currentImagePath, so the upload reads the file just written.
                    saveBitmap(f.getPath(), "/" + currentImageName, decodeSampled);
                    currentImagePath = f.getPath() + "/" + currentImageName;
                    EvaluateImgInfo imgInfo = new EvaluateImgInfo();
                    imgInfo.setKey(currentImageName);
                    imgInfo.setUrl(currentImagePath);
                    // State 0 means the upload is pending, and it blocks publishing until the
                    // upload handler sets 1 or 2.
                    imgInfo.setState(0);
                    currentImages.add(imgInfo);
                    imageUrls.add(currentImagePath);
                    uploadImage(currentImagePath);
                }
                // The row's list is stored in the shared map, which the upload handlers search by
                // key and the adapter reads.
                imagesByPosition.put(selectedPosition, currentImages);
                adapter.notifyDataSetChanged();
            }
        } else if (909 == requestCode && resultCode == RESULT_OK) {
            Log.d("TAG---d", "相机");
            List<LocalMedia> selectList = PictureSelector.obtainResult(data);
            if (selectList == null || selectList.isEmpty()) return;
            imageUrls = new ArrayList<>();
            // start from the images of the item the photo is taken for
            currentImages = new ArrayList<>();
            if (null != imagesByPosition.get(selectedPosition)) {
                currentImages.addAll(imagesByPosition.get(selectedPosition));
            }
            //图片选择结果回调
            Log.d("TAG---d", "相机===" + selectList.size());
            currentImagePath = ViewClickKt.getMediaPath(selectList.get(0));
            try {
                // The key is the text after the last slash. For example, "/a/b/IMG_1.jpg" gives
                // "IMG_1.jpg". If this throws, the previous currentImageName stays in place.
                currentImageName = currentImagePath.substring(currentImagePath.lastIndexOf("/") + 1,
                        currentImagePath.length());
            } catch (Exception e) {
                e.printStackTrace();
            }

            EvaluateImgInfo imgInfo = new EvaluateImgInfo();
            imgInfo.setKey(currentImageName);
            imgInfo.setUrl(currentImagePath);
            imgInfo.setState(0);
            currentImages.add(imgInfo);
            imageUrls.add(currentImagePath);
            Log.d("TAG---d", currentImagePath);
            uploadImage(currentImagePath);
            imagesByPosition.put(selectedPosition, currentImages);
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending refresh messages are removed, so no adapter update runs after the activity is
        // destroyed.
        if (null != refreshHandler) {
            refreshHandler.removeMessages(1);
            refreshHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The soft keyboard is hidden whenever the screen pauses.
        KeyboardUtils.hideSoftInput(mContext);
    }

    /**
     * Writes the bitmap as a JPEG at quality 60 to filePath + bitmapName. bitmapName must start
     * with "/". A null bitmap leaves an empty file. IO errors are printed, not thrown.
     */
    public void saveBitmap(String filePath, String bitmapName, Bitmap bitmap) {
        File f = new File(filePath);
        // The method continues if the directory exists, is created here, or turns out to be a
        // directory after mkdirs fails. Otherwise it returns without writing.
        if (!f.exists() && !f.mkdirs() && !f.isDirectory()) return;
        FileOutputStream out = null;
        File mediaFile = new File(filePath + bitmapName);
        try {
            if (!mediaFile.exists()) {
                mediaFile.createNewFile();
            }
            out = new FileOutputStream(mediaFile);
            if (null != bitmap)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
