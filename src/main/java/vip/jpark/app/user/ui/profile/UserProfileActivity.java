/*
 * Shows and edits the user's profile: avatar, nickname, gender and birthday. Row titles come from
 * a string array and row values from UserCache, held in two parallel lists that are paired by
 * index, so titles and infoValues must stay aligned. Nickname edits happen in
 * UpdateNicknameActivity and are picked up in onResume. Gender, birthday and avatar changes go
 * through the presenter, whose callbacks update the row, the cache and show a toast. An avatar
 * change runs the gallery or camera, then a crop screen, then an upload, then saveAvatar.
 */
package vip.jpark.app.user.ui.profile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import vip.jpark.app.baseui.dialog.AvatarDialog;
import vip.jpark.app.baseui.dialog.DialogHelper;
import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.bean.LocalMediaItem;
import vip.jpark.app.common.bean.QiniuReqBean;
import vip.jpark.app.common.dialog.MainMenuDialog;
import vip.jpark.app.common.uitls.GlideImageLoader;
import vip.jpark.app.common.uitls.ImageLoader;
import vip.jpark.app.common.uitls.ViewClickKt;
import vip.jpark.app.common.uitls.QiniuUploader;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.common.widget.EasyTitleBar;
import vip.jpark.app.common.widget.LoadDialog;
import vip.jpark.app.network.goods.Navigator;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.UserResIds;
import vip.jpark.app.user.ViewIds;
import vip.jpark.app.user.adapter.UserProfileAdapter;
import vip.jpark.app.user.bean.SelectableItem;
import vip.jpark.app.user.dialog.SexSelectDialog;
import vip.jpark.app.user.session.DatePickerHelper;
import vip.jpark.app.user.ui.profile.edit.EditProfilePresenterImpl;
import vip.jpark.app.user.ui.profile.edit.EditProfileView;
import vip.jpark.mpic_selector.config.PictureMimeType;
import vip.jpark.mpic_selector.entity.LocalMedia;
import vip.jpark.mpic_selector.PickerBuilder;
import vip.jpark.mpic_selector.PictureSelector;

/**
 * 用户资料
 */
@Route(path = "/module_user/user_profile")
public class UserProfileActivity extends BaseActivity<EditProfilePresenterImpl> implements EditProfileView {

    private ImageView avatarView;
    private EasyTitleBar titleBar;
    private UserProfileAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Created lazily and cleared in onPause, so after a pause the next gender click builds a fresh
     * dialog.
     */
    private SexSelectDialog sexDialog;
    /**
     * Built once on the first gender click and reused after that; the selection flags are reset
     * from the current row each time the dialog opens.
     */
    private List<SelectableItem> sexOptions;
    /**
     * Replaced on every loadUserInfo call with a fixed-size list read from resources.
     */
    List<String> titles;
    /**
     * Row values indexed like titles. loadUserInfo fills positions 0 to 2 with the nickname, the
     * gender label and the birthday.
     */
    public List<String> infoValues = new ArrayList<>();

    private void initViews() {
        avatarView = findViewById(ViewIds.sdv_avatar);
        recyclerView = findViewById(ViewIds.setUserInfoRcl);
        titleBar = findViewById(ViewIds.setUserInfoEtb);
    }

    /**
     * Clears and refills the same list object. The order of the three adds sets row positions 0, 1
     * and 2, which the click switch in initEvent depends on.
     */
    private void loadUserInfo() {
        infoValues.clear();
        titles = Arrays.asList(mContext.getResources().getStringArray(UserResIds.set_user_info_one));
        ImageLoader.loadAvatar(mContext, UserCache.getInstance().getUserImg(), avatarView);
        infoValues.add(UserCache.getInstance().getUserNickName());
        infoValues.add(UserCache.getInstance().getSexLabel());
        infoValues.add(UserCache.getInstance().getBirth());
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.user_profile_activity;
    }

    @Override
    public void onBirthdaySaved(String birthday) {
        ToastUtil.show("修改成功");
        for (int i = 0; i < titles.size(); i++) {
            if ("生日".equals(titles.get(i))) {
                infoValues.set(i, birthday);
                adapter.notifyDataSetChanged();
                UserCache.getInstance().putString("birth", birthday).commit();
                break;
            }
        }
    }

