/*
 * Shows a share card built from a recommendation model. From it the user can send the card to
 * WeChat chats or moments or save it, optionally with selected product images. initData picks one
 * of two server requests by the flag_id extra, and the response fills the card views looked up in
 * initView, the adapter list and the shareModel field. Each share or save click snapshots
 * pictureLayout into a bitmap and pairs it with the images currently marked selected in the
 * adapter. Multi-image sharing downloads each selected image on an IO thread, copies it into the
 * public Pictures folder and sends all file URIs in one explicit intent.
 */
package vip.jpark.app.baseui.widget.html;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.baseui.ui.base.kt.BaseActivity;
import vip.jpark.app.baseui.ui.model.ShareImgVideoUrlDto;
import vip.jpark.app.baseui.ui.model.ShareModel;
import vip.jpark.app.baseui.widget.share.ImgItemAdapter;
import vip.jpark.app.common.widget.LoadDialog;
import vip.jpark.app.colors.DrawableRes;
import vip.jpark.app.colors.LayoutRes;
import vip.jpark.app.colors.ViewIds;
import vip.jpark.app.common.share.ShareHelper;
import vip.jpark.app.common.uitls.BitmapUtils;
import vip.jpark.app.common.uitls.ImageLoadUtil;
import vip.jpark.app.common.uitls.ScreenUtils;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.common.widget.CommonDialog;
import vip.jpark.app.common.widget.EasyTitleBar;
import vip.jpark.app.net.NetDrawableRes;
import vip.jpark.app.net.ContextCallback;
import vip.jpark.app.net.RequestBuilder2;

/**
 * @classname ShareImgActivity
 * @description 图片分享页面
 */
