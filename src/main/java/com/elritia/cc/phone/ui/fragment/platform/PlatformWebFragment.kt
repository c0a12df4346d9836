/*
 * Shows a remote page in a Tencent X5 WebView, chosen from the signed-in user's type and area.
 * loadData derives a level code and an area id from InfoBiz, builds one of two HttpUrls addresses
 * depending on appUrl, and loads it. initWebView sets up the view and its two clients, so only
 * loads made after it get these settings. webClient steers link clicks, and webChromeClient drives
 * the progress bar.
 */
package com.elritia.cc.phone.ui.fragment.platform

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import com.blankj.utilcode.util.LogUtils
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.base.NoViewModel
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticLazyFragment
import com.elritia.cc.phone.network.HttpUrls
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import kotlinx.android.synthetic.main.fragment_platform_web.*

class PlatformWebFragment : BaseStatisticLazyFragment<NoViewModel>() {

    var type = "0"      // 服务层级
    // Renames the generated setter on the JVM so it does not clash with setAppUrl(String?) below,
    // which has the same JVM signature.
    @set:JvmName("putAppUrl")
    var appUrl = "k-3"

    // A null url becomes the empty string, which does not equal k-4, so loadData then picks
    // getFPCSUrl.
    fun setAppUrl(url: String?) { appUrl = url ?: "" }

    override fun getLayoutId(): Int {
        return R.layout.fragment_platform_web
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initWebView()
    }

    override fun loadData() {
        var areaId = InfoBiz.getUser()?.areaId ?: ""
        // For this user type the level follows the area id length; for example, a 4-character id
        // such as 1101 gives type 4. A length not matched below, or a 1-character id other than 0,
        // keeps whatever type already holds.
        if (InfoBiz.getUserTypeDic() == "USER_TYPE_DIC_4") {
            if (areaId.length == 1 && areaId == "0") {
                type = "0"
                areaId = "chrome"
            } else if (areaId.length == 2) {
                type = "2"
            } else if (areaId.length == 4) {
                type = "4"
            } else if (areaId.length == 6) {
                type = "6"
            }
        } else {
            // Other users are addressed by phone number under type 11 instead of by area id.
            type = "11"
            areaId = InfoBiz.getUserPhone()
        }
        var url = if (appUrl == "k-4") HttpUrls.getBJCSUrl(type, areaId) else HttpUrls.getFPCSUrl(type, areaId)
        web_view.loadUrl(url)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        val webSettings = web_view.settings
        webSettings.javaScriptEnabled = true
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.allowContentAccess = true
        webSettings.databaseEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.savePassword = false
        webSettings.saveFormData = false
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.setSupportZoom(true)
        (web_view as WebView).settingsExtension?.let {
            it.setForcePinchScaleEnabled(true)
        }
        web_view.clearHistory()
        web_view.webViewClient = webClient
        web_view.webChromeClient = webChromeClient

        // Page scripts reach this fragment under the name App.
        web_view.addJavascriptInterface(this, "App")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        web_view?.destroy()
    }

    fun canRefresh(): Boolean {
        LogUtils.i("web_scrollY：${web_view?.webScrollY ?: 0}")
        return false
    }

    override fun lazyLoad() {

    }

    private val webClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Links containing any of these four prefixes are swallowed and nothing loads. Every
            // other URL loads in this same view, and returning true stops the system from handling
            // the navigation itself.
            if (url.contains("http://bj.sbtotal") || url.contains("http://bj.kjtotal") || url.contains("http://bj.bftotal")
                    || url.contains("http://bj.wsctotal")) {

            } else {
                view.loadUrl(url)
            }
            return true
        }
    }

    private val webChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            // progress_bar can be null once the view is gone, so updates run only inside let. For
            // example, 40 shows a hidden bar and sets it to 40, while 100 hides the bar.
            val progressBar: ProgressBar? = progress_bar
            progressBar?.let {
                if (newProgress == 100) {
                    progressBar.visibility = View.GONE
                } else {
                    if (progressBar.visibility == View.GONE) {
                        progressBar.visibility = View.VISIBLE
                    }
                    progressBar.progress = newProgress
                }
            }
            super.onProgressChanged(view, newProgress)
        }
    }
}
