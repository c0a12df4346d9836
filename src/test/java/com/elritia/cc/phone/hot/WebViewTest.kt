/*
 * Exercises WebViewActivity's URL routing, file input and share button by calling the clients that
 * Robolectric's shadow WebView holds, since no page really renders. open builds the screen with
 * URL and TITLE extras, and page reaches the platform WebView inside mWebView. tap feeds one URL
 * to shouldOverrideUrlLoading: true means the app took the URL over, false means it loads in
 * place. Started activities, toasts, loaded URLs, cookies and log lines are then read from the
 * shadows.
 */
package com.elritia.cc.phone.hot

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.elritia.cc.phone.R
import com.elritia.cc.phone.ui.activity.PdfReadingActivity
import com.elritia.cc.phone.ui.activity.WebViewActivity
import com.elritia.cc.phone.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.net.URLEncoder

/** B3 page utilities in the web screen (map navigation, documents, picture input) and B2's floating share button. */
@RunWith(RobolectricTestRunner::class)
class WebViewTest {
    companion object {
        private lateinit var base: String
        /**
         * The shared backend is started once per class, and its base URL prefixes every page, so
         * routing is decided against the test server's host.
         */
        @BeforeClass @JvmStatic fun start() { base = TestBackend.server.baseUrl() }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    private fun open(url: String) = Robolectric.buildActivity(WebViewActivity::class.java,
        Intent(app, WebViewActivity::class.java).putExtra("URL", url).putExtra("TITLE", "详情")).setup().get()

    /**
     * Child 0 of the wrapper view is the platform WebView that carries the installed clients.
     */
    private fun page(a: WebViewActivity) = (a.mWebView!!.getView() as ViewGroup).getChildAt(0) as WebView
    /**
     * Calls the installed client directly with no navigation, so each call is exactly one routing
     * decision.
     */
    private fun tap(a: WebViewActivity, url: String) = shadowOf(page(a)).webViewClient.shouldOverrideUrlLoading(page(a), url)

    @Test
    fun mapsDocumentsAndDownloads() {
        val a = open(base + "web2.1/venues-details-new.html?resId=4000")
        // No map app installed.
        assertTrue(tap(a, base + "web2.1/venues-map.html?longitude=116.4&latitude=39.9"))
        assertEquals("请安装高德地图或百度地图", ShadowToast.getTextOfLatestToast())
        // A PDF opens in the reader, office files in the online viewer.
        assertTrue(tap(a, base + "docs/rule.pdf"))
        shadowOf(app).nextStartedActivity.let {
            assertEquals(PdfReadingActivity::class.java.name, it.component!!.className); assertEquals(base + "docs/rule.pdf", it.getStringExtra("URL"))
        }
        assertTrue(tap(a, base + "docs/plan.docx"))
        // Office files start no activity. They are reloaded in the same WebView through the online
        // viewer, with the file URL encoded as the src parameter.
        assertEquals("https://view.officeapps.live.com/op/view.aspx?src=" + URLEncoder.encode(base + "docs/plan.docx", "UTF-8"), shadowOf(page(a)).lastLoadedUrl)
        // A page elsewhere opens in the browser, without the session cookies; the app's own pages load in place.
        val elsewhere = "https://elsewhere.example/page.html"
        assertTrue(tap(a, elsewhere))
        shadowOf(app).nextStartedActivity.let { assertEquals(Intent.ACTION_VIEW, it.action); assertEquals(elsewhere, it.dataString) }
        // The null cookie shows that the session cookies were not copied to the foreign host
        // before it was handed to the browser.
        assertNull(CookieManager.getInstance().getCookie(elsewhere))
        assertFalse(tap(a, base + "web2.1/activity-detail.html?resId=3000"))
    }

    @Test
    fun pictureForAFileInput() {
        val a = open(base + "web2.1/active-room-details.html?resId=3000")
        var picked: Array<Uri>? = null
        // The lambda captures the chosen URIs. The params ask for images in open mode, and the
        // screen answers with a dialog that asks where the picture comes from.
        shadowOf(page(a)).webChromeClient.onShowFileChooser(page(a), { picked = it }, object : android.webkit.WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle() = null
            override fun getFilenameHint() = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        })
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // Item 1 is the gallery choice, and picking it must start an ACTION_PICK for a result.
        assertEquals("从相册选取", dialog.listView.adapter.getItem(1))
        shadowOf(dialog).clickOnItem(1)
        val pick = shadowOf(a).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // The gallery answers with a file.
        val file = java.io.File(a.cacheDir, "pic.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // Sending the result back for the same intent routes it to the activity, which must pass
        // exactly one URI, the file's, to the waiting callback.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        assertEquals(Uri.fromFile(file), picked!!.single())
    }

    @Test
    fun floatingShareButtonSharesWhatTheServerSays() {
        val a = open(base + "web2.1/index.html")
        // The log is cleared first, so the share line found below can only come from this click.
        ShadowLog.clear()
        // Tapping a video detail URL lets the screen load share data for that resource. Its return
        // value does not matter here.
        tap(a, base + "web2.1/video_details.html?resId=1000")
        a.findViewById<LinearLayoutCompat>(R.id.show_share)!!.performClick()
        // The share SDK's log tag is the visible sign that the title served for the resource
        // reached the share call.
        assertTrue(idleUntil { ShadowLog.getLogsForTag("OnekeyShare").any { it.msg.contains("云游故宫") } })
        assertEquals("详情", a.findViewById<TextView>(R.id.titleTxv)!!.text)
    }
}
