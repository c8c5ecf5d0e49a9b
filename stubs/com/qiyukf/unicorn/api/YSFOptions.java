// Stand-in for qiyu's YSFOptions (com.qiyukf.unicorn.api): options of the customer-service SDK.
package com.qiyukf.unicorn.api;

public class YSFOptions {
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public UICustomization uiCustomization;
    public OnBotEventListener onBotEventListener;
}
