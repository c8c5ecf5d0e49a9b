/*
 * Lets the user view and change a content number's avatar, nickname and introduction, while
 * UserContentEditPresenter does the network work. On start the presenter loads the profile and
 * calls back showUserInfo, and each successful update calls reloadData, which loads it again. An
 * avatar change runs as a chain of activity results: a gallery pick under request 188, a crop
 * screen under 1211, an upload to Qiniu, then presenter.updateAvatar. Nickname and introduction
 * edits open an input screen seeded with the text currently shown, and results under 1024 and 1025
 * carry the new text in the "edit_content" extra.
 */
package vip.jpark.app.user.ui.content

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.alibaba.android.arouter.facade.annotation.Route

import java.io.File

import vip.jpark.app.baseui.dialog.AvatarDialog
import vip.jpark.app.common.base.BaseActivity
import vip.jpark.app.common.bean.LocalMediaItem
import vip.jpark.app.common.bean.QiniuReqBean
import vip.jpark.app.common.uitls.GlideImageLoader
import vip.jpark.app.common.uitls.ImageLoader
import vip.jpark.app.common.uitls.QiniuUploader
import vip.jpark.app.common.uitls.ToastUtil
import vip.jpark.app.common.uitls.getMediaPath
import vip.jpark.app.common.widget.LoadDialog
import vip.jpark.app.net.CallbackBase
import vip.jpark.app.network.goods.Navigator
import vip.jpark.app.user.LayoutIds
import vip.jpark.app.user.ViewIds
import vip.jpark.app.user.bean.UserContentInfoModel
import vip.jpark.app.user.ui.content.edit.ContentEditInputActivity
import vip.jpark.mpic_selector.PickerBuilder
import vip.jpark.mpic_selector.PictureSelector
import vip.jpark.mpic_selector.config.PictureMimeType

@Route(path = "/module_user/edit_content_info")
class UserContentEditActivity : BaseActivity<UserContentEditPresenter>(), UserContentView {
    override fun getLayoutId(): Int {
        return LayoutIds.activity_user_content_edit
    }

    override fun initData() {
        mPresenter?.loadContentInfo()
    }

    override fun initEvent() {
        // Both dialog choices end in the same gallery request 188, so onActivityResult handles
        // them alike; cancel does nothing.
        findViewById<ImageView>(ViewIds.sdv_avatar).setOnClickListener {
            val avatarDialog =
                AvatarDialog(this@UserContentEditActivity)
            avatarDialog.setCallback(object :
                AvatarDialog.AvatarCallback {
                override fun onTakePhoto() {
                    openPicker()
                }

                override fun onSelectPhoto() {
                    val pickerBuilder: PickerBuilder = PictureSelector.create(mContext)
                        .openGalleryAsync(PictureMimeType.ofImage())
                    pickerBuilder.setSelectionMode(1)
                    pickerBuilder.imageLoader(GlideImageLoader.getInstance())
                    pickerBuilder.forResult(188)
                }

                override fun onCancel() {
                }
            })
            avatarDialog.show()
        }

        findViewById<ConstraintLayout>(ViewIds.layout_nick).setOnClickListener {
            var tvNickName = findViewById<AppCompatTextView>(ViewIds.tv_nick_name)
            // Seeds the editor with the nickname currently shown, which showUserInfo filled from
            // the last load.
            ContentEditInputActivity.Launcher.startNicknameEdit(
                this@UserContentEditActivity,
                tvNickName.text.toString()
            )
        }

        findViewById<ConstraintLayout>(ViewIds.layout_brief).setOnClickListener {
            var tvBrief = findViewById<AppCompatTextView>(ViewIds.tv_brief)
            ContentEditInputActivity.Launcher.startIntroEdit(this@UserContentEditActivity, tvBrief.text.toString())
        }
    }

    private fun openPicker() {
        PictureSelector.create(mContext)
            .openGallery(PictureMimeType.ofImage())
            .forResult(188)
    }

