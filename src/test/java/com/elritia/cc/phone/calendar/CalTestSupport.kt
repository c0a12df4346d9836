package com.elritia.cc.phone.calendar

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elritia.cc.phone.TestBackend
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.server.BackendServer
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.LoginUser
import com.welberel.library_base.util.HttpDataHelp
import com.welberel.library_base.util.fromJson
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf

/** Helpers for the calendar tests. */
object CalTestSupport {
    /** The run's backend stand-in, started before the app. */
    val server: BackendServer get() = TestBackend.server

    /** Idles the main looper until [done] holds, for up to 10 s of background work. */
    fun waitFor(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** Logs the seeded user in through the server's login apiKey and stores it as the app's login does. */
    fun logIn() {
        val reply = HttpDataHelp.getContent(HttpUrls.apiBaseUrl, hashMapOf("apiKey" to "api_post_userLogin",
            "deviceType" to "DIC_DEVICE_TYPE_2", "userMobile" to "13800138000", "password" to "Abc12345"))
        InfoBiz.saveUser(JSONObject(reply!!).getJSONObject("returnData").toString().fromJson(LoginUser::class.java)!!)
    }

    /** Lays the list out and returns the row views it shows. */
    fun rows(rv: RecyclerView): List<View> {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 4000)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }
}
