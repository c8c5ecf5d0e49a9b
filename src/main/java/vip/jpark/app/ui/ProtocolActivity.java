/*
 * Shows a legal document as a vertical list of full-width images loaded over HTTP. initView binds
 * the title bar and RecyclerView and attaches an adapter backed by the shared urls list. initData
 * then fills that list according to the "flag_url" extra and refreshes the adapter. Each row loads
 * its image with Glide and, once the bitmap arrives, resizes the row height to keep the image's
 * aspect ratio.
 */
package vip.jpark.app.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.R;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.widget.EasyTitleBar;

@Route(path = "/app/protocol")
public class ProtocolActivity extends BaseActivity {

    /**
     * The adapter holds this same list, so initData shows new pages by adding to it and calling
     * notifyDataSetChanged.
     */
    ArrayList<String> urls=new ArrayList<>();
    ProtocolItemAdapter adapter;
    RecyclerView recyclerView;
    EasyTitleBar titleBar;
    private void findViews() {
        titleBar = findViewById(R.id.titleBar);
        recyclerView = findViewById(R.id.recyclerView);
    }
    @Override
    public void initData() {
        // Relies on initView having run first, since titleBar and adapter are set there. With no
        // extras, or a flag other than 1 or 2, the list stays empty and the title is left
        // unchanged.
        Bundle extras = getIntent().getExtras();
        if(extras==null){
            return;
        }
        int i = extras.getInt("flag_url", 0);
        // Flag 1 selects eight privacy-policy page images and flag 2 eight terms-of-service page
        // images, each set listed in page order.
        if(i==1){
            titleBar.setTitle("示例商城隐私政策");
            urls.add("http://cdn.shop.example/protol1.jpg");
            urls.add("http://cdn.shop.example/protol2.jpg");
            urls.add("http://cdn.shop.example/protol3.jpg");
            urls.add("http://cdn.shop.example/protol4.jpg");
            urls.add("http://cdn.shop.example/protol5.jpg");
            urls.add("http://cdn.shop.example/protol6.jpg");
            urls.add("http://cdn.shop.example/protol7.jpg");
            urls.add("http://cdn.shop.example/protol8.jpg");
            adapter.notifyDataSetChanged();
        }else if(i==2){
            titleBar.setTitle("示例商城服务条款");
            urls.add("http://cdn.shop.example/user1.jpg");
            urls.add("http://cdn.shop.example/user2.jpg");
            urls.add("http://cdn.shop.example/user3.jpg");
            urls.add("http://cdn.shop.example/user4.jpg");
            urls.add("http://cdn.shop.example/user5.jpg");
            urls.add("http://cdn.shop.example/user6.jpg");
            urls.add("http://cdn.shop.example/user7.jpg");
            urls.add("http://cdn.shop.example/user8.jpg");
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void initView() {
        findViews();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ProtocolItemAdapter(urls);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return vip.jpark.app.R.layout.activity_protocol;
    }

    public class ProtocolItemAdapter extends BaseQuickAdapter<String, BaseViewHolder>{
        public ProtocolItemAdapter(@Nullable List<String> data) {
            super(vip.jpark.app.R.layout.protocol_imageview,data);
        }
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // The view id and placeholder come from the uikit R class, while the layouts come from
            // the app R class.
            ImageView imageView = helper.getView(R.id.iv);

            // Loading as a Bitmap lets the listener read pixel sizes. With the memory cache
            // skipped and disk caching off, every bind downloads the image again. The placeholder
            // shows meanwhile and on failure.
            Glide.with(helper.itemView.getContext()).asBitmap().addListener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    // Scales the row to fill the view's width. For a 1080×2400 image in a
                    // 540-pixel-wide view, scales is 2.0 and the height becomes 1200. The cast
                    // requires the ImageView's parent in protocol_imageview to be a FrameLayout.
                    int width = resource.getWidth();

                    //下面是设置图片的自适应，这里宽度是充满
                    float scales = width / (imageView.getWidth() * 1.0f);//这里是求的宽度比例
                    float imgHeight = (resource.getHeight()*1.0f) / scales;//得到缩放后的高度
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView.getLayoutParams();//获取布局参数
                    params.height = (int) imgHeight;//在params中设置图片高度

                    imageView.setLayoutParams(params);//使之符合要求
                    // Returning false lets Glide go on to set the bitmap into the ImageView.
                    return false;
                }
            }).skipMemoryCache(true).error(R.mipmap.ic_app_placeholder).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.ic_app_placeholder).load(item).into(imageView);
        }
    }
}
