/*
 * Shows a web page inside the app. startWebViewActivity packs the target URL and display options
 * into Intent extras and starts this activity. onCreate sets the layout before initView runs.
 * initView reads the URL, closes immediately when it is missing or empty, and otherwise enables
 * JavaScript and loads it. The WebViewClient keeps later link navigations inside the same WebView.
 */
package com.elritia.cc.phone.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.blankj.utilcode.util.ActivityUtils
import com.welberel.library_base.base.BaseKTActivity
import com.elritia.cc.phone.R
import kotlinx.android.synthetic.main.activity_protocol_webview.*

class ProtocolWebViewActivity : BaseKTActivity(true) {
    companion object {
        private const val URL = "URL"
        private const val TITLE = "TITLE"
        private const val SHARE = "SHARE"
        private const val SHARE_CONTENT = "SHARE_CONTENT"
        private const val SHARE_ID = "SHARE_ID"
        private const val SHARE_IMAGE_URL = "SHARE_IMAGE_URL"
        private const val SHARE_TITLE = "SHARE_TITLE"
        private const val SEARCH = "SEARCH"
        private const val SHOW_TITLE = "SHOW_TITLE"
        /**
         * Passing a null url starts nothing at all. An empty string still starts the activity,
         * which then closes itself in initView.
         */
        fun startWebViewActivity(
                context: Context,
                url: String?,
                title: String?,
                showShare: Boolean = false,
                shareId: String? = null,

                isSearch: Boolean = false,
                isShowTitle: Boolean = false
        ) {
            // The context is used only to build the Intent; ActivityUtils does the actual start.
            val intent = Intent(context, ProtocolWebViewActivity::class.java)
            if (url != null) {
                intent.putExtra(URL, url)
                intent.putExtra(TITLE, title)
                intent.putExtra(SHARE, showShare)
                intent.putExtra(SHARE_ID, shareId)
                intent.putExtra(SEARCH, isSearch)
                intent.putExtra(SHOW_TITLE, isShowTitle)
                ActivityUtils.startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView, because the synthetic view references are looked
        // up in this layout.
        setContentView(R.layout.activity_protocol_webview)
        initView()
    }

    //初始化view
    private fun initView() {
        // The back button goes through the normal back handling rather than calling finish
        // directly.
        zt_back.setOnClickListener { onBackPressed() }
        val url = intent.getStringExtra(URL)
        if (url.isNullOrEmpty()) {
            //链接为空，关闭当前页
            finish()
        } else {
            web_view.settings.javaScriptEnabled = true
            web_view.loadUrl(url)

            web_view.webViewClient = object : WebViewClient() {
                // The method loads the requested URL itself and returns true, so link clicks stay
                // in this WebView instead of opening another app.
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
                    web_view.loadUrl(request?.url.toString())
                    return true
                }
            }
        }
    }
}
