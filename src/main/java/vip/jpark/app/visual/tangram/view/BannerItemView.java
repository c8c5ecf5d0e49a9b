/*
 * Tangram cell view that shows one banner image and sends clicks to its cell. Each constructor
 * inflates the banner layout into this view and finds the image view, so the image reference
 * exists before cellInited fills it from the cell's imageUrl parameter.
 */
package vip.jpark.app.visual.tangram.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

import vip.jpark.app.common.uitls.ImageLoadUtil;
import vip.jpark.app.visual.IdRes;
import vip.jpark.app.visual.LayoutRes;

public class BannerItemView extends LinearLayout implements ITangramViewLifeCycle {

    private ImageView bannerImage;

    public BannerItemView(Context context) {
        super(context);
        initView();
    }

    public BannerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BannerItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // Inflating with this view as root attaches the layout's views here, which is why
        // findViews can then locate the image id on this view.
        inflate(getContext(), LayoutRes.item_banner, this);
        findViews();
    }

    private void findViews() {
        bannerImage = (ImageView) findViewById(IdRes.iv_banner);
    }



    @Override
    public void cellInited(BaseCell cell) {
        String value = cell.optStringParam("imageUrl");
        ImageLoadUtil.loadPlaceholderImage(bannerImage, value);
        // The bound cell itself becomes the click listener, so taps on the banner are handled by
        // that cell.
        setOnClickListener(cell);
    }

    @Override
    public void postBindView(BaseCell cell) {

    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }
}
