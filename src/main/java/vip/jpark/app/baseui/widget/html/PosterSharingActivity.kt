/*
 * Builds a poster screen and shares or saves it as an image. The screen takes a code image path
 * from its start intent and fetches up to three goods images. bindPreview then lays these out with
 * the user's avatar and nickname and reveals the poster view. Each button captures that view as a
 * bitmap at click time: one shares it to WeChat, one asks for confirmation in a dialog first, and
 * one saves it to the gallery. When extra image URLs are passed, they are downloaded in the
 * background, copied into a public pictures folder and sent together with the poster in one
 * multi-image WeChat intent.
 */
package vip.jpark.app.baseui.widget.html

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.os.StrictMode
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import vip.jpark.app.R
import vip.jpark.app.baseui.ui.model.ShareImgVideoUrlDto
import vip.jpark.app.baseui.ui.model.ShareModel
import vip.jpark.app.common.widget.LoadDialog
import vip.jpark.app.common.base.BaseActivity
import vip.jpark.app.common.base.EmptyPresenter
import vip.jpark.app.common.bean.JCoinGoodModel
import vip.jpark.app.common.share.ShareHelper
import vip.jpark.app.common.uitls.BitmapUtils
import vip.jpark.app.common.uitls.ImageLoadUtil
import vip.jpark.app.common.uitls.ToastUtil
import vip.jpark.app.common.uitls.UserCache
import vip.jpark.app.common.widget.CommonDialog
import vip.jpark.app.net.ContextCallback
import vip.jpark.app.net.RequestBuilder2

class PosterSharingActivity : BaseActivity<EmptyPresenter>(), View.OnClickListener {
    /**
     * Set from the flag_path extra in initData and read by bindPreview, so bindPreview must not
     * run before initData.
     */
    private lateinit var path: String
    /**
     * Source of the clipboard text; copyShareText returns at once while this is null.
     */
    private var shareModel: ShareModel? = null
    /**
     * Goods image URLs collected by requestGoodList; bindPreview uses at most the first three.
     */
    private val imgs: MutableList<String> by lazy { ArrayList<String>() }

    // 保存所有图片到相册
    private fun saveImagesToGallery(images: List<ShareImgVideoUrlDto>) {
        // The dialog is shown before the loop and dismissed through runOnUiThread, which runs at
        // once on the main thread, so it closes as soon as every saveImageFromUrl call has
        // returned.
        val mLoadingDialog = LoadDialog(getContext())
        mLoadingDialog.create()
        mLoadingDialog.setMessage(getContext(), "图片保存中", 5)
        mLoadingDialog.show()
        for (shareImgVideoUrlDto in images) {
            ImageSaveUtils.saveImageFromUrl(getContext(), shareImgVideoUrlDto.url)
        }
        runOnUiThread(Runnable { mLoadingDialog.dismiss() })
    }


    // 请求商品列表，取商品图片用于海报
    private fun requestGoodList() {
        // pageSize 3 matches the three goods slots on the poster; the request is started from
        // initData, after path is set.
        val request = RequestBuilder2.get("/jf-jpark-app-web-api/jcurrency/goodsList")
        request.setContext(this)
        request.addParam("pageNum", 1)
        request.addParam("pageSize", 3)
        request.execute(object : ContextCallback<List<JCoinGoodModel>>(this) {
            override fun onSuccess(t: List<JCoinGoodModel>?) {
                // Entries with a null goodImg are skipped, so imgs can end up shorter than the
                // page, or empty.
                if (t != null && !t.isEmpty()) {
                    for (jCoinGoodModel in t) {
                        if (jCoinGoodModel.goodImg != null) {
                            imgs.add(jCoinGoodModel.goodImg!!)
                        }
                    }
                }
                // bindPreview runs on success and also in onError, so the poster is revealed
                // either way; with no images it uses the no-goods background.
                bindPreview()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                bindPreview()
            }

        })
    }

