/*
 * Lets the user crop several images in turn, each at the aspect ratio passed in by
 * `startForResult`, and returns the cropped images to the caller. `initView` reads the images and
 * the ratio from the intent, then builds one crop fragment per image in a ViewPager, with a
 * horizontal thumbnail strip for switching between them. The lists `images`, `cropFragments`,
 * `outputUris` and `outputFiles` are kept parallel, so index i in each belongs to the same image.
 * A finished crop comes back through `onCropResult`, is stored in that image's crop fields, and
 * replaces the fragment with one that edits the cropped file. Upload succeeds only once every
 * image has a `cropUri`; the activity then returns the list as `RESULT_OK`.
 */
package vip.jpark.app.baseui.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import vip.jpark.app.image.LayoutRes;
import vip.jpark.app.colors.ViewIds;
import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.bean.LocalMediaItem;
import vip.jpark.app.common.uitls.CacheUtils;
import vip.jpark.app.common.uitls.ScreenUtils;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.image.adapter.PreviewPagerAdapter;

/**
 * Callers launch this activity through `startForResult`, which supplies the "IMAGES",
 * "aspectRatioX" and "aspectRatioY" extras read in `initRv`.
 */
@Route(path = "/baseui/image_crop")
public class JparkCropActivity extends BaseActivity implements CropResultListener, View.OnClickListener {

    FrameLayout      titleLayout;
    AppCompatImageView      backImage;
    TextView         numberText;
    FrameLayout      resetRotateLayout;
    FrameLayout      doneLayout;
    TextView         uploadText;
    RecyclerView     selectedList;
    FrameLayout      rotateAngleLayout;
    ViewPager        previewPager;
    View previewLayout;
    ImmersionBar immersionBar;
    SelectedImageAdapter selectedAdapter;
    private PreviewPagerAdapter pagerAdapter;

    /**
     * Index that crop results, reset and rotate act on; it is set in `initRv` and by thumbnail
     * clicks.
     */
    private int currentIndex = 0;

    /**
     * An item whose `cropUri` is null has not been cropped yet; upload checks exactly this field.
     */
    ArrayList<LocalMediaItem> images = new ArrayList<>();
    /**
     * Both parts of the ratio default to 1, giving a square crop, when the extras lack the keys.
     */
    private int                        aspectX     = 1;
    private int                        aspectY     = 1;

    private List<UCropFragment> cropFragments = new ArrayList<>();
    List<Uri>  outputUris = new ArrayList<>();
    List<File> outputFiles = new ArrayList<>();


    private void findViews() {
        titleLayout = findViewById(ViewIds.titleFl);
        backImage = findViewById(ViewIds.backIv);
        numberText = findViewById(ViewIds.tv_nums);
        ConstraintLayout bottomLayout = findViewById(ViewIds.cl_bottom);
        resetRotateLayout = findViewById(ViewIds.wrapper_reset_rotate);
        doneLayout = findViewById(ViewIds.wrapper_done);
        uploadText = findViewById(ViewIds.tv_upload);
        selectedList = findViewById(ViewIds.recyclerView);
        rotateAngleLayout = findViewById(ViewIds.wrapper_rotate_by_angle);
        previewLayout = findViewById(ViewIds.wrapper_preview);
        FrameLayout cropLayout = findViewById(ViewIds.fragment_container);
        previewPager = findViewById(ViewIds.vp);
    }

