/*
 * Shows a fixed web page in a lazily loaded fragment through the Tencent X5 WebView. initView sets
 * the touch handling and calls initWebView, which applies the settings and installs both clients.
 * The URL itself is loaded only in lazyLoad. Any navigation the page attempts opens in
 * WebViewActivity instead. The chrome client drives the progress bar, and handleBack either steps
 * back in history or finishes the host activity.
 */
package com.elritia.cc.phone.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ProgressBar
import com.welberel.library_base.base.BaseLazyFragment
import com.welberel.library_base.base.NoViewModel
import com.elritia.cc.phone.R
import com.elritia.cc.phone.ui.activity.WebViewActivity
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import kotlinx.android.synthetic.main.fragment_av_space_web.*

/**
 * Description: 第三方AV空间（喜马拉雅）
 */
class AVSpaceWebFragment : BaseLazyFragment<NoViewModel>() {

    override fun getLayoutId(): Int = R.layout.fragment_av_space_web

    override fun lazyLoad() {
        // The page loads with whatever settings and clients are installed at this moment, so
        // initView must already have run for link interception and the progress bar to work.
        web_view.loadUrl("https://app.portal.example/inner/ximalaya.html")
    }

    override fun loadData() {
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView(view: View, savedInstanceState: Bundle?) {
        //按下位置靠上时阻止父布局拦截触摸事件
        web_view.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when(event.action) {
                    // A press in the top 500 pixels of the view (e.g. y=320) stops parents from
                    // intercepting the gesture, so the page receives the scroll. A press lower
                    // down (e.g. y=800) lets a parent take it. Lifting the finger restores
                    // interception.
                    MotionEvent.ACTION_DOWN -> web_view.requestDisallowInterceptTouchEvent(if (event.y < 500) true else false)
                    MotionEvent.ACTION_UP -> web_view.requestDisallowInterceptTouchEvent(false)
                }
                // Returning false leaves the event unconsumed, so the WebView still handles every
                // touch itself.
                return false
            }
        })
        initWebView()
    }

    private fun initWebView() {
        web_view.settings.apply {
            //设置webView的属性，启用JavaScript脚本
            javaScriptEnabled = true
            //设置缓存模式
            cacheMode = WebSettings.LOAD_NO_CACHE
            //启用WebView内容访问
            allowContentAccess = true
            //开启数据库形式存储
            databaseEnabled = true
            //开启DOM存储功能
            domStorageEnabled = true
            //不保存密码
            savePassword = false
            //设置是否保存表单
            saveFormData = false
            //支持viewport
            useWideViewPort = true
            //设置自适应屏幕
            loadWithOverviewMode = true
            // 设置布局样式
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            //支持缩放
            setSupportZoom(true)
        }

        // History is cleared before the first load, so canGoBack in handleBack starts out false.
        web_view.clearHistory()
        web_view.webViewClient = webClient
        web_view.webChromeClient = webChromeClient
    }

    private val webClient: WebViewClient = object : WebViewClient() {
        // Returning true cancels the load in this view for every URL, including when either
        // argument is null. Non-null URLs are reopened in WebViewActivity along with the current
        // page title.
        override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
            if (webView != null && url != null) {
                WebViewActivity.startWebViewActivity(webView.context, url, webView.title)
            }
            return true
        }
    }

    /**
     * 获取加载网页进度
     */
    private val webChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            // The bar is looked up again on each callback rather than cached.
            val progressBar = requireView().findViewById<ProgressBar>(R.id.progress_bar)
            progressBar?.let {
                // For example, progress 40 makes a hidden bar visible and sets it to 40. Progress
                // 100 hides it, so the next load that reports under 100 shows it again.
                if (newProgress == 100) {
                    it.visibility = View.GONE //加载完网页进度条消失
                } else {
                    if (it.visibility == View.GONE) { //开始加载网页时显示进度条
                        it.visibility = View.VISIBLE
                    }
                    it.progress = newProgress //更新进度
                }
            }
            super.onProgressChanged(view, newProgress)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Destroying the WebView when the fragment view goes away releases its native resources.
        if (requireView().findViewById<WebView?>(R.id.web_view) != null) {
            val webView = requireView().findViewById<WebView>(R.id.web_view)
            webView.destroy()
        }
    }

    // Steps back one page while this view has history; otherwise closes the hosting activity.
    fun handleBack() {
        if (requireView().findViewById<WebView>(R.id.web_view).canGoBack()) {
            val webView = requireView().findViewById<WebView>(R.id.web_view)
            webView.goBack()
        } else {
            activity?.finish()
        }
    }
}
