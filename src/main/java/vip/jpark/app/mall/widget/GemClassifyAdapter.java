/*
 * Binds GemClassifyData entries to rows of the gem_classify_item layout, showing each entry's
 * picture as a circular image and its name as text; BaseQuickAdapter handles inflation and view
 * holders and calls convert for each bound row.
 */
package vip.jpark.app.mall.widget;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.jpark.app.common.uitls.ImageLoadUtil;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;
import vip.jpark.app.mall.bean.GemClassifyData;

public class GemClassifyAdapter extends BaseQuickAdapter<GemClassifyData, BaseViewHolder> {

    public GemClassifyAdapter(final List<GemClassifyData> data) {
        super(MallLayouts.gem_classify_item, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final GemClassifyData item) {
        ImageLoadUtil.loadCircleImage((ImageView) helper.getView(MallViewIds.iv), item.picUrl);
        helper.setText(MallViewIds.tv, item.name);
    }
}
