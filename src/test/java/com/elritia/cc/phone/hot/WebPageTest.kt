package com.elritia.cc.phone.hot

import android.content.Intent
import android.webkit.CookieManager
import android.widget.TextView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.ui.activity.PdfReadingActivity
import com.elritia.cc.phone.ui.widget.webview.TBSWebView
import com.elritia.cc.phone.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The web page widgets under Robolectric: the X5 view runs on the system kernel here; the PDF reader's failure path. */
@RunWith(RobolectricTestRunner::class)
class WebPageTest {
    companion object {
        private lateinit var base: String
        @BeforeClass @JvmStatic fun start() { base = TestBackend.server.baseUrl() }
    }

    private fun pdf(url: String) = Robolectric.buildActivity(PdfReadingActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), PdfReadingActivity::class.java).putExtra("URL", url).putExtra("TITLE", "标准规范")).setup().get()

    @Test
    fun x5WebViewFallsBackToSystemKernel() {
        val host = pdf(base + "web2.1/none.pdf")
        val web = TBSWebView(host)
        // No X5 core can load here: the tbssdk view wraps a platform WebView.
        assertNull(web.x5WebViewExtension)
        val inner = web.getChildAt(0) as android.webkit.WebView
        val url = base + "web2.1/ranking-tab.html"
        web.addCookie(url, hashMapOf("localUserId" to "9001"))
        web.loadWebUrl(url)
        assertEquals(url, web.getCurrentUrl())
        assertEquals(url, shadowOf(inner).lastLoadedUrl)
        assertTrue(CookieManager.getInstance().getCookie(url).contains("localUserId=9001"))
        // The hosting activity is the page's "android" bridge until a screen sets its own.
        assertSame(host, shadowOf(inner).getJavascriptInterface("android"))
    }

    @Test
    fun pdfThatCannotBeFetchedSaysSo() {
        val act = pdf(base + "docs/missing.pdf")
        assertTrue(idleUntil { act.findViewById<TextView>(R.id.pdf_empty)!!.text == "文件加载失败" })
        assertEquals("标准规范", act.findViewById<TextView>(R.id.pdf_title)!!.text)
    }
}
