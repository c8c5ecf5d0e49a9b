package vip.jpark.app.mall.bean;

import androidx.annotation.Keep;

import java.util.List;

import vip.jpark.app.common.bean.BannerItem;

// 牛股市首页
@Keep
public final class GemIndexData {

    /**
     * 轮播Banner
     */
    public List<BannerItem> banner;

    /**
     * 栏目名
     */
    public List<GemIndexLabelData> label;

    /**
     * 分类
     */
    public List<GemClassifyData> gemClassify;

    /**
     * 头条
     */
    public List<CattleGoodsItem> gemKnowledge;

}
