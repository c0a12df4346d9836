/*
 * Opens MainActivity as a logged-in user, switches to the first tab, and drives the
 * HomeFragmentNewHot web page: the URL it loads, the session cookies it sets, how its
 * WebViewClient routes link taps, the JavaScript bridge named "android", and sharing. A link tap
 * is simulated by calling the client's shouldOverrideUrlLoading directly; true means the app
 * handled the URL itself, and false means the WebView loads it in place. Started screens are read
 * from the application's shadow, and sharing is checked through the "OnekeyShare" log tag.
 */
package com.elritia.cc.phone.hot

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.ImageView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.search.activity.SearchActivity
import com.elritia.cc.phone.ui.activity.MainActivity
import com.elritia.cc.phone.ui.activity.WebViewActivity
import com.elritia.cc.phone.ui.activity.activity.TvTestActivity
import com.elritia.cc.phone.ui.fragment.HomeFragmentNewHot
import com.elritia.cc.phone.TestBackend
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.LoginUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** B1 the hot tab's ranking page, its links and its JS bridge; B2 sharing the page. */
@RunWith(RobolectricTestRunner::class)
class HotTabTest {
    companion object {
        /**
         * Set once before the tests; every expected URL is built from this base.
         */
        private lateinit var base: String
        @BeforeClass @JvmStatic fun start() { base = TestBackend.server.baseUrl() }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    private fun hotTab(): HomeFragmentNewHot {
        // The user is saved before MainActivity is built, so the page's cookies can carry this id
        // and token.
        InfoBiz.saveUser(LoginUser().apply { userId = "9001"; token = "seedtoken9001" })
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        main.findViewById<View>(R.id.tab1)!!.performClick()
        // The fragment is attached on the main looper, so the test idles until its view exists.
        idleUntil { main.fragments[0]?.view != null }
        return main.fragments[0] as HomeFragmentNewHot
    }

    /**
     * mWebView wraps the page; the WebView itself is the first child of its view.
     */
    private fun page(hot: HomeFragmentNewHot) = (hot.mWebView!!.getView() as ViewGroup).getChildAt(0) as WebView

    /** What a tap on a link in the page does: the WebView asks its client first. */
    private fun tap(hot: HomeFragmentNewHot, url: String) = shadowOf(page(hot)).webViewClient.shouldOverrideUrlLoading(page(hot), url)

    private fun started() = shadowOf(app).nextStartedActivity

    @Test
    fun rankingPageWithSessionCookiesAndItsLinks() {
        val hot = hotTab()
        val ranking = base + "web2.1/ranking-tab.html"
        assertEquals(ranking, shadowOf(page(hot)).lastLoadedUrl)
        // The cookie string for the ranking URL must hold both the token and the id; on failure it
        // is printed as the assert message.
        val cookies = CookieManager.getInstance().getCookie(ranking)
        assertTrue(cookies, cookies.contains("localUserToken=seedtoken9001") && cookies.contains("localUserId=9001"))

        // Any other page opens in its own web screen.
        val detail = base + "web2.1/video_details.html?resId=1000"
        // true here means the app opened WebViewActivity itself, passing the address under "URL".
        assertTrue(tap(hot, detail))
        started().let { assertEquals(WebViewActivity::class.java.name, it.component!!.className); assertEquals(detail, it.getStringExtra("URL")) }
        // The ranking page's own links: search, and tabs that load in place.
        assertTrue(tap(hot, "$ranking?to=page-search.html"))
        assertEquals(SearchActivity::class.java.name, started().component!!.className)
        // A tab link returns false, so the WebView loads it in place and no screen starts.
        assertFalse(tap(hot, "$ranking?tab=2"))
        // Log out from the page: the session ends and the cookies say so.
        assertTrue(tap(hot, "$ranking?type=loginout"))
        assertFalse(InfoBiz.isLogin())
        assertFalse(CookieManager.getInstance().getCookie(ranking).contains("seedtoken9001"))
    }

    @Test
    fun pageBridgeCastsAndGoesHome() {
        val hot = hotTab()
        // The fragment itself is registered as the page's "android" interface.
        val bridge = shadowOf(page(hot)).getJavascriptInterface("android") as HomeFragmentNewHot
        assertSame(hot, bridge)
        // The JSON's title and url reach TvTestActivity as "link_title" and "link_url".
        bridge.resProjectionScreen("""{"title":"空城计","url":"${base}files/a.mp4"}""")
        started().let {
            assertEquals(TvTestActivity::class.java.name, it.component!!.className)
            assertEquals("${base}files/a.mp4", it.getStringExtra("link_url")); assertEquals("空城计", it.getStringExtra("link_title"))
        }
        bridge.goMainPage()
        assertEquals(MainActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun shareThePage() {
        val hot = hotTab()
        // Clearing the log makes last() below come from this test.
        ShadowLog.clear()
        // The page tells the app what to share, then the user taps the share button.
        hot.resShareDetail("京剧专场", base + "files/live2000.png", "好戏连台", null)
        hot.requireView().findViewById<ImageView>(R.id.shareBtn)!!.performClick()
        val shared = ShadowLog.getLogsForTag("OnekeyShare").last().msg
        assertTrue(shared, shared.contains("京剧专场") && shared.contains(base + "web2.1/ranking-tab.html"))
        // The page's own share call.
        hot.onShareDetail("红楼梦", "", "", base + "web2.1/book-details.html?resId=5000")
        assertTrue(ShadowLog.getLogsForTag("OnekeyShare").last().msg.contains("红楼梦"))
    }
}
