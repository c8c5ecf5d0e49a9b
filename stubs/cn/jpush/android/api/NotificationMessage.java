// Stand-in for JPush's NotificationMessage (cn.jpush.android.api): a pushed notification; notificationExtras
// holds the JSON extras the sender attached.
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{notificationExtras=" + notificationExtras + "}";
    }
}