public class ShareImgActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout pictureLayout;
    private ConstraintLayout shareCardLayout;
    private LinearLayout imageContainer;
    private ImageView firstImage;
    private ImageView secondImage;
    private ImageView thirdImage;
    private TextView titleView;
    private TextView subTitleView;
    private ImageView singleImageView;
    private ImageView qrCodeView;
    private ConstraintLayout friendLayout;
    private ConstraintLayout wechatLayout;
    private TextView titleText;
    EasyTitleBar titleBar;

    private RecyclerView imageRecycler;
    ImgItemAdapter imgAdapter;
    /**
     * Receives only the type 0 items from the server model; the adapter is constructed with this
     * same list instance.
     */
    List<ShareImgVideoUrlDto> imageList;
    /**
     * Set by either request's success callback and read by copyShareText; while it is still null,
     * copying the share text is skipped.
     */
    ShareModel shareModel;

    /**
     * 开启uri不公开临时权限
     */
    private void enableUriExposureDetection() {
        StrictMode.VmPolicy.Builder builder = new StrictMode
                .VmPolicy
                .Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    public static void start(Context context, String flag_id, String flag_path) {
        Intent intent = new Intent(context, ShareImgActivity.class);
        intent.putExtra("flag_id", flag_id);
        intent.putExtra("flag_path", flag_path);
        context.startActivity(intent);
    }

    /**
     * Also carries a parcelable model, which initData reads only on the flag_id "-2" path.
     */
    public static void startWithModel(Context context, String flag_id, String flag_path, ShareModel shareModel) {
        Intent intent = new Intent(context, ShareImgActivity.class);
        intent.putExtra("flag_id", flag_id);
        intent.putExtra("flag_path", flag_path);
        intent.putExtra("flag_share_model", shareModel);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return LayoutRes.activity_share_img;
    }

    @Override
    public void initData() {
        String flag_id = getIntent().getStringExtra("flag_id");
        String flag_path = getIntent().getStringExtra("flag_path");
        // flag_id must be present, or equals throws. "-2" asks the server only for a QR code image
        // and takes the rest of the card from the model passed in the intent.
        if (flag_id.equals("-2")) {
            String scene = "";
            // Splits at '?': "pages/a?x=1" gives pagePath "pages/a" and scene "x=1"; anything
            // after a second '?' is dropped.
            if (flag_path.contains("?")) {
                String[] s = flag_path.split("\\?");
                flag_path = s[0];
                scene = s[1];
            }
            ShareModel shareModel = getIntent().getParcelableExtra("flag_share_model");
            RequestBuilder2 builder = RequestBuilder2.get("demoshop-app-web-api/wechat/maCode/getCodeUnlimitBytes");
            builder.setContext(this);
            builder.addParam("pagePath", flag_path);
            builder.addParam("scene", scene);
            builder.execute(new ContextCallback<Object>(this) {
                @Override
                public void onSuccess(Object data) {
                    // The response itself is cast to String and used as the QR code image source;
                    // the single large image comes from the model's shareCodeUrl and
                    // shareCardLayout is hidden.
                    if (data != null) {
                        ShareImgActivity.this.shareModel = shareModel;
                        imageContainer.setVisibility(View.GONE);
                        singleImageView.setVisibility(View.VISIBLE);
                        ImageLoadUtil.loadUncachedImage(singleImageView, shareModel.shareCodeUrl);
                        ImageLoadUtil.loadPlaceholderImage(qrCodeView, (String) data);
                        titleText.setText(shareModel.intro);
                        titleView.setText("示例商城小程序");
                        subTitleView.setText("长按识别·去逛逛");
                        shareCardLayout.setVisibility(View.GONE);
                        pictureLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
            return;
        }
        // On this path the query part is discarded and only the bare page path is sent along with
        // the id.
        if (flag_path.contains("?")) {
            String[] s = flag_path.split("\\?");
            flag_path = s[0];
        }

        String finalFlag_path = flag_path;
        RequestBuilder2 builder = RequestBuilder2.get("demoshop-app-web-api/contentRecommendation/generateRecommendationCode");
        builder.setContext(this);
        builder.addParam("id", flag_id);
        builder.addParam("pagePath", finalFlag_path);
        builder.execute(new ContextCallback<ShareModel>(this) {
            @Override
            public void onSuccess(ShareModel shareModel) {
                if (shareModel != null) {
                    ShareImgActivity.this.shareModel = shareModel;
                    bindShareModel(shareModel, ShareImgActivity.this.getContext());
                    // With media present the selection area is shown and only type 0 items, each
                    // reset to unselected, go into imageList; with none it stays hidden.
                    if (shareModel.shareImgVideoUrlDtos != null && shareModel.shareImgVideoUrlDtos.size() > 0) {
                        shareCardLayout.setVisibility(View.VISIBLE);
                        //过滤图片以外的
                        for (ShareImgVideoUrlDto item : shareModel.shareImgVideoUrlDtos) {
                            if (item.type == 0) {
                                item.isSelect = false;
                                imageList.add(item);
                            }
                        }
                        imgAdapter.setNewData(imageList);
                    } else {
                        shareCardLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void initView() {
        pictureLayout = (LinearLayout) findViewById(ViewIds.sharePicture);
        shareCardLayout = (ConstraintLayout) findViewById(ViewIds.shareCly);
        firstImage = (ImageView) findViewById(ViewIds.firstImg);
        secondImage = (ImageView) findViewById(ViewIds.twoImg);
        thirdImage = (ImageView) findViewById(ViewIds.threeImg);
        imageContainer = (LinearLayout) findViewById(ViewIds.imageLls);
        titleView = (TextView) findViewById(ViewIds.miniTitle);
        subTitleView = (TextView) findViewById(ViewIds.mallSubTitle);
        singleImageView = (ImageView) findViewById(ViewIds.shareImgVideoUrlDto);
        qrCodeView = (ImageView) findViewById(ViewIds.shareCodeUrl);
        imageRecycler = (RecyclerView) findViewById(ViewIds.recyclerView);
        friendLayout = (ConstraintLayout) findViewById(ViewIds.shareFriend);
        wechatLayout = (ConstraintLayout) findViewById(ViewIds.shareWx);
        titleText = (TextView) findViewById(ViewIds.titleName);
        titleBar = (EasyTitleBar) findViewById(ViewIds.titleBar);

        // Pads the title bar top by the status bar height so its content starts below the status
        // bar.
        titleBar.setPadding(0, ScreenUtils.getStatusBarHeight(this), 0, 0);
        findViewById(ViewIds.shareWx).setOnClickListener(this);
        findViewById(ViewIds.shareFriend).setOnClickListener(this);
        findViewById(ViewIds.saveLocal).setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imageRecycler.setLayoutManager(layoutManager);
        imageList = new ArrayList<>();
        imgAdapter = new ImgItemAdapter(imageList);
        imageRecycler.setAdapter(imgAdapter);
        // Recounts selections on every change: 9 or more selected dims the WeChat button and any
        // selection dims the moments button, matching the checks made when those buttons are
        // clicked.
        imgAdapter.setOnItemSelectListener(new ImgItemAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelect(ShareImgVideoUrlDto item, int position) {
                List<ShareImgVideoUrlDto> select = new ArrayList<>();
                for (ShareImgVideoUrlDto imgVideoUrlDto : imgAdapter.getData()) {
                    if (imgVideoUrlDto.isSelect) {
                        select.add(imgVideoUrlDto);
                    }
                }
                if (select.size() > 8) {
                    wechatLayout.setAlpha(0.4f);
                } else {
                    wechatLayout.setAlpha(1.0f);
                }
                if (select.size() > 0) {
                    friendLayout.setAlpha(0.4f);
                } else {
                    friendLayout.setAlpha(1.0f);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Selection is read from the adapter at click time, so every branch gets the current
        // state.
        List<ShareImgVideoUrlDto> select = new ArrayList<>();
        for (ShareImgVideoUrlDto imgVideoUrlDto : imgAdapter.getData()) {
            if (imgVideoUrlDto.isSelect) {
                select.add(imgVideoUrlDto);
            }
        }
        //开启uri不公开临时权限
        enableUriExposureDetection();
        if (v.getId() == ViewIds.shareWx) {
            // With 9 or more selected images the WeChat share stops here before any bitmap is
            // made.
            if (select.size() > 8) {
                ToastUtil.show("亲，微信最多只支持9张图分享哦~");
                return;
            }
            // Each branch snapshots pictureLayout as the card bitmap, so the card shows whatever
            // initData's callback has filled in by then.
            Bitmap bitmap = BitmapUtils.viewToBitmap(pictureLayout);
            shareToWeChat(bitmap, select);
        } else if (v.getId() == ViewIds.shareFriend) {
            Bitmap bitmap = BitmapUtils.viewToBitmap(pictureLayout);
            shareToMoments(bitmap, select);
        } else if (v.getId() == ViewIds.saveLocal) {
            Bitmap bitmap = BitmapUtils.viewToBitmap(pictureLayout);
            saveLocal(bitmap, select);
        }
    }

    public void saveLocal(Bitmap bitmap, List<ShareImgVideoUrlDto> selects) {
        // Only the card save waits for the permission result; the text copy and the downloads of
        // selected images below start right away.
        ImageSaveUtils.requestPermissionAndSave(this, bitmap, new ImageSaveUtils.SaveCallback() {

            @Override
            public void onSuccess() {
                ToastUtil.showImageToast(DrawableRes.share_img);
            }

            @Override
            public void onFail() {
            }
        });
        copyShareText(shareModel);
        if (selects.size() > 0) {
            saveImagesToAlbum(selects);
        }
    }

    public void saveImagesToAlbum(List<ShareImgVideoUrlDto> selects) {
        // The dialog shows while the saves are queued.
        final LoadDialog dialog = new LoadDialog(getContext());
        dialog.create();
        dialog.setMessage(getContext(),"图片保存中",5);
        dialog.show();
        // Each URL is saved through Glide asynchronously with no callback, so the dialog is
        // dismissed as soon as the loads are queued rather than when images are stored.
        for (ShareImgVideoUrlDto item : selects) {
            ImageSaveUtils.saveImageFromUrl(getContext(), item.url);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        });
    }


    @SuppressLint("CheckResult")
    public void shareToWeChat(Bitmap bitmap, List<ShareImgVideoUrlDto> selects) {
        // Text copy and toast happen before branching, so both occur even if permission is then
        // refused.
        copyShareText(shareModel);
        ToastUtil.showImageToast(NetDrawableRes.share_wx_toast);
        if (selects.size() > 0) {
            RxPermissions permission = new RxPermissions(this);
            // request emits true only when both permissions are granted; then generateAndShare
            // downloads and sends everything.
            permission.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).
                    subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) {
                            if (aBoolean) {
                                generateAndShare(selects, bitmap);
                            } else {
                                ToastUtil.show("请开启存储权限~");
                            }
                        }
                    });
        } else {
            ShareHelper shareHelper = new ShareHelper(this);
            // Without selections only the card bitmap is shared, with argument 0; the moments path
            // passes 1.
            shareHelper.shareImageToWx(0,bitmap);
        }
    }

    public void shareToMoments(Bitmap bitmap, List<ShareImgVideoUrlDto> selects) {
        // Moments accepts only the card: any selection is refused with a toast, otherwise a dialog
        // confirms before the share text is copied and the bitmap shared.
        if (selects.size() > 0) {
            ToastUtil.show("朋友圈暂不支持多图分享~");
        } else {
            View view = View.inflate(this, LayoutRes.dialog_share_info, null);
            TextView textView = (TextView) view.findViewById(ViewIds.tv2);
            textView.setText("分享图片已自动复制");
            CommonDialog.ConfirmDialog dialog = new CommonDialog.ConfirmDialog(getContext());
            dialog.setCustomView(view);
            dialog.setCancelable(true);
            dialog.setTitle("去朋友圈分享");
            dialog.setNegativeButton("取消", "#333333", null);
            dialog.setPositiveButton("打开朋友圈", "#FF6B00", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    copyShareText(shareModel);
                    ShareHelper shareHelper = new ShareHelper(ShareImgActivity.this);
                    shareHelper.shareImageToWx(1,bitmap);
                }
            });
            dialog.show();
        }
    }

    public void copyShareText(ShareModel shareModel) {
        if (shareModel == null) {
            return;
        }
        String copyText;
        // Type 4 models copy shareCopy as the share text; all others copy intro.
        if (shareModel != null && shareModel.classifyType == 4) {
            copyText = shareModel.shareCopy;
        } else {
            copyText = shareModel.intro;
        }
        // mContext comes from the base activity; the clipboard write is skipped if the service
        // lookup returns null.
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(null, copyText);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
        }
    }


    @SuppressLint("CheckResult")
    public void generateAndShare(List<ShareImgVideoUrlDto> selects, Bitmap bitmap) {
        // Filled on the main thread in the order downloads finish, not the order of selects.
        ArrayList<File> imgList = new ArrayList<>();
        //生成分享图
        final LoadDialog dialog = new LoadDialog(getContext());
        dialog.create();
        dialog.setMessage(getContext(),"分享图生成中",5);
        dialog.show();
        // The card file is written on the main thread before downloads start; if it returns null
        // the share still goes ahead, since shareImagesToWeChat skips a null card.
        final File file = ImageSaveUtils.saveBitmapToFile(bitmap);
        for (ShareImgVideoUrlDto item : selects) {
            // One Observable per selected item: Glide's blocking get() runs on an IO thread and
            // the File is delivered on the main thread, so imgList is only touched there.
            Observable.create(new ObservableOnSubscribe<File>() {
                @Override
                public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                    emitter.onNext(Glide.with(ShareImgActivity.this.getContext()).load(item.url).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get());
                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new Consumer<File>() {
                                @Override
                                public void accept(File imgFile) throws Exception {
                                    imgList.add(imgFile);
                                    // Shares once the count matches the selection, e.g. 3 selected
                                    // shares after the third download. A failure dismisses the
                                    // dialog, and the count then never reaches the target, so
                                    // nothing is shared.
                                    if (imgList.size() == selects.size()) {
                                        shareImagesToWeChat(imgList, file, dialog);
                                    }
                                }
                            },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    dialog.dismiss();
                                    ToastUtil.show("分享图生成失败~");
                                }
                            });
        }
    }

    /**
     * Sends the images explicitly to WeChat's share component as ACTION_SEND_MULTIPLE. The card
     * URI comes first when the card could be written, followed by one URI for each downloaded
     * file.
     */
    private void shareImagesToWeChat(ArrayList<File> imgs, File saveLocalBitmap, final LoadDialog dialog) {
        Intent intent = new Intent();
        // The explicit component means startActivity throws ActivityNotFoundException when that
        // component is not installed.
        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        intent.setComponent(comp);
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        ArrayList<Uri> imageUris = new ArrayList<Uri>();
        if (saveLocalBitmap != null) {
            imageUris.add(Uri.fromFile(saveLocalBitmap));
        }
        for (File item : imgs) {
            // Glide's downloaded files are copied into Pictures/demoshop and the copies' URIs are
            // shared instead of the originals.
            File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "demoshop");
            if (!appDir.exists()) {
                appDir.mkdir();
            }
            // Names are millisecond timestamps plus the position in the share, so copies made in
            // the same millisecond still get distinct names.
            String fileName = System.currentTimeMillis() + "_" + imageUris.size() + ".jpg";
            File copyFile = new File(appDir, fileName);
            ImageSaveUtils.copyFile(item, copyFile);
            imageUris.add(Uri.fromFile(copyFile));
        }
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);

        getContext().startActivity(intent);

        // This runs from the main-thread subscriber, so runOnUiThread executes the dismissal
        // immediately.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();

            }
        });
    }

    /**
     * Fills the card texts and picks a layout by media count: 3 or more (e.g. 5) fills the
     * three-image row with the first three; 1 or 2 shows the first item alone; none shows a fixed
     * fallback image.
     */
    public void bindShareModel(ShareModel shareModel, Context context) {
        titleView.setText(shareModel.mallMainTitle);
        subTitleView.setText(shareModel.mallSubTitle);
        titleText.setText(shareModel.shareCopy);
        if (shareModel.shareImgVideoUrlDtos != null && shareModel.shareImgVideoUrlDtos.size() > 2) {
            imageContainer.setVisibility(View.VISIBLE);
            singleImageView.setVisibility(View.GONE);
            loadImage(firstImage, shareModel.shareImgVideoUrlDtos.get(0));
            loadImage(secondImage, shareModel.shareImgVideoUrlDtos.get(1));
            loadImage(thirdImage, shareModel.shareImgVideoUrlDtos.get(2));
        } else if (shareModel.shareImgVideoUrlDtos != null && shareModel.shareImgVideoUrlDtos.size() > 0) {
            imageContainer.setVisibility(View.GONE);
            singleImageView.setVisibility(View.VISIBLE);
            ShareImgVideoUrlDto item = shareModel.shareImgVideoUrlDtos.get(0);
            // A first item of any type other than 0 or 1 leaves the single image view unloaded.
            if (item.type == 0) {
                ImageLoadUtil.loadUncachedImage(singleImageView, item.url);
            } else if (item.type == 1) {
                // Type 1 items load the url with a fixed query suffix appended instead of the raw
                // url.
                String url = item.url + "?vframe/jpg/offset/1/w/750";
                ImageLoadUtil.loadUncachedImage(singleImageView, url);
            }
        } else {
            imageContainer.setVisibility(View.GONE);
            singleImageView.setVisibility(View.VISIBLE);
            ImageLoadUtil.loadUncachedImage(singleImageView, "http://images.example/woman-touching-gold-necklace-1454171.png");
        }
        // The QR code is loaded in every case, and the card becomes visible only after all views
        // are bound.
        ImageLoadUtil.loadPlaceholderImage(qrCodeView, shareModel.shareCodeUrl);
        pictureLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Same type rule as the single-image case: type 0 loads the url, type 1 the suffixed url, any
     * other type loads nothing.
     */
    public void loadImage(ImageView imageView, ShareImgVideoUrlDto shareImgVideoUrlDto) {
        if (shareImgVideoUrlDto.type == 0) {
            ImageLoadUtil.loadPlaceholderImage(imageView, shareImgVideoUrlDto.url);
        } else if (shareImgVideoUrlDto.type == 1) {
            ImageLoadUtil.loadPlaceholderImage(imageView, shareImgVideoUrlDto.url + "?vframe/jpg/offset/1/w/750");
        }
    }

}
