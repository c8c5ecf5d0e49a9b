/*
 * Collects the inputs for a new live room (title, category, start option and time, goods, cover
 * image and introduction), checks them when the action button is tapped and posts them to the
 * room-creation endpoint. Categories are fetched from the server, while the two start options are
 * built locally; each picker dialog is created on its first click and then reused. Goods arrive
 * from the product chooser's result (request code 1) or from a GoodsListHolder event. The cover
 * goes from the media picker (2) to the cropper (3) to a Qiniu upload, whose URL becomes
 * bannerUrl. Leaving with any input offers to save a draft through LiveRoomHelper, which
 * restoreDraft reads back, and a successful creation saves null over it.
 */
package vip.jpark.app.live.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gyf.immersionbar.OnKeyboardListener;
import com.qiniu.android.http.ResponseInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import vip.jpark.app.baseui.imagepicker.MediaPickerActivity;
import vip.jpark.app.baseui.ucrop.JparkCropActivity;
import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.bean.LiveRoomData;
import vip.jpark.app.common.bean.LocalMediaItem;
import vip.jpark.app.common.bean.QiniuReqBean;
import vip.jpark.app.common.bean.QiniuRespBean;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.dialog.MainMenuDialog;
import vip.jpark.app.common.http.refactor.bean.JsonParams;
import vip.jpark.app.common.uitls.RxSchedulers;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.common.widget.CommonDialog;
import vip.jpark.app.common.widget.EasyTitleBar;
import vip.jpark.app.common.widget.LoadDialog;
import vip.jpark.app.bean.GoodsListHolder;
import vip.jpark.app.net.ContextCallback;
import vip.jpark.app.net.DefaultApiClient;
import vip.jpark.app.net.RequestBuilder2;
import vip.jpark.app.live.R;
import vip.jpark.app.live.bean.CreateLiveRoomInfoSaveData;
import vip.jpark.app.live.bean.CreateLiveRoomReqBean;
import vip.jpark.app.live.bean.LiveTypeData;
import vip.jpark.app.live.utils.LiveRoomHelper;
import vip.jpark.app.live.utils.PermissionHelper;
import vip.jpark.app.live.widget.cart.LiveTypeListDialog;
import vip.jpark.app.live.widget.timepicker.TimePickerDialog;

@Route(path = "/live/create_live_room")
public class CreateLiveRoomActivity extends BaseActivity implements View.OnClickListener {

    /**
     * View references assigned in bindViews; code that touches them must run after initView has
     * called it.
     */
    EasyTitleBar titleBar;
    EditText titleEdit;
    EditText categoryEdit;
    TextView productText;
    EditText optionEdit;
    EditText timeEdit;
    EditText introEdit;
    TextView actionText;
    LinearLayout productLayout;
    LinearLayout timeLayout;
    ImageView bannerImage;
    TextView totalText;


    /**
     * 选中的直播分类
     */
    private LiveTypeData selectedCategory;
    /**
     * 选中的直播选项（类型是自由开播还是指定开播时间）
     */
    private LiveTypeData selectedOption;
    /**
     * 在选择选项为指定开播时间时为直播时间
     */
    private String liveTime;
    /**
     * 选择的直播封面
     */
    private String bannerUrl;

    /**
     * Current goods selection. setSelectedGoods refills it in place, submission refuses an empty
     * list, and handleExit stores this same instance in the draft.
     */
    private  ArrayList<GoodsModel> selectedGoods = new ArrayList<>();

    /**
     * Gates only the create action. It is refreshed in initData, in onRestart, when a
     * request-code-100 permission result arrives, and on a blocked submit.
     */
    private boolean hasPermission = false;

    /**
     * Cleared and refilled in place by setCategories rather than replaced.
     */
    private List<LiveTypeData> categoryList = new ArrayList<>();
    /**
     * Fixed start options: id "0" means start freely and id "1" means scheduled; only id "1" shows
     * the time row and makes a time mandatory.
     */
    private ArrayList<LiveTypeData> optionList = new ArrayList<>();

