/*
 * Response holder that carries both a list of goods categories and a list of goods.
 */
package vip.jpark.app.live.bean;

import androidx.annotation.Keep;

import java.util.List;

import vip.jpark.app.common.bean.mall.GoodsModel;

@Keep
public final class GoodsListRespBean {
    public List<ClassifyItem> classifyList;
    public List<GoodsModel> shopList;
}
