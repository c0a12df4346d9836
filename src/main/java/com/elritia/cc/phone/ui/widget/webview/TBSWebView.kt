/*
 * Wraps the SDK's WebView behind IWebView so the host sees page events as plain lambdas. The
 * constructor configures settings and installs a WebViewClient, a WebChromeClient and a
 * DownloadListener; each forwards its event to a nullable lambda field that the setOn… methods
 * fill in later, and while a field is null that event does nothing. Fullscreen video is shared
 * state between onShowCustomView and onHideCustomView, which add and remove a black container on
 * the activity's decor view. File picking takes two steps: the chrome client stores the page's
 * callback and asks the host, and the host answers through onChooserResult, which delivers the
 * result and clears the callback. The cookie methods work on the SDK's process-wide CookieManager.
 */
package com.elritia.cc.phone.ui.widget.webview

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import com.welberel.library_base.base.BaseKTActivity
import com.welberel.library_base.util.Log
import com.elritia.cc.phone.MyApp
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.CookieSyncManager
import com.tencent.smtt.sdk.DownloadListener
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import java.io.File
import java.util.HashMap

/**
 * The hosting Context must be a BaseKTActivity; the constructor casts to it and throws
 * ClassCastException for any other Context, such as an application context.
 */
class TBSWebView : WebView, IWebView {

    // 获取activity
    private val activity: BaseKTActivity

    // 全屏看的view
    private var customView: View? = null

    // 全屏view回调
    private var customViewCallback: IX5WebChromeClient.CustomViewCallback? = null

    // 全屏画面view
    private var fullscreenContainer: FrameLayout? = null

    // 文件选择回调
    private var fileChooserCallBack : ValueCallback<Array<Uri>>? = null

    // 文件选择回调2
    private var fileChooserCallBack2 : ValueCallback<Uri>? = null

    // 加载开始
    private var pageStartCall: (() -> Unit)? = null

    // 加载结束
    private var pageFinishCall: (() -> Unit)? = null

    // 加载链接拦截
    private var overrideUrlCall: ((url:String) -> Boolean)? = null

    // 加载进度
    private var progressChangedCall: ((progress:Int) -> Unit)? = null

    // 标题获取
    private var titleReceivedCall: ((title:String) -> Unit)? = null

    // 页面文件选择
    private var fileChooserCall: ((intent: Intent?, acceptTypes: Array<String>?, isCaptureEnabled: Boolean?) -> Unit)? = null

    // 下载回调
    private var dowloadCall: ((url: String) -> Unit)? = null

    /**
     * Both shorter constructors end in the three-argument one with null attrs and default style 0,
     * so all setup lives there.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // The activity is kept for window flags and screen orientation during fullscreen video,
        // and as the parent for the fullscreen container.
        activity = context as BaseKTActivity

        isFocusable = true
        isFocusableInTouchMode = true
        // 如果希望WebView可以被调试，则调用下面的静态方法
        WebView.setWebContentsDebuggingEnabled((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        // 配置webview基本设置
        settings?.apply {
            cacheMode = WebSettings.LOAD_NO_CACHE                 // 不使用缓存，只从网络中取
            javaScriptEnabled = true                              // 支持javascript
            setJavaScriptCanOpenWindowsAutomatically(true)        // 设置允许JS弹窗
            pluginState = WebSettings.PluginState.ON              // 设置支持插件
            allowFileAccess = true
            loadWithOverviewMode = true                           // 设置网页自适应屏幕大小
            domStorageEnabled = true                              // 开启javascript缓存localStorage 和 sessionStorage
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // 允许https和http混播
                mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            }
            defaultTextEncodingName = "GBK"                       //设置文本编码
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS   // 自适应屏幕
            useWideViewPort = true                                // 将图片调整到适合webview的大小
            mediaPlaybackRequiresUserGesture = false              // 播放音频，多媒体需要用户手动？设置为false为可自动播放
        }
        // The context object is exposed to page JavaScript under the global name "android", so its
        // annotated methods can be called from the page as window.android.
        addJavascriptInterface(context, "android")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // 允许https和http混播
            settings?.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        // The default user agent is stored under the key "UA" only when both settings and the
        // string are non-null.
        settings?.userAgentString?.let {
            MyApp.setProp("UA", it)
        }
        webViewClient = object : WebViewClient() {

            // Returning true tells the WebView that the host handled the URL and it must not load
            // it; with no lambda set, false lets the page load normally.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                return overrideUrlCall?.invoke(url) ?: false
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                pageStartCall?.invoke()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                pageFinishCall?.invoke()
            }
        }

        webChromeClient = object : WebChromeClient() {
            private val COVER_SCREEN_PARAMS = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            override fun onShowCustomView(
                view: View,
                callback: IX5WebChromeClient.CustomViewCallback?
            ) {
                // 全屏播放
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE

                // A second show request while one view is up is refused by reporting the new view
                // hidden at once. The keep-screen-on flag and landscape orientation above have
                // already been applied by then.
                if (customView != null) {
                    callback?.onCustomViewHidden()
                    return
                }
                // 加入添加自定义视频到webview
                val decor = activity.window.decorView as FrameLayout
                // A new container is built for each show; its black background fills the space
                // around a video that does not match the screen's aspect ratio.
                fullscreenContainer = FrameLayout(activity)
                fullscreenContainer?.setBackgroundColor(Color.BLACK)
                fullscreenContainer?.layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                fullscreenContainer?.addView(view, COVER_SCREEN_PARAMS)
                // The container is added to the decor view itself, so it sits above the activity's
                // whole content tree.
                decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS)
                customView = view
                activity.window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
                // The callback is kept so onHideCustomView can tell the SDK the view is gone after
                // teardown.
                customViewCallback = callback
            }

            override fun onHideCustomView() {

                // 退出全屏播放
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                // Portrait is forced and keep-screen-on is cleared even when no custom view is
                // showing, because both steps run before the null check.
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                if (customView == null) {
                    return
                }
                // With value 0 and mask FLAG_FULLSCREEN, only the fullscreen bit is cleared and
                // other window flags are left as they are.
                activity.window.setFlags(
                    0,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )// Hide the full-screen UI (status bar and navigation/system bar) and
                // show the content.
                val decor = activity.window.decorView as FrameLayout
                // Removing the container also detaches the video view inside it. Nulling the
                // fields afterwards lets the next onShowCustomView pass its null check.
                decor.removeView(fullscreenContainer)
                fullscreenContainer = null
                customView = null
                customViewCallback?.onCustomViewHidden()
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                // A null title reaches the host as an empty string.
                titleReceivedCall?.invoke(title?:"")
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                progressChangedCall?.invoke(newProgress)
            }

            // Older single-Uri chooser path: no intent, types or capture flag are passed, so the
            // host must build its own picker and later answer through onChooserResult.
            override fun openFileChooser(valueCallback: ValueCallback<Uri>?, acceptType: String?, capture: String?) {
                fileChooserCallBack2 = valueCallback
                this@TBSWebView.fileChooserCall?.invoke(null,null, null)
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: WebChromeClient.FileChooserParams?
            ): Boolean {
                fileChooserCallBack = filePathCallback
                // Returning true takes responsibility for the callback, so the page's chooser
                // stays pending until onChooserResult delivers a value or null.
                fileChooserCall?.invoke(fileChooserParams?.createIntent(), fileChooserParams?.acceptTypes, fileChooserParams?.isCaptureEnabled)
                return true
            }


        }

        this.setDownloadListener(object :DownloadListener{
            override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
                // Only the URL is forwarded; user agent, content disposition, MIME type and length
                // are dropped.
                dowloadCall?.invoke(url!!)
            }
        })
    }

    /**
     * Each setter replaces the previous lambda, so every event has at most one listener.
     */
    override fun setOnPageStarted(call: () -> Unit) {
        this.pageStartCall = call
    }

