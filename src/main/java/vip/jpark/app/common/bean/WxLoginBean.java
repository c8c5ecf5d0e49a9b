package vip.jpark.app.common.bean;

import androidx.annotation.Keep;

/**
 * Holds both parts of the login result. Each stays null if never set.
 */
@Keep
public class WxLoginBean {

    public UserData userDto;
    public WXUserInfo userInfoJson;
}
