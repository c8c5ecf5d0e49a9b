/*
 * Reuses LiveGoodsListAdapter unchanged, passing the caller's layout and goods list straight
 * through.
 */
package vip.jpark.app.live.adapter;

import java.util.List;

import vip.jpark.app.common.bean.mall.GoodsModel;

public final class MoreGoodsListAdapter extends LiveGoodsListAdapter {

    public MoreGoodsListAdapter(int layoutResId, List<GoodsModel> data) {
        super(layoutResId, data);
    }
}
