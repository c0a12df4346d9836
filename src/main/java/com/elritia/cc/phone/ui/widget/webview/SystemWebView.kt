/*
 * Implements IWebView on the platform WebView. Each setter stores one lambda in a field, and the
 * clients installed in init forward page, progress, title, navigation and download events to
 * whichever lambda is set, doing nothing when none is. File selection takes two calls:
 * onShowFileChooser keeps the platform callback and raises fileChooserCall, then onChooserResult
 * answers that callback and clears it. Cookie methods go through CookieManager with separate
 * branches for API levels below and from 21, and onResume/onPause pair timer resume and pause with
 * the view's own lifecycle.
 */
package com.elritia.cc.phone.ui.widget.webview

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.DownloadListener
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.elritia.cc.phone.MyApp

class SystemWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr), IWebView {

    /**
     * Each field holds at most one listener, and calling its setter again replaces the previous
     * one.
     */
    private var pageStartCall: (() -> Unit)? = null
    private var pageFinishCall: (() -> Unit)? = null
    private var titleReceivedCall: ((String) -> Unit)? = null
    private var progressChangedCall: ((Int) -> Unit)? = null
    private var overrideUrlCall: ((String) -> Boolean)? = null
    private var dowloadCall: ((String) -> Unit)? = null
    private var fileChooserCall: ((Intent?, Array<String>?, Boolean?) -> Unit)? = null
    /**
     * The platform callback from the latest onShowFileChooser, held until onChooserResult answers
     * it.
     */
    private var fileChooserCallBack: ValueCallback<Array<Uri>>? = null

    override fun setOnPageStarted(call: () -> Unit) {
        pageStartCall = call
    }

    override fun setOnPageFinish(call: () -> Unit) {
        pageFinishCall = call
    }

    override fun setOnProgressChanged(call: (Int) -> Unit) {
        progressChangedCall = call
    }

    override fun setOnReceivedTitle(call: (String) -> Unit) {
        titleReceivedCall = call
    }

    override fun setOverrideUrlLoading(call: (String) -> Boolean) {
        overrideUrlCall = call
    }

    override fun setDownloadListener(call: (String) -> Unit) {
        dowloadCall = call
    }

    /**
     * WebView.url is null until a page has started loading.
     */
    override fun getCurrentUrl(): String? {
        return url
    }

    override fun loadWebUrl(url: String) {
        loadUrl(url)
    }

    override fun getView(): View {
        return this
    }

    init {
        this.isFocusable = true
        this.isFocusableInTouchMode = true
        this.settings.apply {
            this?.javaScriptEnabled = true
            this?.javaScriptCanOpenWindowsAutomatically = true
            this?.pluginState = WebSettings.PluginState.ON
            this?.allowFileAccess = true
            this?.loadWithOverviewMode = true
            // Pages that declare no charset are decoded as GBK.
            this?.defaultTextEncodingName = "GBK"
            this?.domStorageEnabled = true
            this?.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            this?.useWideViewPort = true
            if (Build.VERSION.SDK_INT >= 21) {
                // Lets HTTPS pages load some HTTP subresources; the setting exists only from API
                // 21.
                this?.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
            // Publishes the default user agent string under the "UA" key through MyApp.setProp.
            this?.userAgentString?.let { MyApp.setProp("UA", it) }
        }
        this.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                url: String
            ): Boolean {
                // With no listener this returns false and the WebView loads the URL itself; a
                // listener returning true takes over the navigation.
                return overrideUrlCall?.invoke(url) ?: false
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                this@SystemWebView.pageStartCall?.invoke()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                this@SystemWebView.pageFinishCall?.invoke()
            }
        }
        this.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                this@SystemWebView.progressChangedCall?.invoke(newProgress)
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                // A null title reaches the listener as an empty string.
                this@SystemWebView.titleReceivedCall?.invoke(title ?: "")
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // Stored before the listener runs, so an onChooserResult call made from inside the
                // listener still finds it.
                fileChooserCallBack = filePathCallback
                this@SystemWebView.fileChooserCall?.invoke(
                    fileChooserParams?.createIntent(),
                    fileChooserParams?.acceptTypes,
                    fileChooserParams?.isCaptureEnabled
                )
                // Returning true tells the WebView the app owns filePathCallback and will answer
                // it through onChooserResult.
                return true
            }
        }
        this.setDownloadListener(object : DownloadListener {
            override fun onDownloadStart(
                url: String,
                userAgent: String?,
                contentDisposition: String?,
                mimetype: String?,
                contentLength: Long
            ) {
                // Only the URL is forwarded; user agent, disposition, MIME type and length are
                // dropped.
                this@SystemWebView.dowloadCall?.invoke(url)
            }
        })
    }

    override fun onResume() {
        // pauseTimers and resumeTimers act on every WebView in the process, not only this one.
        super.onResume()
        resumeTimers()
    }

    override fun onPause() {
        pauseTimers()
        super.onPause()
    }

    override fun setOnFileChooser(call: (Intent?, Array<String>?, Boolean?) -> Unit) {
        this.fileChooserCall = call
    }

    /**
     * A non-null path becomes a one-element Uri array, and null reports no selection. Clearing
     * afterwards turns a second call into a no-op.
     */
    override fun onChooserResult(path: String?) {
        if (path != null) {
            fileChooserCallBack?.onReceiveValue(arrayOf(Uri.parse(path)))
        } else {
            fileChooserCallBack?.onReceiveValue(null)
        }
        fileChooserCallBack = null
    }

    override fun cleanCookieAndCache() {
        // createInstance must run before sync(); from API 21 flush() is what writes cookie changes
        // to storage.
        val cookieSyncManager = CookieSyncManager.createInstance(context)
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Removal on this branch is asynchronous, and the empty lambdas ignore its result.
            cookieManager?.removeSessionCookies {}
            cookieManager?.removeAllCookies {}
            cookieManager.flush();
        } else {
            cookieManager?.removeSessionCookie()
            cookieManager?.removeAllCookie()
        }
        cookieSyncManager.sync()
    }

    override fun addCookie(url: String, map: HashMap<String, String>) {
        val cookieSyncManager = CookieSyncManager.createInstance(context)
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // Each entry becomes one name=value cookie for url, with no path, domain or expiry
        // attributes. For example, the entry "token" to "a1" sets "token=a1".
        map.forEach {
            cookieManager.setCookie(url, "${it.key}=${it.value}")
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush()
        }
        cookieSyncManager.sync()
    }
}
