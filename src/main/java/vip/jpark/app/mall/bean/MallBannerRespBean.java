/*
 * Holder for a mall page's banners, featured goods items and category labels, kept as public lists
 * with no logic.
 */
package vip.jpark.app.mall.bean;

import androidx.annotation.Keep;

import java.util.List;

import vip.jpark.app.common.bean.BannerItem;

@Keep
public final class MallBannerRespBean {

    public List<BannerItem> banner;

    public List<CattleGoodsItem> cattleGoods;

    public List<MallLabelItem> label;

}
