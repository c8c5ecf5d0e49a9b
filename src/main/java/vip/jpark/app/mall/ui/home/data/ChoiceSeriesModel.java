/*
 * Describes one curated series block on the home screen: codeValue picks its header drawable, and
 * lookMore decides where its action leads. Most series codes open the brandProject web page in the
 * day-URL activity with a fixed numeric id, the user token and the status-bar height in dp. Two
 * numeric ids open a native screen or a module loaded through DataCache instead.
 */
package vip.jpark.app.mall.ui.home.data;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Keep;

import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

import vip.jpark.app.common.uitls.ScreenUtils3;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.config.ApiUrls;
import vip.jpark.app.network.goods.Navigator;
import vip.jpark.app.im.ModuleEntry;
import vip.jpark.app.cache.DataCache;
import vip.jpark.app.callback2.LoadListener;
import vip.jpark.app.mall.MallDrawables;
import vip.jpark.app.mall.ui.secret.WindowActivity;

@Keep
public class ChoiceSeriesModel {
    /**
     * Series code, matched by exact string in getDrawableImg; a null value throws there because
     * equals is called on it.
     */
    public String codeValue;
    /**
     * Advert entries for this series, of the type whose getUrl builds link URLs.
     */
    public List<AdvertModel> advertList;

    /**
     * Unknown codes fall back to the same drawable as xuangouyecimuzhixinjingxuan, so every
     * non-null code yields a drawable resource.
     */
    public int getDrawableImg() {
        if (codeValue.equals("xuangouyexuancaijingxuan")) {
            return MallDrawables.jpark_choice_colorful;
        } else if (codeValue.equals("xuangouyechaopinjingxuan")) {
            return MallDrawables.jpark_choice_chaopin;
        } else if (codeValue.equals("xuangouyeyouxuanjingxuan")) {
            return MallDrawables.jpark_choice_good;
        } else if (codeValue.equals("xuangouyezhenzhujingxuan")) {
            return MallDrawables.jpark_choice_gemice;
        } else if (codeValue.equals("xuangouyemingpinjingxuan")) {
            return MallDrawables.jpark_choice_mingpin;
        } else if (codeValue.equals("xuangouyecimuzhixinjingxuan")) {
            return MallDrawables.jpark_choice_mother;
        } else {
            return MallDrawables.jpark_choice_mother;
        }
    }

    /**
     * Takes the code as a parameter rather than reading codeValue, so callers may pass either a
     * series code or one of the numeric ids. In case order, the codes map to brandProject ids 1,
     * 5, 4, 6, 7 and 8, and any unmatched id does nothing. A null id throws from the String
     * switch.
     */
    public void lookMore(String id, Activity activity) {
        Bundle bundle = new Bundle();
        switch (id) {
            case "xuangouyexuancaijingxuan":
                // The Bundle key flag_url carries the full URL to the route; the height is the
                // status-bar height converted from px to dp.
                bundle.putString("flag_url", ApiUrls.getDefaultUrl() + "jpark-uniapp/#/pages/jpark/brandProject?comefrom=1&id=1" + "&token=" + UserCache.getInstance().getToken() + "&height=" + ScreenUtils3.px2dp(ImmersionBar.getStatusBarHeight(activity)));
                Navigator.navigate("/baseui/day_url_activity", bundle);
                break;
            case "xuangouyeyouxuanjingxuan":
                bundle.putString("flag_url", ApiUrls.getDefaultUrl() + "jpark-uniapp/#/pages/jpark/brandProject?comefrom=1&id=5" + "&token=" + UserCache.getInstance().getToken() + "&height=" + ScreenUtils3.px2dp(ImmersionBar.getStatusBarHeight(activity)));
                Navigator.navigate("/baseui/day_url_activity", bundle);
                break;
            case "xuangouyechaopinjingxuan":
                bundle.putString("flag_url", ApiUrls.getDefaultUrl() + "jpark-uniapp/#/pages/jpark/brandProject?comefrom=1&id=4" + "&token=" + UserCache.getInstance().getToken() + "&height=" + ScreenUtils3.px2dp(ImmersionBar.getStatusBarHeight(activity)));
                Navigator.navigate("/baseui/day_url_activity", bundle);
                break;
            case "xuangouyezhenzhujingxuan":
                bundle.putString("flag_url", ApiUrls.getDefaultUrl() + "jpark-uniapp/#/pages/jpark/brandProject?comefrom=1&id=6" + "&token=" + UserCache.getInstance().getToken() + "&height=" + ScreenUtils3.px2dp(ImmersionBar.getStatusBarHeight(activity)));
                Navigator.navigate("/baseui/day_url_activity", bundle);
                break;
            case "xuangouyemingpinjingxuan":
                bundle.putString("flag_url", ApiUrls.getDefaultUrl() + "jpark-uniapp/#/pages/jpark/brandProject?comefrom=1&id=7" + "&token=" + UserCache.getInstance().getToken() + "&height=" + ScreenUtils3.px2dp(ImmersionBar.getStatusBarHeight(activity)));
                Navigator.navigate("/baseui/day_url_activity", bundle);
                break;
            case "xuangouyecimuzhixinjingxuan":
                bundle.putString("flag_url", ApiUrls.getDefaultUrl() + "jpark-uniapp/#/pages/jpark/brandProject?comefrom=1&id=8" + "&token=" + UserCache.getInstance().getToken() + "&height=" + ScreenUtils3.px2dp(ImmersionBar.getStatusBarHeight(activity)));
                Navigator.navigate("/baseui/day_url_activity", bundle);
                break;

            // Opens WindowActivity directly, with no URL or extras.
            case "6":
                activity.startActivity(new Intent(activity, WindowActivity.class));
                break;
            case "7":
                // Navigation happens only once DataCache delivers a ModuleEntry to onLoaded; the
                // entry is then opened with this activity and a null second argument.
                DataCache.fetch(ModuleEntry.class, new LoadListener<ModuleEntry>() {

                    @Override
                    public void onLoaded(ModuleEntry entry) {
                        entry.open(activity, null);
                    }
                });
                break;
        }
    }
}