    /**
     * Each dialog is built on first use and kept for reuse.
     */
    private CommonDialog confirmDialog = null;
    /**
     * Snapshot from the latest handleExit call. The cached dialog's confirm listener reads this
     * field, not a local, so a later exit saves the newer snapshot.
     */
    private CreateLiveRoomInfoSaveData exitDraft = null;
    private TimePickerDialog timePicker = null;
    private LiveTypeListDialog optionPicker = null;
    private LiveTypeListDialog categoryPicker = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_livesetting;
    }

    @Override
    public void initData() {
        // 请求权限
        hasPermission = PermissionHelper.checkAndRequestPermissions(mContext);

        // Asynchronous; categoryList stays empty until the response arrives.
        loadCategories();

        optionList.add(new LiveTypeData("0", "自由开播"));
        optionList.add(new LiveTypeData("1", "指定开播时间"));
    }

    @Override
    public void initEvent() {
        // Every one of these clicks lands in onClick below, which dispatches on the view id.
        productText.setOnClickListener(this);
        categoryEdit.setOnClickListener(this);
        timeEdit.setOnClickListener(this);
        optionEdit.setOnClickListener(this);
        actionText.setOnClickListener(this);
        productLayout.setOnClickListener(this);
        bannerImage.setOnClickListener(this);

        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MyLiveListActivity.class);
                startActivity(intent);
            }
        });

        titleBar.setRightImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainMenuDialog.showDialog(mContext);
            }
        });

        // Goes through the same path as the back key, so the save-draft prompt applies to both.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleExit();
            }
        });

        introEdit.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.etIntroduction) {// 触摸的是输入框
                    v.getParent().requestDisallowInterceptTouchEvent(true);// 当该组件上发生滑动事件时，要求父控件不要拦截该事件
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // Once the finger lifts, the parent may intercept touches again for later
                        // gestures.
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                // Returning false leaves the event to the EditText itself, so scrolling and cursor
                // placement still work.
                return false;
            }
        });
    }

    @Override
    public void initView() {
        bindViews();
        // Must follow bindViews because restoreDraft writes into the bound views.
        restoreDraft();
    }

    private void bindViews() {
        titleBar = findViewById(R.id.tb_header);
        titleEdit =  findViewById(R.id.et_title);
        categoryEdit = findViewById(R.id.et_category);
        productText = findViewById(R.id.et_product);
        optionEdit = findViewById(R.id.et_option);
        timeEdit =  findViewById(R.id.et_time);
        productLayout =  findViewById(R.id.ll_product);
        timeLayout = findViewById(R.id.ll_time);
        ImageView closeTime = findViewById(R.id.iv_select);
        TextView productName = findViewById(R.id.tv_product_name);
        TextView productPrice = findViewById(R.id.tv_product_price);
        actionText = findViewById(R.id.tv_action);
        totalText = findViewById(R.id.totalTv);
        bannerImage = findViewById(R.id.bannerIv);
        introEdit = findViewById(R.id.etIntroduction);
    }

    /**
     * Applies a stored draft field by field, skipping absent ones. Category and option go through
     * their setters so the time row's visibility follows the restored option. The product text is
     * rebuilt from goodsModels rather than taken from showProductSelect.
     */
    private void restoreDraft() {
        final CreateLiveRoomInfoSaveData data = LiveRoomHelper.loadCreateInfo();
        if (data == null) {
            return;
        }
        titleEdit.setText(data.roomName);
        if (data.liveTypeData != null) {
            setCategory(data.liveTypeData);
        }
        if (data.liveOption != null) {
            setOption(data.liveOption);
        }
        if (!TextUtils.isEmpty(data.liveTime)) {
            // The picker's value and its display text are restored as a pair, matching how the
            // time picker sets them.
            liveTime = data.liveTime;
            timeEdit.setText(data.showTime);
        }
        if (!TextUtils.isEmpty(data.liveIntroduction)) {
            introEdit.setText(data.liveIntroduction);
        }
        if (data.goodsModels != null) {
            setSelectedGoods(data.goodsModels);
        }
        if (!TextUtils.isEmpty(data.bannerUrl)) {
            bannerUrl = data.bannerUrl;
            Glide.with(mContext)
                    .load(data.bannerUrl)
                    .into(bannerImage);
        }
    }

    /**
     * Snapshots every input. If all of them are empty, the activity finishes with no prompt;
     * otherwise a dialog asks whether to keep the input. Confirm saves the draft and finishes.
     * Cancel only finishes, so any draft stored earlier is left untouched.
     */
    private void handleExit(){
        final CreateLiveRoomInfoSaveData data = new CreateLiveRoomInfoSaveData();
        data.bannerUrl = bannerUrl;
        data.roomName = titleEdit.getText().toString().trim();
        // Always "0" here.
        data.roomType = "0";
        data.liveTypeData = selectedCategory;
        data.liveOption = selectedOption;
        data.goodsModels = selectedGoods;
        data.liveTime = liveTime;
        data.showProductSelect = productText.getText().toString();
        data.showTime = timeEdit.getText().toString().trim();
        data.liveIntroduction = introEdit.getText().toString().trim();
        // goodsModels is the never-null selectedGoods, so isEmpty is always reachable. Setting
        // just a cover image is enough to make this false and show the prompt.
        if ( TextUtils.isEmpty(data.bannerUrl)
                && TextUtils.isEmpty(data.roomName)
                && TextUtils.isEmpty(data.liveTime)
                && TextUtils.isEmpty(data.showProductSelect)
                && TextUtils.isEmpty(data.showTime)
                && TextUtils.isEmpty(data.liveIntroduction)
                && data.liveTypeData == null
                && data.liveOption == null
                && data.goodsModels.isEmpty()
        ) {
            finish();
            return;
        }
        exitDraft = data;
        if(confirmDialog == null) {
            CommonDialog.Builder dialogBuilder = new CommonDialog.Builder(mContext);
            dialogBuilder.setCancelable(true);
            dialogBuilder.setMessage("是否保留当前输入内容");
            dialogBuilder.setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveDraft(exitDraft);
                }
            });
            dialogBuilder.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            confirmDialog = dialogBuilder.create();
        }
        confirmDialog.show();
    }

    /**
     * Replaces the list contents in place so references to categoryList stay valid.
     */
    public void setCategories(List<LiveTypeData> data) {
        categoryList.clear();
        categoryList.addAll(data);
    }

    @Override
    protected int getKeyBoardMode() {
        // Hides the action button while the soft keyboard is up and restores it when the keyboard
        // closes.
        mBar.setOnKeyboardListener(new OnKeyboardListener() {
            @Override
            public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                if (isPopup) {
                    actionText.setVisibility(View.GONE);
                } else {
                    actionText.setVisibility(View.VISIBLE);
                }
            }
        });
        return 0;
    }

    /**
     * Delivered on the main thread because it updates views; isUseEvent returns true for this
     * activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAfterSearchSelect(GoodsListHolder goods){
        setSelectedGoods(goods.goods);
    }

    /**
     * Clears the selection first. For null or empty input it hides the total and blanks the
     * product text; otherwise it copies the goods, joins their names with commas and shows the
     * count.
     */
    private void setSelectedGoods(List<? extends GoodsModel> goods) {
        selectedGoods.clear();
        if(goods == null || goods.isEmpty()) {
            totalText.setVisibility(View.GONE);
            totalText.setText("");
            productText.setText("");
            return;
        }
        selectedGoods.addAll(goods);

        GoodsModel productWraper = goods.get(0);

        StringBuffer sb = new StringBuffer();
        for (GoodsModel wrapper : goods) {
            sb.append(wrapper.goodsName);
            sb.append(",");
        }
        // Drops the trailing comma: names A and B build "A,B," and end as "A,B", with the total
        // reading 共计：2件.
        sb.replace(sb.length() - 1, sb.length(), "");
        productText.setText(sb.toString());
        totalText.setVisibility(View.VISIBLE);
        totalText.setText(String.format("共计：%s件", selectedGoods.size()));

    }

    public void loadCategories() {
        // GET request. On success the server's list replaces categoryList.
        RequestBuilder2 builder =
                RequestBuilder2.get("jf-jpark-app-web-api/liveroom/getAllCategory");
        builder.setContext(getContext());
        builder.execute(new ContextCallback<List<LiveTypeData>>(mContext) {
            @Override
            public void onSuccess(List<LiveTypeData> result) {
                setCategories(result);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // On first open, the previously chosen category is marked isSelected by matching id before
        // the dialog is built. Later opens reuse the dialog without re-marking.
        if (i == R.id.et_category) {
            if (categoryPicker == null) {
                if (selectedCategory != null) {
                    for (LiveTypeData data : categoryList) {
                        if (data.id.equals(selectedCategory.id)) {
                            data.isSelected = true;
                            break;
                        }
                    }
                }
                categoryPicker = new LiveTypeListDialog(mContext, categoryList);
                categoryPicker.setListener((data, position) -> setCategory(data));
            }
            categoryPicker.show();
        }
        else if (i == R.id.bannerIv) {
            // The picked media come back in the request-code-2 branch of onActivityResult, which
            // reads selectedMedias.
            MediaPickerActivity.startForResult(mContext, 1, 0, 2);
        }
        else if (i == R.id.et_time) {
            if (timePicker == null) {
                timePicker = new TimePickerDialog(mContext);
                // Stores the machine value in liveTime and the readable text in timeEdit; both go
                // into drafts, and only liveTime is sent on create.
                timePicker.setOnTimeSelectedListener((displayTime, selectedTime) -> {
                    liveTime = selectedTime;
                    timeEdit.setText(displayTime);
                });
            }
            timePicker.show();
        }
        else if (i == R.id.et_option) {
            if (optionPicker == null) {
                // Same first-open marking as for categories, applied to the fixed options.
                if (selectedOption != null) {
                    for (LiveTypeData data : optionList) {
                        if (data.id.equals(selectedOption.id)) {
                            data.isSelected = true;
                            break;
                        }
                    }
                }
                optionPicker = new LiveTypeListDialog(mContext, optionList);
                optionPicker.setListener((data, position) -> setOption(data));
            }
            optionPicker.show();
            optionPicker.setTitle("开播选项");
        }
        else if (i == R.id.et_product || i == R.id.ll_product) {
            // The current selection is handed over. Chosen goods return through the request-code-1
            // branch of onActivityResult or through a GoodsListHolder event.
            LiveProductChooseActivity.start(mContext, selectedGoods,1, 1);
        }
        else if(i == R.id.tv_action) {
            // Checks run in a fixed order: permission, title, category, goods, option, time (only
            // for option "1") and cover. The first failure shows a toast and stops. A permission
            // failure also re-requests permissions.
            if (!hasPermission) {
                ToastUtil.show("请先允许app所需要的权限");
                hasPermission = PermissionHelper.checkAndRequestPermissions(mContext);
                return;
            }
            String roomName = titleEdit.getText().toString().trim();
            if (TextUtils.isEmpty(roomName)) {
                ToastUtil.show("请输入直播间标题");
                return;
            }
            if (selectedCategory == null) {
                ToastUtil.show("请选择直播分类");
                return;
            }
            if (selectedGoods.isEmpty()) {
                ToastUtil.show("请先选择商品");
                return;
            }

            if (selectedOption == null) {
                ToastUtil.show("请选择开播选项");
                return;
            }

            if ("1".equals(selectedOption.id)) {
                // Checks the displayed text rather than liveTime. With option "0" this check is
                // skipped, and createLiveRoom leaves liveTime unset.
                if (TextUtils.isEmpty(timeEdit.getText().toString().trim())) {
                    ToastUtil.show("请选择开播时间");
                    return;
                }
            }

            // The cover URL exists only after a successful upload, so an image that is picked but
            // still uploading still fails this check.
            if (TextUtils.isEmpty(bannerUrl)) {
                ToastUtil.show("请上传宣传图");
                return;
            }

            // 发起创建直播间请求
            createLiveRoom(selectedGoods, roomName, selectedCategory, selectedOption, liveTime, bannerUrl, introEdit.getText().toString());

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 100 updates the flag.
        if (requestCode == 100) {
            hasPermission = PermissionHelper.onRequestPermissionsResult(mContext, permissions, grantResults);
        }
    }

    @Override
    protected boolean isUseEvent(){
        return true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Rechecks on return, so a permission granted while the activity was stopped is picked up.
        hasPermission = PermissionHelper.checkAndRequestPermissions(mContext);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Chain of results: code 1 brings goods, code 2 brings picked media, which are sent to the
        // cropper, and code 3 brings the cropped images, whose first item is uploaded.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            ArrayList<GoodsModel> selectedGoods=bundle.getParcelableArrayList("selectedProduct");
            setSelectedGoods(selectedGoods);
        }
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                ArrayList<LocalMediaItem> selectedMedias =
                        extras.getParcelableArrayList("selectedMedias");
                if (selectedMedias != null) {
                    // Crops to 210 by 210; the result lands in the request-code-3 branch below.
                    JparkCropActivity.startForResult(mContext, selectedMedias, 3, 210, 210);
                }
            }
        }
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            Bundle extras = data.getExtras();
            ArrayList<LocalMediaItem> images =
                    extras.getParcelableArrayList("images");
            // Only the first cropped image is used as the cover.
            if (images != null && !images.isEmpty()) {
                LocalMediaItem image = images.get(0);
                uploadBanner(image);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back leaves only through handleExit's finish paths.
        handleExit();
    }

    public void onCreateSuccess(LiveRoomData data) {
        MyLiveListActivity.start(mContext);
        ToastUtil.show("房间申请成功，待审核");
        // Saving null removes the stored draft so the next visit starts blank.
        LiveRoomHelper.saveCreateInfo(null);
        finish();
    }

    /**
     * Stores the draft, confirms with a toast and closes.
     */
    private void saveDraft(CreateLiveRoomInfoSaveData data) {
        LiveRoomHelper.saveCreateInfo(data);
        ToastUtil.show("保存成功");
        finish();
    }

    private void setCategory(LiveTypeData data) {
        selectedCategory = data;
        categoryEdit.setText(data.name);
    }

    private void setOption(LiveTypeData data) {
        selectedOption = data;
        optionEdit.setText(data.name);
        // Only id "1" shows the time row. Switching back to "0" hides it but keeps liveTime, which
        // createLiveRoom then ignores.
        if ("1".equals(data.id)) {
            timeLayout.setVisibility(View.VISIBLE);
        } else {
            timeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Requests an upload token for the file, uploads the local file to Qiniu with the returned key
     * and token, and then builds the public URL. The loading dialog is dismissed on every exit:
     * upload success, upload failure, a thrown exception and a request error.
     */
    private void uploadBanner(final LocalMediaItem mediaItem) {
        // 获取token
        QiniuReqBean reqBean = new QiniuReqBean();
        reqBean.setFileName(mediaItem.getName());
        // The business parameter sent with the token request is "comment".
        reqBean.setBusinessParam("comment");
        LoadDialog.show(mContext, "加载中...");

        RequestBody body = RequestBody.create(JsonParams.JSON_MEDIA_TYPE,
                new Gson().toJson(reqBean));
        DefaultApiClient.getInstance()
                .getApi()
                .postBody("jf-jpark-app-web-api/oss/getToken", body)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.bindUntilDestroy(mContext))
                .subscribe(new Observer<ResponseBody>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody response) {
                        try {
                            String bodyStr = response.string();
                            QiniuRespBean qrb =
                                    new Gson().fromJson(bodyStr, QiniuRespBean.class);
                            // The upload reads from the local path, so closing the token response
                            // in finally does not affect it.
                            new UploadManager()
                                    .put(mediaItem.getPath(), qrb.getKeyExtend(),
                                            qrb.getToken(), new UpCompletionHandler() {
                                                @Override
                                                public void complete(String key, ResponseInfo info, JSONObject response) {
                                                    if (info.isOK()) {
                                                        // Set before the UI work is posted: domain d and key
                                                        // k give "d/k".
                                                        bannerUrl = String.format("%s/%s", qrb.getDomain(), key);
                                                        // The dialog, image and toast changes are posted to
                                                        // the UI thread.
                                                        runOnUiThread(() -> {
                                                            LoadDialog.dismiss(mContext);
                                                            Glide.with((Activity)mContext)
                                                                    .load(bannerUrl)
                                                                    .into(bannerImage);
                                                            ToastUtil.show("图片上传成功");
                                                        });
                                                    } else {
                                                        runOnUiThread(() -> {
                                                            ToastUtil.show("图片上传失败");
                                                            LoadDialog.dismiss(mContext);
                                                        });
                                                    }
                                                }
                                            }, null);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            ToastUtil.show("图片上传失败");
                            LoadDialog.dismiss(mContext);
                        } finally {
                            response.close();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show("图片上传失败");
                        LoadDialog.dismiss(mContext);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds the creation request from the validated inputs and the cached user identity, posts
     * it, and on success hands off to onCreateSuccess.
     */
    public void createLiveRoom(List<GoodsModel> goods,
                               String roomName,
                               LiveTypeData categoryData,
                               LiveTypeData optionData,
                               String optionTime,
                               String bannerUrl,
                               String liveIntroduction) {
        List<String> productIds = new ArrayList<>();

        for (GoodsModel good : goods) {
            // Each good contributes its shopId as a string, for example 12 becomes "12";
            // duplicates are kept.
            productIds.add("" + good.shopId);
        }

        CreateLiveRoomReqBean bean = new CreateLiveRoomReqBean();
        bean.roomName = roomName;
        bean.categoryId = categoryData.id;
        bean.categoryName = categoryData.name;
        bean.liveTimeOption = optionData.id;
        // The time is sent only for the scheduled option "1".
        if ("1".equals(bean.liveTimeOption)) {
            bean.liveTime = optionTime;
        }
        bean.bannerUrl = bannerUrl;
        bean.productIds = productIds;
        bean.userid = UserCache.getInstance().getUserId();
        bean.username = UserCache.getInstance().getUserNickName();
        bean.accid = UserCache.getInstance().getString("imAccount");
        // The introduction arrives untrimmed and is left unset when empty.
        if (!TextUtils.isEmpty(liveIntroduction)) {
            bean.liveIntroduction = liveIntroduction;
        }

        RequestBuilder2 builder =
                RequestBuilder2.post("jf-jpark-app-web-api/liveroom/addLiveRoom");
        builder.setContext(getContext());
        builder.enableErrors();
        builder.setBodyAny(bean);
        builder.execute(new ContextCallback<LiveRoomData>(mContext) {
            @Override
            public void onSuccess(LiveRoomData result) {
                onCreateSuccess(result);
            }
        });
    }

}
