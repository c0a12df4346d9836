// Stand-in for JPush Android (cn.jpush.android.api): a push notification's title, content and extras (a JSON string).
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{title=" + notificationTitle + ", content=" + notificationContent
                + ", extras=" + notificationExtras + "}";
    }
}
