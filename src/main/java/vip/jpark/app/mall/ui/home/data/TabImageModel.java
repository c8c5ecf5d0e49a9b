/*
 * Backs a tab image: img holds a drawable id, and jumpDetail maps a tab index to its destination.
 * Indexes 0 to 5 open the brandProject web page with a fixed id, and 6 opens WindowActivity. Index
 * 7 runs goJump, which fetches an advert list from the server, picks one entry and hands it to
 * setActivityModel. That method opens the entry's path in the titled web activity.
 */
package vip.jpark.app.mall.ui.home.data;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Keep;

import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

import vip.jpark.app.common.uitls.ScreenUtils3;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.common.widget.dialog.member.model.ActivityModel;
import vip.jpark.app.config.ApiUrls;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.RequestBuilder2;
import vip.jpark.app.network.goods.Navigator;
import vip.jpark.app.mall.ui.secret.WindowActivity;

@Keep
public class TabImageModel {
    public int img;


    public void goJump(Activity activity) {
        // The query parameters are fixed, so every call asks for the same advert slot; the
        // activity is set as the request context.
        RequestBuilder2 get = RequestBuilder2.get("jf-jpark-app-web-api/index/advert");
        get.setContext(activity);
        get.addParam("codeValue", "DIYdzggp");
        get.addParam("portType",3);
        get.addParam("applyModel",2);
        get.noToast();
        get.execute(new CallbackBase<List<ActivityModel>>() {
            @Override
            public void onSuccess(List<ActivityModel> activityModels) {

                // A single result is used as is. With several, the one with the highest sortVal
                // wins, and an empty list opens nothing.
                if (activityModels.size() == 1) {
                    setActivityModel(activityModels.get(0));
                } else if (activityModels.size() > 1) {
                    // Starts from a fresh ActivityModel as the baseline, so a candidate replaces
                    // it only with a strictly greater sortVal. On ties the earlier entry is kept,
                    // and if none beats the baseline, the fresh model itself is passed on.
                    ActivityModel activityModel = new ActivityModel();
                    for (ActivityModel model : activityModels) {
                        if (model.sortVal > activityModel.sortVal) {
                            activityModel = model;
                        }
                    }
                    setActivityModel(activityModel);
                }
            }
        });
    }


    /**
     * 跳转详情
     */
    public void jumpDetail(int type, Activity activity) {
        // Maps index to brandProject id as 0→1, 1→6, 2→4, 3→7, 4→5 and 5→8; indexes outside 0..7
        // do nothing.
        Bundle bundle = new Bundle();

        switch (type) {
            case 0:
                bundle.putString("flag_url", ApiUrls.getDefaultUrl() + "jpark-uniapp/#/pages/jpark/brandProject?comefrom=1&id=" + 1 + "&token=" + UserCache.getInstance().getToken() + "&height=" + ScreenUtils3.px2dp(ImmersionBar.getStatusBarHeight(activity)));
                Navigator.navigate("/baseui/day_url_activity", bundle);
                break;
            case 1:
                bundle.putString("flag_url", ApiUrls.getDefaultUrl() + "jpark-uniapp/#/pages/jpark/brandProject?comefrom=1&id=" + 6 + "&token=" + UserCache.getInstance().getToken() + "&height=" + ScreenUtils3.px2dp(ImmersionBar.getStatusBarHeight(activity)));
                Navigator.navigate("/baseui/day_url_activity", bundle);
                break;
            case 2:
                bundle.putString("flag_url", ApiUrls.getDefaultUrl() + "jpark-uniapp/#/pages/jpark/brandProject?comefrom=1&id=" + 4 + "&token=" + UserCache.getInstance().getToken() + "&height=" + ScreenUtils3.px2dp(ImmersionBar.getStatusBarHeight(activity)));
                Navigator.navigate("/baseui/day_url_activity", bundle);
                break;
            case 3:
                bundle.putString("flag_url", ApiUrls.getDefaultUrl() + "jpark-uniapp/#/pages/jpark/brandProject?comefrom=1&id=" + 7 + "&token=" + UserCache.getInstance().getToken() + "&height=" + ScreenUtils3.px2dp(ImmersionBar.getStatusBarHeight(activity)));
                Navigator.navigate("/baseui/day_url_activity", bundle);
                break;
            case 4:
                bundle.putString("flag_url", ApiUrls.getDefaultUrl() + "jpark-uniapp/#/pages/jpark/brandProject?comefrom=1&id=" + 5 + "&token=" + UserCache.getInstance().getToken() + "&height=" + ScreenUtils3.px2dp(ImmersionBar.getStatusBarHeight(activity)));
                Navigator.navigate("/baseui/day_url_activity", bundle);
                break;
            case 5:
                bundle.putString("flag_url", ApiUrls.getDefaultUrl() + "jpark-uniapp/#/pages/jpark/brandProject?comefrom=1&id=" + 8 + "&token=" + UserCache.getInstance().getToken() + "&height=" + ScreenUtils3.px2dp(ImmersionBar.getStatusBarHeight(activity)));
                Navigator.navigate("/baseui/day_url_activity", bundle);
                break;
            case 6:
                activity.startActivity(new Intent(activity, WindowActivity.class));
                break;
            case 7:
                // Does not navigate right away; navigation waits for the advert request to
                // succeed.
                goJump(activity);	
                break;
        }
    }


    /**
     * Returns without navigating when the path is blank. Otherwise comefrom=3 is appended only if
     * the path has no comefrom parameter yet, using & or ? depending on whether a query already
     * exists: "p" becomes "p?comefrom=3", and "p?a=1" becomes "p?a=1&comefrom=3". Unlike the
     * brandProject links, no token or height is added.
     */
    public void setActivityModel(ActivityModel activityModel) {

        if (StringUtils.isBlank(activityModel.path)) {
            return;
        }
        String url = "";
        Bundle bundle;
        if (StringUtils.isNotBlank(activityModel.path)) {
            url = activityModel.path;
            if (!url.contains("comefrom=")) {
                url = url + (url.contains("?") ? "&" : "?") + "comefrom=3";
            }

        }
        bundle = new Bundle();
        bundle.putString("flag_url", url);
        Navigator.navigate("/baseui/title_url_activity", bundle);
    }
}