    override fun onClick(v: View?) {
        // Runs before any branch so that the file URIs built later in shareToWeChat can be sent in
        // an intent.
        disableFileUriExposure()
        // A null view gives a null id, which matches no branch, so the click does nothing.
        val id = if (v != null) v.id else null
        // Every branch captures sharePicture at click time, so the bitmap is the poster as it is
        // currently drawn.
        if (id == R.id.shareWx) {
            //分享到微信
            saveWithPermission(BitmapUtils.captureView(findViewById(R.id.sharePicture))
                    ,arrayListOf<ShareImgVideoUrlDto>());
        } else if (id == R.id.shareFriend) {
            // This path shares only after the user confirms in the dialog.
            showFriendCircleDialog(BitmapUtils.captureView(findViewById(R.id.sharePicture)))
        } else if (id == R.id.saveLocal) {
            //保存到本地
            saveToAlbum(BitmapUtils.captureView(findViewById(R.id.sharePicture))
            ,arrayListOf<ShareImgVideoUrlDto>());
        }
    }


    /***
     * 保存文案到剪贴板
     * @param shareModel
     */
    private fun copyShareText(shareModel: ShareModel?) {
        if (shareModel == null) return
        var shareCopy = ""
        // classifyType 4 copies shareCopy; every other type copies intro.
        if (shareModel.classifyType == 4) {
            shareCopy = shareModel.shareCopy
        } else {
            shareCopy = shareModel.intro
        }
        // 获取剪贴板管理器
        val clipboard: ClipboardManager = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // 创建一个新的文本的ClipData
        val clip: ClipData = ClipData.newPlainText(null, shareCopy)
        // 把数据集设置（复制）到剪贴板
        clipboard?.setPrimaryClip(clip)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_poster_sharing
    }

    override fun initData() {
        // The flag_id extra is read, but its value is discarded.
        intent.getStringExtra("flag_id")
        path = intent.getStringExtra("flag_path")
        requestGoodList();
    }

    override fun initEvent() {
        findViewById<View>(R.id.shareWx).setOnClickListener(this)
        findViewById<View>(R.id.shareFriend).setOnClickListener(this)
        findViewById<View>(R.id.saveLocal).setOnClickListener(this)
    }

