/*
 * Collects every block of the home page top into one holder. This covers popup activities, the ad
 * notice, banners, menu labels, group buys, flash-sale timing and goods, live rooms and live
 * goods, series, vouchers and hot searches. Most fields are private and reached only through
 * getter/setter pairs. advertIndex and label are also public, so they can be read or written
 * directly as well. Accessors only return or replace the stored reference, with no copying or
 * defaults, so any field never set stays null and callers must check before iterating. hotSearch
 * stays a raw Gson JsonArray, so callers parse its elements themselves.
 */
package vip.jpark.app.mall.bean;

import androidx.annotation.Keep;

import com.google.gson.JsonArray;

import java.util.List;

import vip.jpark.app.common.bean.LableBean;
import vip.jpark.app.common.bean.LiveRoomData;
import vip.jpark.app.common.bean.mall.GroupBuyGoodsBean;
import vip.jpark.app.common.widget.dialog.member.model.ActivityModel;
import vip.jpark.app.mall.ui.home.data.AdvertModel;

/**
 * 首页顶部bean
 */
@Keep
public final class HomeTopRespBean {

    /**
     * 活动弹框
     */
    public List<ActivityModel> advertIndex;

    /**
     * 首页广告通知
     */
    private String advertising;

    /**
     * banner
     */
    private List<AdvertModel> banner;

    /**
     * 客服im
     */
    private String customerServiceIm;

    /**
     * 拼单商品
     */
    private List<GroupBuyGoodsBean> groupBuy;

    /**
     * 活动区域
     */
    private List<AdvertModel> hdArea;

    /**
     * 爆款推荐
     */
    private List<CattleGoodsItem> headline;

    /**
     * 首页最热
     */
    private List<RecomSkuItem> hot;

    /**
     * 热搜词
     */
    private JsonArray hotSearch;

    /**
     * 首页菜单
     */
    public List<LableBean> label;
    /**
     * 直播热门列表数据
     */
    private List<LiveRoomData> liveHotList;

    /**
     * 直播推荐商品列表
     */
    private List<RecomSkuItem> liveProductList;

    /**
     * 系列商品
     */
    private List<SeriesModel> series;

    /**
     * 系列商品入驻商家
     */
    private List<SeriesDto> seriesIndex;

    /**
     * 秒杀时间
     */
    private SnatchTimeDto snatchDto;
    /**
     * Stored alongside snatchDto and snatchList but set and read on its own, so it can be present
     * while they are null or the reverse.
     */
    private String snatchImgUrl;

    /**
     * 秒杀商品数据
     */
    private List<RecomSkuItem> snatchList;

    /**
     * 优惠券集合
     */
    private List<VoucherModel> voucherList;

    /**
     * Returns the same reference that direct access to the public advertIndex field gives.
     */
    public List<ActivityModel> getAdvertIndex() {
        return advertIndex;
    }

    public String getAdvertising() {
        return advertising;
    }

    public List<AdvertModel> getBanner() {
        return banner;
    }

    public String getCustomerServiceIm() {
        return customerServiceIm;
    }

    public List<GroupBuyGoodsBean> getGroupBuy() {
        return groupBuy;
    }

    public List<AdvertModel> getHdArea() {
        return hdArea;
    }

    public List<CattleGoodsItem> getHeadline() {
        return headline;
    }

    public List<RecomSkuItem> getHot() {
        return hot;
    }

    /**
     * Hands out the stored JsonArray itself, so changes a caller makes to it are seen by every
     * later caller.
     */
    public JsonArray getHotSearch() {
        return hotSearch;
    }

    /**
     * label is public as well, so this getter and direct field writes share the same value.
     */
    public List<LableBean> getLabel() {
        return label;
    }

    public List<LiveRoomData> getLiveHotList() {
        return liveHotList;
    }

    public List<RecomSkuItem> getLiveProductList() {
        return liveProductList;
    }

    public List<SeriesModel> getSeries() {
        return series;
    }

    public List<SeriesDto> getSeriesIndex() {
        return seriesIndex;
    }

    public SnatchTimeDto getSnatchDto() {
        return snatchDto;
    }

    public String getSnatchImgUrl() {
        return snatchImgUrl;
    }

    public List<RecomSkuItem> getSnatchList() {
        return snatchList;
    }

    public List<VoucherModel> getVoucherList() {
        return voucherList;
    }


    /**
     * Every setter below stores the given reference as is, including null. Later changes to a
     * passed list show through the matching getter.
     */
    public void setAdvertIndex(List<ActivityModel> advertIndex) {
        this.advertIndex = advertIndex;
    }

    public void setAdvertising(String advertising) {
        this.advertising = advertising;
    }

    public void setBanner(List<AdvertModel> banner) {
        this.banner = banner;
    }

    public void setCustomerServiceIm(String customerServiceIm) {
        this.customerServiceIm = customerServiceIm;
    }

    public void setGroupBuy(List<GroupBuyGoodsBean> groupBuy) {
        this.groupBuy = groupBuy;
    }

    public void setHdArea(List<AdvertModel> hdArea) {
        this.hdArea = hdArea;
    }

    public void setHeadline(List<CattleGoodsItem> headline) {
        this.headline = headline;
    }

    public void setHot(List<RecomSkuItem> hot) {
        this.hot = hot;
    }

    /**
     * No element type is checked; any JsonArray is accepted.
     */
    public void setHotSearch(JsonArray hotSearch) {
        this.hotSearch = hotSearch;
    }

    public void setLabel(List<LableBean> label) {
        this.label = label;
    }

    public void setLiveHotList(List<LiveRoomData> liveHotList) {
        this.liveHotList = liveHotList;
    }

    public void setLiveProductList(List<RecomSkuItem> liveProductList) {
        this.liveProductList = liveProductList;
    }

    public void setSeries(List<SeriesModel> series) {
        this.series = series;
    }

    public void setSeriesIndex(List<SeriesDto> seriesIndex) {
        this.seriesIndex = seriesIndex;
    }

    public void setSnatchDto(SnatchTimeDto snatchDto) {
        this.snatchDto = snatchDto;
    }

    public void setSnatchImgUrl(String snatchImgUrl) {
        this.snatchImgUrl = snatchImgUrl;
    }

    public void setSnatchList(List<RecomSkuItem> snatchList) {
        this.snatchList = snatchList;
    }

    public void setVoucherList(List<VoucherModel> voucherList) {
        this.voucherList = voucherList;
    }
}