    /**
     * Uploads the cropped file under its own file name while a loading dialog shows; the returned
     * URL goes to updateHeadPortrait, and an error shows a toast and closes the loading dialog.
     */
    private fun uploadAvatarFile(path: String) {
        LoadDialog.showLoading(mContext)
        val data = QiniuReqBean()
        data.businessParam = "comment"
        data.fileName = File(path).name
        QiniuUploader.uploadToQiniu(mContext, data, path, object : CallbackBase<String>() {
            override fun onSuccess(imgUrl: String?) {
                updateHeadPortrait(imgUrl)
            }

            override fun onError(e: Throwable?) {
                // The toast is posted to the UI thread with runOnUiThread, while dismissCurrent is
                // called on whatever thread runs the callback.
                runOnUiThread { ToastUtil.show("图片上传失败") }
                LoadDialog.dismissCurrent()
            }
        })
    }

    fun updateHeadPortrait(imgUrl: String?) {
        // A null URL is dropped, so no update request is sent.
        if (null != imgUrl) {
            mPresenter?.updateAvatar(imgUrl)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, result: Intent?) {
        super.onActivityResult(requestCode, resultCode, result)
        // A null result intent, as on a cancelled pick, skips every branch, and each branch also
        // needs RESULT_OK.
        if (result != null) {
            // 188: 选择图片返回
            if (188 == requestCode && Activity.RESULT_OK == resultCode) {
                val images =
                    PictureSelector.obtainResult(result)
                // Only the first picked image is used: it is wrapped as one LocalMediaItem with a
                // file URI built from its media path and sent to the crop route, whose result
                // comes back under 1211.
                if (images != null && !images!!.isEmpty()) {
                    val imageItems =
                        ArrayList<LocalMediaItem>()
                    val item =
                        LocalMediaItem()
                    item.path = images[0].getMediaPath()
                    item.uri =
                        Uri.fromFile(File(images[0].getMediaPath())).toString()
                    item.type =
                        0
                    imageItems.add(item)
                    val bundle = Bundle()
                    bundle.putParcelableArrayList("IMAGES", imageItems)
                    Navigator.navigate(
                        mContext,
                        "/baseui/image_crop",
                        bundle,
                        1211
                    )
                }
            // 1211: 裁剪返回
            } else if (1211 == requestCode && Activity.RESULT_OK == resultCode) {
                // The crop result is read from the "images" extra; an empty list or an empty first
                // path stops the flow before any upload.
                val images = result.extras!!.getParcelableArrayList<LocalMediaItem>("images")
                if (images.isNotEmpty() && !TextUtils.isEmpty(images[0].path)) {
                    val imagePath = images[0].path
                    uploadAvatarFile(imagePath!!)
                }
            // 1024: 昵称编辑返回
            } else if (requestCode == 1024 && resultCode == Activity.RESULT_OK) {
                // If "edit_content" is absent, the !! throws a NullPointerException.
                mPresenter?.updateNickName(result.getStringExtra("edit_content")!!)
            // 1025: 简介编辑返回
            } else if (requestCode == 1025 && resultCode == Activity.RESULT_OK) {
                mPresenter?.updateIntroduction(result.getStringExtra("edit_content")!!)
            }
        }
    }

    /**
     * Called by the presenter after each successful update, so the screen refetches the whole
     * profile rather than patching one field.
     */
    override fun reloadData() {
        initData()
    }

    /**
     * Fills avatar, nickname and introduction from the loaded model; the nickname and introduction
     * texts set here are what the edit screens are seeded with.
     */
    override fun showUserInfo(data: UserContentInfoModel) {
        ImageLoader.loadAvatar(mContext, data.headPortrait, findViewById<ImageView>(ViewIds.sdv_avatar))
        var tvNickName = findViewById<AppCompatTextView>(ViewIds.tv_nick_name)
        tvNickName.text = data?.contentNumberName
        var tvBrief = findViewById<AppCompatTextView>(ViewIds.tv_brief)
        tvBrief.text = data?.introduction
    }
}