    /**
     * Must run before `initCropFragments`, because the fragments are built from `images`; with no
     * images it shows a toast and finishes without building anything.
     */
    private void initRv() {
        if (getIntent().getExtras() == null) {
            return;
        }
        Bundle extras = getIntent().getExtras();
        images = extras.getParcelableArrayList("IMAGES");
        aspectX = extras.getInt("aspectRatioX", 1);
        aspectY = extras.getInt("aspectRatioY", 1);
        if (images == null || images.isEmpty()) {
            images = new ArrayList<>();
            ToastUtil.show("无图片操作");
            finish();
            return;
        }
        numberText.setText(String.valueOf(1));
        // Marking item 0 before the adapter is created lets the adapter constructor find position
        // 0 as the selected thumbnail.
        images.get(0).isSelect = true;
        currentIndex = 0;
        // The upload label carries the image count; for example, three images put (3) in the text.
        uploadText.setText(String.format("上传(%s)", images.size()));

        // The adapter calls this only after it has moved the highlight, so this listener just
        // keeps the pager and the 1-based counter in step.
        selectedAdapter = new SelectedImageAdapter(images, new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                currentIndex = position;
                previewPager.setCurrentItem(position);
                LocalMediaItem image = images.get(position);
                numberText.setText(String.valueOf(position + 1));

            }
        });
        selectedList.setAdapter(selectedAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        selectedList.setLayoutManager(layoutManager);
        // Binding makes `getRecyclerView()` available to the adapter's click handler, which looks
        // up the old row's view holder through it.
        selectedAdapter.bindToRecyclerView(selectedList);

    }

    /**
     * A timestamp plus a random UUID keeps names distinct even when several files are created
     * within the same second, as happens in the loop in `initCropFragments`.
     */
    private File createOutputFile() {
        return new File(CacheUtils.getCropTempDir(), new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + "_" + UUID.randomUUID() + ".jpg");
    }

    /**
     * Every image gets its own output file and URI at the same index; each fragment reads the
     * original image URI and writes to that file.
     */
    private void initCropFragments() {

        for (int i = 0; i < images.size(); i++) {
            File file = createOutputFile();
            Uri outputUri = Uri.fromFile(file);
            outputFiles.add(file);
            outputUris.add(outputUri);
            CropBuilder cropBuilder = new CropBuilder(Uri.parse(images.get(i).getUri()), outputUris.get(i));
            cropBuilder.withAspectRatio(aspectX, aspectY);
            UCropFragment cropFragment = cropBuilder.build();
            cropFragment.setCropResultListener(this);
            cropFragments.add(cropFragment);
        }
        pagerAdapter = new PreviewPagerAdapter(getSupportFragmentManager(), cropFragments);
        previewPager.setAdapter(pagerAdapter);
        // Setting the limit to the image count keeps every fragment alive while paging, so the
        // pending rotation or crop frame on each page survives.
        previewPager.setOffscreenPageLimit(images.size());
        previewPager.setCurrentItem(0);

    }

    /**
     * Clears the stored crop and rebuilds the fragment from the original URI, discarding rotations
     * and any earlier crops; the existing output URI at this index is reused.
     */
    private void resetCrop() {
        images.get(currentIndex).cropUri = null;
        images.get(currentIndex).cropPath = null;
        images.get(currentIndex).cropName = null;
        selectedAdapter.notifyDataSetChanged();

        CropBuilder cropBuilder = new CropBuilder(Uri.parse(images.get(currentIndex).getUri()), outputUris.get(currentIndex));
        cropBuilder.withAspectRatio(aspectX, aspectY);
        UCropFragment cropFragment = cropBuilder.build();
        cropFragment.setCropResultListener(this);
        cropFragments.set(currentIndex, cropFragment);
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.activity_jpark_crop_activity;
    }

    @Override
    public void initEvent() {
        backImage.setOnClickListener(this);
        resetRotateLayout.setOnClickListener(this);
        doneLayout.setOnClickListener(this);
        uploadText.setOnClickListener(this);
        rotateAngleLayout.setOnClickListener(this);
        previewLayout.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // Views must be found before the status-bar margin and before `initRv`, which writes into
        // `numberText` and `uploadText`.
        findViews();
        ScreenUtils.applyStatusBarMargin(this,titleLayout);
        immersionBar = ImmersionBar.with(this).statusBarColor("#000000");
        immersionBar.navigationBarEnable(false);
        immersionBar.init();

        initRv();
        initCropFragments();

    }

    @Override
    public void loadingProgress(boolean showLoader) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.backIv) {
            finish();
        } else if (v.getId() == ViewIds.wrapper_reset_rotate) {
            resetCrop();
        } else if (v.getId() == ViewIds.wrapper_done) {
            // Crops the page the pager is showing; the result arrives asynchronously through
            // `onCropResult`.
            cropFragments.get(previewPager.getCurrentItem()).cropAndSaveImage();
        } else if (v.getId() == ViewIds.tv_upload) {
            // Stops at the first uncropped image and names its 1-based position; for example, an
            // uncropped second image gives a message containing 2 and the ratio, such as 1:1.
            for (int i= 0; i<images.size(); i++){
                if (images.get(i).cropUri == null){
                    ToastUtil.show("请将第"+(i+1)+"图片裁剪为"+aspectX+":"+aspectY);
                    return;
                }
            }
            for (LocalMediaItem image: images){
                if (image.cropUri == null){
                    return;
                }
            }
            // The cropped URI, path and name overwrite the main fields, so the caller reads the
            // cropped files through the usual accessors; the list goes back under "images", a
            // different key from the incoming "IMAGES".
            for (LocalMediaItem image: images){
                image.setUri(image.cropUri.toString());
                image.setPath(image.cropPath);
                image.setName(image.cropName);
            }
            Intent data = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("images",images);
            data.putExtras(bundle);
            setResult(Activity.RESULT_OK, data);
            finish();
        } else if (v.getId() == ViewIds.wrapper_rotate_by_angle) {
            // Turns the current image a quarter turn; the result is written only when "done" is
            // pressed.
            cropFragments.get(currentIndex).rotateByAngle(-90);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The list is cast to `ArrayList`, so callers must pass an `ArrayList` or the cast throws
     * `ClassCastException`.
     */
    public static void startForResult(Activity activity, List<LocalMediaItem> selectedImages, int requestCode,
                                      int aspectRatioX, int aspectRatioY) {
        Intent startIntent = new Intent(activity, JparkCropActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("IMAGES", (ArrayList<? extends Parcelable>) selectedImages);
        bundle.putInt("aspectRatioX", aspectRatioX);
        bundle.putInt("aspectRatioY", aspectRatioY);
        startIntent.putExtras(bundle);
        activity.startActivityForResult(startIntent, requestCode);
    }

    @Override
    public void onCropResult(UCropFragment.CropResult result) {
        // Only `RESULT_OK` and `RESULT_ERROR` are handled; any other result code is ignored.
        if (result.resultCode == Activity.RESULT_OK) {
            handleCropResult(result.data);
        } else if (result.resultCode == UCropFragment.RESULT_ERROR) {
            ToastUtil.show("裁剪失败");
        }
    }

    /**
     * Records the crop for `currentIndex` and then rebuilds that page so it edits the cropped
     * file, making repeated crops cumulative.
     */
    private void handleCropResult(Intent result) {
        Uri resultUri = CropBuilder.getOutput(result);
        if (resultUri != null) {
            images.get(currentIndex).cropUri = resultUri;
            // Path and name come from the file this fragment was built to write into, at the same
            // index.
            images.get(currentIndex).cropPath = outputFiles.get(currentIndex).getPath();
            images.get(currentIndex).cropName = outputFiles.get(currentIndex).getName();
            selectedAdapter.notifyDataSetChanged();

            Uri outputUri = outputUris.get(currentIndex);
            // If the fragment wrote to the output URI it was given, a fresh output file is
            // allocated. The next fragment reads that file, so without this it would write over
            // its own input. For example, image 0 cropped into file A gets file B, and the rebuilt
            // fragment reads A and writes to B.
            if (outputUri.toString().equals(resultUri.toString())){
                File newOutputFile = createOutputFile();
                outputUri  = Uri.fromFile(newOutputFile);
                outputFiles.set(currentIndex, newOutputFile);
                outputUris.set(currentIndex, outputUri);
            }
            CropBuilder cropBuilder = new CropBuilder(images.get(currentIndex).cropUri, outputUri);
            cropBuilder.withAspectRatio(aspectX, aspectY);
            UCropFragment cropFragment = cropBuilder.build();
            cropFragment.setCropResultListener(this);
            cropFragments.set(currentIndex, cropFragment);
            pagerAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.show("裁剪失败");
        }
    }
}
