/*
 * Sends web pages, images and mini-program cards to WeChat, and web links to QQ, for the Activity
 * passed to the constructor. dispatchShare picks the target by a numeric type, and the shareByType
 * and shareByTypeAndUrl wrappers feed into it. For WeChat, thumbnails are fetched on an IO thread
 * with Glide, with a bundled placeholder file used if that fails. They are then compressed on the
 * main thread and the request is sent. The helpers shrink JPEG bytes to a size limit and flatten
 * transparent pixels onto white. For QQ, dispatchShare must set shareType and create tencentApi
 * before shareToQq reads them.
 */
package vip.jpark.app.common.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;

import vip.jpark.app.R;
import vip.jpark.app.common.uitls.AppUtils;
import vip.jpark.app.common.uitls.BitmapUtils;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.common.uitls.UrlParams;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.common.uitls.WebUrlKt;

/**
 * Does its work through the wrapped activity field rather than as a started Activity.
 */
public class ShareHelper extends Activity {

    /**
     * Context used to create the WeChat and QQ API objects, for Glide loads and for reading
     * drawable resources.
     */
    private Activity activity;
    /**
     * Replaced on every web page or image share; the asynchronous web page path reads it only when
     * the thumbnail is ready, so the request goes through whichever instance the field holds at
     * that moment.
     */
    private IWXAPI wxApi;

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Expects strs as [title, url, description]; scene selects chat or timeline. With a thumbnail
     * URL the request is sent later from a compression callback, and without one it is sent at
     * once with the bundled share icon.
     */
    @SuppressLint("CheckResult")
    private void shareWebpageToWx(final int scene, String[] strs, final String thumbImage, boolean changeToken) {
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID");
        if (!wxApi.isWXAppInstalled()) {
            ToastUtil.show("您还没有安装微信客户端哦!");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();

        String url = strs[1];
        // A token is added only when the caller asks for it and the URL has none; the separator
        // follows an existing '?', so "a?x=1" becomes "a?x=1&token=…" and "a" becomes "a?token=…".
        if (changeToken && StringUtils.isBlank(UrlParams.getParamsValue(url, "token"))) {
            if (url.contains("?")) {
                url = url + "&token=" + UserCache.getInstance().getToken();
            } else {
                url = url + "?token=" + UserCache.getInstance().getToken();
            }
        }

        webpage.webpageUrl = url;
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = strs[0];
        msg.description = strs[2];

        if (StringUtils.isNotBlank(thumbImage)) {
            String imageUrl = thumbImage;
            // Rewrites the thumbnail URL by its suffix. Video-frame URLs get a size step appended,
            // auto-orient URLs have that step swapped for a scale step, and URLs that already
            // carry processing are left alone. Any other URL gets a scale-and-crop step appended.
            if (thumbImage.contains("?vframe/jpg/offset")) {
                //视频第一帧缩略图
                imageUrl = imageUrl + "/imageView2/2/w/150";
            } else if (thumbImage.endsWith("?imageMogr/auto-orient")) {
                imageUrl = imageUrl.replace("?imageMogr/auto-orient", "?imageView2/2/w/400");
            } else if (imageUrl.contains("?imageView2") || imageUrl.contains("?imageMogr")) {
                //已带七牛处理参数,保持不变
            } else {
                //追加七牛缩放裁剪参数
                imageUrl = imageUrl + "?imageView2/2/w/200/imageMogr2/gravity/Center/crop/200x200";
            }
            final String finalImageUrl = imageUrl;
            // The download blocks, so it runs on the IO scheduler, and the result is handed to the
            // main thread for compression and sending.
            Observable
                    .create(new ObservableOnSubscribe<File>() {
                        @Override
                        public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                            try {
                                // Integer.MIN_VALUE for both sizes is Glide's original-size
                                // marker, so the image file is fetched without scaling.
                                emitter.onNext(Glide.with(activity).load(finalImageUrl).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get());
                            } catch (Exception ex) {
                                // Any download failure still emits a file, the bundled
                                // placeholder, so a share is still attempted.
                                emitter.onNext(BitmapUtils.resToFile(R.drawable.ic_app_placeholder));
                            }
                            emitter.onComplete();
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<File>() {
                        @Override
                        public void accept(File f) throws Exception {
                            //压缩图片
                            Luban.with(activity)
                                    .load(f)
                                    .ignoreBy(30)
                                    .setTargetDir(getCompressDir())
                                    .filter(new CompressionPredicate() {
                                        @Override
                                        public boolean apply(String currentPath) {
                                            // The predicate excludes empty paths and GIF files
                                            // from compression.
                                            if (TextUtils.isEmpty(currentPath) || currentPath.toLowerCase().endsWith(".gif")) {
                                                return false;
                                            }
                                            return true;
                                        }
                                    })
                                    .setCompressListener(new OnCompressListener() {
                                        @Override
                                        public void onStart() {

                                        }

                                        @Override
                                        public void onSuccess(File file) {
                                            try {
                                                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                                                // The thumbnail bytes are cut to about 30 KB before
                                                // the request is built; a failure here is only
                                                // printed, and no request is sent.
                                                msg.thumbData = compressThumb(bitmap, 30);

                                                SendMessageToWX.Req req = new SendMessageToWX.Req();
                                                req.transaction = buildTransaction("webpage");
                                                req.message = msg;
                                                req.scene = scene;
                                                wxApi.sendReq(req);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            e.printStackTrace();
                                            ToastUtil.show("分享失败");
                                        }
                                    })
                                    .launch();
                        }
                    });
        } else {
            // Without a thumbnail URL, the bundled share icon is encoded as JPEG starting at
            // quality 90.
            Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_share);
            Bitmap bmp = Bitmap.createBitmap(thumb);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int quality = 90;
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);

            // Quality drops by 10 while the bytes exceed 32 KB: 90, 80, …, down to 0 at most,
            // re-encoding each time.
            while (baos.size() > 32 * 1024 && quality > 0) {
                quality -= 10;
                baos.reset();
                bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            }
            // If the loop ran down to quality 0, the bytes are dropped and the message is sent
            // with no thumbnail.
            if (quality > 0) {
                msg.thumbData = baos.toByteArray();
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            req.scene = scene;
            wxApi.sendReq(req);
        }
    }

    /**
     * Adds the share uid through WebUrlKt before delegating, then sends with the fixed
     * mini-program id.
     */
    public void shareMiniProgramPage(String thumbImage, String pageUrl, String[] shareTitle) {
        String miniProgramId = "YOUR_MINI_PROGRAM_ID";
        pageUrl = WebUrlKt.withShareUid(pageUrl);
        shareMiniProgram(thumbImage, pageUrl, shareTitle, miniProgramId);
    }

    /**
     * 分享小程序名片
     *
     * @param pageUrl     原始路径 建议传原始路径
     */
    public void shareMiniProgramCard(Bitmap cardImage, String pageUrl, String card_title, String card_intro) {

        String path = pageUrl;

        // Adds shareUID with the current user id when the lookup is blank, e.g. "pages/a" gives
        // "pages/a?shareUID=<id>" and "pages/a?x=1" gives "pages/a?x=1&shareUID=<id>".
        if (StringUtils.isBlank(UrlParams.getParamsValue(path, "shareuid"))) {
            path = path + (path.contains("?") ? "&" : "?") + "shareUID=" + UserCache.getInstance().getUserId();
        }

        WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
        miniProgramObject.webpageUrl = "http://www.qq.com";
        miniProgramObject.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        miniProgramObject.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
        miniProgramObject.path = path;            //小程序页面路径

        WXMediaMessage msg = new WXMediaMessage(miniProgramObject);
        msg.title = card_title;                        // 小程序消息title
        msg.description = card_intro;                  // 小程序消息desc
        // The caller supplies the bitmap directly, so nothing is downloaded and the request goes
        // out synchronously.
        msg.thumbData = compressThumb(cardImage, 125);                      // 小程序消息封面图片，小于128k

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "";
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 目前支持会话

        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID");
        api.sendReq(req);
    }

    /**
     * 分享小程序
     */
    @SuppressLint("CheckResult")
    public void shareMiniProgram(String thumbImage, String pageUrl, final String[] shareTitle, String miniProgramId) {
        String path = pageUrl;
        if (StringUtils.isBlank(UrlParams.getParamsValue(path, "shareuid"))) {
            path = path + (path.contains("?") ? "&" : "?") + "shareUID=" + UserCache.getInstance().getUserId();
        }
        // 兼容低版本的网页链接
        WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
        miniProgramObject.webpageUrl = "http://www.qq.com";
        miniProgramObject.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        miniProgramObject.userName = miniProgramId;     // 小程序原始id
        miniProgramObject.path = path;            //小程序页面路径
        final WXMediaMessage msg = new WXMediaMessage(miniProgramObject);
        // Uses the same [title, url, description] layout as web page shares; index 1 is not read
        // here.
        msg.title = shareTitle[0];                        // 小程序消息title
        msg.description = shareTitle[2];                  // 小程序消息desc

        Observable
                .create(new ObservableOnSubscribe<File>() {
                    @Override
                    public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                        try {
                            // Unlike the web page path, the thumbnail URL is loaded as given, with
                            // no processing suffix.
                            emitter.onNext(Glide.with(activity)
                                    .load(thumbImage)
                                    .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                    .get());
                        } catch (Exception ex) {
                            emitter.onNext(BitmapUtils.resToFile(R.drawable.ic_app_placeholder));
                        }
                        emitter.onComplete();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File f) {
                        //压缩图片
                        Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath());
                        if (bitmap == null) {
                            ToastUtil.show("分享失败");
                            return;
                        }
                        // JPEG has no alpha channel, so transparent areas are first composited
                        // onto white before encoding.
                        bitmap = blendWithWhite(bitmap);
                        msg.thumbData = compressThumb(bitmap, 125);                      // 小程序消息封面图片，小于128k

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = "";
                        req.message = msg;
                        req.scene = SendMessageToWX.Req.WXSceneSession;  // 目前支持会话

                        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID");
                        api.sendReq(req);
                    }
                });
    }