    @Override
    public void initData() {
        // Must come before the adapter is built, since this is what assigns titles.
        loadUserInfo();
        adapter = new UserProfileAdapter(titles, infoValues);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initEvent() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Positions follow loadUserInfo's order: 0 nickname, 1 gender, 2 birthday. Any other
            // position does nothing.
            switch (position) {
                case 0:
                    startActivity(new Intent(mContext, UpdateNicknameActivity.class));
                    break;
                case 1:
                    if (sexOptions == null) {
                        sexOptions = new ArrayList<>();
                        SelectableItem male = new SelectableItem("男", false);
                        SelectableItem female = new SelectableItem("女", false);
                        SelectableItem secret = new SelectableItem("保密", false);
                        sexOptions.add(male);
                        sexOptions.add(female);
                        sexOptions.add(secret);
                    }
                    // The current label decides which option is marked. A label matching none of
                    // the three cases leaves the flags as they were from the previous open.
                    String sexLabel = infoValues.get(position);
                    switch (sexLabel) {
                        case "男":
                            sexOptions.get(0).selected = true;
                            sexOptions.get(1).selected = false;
                            sexOptions.get(2).selected = false;
                            break;
                        case "女":
                            sexOptions.get(0).selected = false;
                            sexOptions.get(1).selected = true;
                            sexOptions.get(2).selected = false;
                            break;
                        case "保密":
                            sexOptions.get(0).selected = false;
                            sexOptions.get(1).selected = false;
                            sexOptions.get(2).selected = true;
                            break;
                    }
                    // The dialog is reused while the activity stays resumed, but its listener is
                    // set again on every click.
                    if (sexDialog == null) {
                        sexDialog = new SexSelectDialog(mContext, sexOptions);
                    }
                    sexDialog.setListener((item, which) -> {
                        // which is the chosen option's index. The constant 1 is the gender row's
                        // position and is passed along with the option's label.
                        mPresenter.saveGender(which, item.name, 1);
                    });
                    sexDialog.show();
                    break;
                case 2:
                    // The picked date goes to the presenter; the row changes only when
                    // onBirthdaySaved is called back.
                    DatePickerHelper.showDatePicker(mContext, date -> {
                        mPresenter.saveBirthday(date);
                    });
                    break;
            }
        });
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AvatarDialog dialog = new AvatarDialog(UserProfileActivity.this);
                dialog.setCallback(new AvatarDialog.AvatarCallback() {
                    @Override
                    public void onTakePhoto() {
                        //拍照
                        openImageSelector();
                    }

                    @Override
                    public void onSelectPhoto() {
                        //相册
                        PickerBuilder builder = PictureSelector.with(mContext).openGallery(PictureMimeType.ofImage());
                        builder.setMaxSelectNum(1);
                        builder.setImageLoader(GlideImageLoader.getInstance());
                        // Request code 188 is the one onActivityResult checks for a picked or
                        // captured image.
                        builder.startForResult(188);
                    }

                    @Override
                    public void onCancel() {
                        DialogHelper.registerCallback(this);
                    }
                });

                dialog.show();
            }
        });
        titleBar.setRightImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainMenuDialog.showDialog(mContext);
            }
        });
    }

    @Override
    public void initView() {
        initViews();
    }

    /**
     * Camera capture shares request code 188 with the gallery, so both paths continue through the
     * same crop step.
     */
    private void openImageSelector() {
        PictureSelector.with(mContext)
                .openCamera(PictureMimeType.ofImage()).startForResult(188);

    }

    /**
     * Hands the uploaded image URL to the presenter. The loading dialog opened in uploadImage is
     * dismissed in onAvatarSaved.
     */
    public void uploadAvatar(String url) {
        mPresenter.saveAvatar(url);
    }


    /**
     * Shows a loading dialog, then uploads the local file under its own file name with the
     * business tag "comment". On success the returned URL is passed on to saveAvatar.
     */
    private void uploadImage(final String file) {
        LoadDialog.showLoading(mContext);
        QiniuReqBean qiniuReqBean = new QiniuReqBean();
        qiniuReqBean.setBusinessParam("comment");
        qiniuReqBean.setFileName(new File(file).getName());
        QiniuUploader.uploadToQiniu(mContext, qiniuReqBean, file,
                new CallbackBase<String>() {
                    @Override
                    public void onSuccess(String url) {
                        uploadAvatar(url);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // runOnUiThread makes the toast run on the main thread, whichever thread
                        // calls onError.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show("图片上传失败");
                            }
                        });
                        LoadDialog.dismissCurrent();
                    }
                });

    }

    @Override
    public void onAvatarSaved(String avatar) {
        ToastUtil.show("修改成功");
        // The new avatar is shown and stored in the cache together, so the screen and cache agree.
        ImageLoader.loadAvatar(mContext, avatar, avatarView);
        UserCache.getInstance().putString("userImg", avatar).commit();
        LoadDialog.dismiss(mContext);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Two-step flow: result 188 from the gallery or camera opens the crop screen with request
        // code 1211, and result 1211 starts the upload.
        if (188 == requestCode
                && resultCode == RESULT_OK) {
            // 图片选择结果回调
            List<LocalMedia> mediaList = PictureSelector.obtainResult(data);
            if (mediaList != null && !mediaList.isEmpty()) {
                ArrayList<LocalMediaItem> list = new ArrayList<>();
                LocalMediaItem m = new LocalMediaItem();
                // Only the first picked item is used. Its path is sent both as a plain path and as
                // a file URI string, with type 0.
                m.setPath(ViewClickKt.getMediaPath(mediaList.get(0)));
                m.setUri(Uri.fromFile(new File(ViewClickKt.getMediaPath(mediaList.get(0)))).toString());
                m.setType(0);
                list.add(m);

                Bundle bundle = new Bundle();
                // The list goes to the crop screen under key IMAGES, and the cropped result is
                // read back further down under key images.
                bundle.putParcelableArrayList("IMAGES", list);
                Navigator.navigate(mContext, "/baseui/image_crop",
                        bundle, 1211);
            }
        } else if (requestCode == 1211 && resultCode == RESULT_OK) {
            // The cropped result; the upload runs only when its first item has a non-empty path.
            ArrayList<LocalMediaItem> list = data.getExtras()
                    .getParcelableArrayList("images");
            if (list != null && !list.isEmpty() && !TextUtils.isEmpty(list.get(0).getPath())) {
                uploadImage(list.get(0).getPath());
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dropping the dialog here means the next gender click builds a new one with the current
        // options.
        if (sexDialog != null) {
            sexDialog.dismiss();
            sexDialog = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads all three values from the cache each time the screen comes back, for example
        // after UpdateNicknameActivity saves a new name.
        loadUserInfo();

        // 刷新昵称
        for (int i = 0; i < titles.size(); i++) {
            if ("昵称".equals(titles.get(i))) {
                infoValues.set(i, UserCache.getInstance().getUserNickName());
                break;
            }
        }

        // Guards the case where the adapter has not been created yet.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGenderSaved(int gender, int position, String genderValue) {
        ToastUtil.show("修改成功");
        infoValues.set(position, genderValue);
        adapter.notifyDataSetChanged();
        UserCache.getInstance().putInt("sex", gender).commit();
    }
}
