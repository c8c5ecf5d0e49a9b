/*
 * Shows a vertical list of images whose URLs come from the launching intent's "images" string-list
 * extra. Each row loads its image with Glide as a bitmap. Once the bitmap is ready, the row's
 * ImageView height is reset so the image keeps its own width-to-height ratio at the view's current
 * width. initView builds the adapter from that extra, so it must run before any row is bound.
 */
package vip.jpark.app.user.ui.helpcenter;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ResourceIds;
import vip.jpark.app.user.ViewIds;

/**
 * description：关于页面，按图片原始宽高比展示图片列表
 */
public class AboutJparkActivity extends BaseActivity {

    RecyclerView recyclerView;
    private ImageListAdapter adapter;

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_about_jpark;
    }

    @Override
    public void initView() {
        recyclerView = findViewById(ViewIds.rv);
        List<String> images = getIntent().getStringArrayListExtra("images");
        adapter = new ImageListAdapter(images);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Binds one image URL per row into the about_img_item layout, whose ImageView parent must be a
     * LinearLayout for the cast in onResourceReady to hold.
     */
    class ImageListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ImageListAdapter(List<String> data) {
            super(LayoutIds.about_img_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageView imageView = helper.getView(ViewIds.iv);

            Glide.with(mContext).asBitmap()
                    .addListener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // Returning false lets Glide carry on and show the error drawable set
                            // below.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // 按控件宽度等比缩放图片高度
                            float w = resource.getWidth();
                            float h = resource.getHeight();
                            // The scale factor is bitmap width over view width. For example,
                            // 1080x1920 in a 540-wide view gives be = 2 and a height of 960. A
                            // view not yet laid out has width 0, which makes be infinite and the
                            // height 0.
                            float be = w / imageView.getWidth();
                            h = h / be;

                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                            params.height = (int) h;
                            imageView.setLayoutParams(params);

                            // Returning false lets Glide still put the bitmap into the ImageView
                            // after the height change.
                            return false;
                        }
                    }).error(ResourceIds.ic_app_placeholder).placeholder(ResourceIds.ic_app_placeholder).load(item).into(imageView);
        }
    }
}
