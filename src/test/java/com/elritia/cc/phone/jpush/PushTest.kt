/*
 * Checks how MyReceiver handles an opened push notification. Extras JSON with a detailUrl key must
 * start WebViewActivity with that URL as its URL extra. Empty JSON, an empty string or null must
 * start nothing.
 */
package com.elritia.cc.phone.jpush

import cn.jpush.android.api.NotificationMessage
import com.elritia.cc.phone.mine.MineSupport
import com.elritia.cc.phone.ui.activity.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A5 an opened push notification shows the page its extras name. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    companion object {
        /**
         * Reading the server property starts the shared backend before any test builds a URL from
         * it.
         */
        @BeforeClass @JvmStatic fun backend() { MineSupport.server }
    }

    @Test
    fun anOpenedNotificationShowsItsDetailPage() {
        val app = RuntimeEnvironment.getApplication()
        val url = MineSupport.server.baseUrl() + "web2.1/news-detail.html?resId=1"
        MyReceiver().onNotifyMessageOpened(app, NotificationMessage().apply { notificationExtras = "{\"detailUrl\":\"$url\"}" })
        val started = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component!!.className)
        assertEquals(url, started.getStringExtra("URL"))
    }

    @Test
    fun aNotificationWithoutADetailLinkOpensNothing() {
        val app = RuntimeEnvironment.getApplication()
        for (extras in listOf("{}", "", null)) {
            MyReceiver().onNotifyMessageOpened(app, NotificationMessage().apply { notificationExtras = extras })
            // nextStartedActivity removes the activity it returns from Robolectric's queue, so
            // null here means this iteration started nothing.
            assertNull(shadowOf(app).nextStartedActivity)
        }
    }
}
