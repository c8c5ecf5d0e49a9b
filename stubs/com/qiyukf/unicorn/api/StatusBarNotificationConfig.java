// Stand-in for qiyu's StatusBarNotificationConfig (com.qiyukf.unicorn.api): how service-message notifications look.
package com.qiyukf.unicorn.api;

public class StatusBarNotificationConfig {
    public int notificationSmallIconId;
}