    // 有附加图片时先申请存储权限再下载分享，否则直接分享海报
    @SuppressLint("CheckResult")
    private fun saveWithPermission(bitmap: Bitmap, images: List<ShareImgVideoUrlDto>) {
        // The text is copied before either branch, so it reaches the clipboard even if storage
        // permission is denied later.
        copyShareText(shareModel)
        // With no extra images, the poster goes straight to ShareHelper without a permission
        // request; onClick always passes an empty list, so it takes this branch.
        if (images.isEmpty()) {
            val mShareUtil = ShareHelper(this@PosterSharingActivity)
            mShareUtil.shareImageToWx(0, bitmap)
            return
        }
        // Both storage permissions are requested together; RxPermissions emits true only when all
        // of them are granted.
        RxPermissions(this)
                .request(
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(object : Consumer<Boolean> {
                    override fun accept(t: Boolean) {
                        if (t) {
                            //同意
                            downloadAndShare(images, bitmap)
                        } else {
                            //拒绝
                            // 权限被拒绝
                            ToastUtil.show("请开启存储权限~")
                        }
                    }

                })
    }


    private fun showFriendCircleDialog(bitmap: Bitmap) {
        // The dialog body hides tv1 and shows a fixed notice in tv2.
        val inflate: View = View.inflate(this@PosterSharingActivity, R.layout.dialog_share_info, null)
        val showTxt2 = inflate.findViewById<TextView>(R.id.tv2)
        val showTxt1 = inflate.findViewById<TextView>(R.id.tv1)
        showTxt1.visibility = View.GONE
        showTxt2.text = "分享图片已自动复制"
        val confirmDialog: CommonDialog.ConfirmDialog = CommonDialog.ConfirmDialog(getContext())
        confirmDialog.setCustomView(inflate)
        confirmDialog.setCancelable(true)
        confirmDialog.setTitle("去朋友圈分享")
        confirmDialog.setNegativeButton("取消",
                "#333333",
                null
        )
        // Confirming copies the text and shares with argument 1, where the WeChat button passes 0.
        confirmDialog.setPositiveButton(
                "打开朋友圈",
                "#FF6B00"
        ) {
            copyShareText(shareModel)
            val shareHelper = ShareHelper(this)
            shareHelper.shareImageToWx(1, bitmap)
        }
        confirmDialog.show()
    }

    private fun saveToAlbum(bitmap: Bitmap, allImgs: List<ShareImgVideoUrlDto>) {
        // The callback shows a toast on success and does nothing on failure.
        ImageSaveUtils.saveToGallery(this@PosterSharingActivity, bitmap, object : ImageSaveUtils.SaveCallback {
            override fun onSuccess() {
                ToastUtil.show("图片已保存到相册，快去分享吧~")
            }

            override fun onFail() {
            }
        })
        // Copying the text does not wait for the gallery save to finish.
        copyShareText(shareModel)
        if (!allImgs.isEmpty()) {
            saveImagesToGallery(allImgs)
        }
    }

    // 下载所有图片，全部完成后一起分享到微信
    @SuppressLint("CheckResult")
    private fun downloadAndShare(images: List<ShareImgVideoUrlDto>, bitmap: Bitmap) {
        // Filled only on the main thread because of observeOn, so adds from different downloads
        // never overlap; its order follows completion, not the order of images.
        val downloadedFiles = ArrayList<File>()
        val mLoadingDialog = LoadDialog(getContext())
        mLoadingDialog.create()
        mLoadingDialog.setMessage(getContext(), "分享图生成中", 5)
        mLoadingDialog.show()
        // The poster is written to a file before any download starts; shareToWeChat accepts null
        // here and then sends only the downloaded images.
        val savedFile = ImageSaveUtils.saveBitmapToFile(bitmap)
        for (shareImgVideoUrlDto in images) {
            // One Observable per URL; Glide's blocking get runs on the io scheduler.
            Observable.create(object : ObservableOnSubscribe<File> {
                override fun subscribe(emitter: ObservableEmitter<File>) {
                    emitter.onNext(Glide.with(this@PosterSharingActivity.getContext())
                            .load(shareImgVideoUrlDto.url)
                            .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .get())
                    emitter.onComplete()
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Consumer<File> {
                        override fun accept(file: File) {
                            downloadedFiles.add(file)
                            // The share fires once, when the count reaches images.size; with three
                            // URLs, for example, it waits for the third file.
                            if (downloadedFiles.size == images.size) {
                                shareToWeChat(downloadedFiles, savedFile, mLoadingDialog)
                            }
                        }
                    }, object : Consumer<Throwable> {
                        override fun accept(throwable: Throwable) {
                            // After a failure the count stays below images.size, so shareToWeChat
                            // is not called for this batch.
                            mLoadingDialog.dismiss()
                            ToastUtil.show("分享图生成失败~")
                        }
                    })
        }
    }


    // 将海报和下载的图片复制到相册目录后一起分享到微信
    private fun shareToWeChat(files: ArrayList<File>, savedFile: File?, mLoadingDialog: LoadDialog) {
        val intent = Intent()
        // The explicit component opens WeChat's share screen directly instead of a chooser.
        val comp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI")
        intent.component = comp
        intent.action = Intent.ACTION_SEND_MULTIPLE
        intent.type = "image/*"
        val imageUris = ArrayList<Uri>()
        // The poster URI comes first when it could be written, followed by one copy per downloaded file.
        if (savedFile != null) {
            val bitmapFileUri: Uri = Uri.fromFile(savedFile)
            imageUris.add(bitmapFileUri)
        }
        for (file in files) {
            // Copies go into a jpark folder under the public Pictures directory; mkdir creates
            // only that last level.
            val targetFile = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    "jpark"
            )
            if (!targetFile.exists()) {
                targetFile.mkdir()
            }

            // 使用时间戳生成文件名, plus the position in the share so copies made in the same millisecond differ
            val timestamp: String = System.currentTimeMillis().toString()
            // The suffix is the URI count before this add. With a poster present, the first
            // download becomes <millis>_1.jpg and the second <millis>_2.jpg; without a poster,
            // numbering starts at _0.
            val fileName = "${timestamp}_${imageUris.size}.jpg"
            val newFile = File(targetFile, fileName)
            ImageSaveUtils.copyFile(file, newFile)
            imageUris.add(Uri.fromFile(newFile))
        }
        // All URIs travel as one EXTRA_STREAM list, with the poster first when present.
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris)
        getContext().startActivity(intent)
        runOnUiThread(Runnable { mLoadingDialog.dismiss() })
    }

    private fun disableFileUriExposure() {
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        builder.detectFileUriExposure()
    }


    private fun bindPreview() {
        // Any images beyond the third are ignored.
        if (imgs.size > 0) {
            val goodsLayout: LinearLayout = findViewById(R.id.layout_good)
            goodsLayout.visibility = View.VISIBLE
            // The poster background depends on whether there are goods: share_poster_bg here,
            // share_poster_nogood_bg in the else branch.
            ImageLoadUtil.loadResourceImage(findViewById(R.id.shareImgVideoUrlDto),
                    R.drawable.share_poster_bg
            )
            // A size of 1 fills one slot and hides two, 2 hides the third slot, and 3 or more fill
            // all three.
            when (imgs.size) {
                1 -> {
                    ImageLoadUtil.loadPlaceholderImage(findViewById(R.id.iv_good_1), imgs.get(0));
                    val imageView2: ImageView = findViewById(R.id.iv_good_2)
                    imageView2.visibility = View.GONE
                    val imageView3: ImageView = findViewById(R.id.iv_good_3)
                    imageView3.visibility = View.GONE

                }

                2 -> {
                    ImageLoadUtil.loadPlaceholderImage(findViewById(R.id.iv_good_1), imgs.get(0));
                    ImageLoadUtil.loadPlaceholderImage(findViewById(R.id.iv_good_2), imgs.get(1));
                    val imageView3: ImageView = findViewById(R.id.iv_good_3)
                    imageView3.visibility = View.GONE
                }

                else -> {
                    ImageLoadUtil.loadPlaceholderImage(findViewById(R.id.iv_good_1), imgs.get(0));
                    ImageLoadUtil.loadPlaceholderImage(findViewById(R.id.iv_good_2), imgs.get(1));
                    ImageLoadUtil.loadPlaceholderImage(findViewById(R.id.iv_good_3), imgs.get(2));
                }
            }
        } else {
            ImageLoadUtil.loadResourceImage(findViewById(R.id.shareImgVideoUrlDto),
                    R.drawable.share_poster_nogood_bg
            )
            val goodsLayout: LinearLayout = findViewById(R.id.layout_good)
            goodsLayout.visibility = View.GONE
        }
        // The code image comes from the path passed through the start intent.
        ImageLoadUtil.loadCachedImage(findViewById(R.id.shareCodeUrl), path)
        ImageLoadUtil.loadPlaceholderImage(findViewById(R.id.iv_user), UserCache.getInstance().userImg);
        val tvUseName: TextView = findViewById(R.id.tv_user_name)
        tvUseName.text = UserCache.getInstance().userNickName

        val sharePicture: ConstraintLayout = findViewById(R.id.sharePicture)
        // Revealed last, so the poster becomes visible only after every part of it has been filled
        // in.
        sharePicture.visibility = View.VISIBLE
    }

    companion object {
        /**
         * Both extras are read back in initData; flag_path supplies the code image path.
         */
        fun start(context: Context, id: String, path: String) {
            val intent: Intent = Intent(context, PosterSharingActivity::class.java)
            intent.putExtra("flag_id", id)
            intent.putExtra("flag_path", path)
            context.startActivity(intent)
        }
    }
}
