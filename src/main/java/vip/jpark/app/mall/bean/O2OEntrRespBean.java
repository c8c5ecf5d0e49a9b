/*
 * Groups the O2O entry page's banners, service categories and time-limited services as three
 * public lists with no logic. Any list left unset stays null.
 */
package vip.jpark.app.mall.bean;

import androidx.annotation.Keep;

import java.util.List;

import vip.jpark.app.common.bean.BannerItem;
import vip.jpark.app.common.bean.o2o.O2OServCateItem;
import vip.jpark.app.common.bean.o2o.O2OServItem;

@Keep
public final class O2OEntrRespBean {
    /**
     * classServices : [{"serviceCate":"4","serviceCateName":"维修"}]
     */

    public List<BannerItem> bannerDtos;
    public List<O2OServCateItem> classServices;
    public List<O2OServItem> timelimitServices;
}
