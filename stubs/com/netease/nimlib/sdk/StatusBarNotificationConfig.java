// Stand-in for NetEase NIM's StatusBarNotificationConfig (com.netease.nimlib.sdk): how message notifications look.
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {
    public int notificationSmallIconId;
    public int ledARGB;
    public int ledOnMs;
    public int ledOffMs;
    public String notificationSound;
}
