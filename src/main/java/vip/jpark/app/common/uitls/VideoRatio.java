package vip.jpark.app.common.uitls;

public enum VideoRatio {
    //手机长屏视频
    MOBILE,
    //PC横屏视频
    PC,
    //PC长屏视频
    PC_LAND
}