    /**
     * Re-encodes at quality 100, 95, 90, … until the size in whole kilobytes is at most max_kb or
     * quality reaches 0, then returns the last encoding even if it is still too large.
     */
    public static byte[] compressThumb(Bitmap bitmap, int max_kb) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Integer division means max_kb 125 accepts up to 126*1024-1 bytes, since 129023/1024 is
        // 125.
        while (baos.toByteArray().length / 1024 > max_kb && quality > 0) {
            baos.reset();
            quality = quality - 5;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }

        return baos.toByteArray();
    }

    /**
     * Luban writes compressed files under the app files directory; the mkdirs result is not
     * checked, and the same path string is returned either way.
     */
    private String getCompressDir() {
        final StringBuilder dir = new StringBuilder(AppUtils.getApplication().getFilesDir() + "/Luban/image/");
        final File file = new File(dir.toString());
        boolean res = file.mkdirs();
        return dir.toString();
    }

    /**
     * 按类型分享：1 微信好友，2 朋友圈，3 QQ
     *
     * @param strs [title, url,  content]
     */
    public boolean shareByType(int type, String[] strs) {
        // Uses a fixed default thumbnail URL and never adds a token.
        return shareByTypeAndUrl(type, strs, "https://images.example/app/20200516161631.png");
    }

    public boolean shareByTypeAndUrl(int type, String[] strs, String thumbImage) {
        // Passes changeToken false, so no token is ever added to the URL.
        return dispatchShare(type, strs, thumbImage, false);
    }

    /**
     * Type 1 shares to a WeChat chat and type 2 to the WeChat timeline; changeToken only affects
     * these two. Any other value does nothing.
     */
    public boolean dispatchShare(int type, String[] strs, String thumbImage, boolean changeToken) {
        switch (type) {
            case 1: {
                //微信好友
                shareWebpageToWx(SendMessageToWX.Req.WXSceneSession, strs, thumbImage, changeToken);
                break;
            }
            case 2: {
                //朋友圈
                shareWebpageToWx(SendMessageToWX.Req.WXSceneTimeline, strs, thumbImage, changeToken);
                break;
            }
            case 3: {
                //QQ
                shareType = 2;
                tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
                shareToQq(thumbImage, strs, null);
                break;
            }
        }
        // Returns true for every type, including ones that do nothing, so the result says nothing
        // about success.
        return true;
    }

    /**
     * Sends the full bitmap as an image message after flattening transparency; no thumbnail is
     * set.
     */
    public void shareImageToWx(final int scene, Bitmap image) {
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID");

        if (!wxApi.isWXAppInstalled()) {
            ToastUtil.show("您还没有安装微信客户端哦!");
            return;
        }

        image = blendWithWhite(image);
        WXImageObject imgObj = new WXImageObject(image);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = scene;
        req.userOpenId = "YOUR_WX_APP_ID";

        wxApi.sendReq(req);
    }

    /**
     * Tags each request with the type prefix followed by the current time in milliseconds, or just
     * the time when type is null.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Requires a QQ version that isQqVersionSupported accepts. The bundle layout depends on
     * shareType: 1 is a local image with qqFlag as cflag, 2 a link with title, URL, summary and
     * image, and 4 a title only.
     */
    private void shareToQq(String thumbImage, String[] strs, String title) {
        if (!isQqVersionSupported(activity)) {
            ToastUtil.show("您还没有安装QQ客户端哦!");
            return;
        }

        Bundle params = new Bundle();
        switch (shareType) {
            case 1: {
                params.putInt("req_type", 5);
                params.putString("imageLocalUrl", thumbImage);
                params.putInt("cflag", qqFlag);
                break;
            }
            case 2: {
                // With no strings, the bundle stays empty but shareToQQ is still called.
                if (strs == null || strs.length == 0) {
                    break;
                }
                params.putInt("req_type", 1);
                params.putString("title", strs[0]);
                params.putString("targetUrl", strs[1]);
                params.putString("summary", strs[2]);
                // A fourth non-null string overrides the thumbnail; otherwise the thumbnail
                // argument is used, falling back to a fixed logo URL when blank.
                if (strs.length <= 3 || strs[3] == null) {
                    if (!StringUtils.isNotBlank(thumbImage)) {
                        thumbImage = "http://images.example/ic_launcher_logo.png";
                    }
                    params.putString("imageUrl", thumbImage);
                } else {
                    params.putString("imageUrl", strs[3]);
                }
                params.putInt("cflag", 0);
                break;
            }
            case 4: {
                params.putInt("req_type", 1);
                params.putString("title", title);
                break;
            }
        }
        // Each outcome shows only a toast; the response object is not read.
        tencentApi.shareToQQ(activity, params, new IUiListener() {

            @Override
            public void onComplete(Object response) {
                ToastUtil.show("分享成功");
            }

            @Override
            public void onCancel() {
                ToastUtil.show("分享已取消");
            }

            @Override
            public void onError(UiError e) {
                ToastUtil.show("分享失败");
            }
        });
    }

    /**
     * Returns a new opaque ARGB_8888 bitmap the same size as the input; null in gives null out.
     */
    public Bitmap blendWithWhite(Bitmap originalBitmap) {
        if (originalBitmap == null) return null;

        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();

        // 存放混合后的像素
        int[] pixels = new int[width * height];

        // Pixels are written row by row, matching the layout Bitmap.createBitmap expects for an
        // array of width*height.
        int index = 0;
        // 遍历原始图像的每个像素
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // 获取原始像素颜色
                int pixel = originalBitmap.getPixel(x, y);
                // 将像素颜色与白色进行混合
                int blendedPixel = blendPixel(pixel);
                // 设置新的像素颜色
                pixels[index++] = blendedPixel;
            }
        }

        // 创建新的Bitmap对象
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    // 将像素颜色与白色进行混合
    private int blendPixel(int pixel) {
        // 获取透明度
        int alpha = Color.alpha(pixel);
        // 获取RGB分量
        int red = Color.red(pixel);
        int green = Color.green(pixel);
        int blue = Color.blue(pixel);

        // 对每个颜色分量进行混合
        red = blendChannel(red, alpha);
        // blendChannel computes channel*alpha/255 + (255-alpha) in integer math. Channel 100 at
        // alpha 128 gives 12800/255 = 50, plus 127, which is 177. Alpha 0 gives 255 (white), and
        // alpha 255 keeps the channel as it is.
        green = blendChannel(green, alpha);
        blue = blendChannel(blue, alpha);

        // 将混合后的颜色合并为一个整数值
        return Color.rgb(red, green, blue);
    }

    // 对单个颜色通道进行混合
    private int blendChannel(int channel, int alpha) {
        // 按透明度与白色混合
        channel = (channel * alpha / 255) + (255 - alpha);
        // 返回混合后的颜色通道值
        return Math.min(channel, 255); // 防止溢出
    }

    /**
     * Returns false when the package lookup fails or returns null, which covers the QQ app not
     * being installed.
     */
    public static boolean isQqVersionSupported(Context context) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo("com.tencent.mobileqq",
                    0);

            if (packageInfo == null) {
                return false;
            }
        } catch (Throwable tr) {
            return false;
        }

        String versionName = packageInfo.versionName;

        // Splits versionName on dots, and any part that is not a number counts as 0, so "8.x" is
        // read as [8, 0].
        String[] split = versionName.split("\\.");

        int[] versionNum = new int[split.length];

        for (int i = 0; i < versionNum.length; ++i) {
            try {
                versionNum[i] = Integer.parseInt(split[i]);
            } catch (Throwable e) {
                versionNum[i] = 0;
            }
        }

        // Accepts a major version of 5 or more, or major 4 or more with minor 6 or more. "4.6.1"
        // passes, "5" passes, and "4.5" fails.
        if ((versionNum.length > 0 && versionNum[0] >= 5)
                || (versionNum.length > 1 && versionNum[0] >= 4 && versionNum[1] >= 6)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sent as cflag only for image shares, which use shareType 1.
     */
    private int qqFlag = 0;
    /**
     * Selects the QQ bundle layout in shareToQq; its default of 0 matches no case, which leaves
     * the bundle empty.
     */
    private int shareType;

    /**
     * Created in dispatchShare before shareToQq runs; shareToQq calls it without a null check.
     */
    private Tencent tencentApi;
}
