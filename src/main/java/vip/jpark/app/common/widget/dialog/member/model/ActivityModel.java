/*
 * Holds one promotional entry, mapped from JSON by Gson, with targetOriginalId stored in
 * originalId. MemberActivityDialog uses imgUrl for the image and passes androidPath, appConfig,
 * targetAppId and originalId to RouteUtils.openUrl. The initial values remain when the JSON omits
 * those keys.
 */
package vip.jpark.app.common.widget.dialog.member.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class ActivityModel {
    public int id;

    public String currentTime;

    public String startTime;

    public String endTime;

    public String imgUrl;

    public String androidPath;

    public String dialogPicture;

    public String name;

    public String path;
    public String url;
    public int appConfig = 2;
    public String targetAppId = "";
    public String platformType;
    public int status;
    public int currentUseNum;
    public int sortVal;
    public int showRules;
    public int rulesVal;
    public String href;
    public String linkUrl;
    @SerializedName("targetOriginalId")
    public String originalId = "YOUR_TARGET_ORIGINAL_ID";
}
