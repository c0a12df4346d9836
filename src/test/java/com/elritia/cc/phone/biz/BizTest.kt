package com.elritia.cc.phone.biz

import com.blankj.utilcode.util.Utils
import com.elritia.cc.phone.biz.calendar.ActivityListBiz
import com.elritia.cc.phone.biz.calendar.LiveListBiz
import com.elritia.cc.phone.TestBackend
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.LoginUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The Biz layer against the backend stand-in: the calendar's activity list, and a live favourite saved then read back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BizTest {
    @Before
    fun setUp() {
        // HttpUrls reads backend.url once, when the Biz layer first touches it.
        TestBackend.server
        Utils.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun activityListAndLiveFavourite() {
        val page = ActivityListBiz.getActivityListData(1, "", "", "")
        assertTrue(page.success())
        assertTrue(page.returnData!!.isNotEmpty())

        // The seeded user 9001 with its current token, as a log-in leaves it in InfoBiz.
        val token = TestBackend.server.records("users").first { it["userId"] == "9001" }["token"] as String
        InfoBiz.saveUser(LoginUser().apply { userId = "9001"; this.token = token })
        assertEquals("0", LiveListBiz.getNewLiveDetailData("2001").returnData?.collectFlag ?: "0")
        assertTrue(LiveListBiz.liveLike("2001").success())
        assertEquals("1", LiveListBiz.getNewLiveDetailData("2001").returnData?.collectFlag)
    }
}