    override fun setOnPageFinish(call: () -> Unit) {
        this.pageFinishCall = call
    }

    override fun setOnProgressChanged(call: (progress: Int) -> Unit) {
        this.progressChangedCall = call
    }

    override fun setOnReceivedTitle(call: (title: String) -> Unit) {
        this.titleReceivedCall = call
    }

    override fun setOverrideUrlLoading(call: (url: String) -> Boolean) {
        this.overrideUrlCall = call
    }

    /**
     * This overloads the SDK's setDownloadListener(DownloadListener) by parameter type; the
     * constructor uses the SDK overload, and this one only stores the lambda that overload calls.
     */
    override fun setDownloadListener(call: (url: String) -> Unit) {
        this.dowloadCall = call
    }

    override fun getCurrentUrl(): String? {
        return this.url
    }

    override fun loadWebUrl(url: String) {
        // A non-null x5WebViewExtension is taken to mean the X5 kernel is active; otherwise the
        // system kernel is logged. Either way the URL is loaded the same.
        if (x5WebViewExtension != null) {
            Log("x5内核模式" )
        }else {
            Log("系统内核模式" )
        }
        this.loadUrl(url)
    }

    override fun getView(): View {
        return this
    }

    override fun onResume() {
        super.onResume()
        // Timers resume after super.onResume, in the reverse of the order onPause uses. As with
        // the platform WebView, pause and resume of timers affect every WebView in the process,
        // not just this one.
        this.resumeTimers()
    }

    override fun onPause() {
        this.pauseTimers()
        super.onPause()
    }

    override fun setOnFileChooser(call: (intent: Intent?, acceptTypes: Array<String>?, isCaptureEnabled: Boolean?) -> Unit) {
        this.fileChooserCall = call
    }

    override fun onChooserResult(path: String?) {
       try {
           if (path != null){
               var result = Uri.fromFile(File(path))
               fileChooserCallBack?.onReceiveValue(arrayOf(result))
               fileChooserCallBack2?.onReceiveValue(result)
           }else {
               fileChooserCallBack?.onReceiveValue(null)
               fileChooserCallBack2?.onReceiveValue(null)
           }
       } catch (e: Exception) {
            e.printStackTrace()
           // If delivery threw, a cancel is tried so the page is not left waiting, and any second
           // failure is ignored.
           try {
               fileChooserCallBack?.onReceiveValue(null)
               fileChooserCallBack2?.onReceiveValue(null)
           } catch (ef: Exception) {

           }
        } finally {
            // Both callbacks are cleared whatever happened, so each page request gets at most one
            // answer and a repeated call delivers nothing.
            fileChooserCallBack = null
            fileChooserCallBack2 = null
        }
    }

    override fun cleanCookieAndCache() {
        // Session cookies and then all cookies are removed. flush persists the change, and sync
        // pushes it through the legacy sync manager. Accepting cookies is switched on so later
        // pages can set them again.
        val cookieSyncManager = CookieSyncManager.createInstance(context)
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.removeSessionCookie()
        cookieManager.removeAllCookie()
        cookieManager.flush()
        cookieSyncManager.sync()
    }

    /**
     * Each map entry is written as one "key=value" cookie for the URL; for example, {token=abc}
     * becomes "token=abc". A name that already has a cookie is overwritten, and an empty map only
     * flushes and syncs.
     */
    override fun addCookie(url:String, map: HashMap<String, String>) {
        val cookieSyncManager = CookieSyncManager.createInstance(context)
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        for ((key, value) in map) {
            cookieManager.setCookie(url, "$key=$value");
        }
        cookieManager.flush()

        cookieSyncManager.sync();
    }

}
