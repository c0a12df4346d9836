// Stand-in for JPush Android (cn.jpush.android.service): receiver base class; with no push service nothing is ever delivered to it.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }
}
