package com.elritia.cc.phone.live

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.TestBackend
import com.elritia.cc.phone.ui.activity.live.LiveDetailActivity
import com.elritia.cc.phone.ui.activity.live.LiveNewDetailActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J1: a caller opens a live through LiveDetailActivity; the live room shows the served live. */
@RunWith(RobolectricTestRunner::class)
class LiveRoomTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { TestBackend.server }
    }

    @Test fun callerOpensLiveRoomWithItsDetails() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        LiveDetailActivity.startLiveDetailActivity(caller, "2000")
        val next = shadowOf(caller).nextStartedActivity
        assertEquals(LiveNewDetailActivity::class.java.name, next.component!!.className)
        val room = Robolectric.buildActivity(LiveNewDetailActivity::class.java, next).setup().get()
        val title = room.findViewById<TextView>(R.id.live_jianjie_titlw)
        val end = System.currentTimeMillis() + 10_000
        while (title.text.isNullOrEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50)
        }
        assertEquals("京剧《空城计》直播", title.text.toString())
    }
}
