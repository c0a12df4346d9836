/*
 * Receives JPush callbacks. Registration only logs the ID. Opening a notification reads detailUrl
 * from the notification's extras JSON and opens WebViewActivity on that address. The two helpers
 * copy a notification's fields into an Intent, and write every extra in a Bundle out as readable
 * text.
 */
package com.elritia.cc.phone.jpush

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.elritia.cc.phone.ui.activity.WebViewActivity
import org.json.JSONException
import org.json.JSONObject

class MyReceiver: JPushMessageReceiver() {
    private val TAG = "JIGUANG111"
    private var screenOn: Boolean = false

    var regId: String? = null

    override fun onRegister(context: Context?, registrationId: String?) {
        Log.e(TAG, "哈哈"+registrationId)
    }

    override fun onNotifyMessageOpened(context: Context?, message: NotificationMessage?) {
        super.onNotifyMessageOpened(context, message)
        Log.e(TAG, "消息"+message)
        // Extras must be a JSON object holding "detailUrl"; otherwise the tap is ignored.
        val json = try {
            // A null message or extras string returns here before any parsing, and opt yields null
            // for a missing key, so the method also ends without starting an activity.
            JSONObject(message?.notificationExtras ?: return).opt("detailUrl") ?: return
        } catch (e: JSONException) {
            Log.e(TAG, "Get message extra JSON error!")
            return
        }
        // The value goes through toString, so a non-string detailUrl such as a number still
        // reaches the web view as text; context must be non-null at this point.
        WebViewActivity.startWebViewActivity(context!!, json.toString(), "详情")
    }

    /**
     * Adds a fixed page name, the title and the content, and puts the same extras string under
     * both extraMsg and keyValue; the intent passed in is filled and returned.
     */
    fun parseNotificationMessage(intent: Intent, message: NotificationMessage): Intent {
        intent.putExtra(
            "pageName",
            "通知信息展示"
        )
        intent.putExtra(
            "title",
            message.notificationTitle
        )
        intent.putExtra(
            "content",
            message.notificationContent
        )
        intent.putExtra(
            "extraMsg",
            message.notificationExtras
        )
        intent.putExtra(
            "keyValue",
            message.notificationExtras
        )
        return intent
    }

    // 打印所有的 intent extra 数据
    private fun printBundle(bundle: Bundle?): String {
        val sb = StringBuilder()
        // bundle must be non-null. Each key is read with the getter for its known type: the
        // notification ID as Int, the connection change as Boolean, and every other key as String.
        for (key in bundle!!.keySet()) {
            when (key) {
                "cn.jpush.android.NOTIFICATION_ID" -> {
                    sb.append("\nkey:").append(key).append(", value:").append(bundle.getInt(key))
                }
                "cn.jpush.android.CONNECTION_CHANGE" -> {
                    sb.append("\nkey:").append(key).append(", value:").append(bundle.getBoolean(key))
                }
                "cn.jpush.android.EXTRA" -> {
                    val jsonExtra = bundle.getString(JPushInterface.EXTRA_EXTRA)
                    // An empty extras string is logged, and the key adds nothing to the output.
                    if (jsonExtra!!.isEmpty()) {
                        Log.e(TAG, "This message has no Extra data")
                        continue
                    }

                    try {
                        val json = JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA))
                        val it = json.keys()

                        // Each top-level JSON key gets its own line; for example, {"a":1} appends
                        // key:cn.jpush.android.EXTRA, value: [a - 1].
                        while (it.hasNext()) {
                            val myKey = it.next()
                            sb.append("\nkey:").append(key).append(", value: [")
                                .append(myKey)
                                .append(" - ").append(json.optString(myKey)).append("]")
                        }
                    } catch (e: JSONException) {
                        // Malformed JSON is logged, this key adds nothing, and the loop goes on
                        // with the remaining keys.
                        Log.e(TAG, "Get message extra JSON error!")
                    }

                }
                else -> sb.append("\nkey:").append(key).append(", value:").append(bundle.getString(key))
            }
        }
        return sb.toString()
    }
}
