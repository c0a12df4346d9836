/*
 * Hosts one web page in a TBS web view and bridges it to native screens. initView reads the launch
 * extras, sets up the title bar and buttons, and registers this activity as the page's JavaScript
 * object "android". It sets cookies built from InfoBiz and SPUtils before each load, then loads
 * the page. Clicked links pass through the URL-loading callback, which either opens a native
 * screen or lets the page load in place. Share data comes from the page, from WebBiz or from the
 * title text, and is shown through OnekeyShare. File-chooser results come back through
 * onActivityResult.
 */
package com.elritia.cc.phone.ui.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.widget.Toast

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer

import cn.jpush.android.api.JPushInterface
import cn.sharesdk.onekeyshare.OnekeyShare

import com.amap.api.maps.model.LatLng
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.base.BaseKTActivity
import com.welberel.library_base.util.Log
import com.welberel.library_base.util.createObservable
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.calendar.ShareDetailBean
import com.elritia.cc.phone.biz.web.WebBiz
import com.elritia.cc.phone.search.activity.SearchActivity
import com.elritia.cc.phone.ui.activity.activity.TvTestActivity
import com.elritia.cc.phone.ui.activity.live.LiveDetailActivity
import com.elritia.cc.phone.ui.widget.webview.IWebView
import com.elritia.cc.phone.ui.widget.webview.TBSWebView
import com.elritia.cc.phone.ui.widget.webview.currentUrl
import com.elritia.cc.phone.ui.widget.webview.view
import com.elritia.cc.phone.util.GPSUtils
import com.elritia.cc.phone.util.UriHelp
import com.elritia.cc.phone.util.dp2px
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.OnInvokeView

import java.io.File
import java.net.URLEncoder
import java.util.HashMap
import java.util.Locale

import kotlinx.android.synthetic.main.activity_web_view.*

import okhttp3.HttpUrl.Companion.toHttpUrl

import org.json.JSONObject

/**
 * Passes true to BaseKTActivity. Three fields drive the shared state: skipResumeReload decides
 * whether onResume reloads the page, shareToUrl tracks the latest URL for the floating share
 * button, and the share* fields hold what the page last reported for shareBtn.
 */
class WebViewActivity : BaseKTActivity(true) {

    companion object {
        private const val URL = "URL"
        private const val TITLE = "TITLE"
        private const val SHARE = "SHARE"
        private const val SHARE_ID = "SHARE_ID"
        private const val SHOW_TITLE = "SHOW_TITLE"
        private const val SEARCH = "SEARCH"
        private const val SHARE_TITLE = "SHARE_TITLE"
        private const val SHARE_CONTENT = "SHARE_CONTENT"
        private const val SHARE_IMAGE_URL = "SHARE_IMAGE_URL"

        /**
         * Does nothing when url is null. It always writes SHOW_TITLE from isAddTitle, so a caller
         * that leaves the default gets false, and the title bar is hidden. The context only builds
         * the Intent; ActivityUtils does the launch.
         */
        fun startWebViewActivity(context: Context, url: String?, title: String?, showShare: Boolean = false, shareId: String? = null, isSearch: Boolean = false, isAddTitle: Boolean = false) {
            val intent = Intent(context, WebViewActivity::class.java)
            url?.let {
                intent.apply {
                    putExtra(URL, url)
                    putExtra(TITLE, title)
                    putExtra(SHARE, showShare)
                    putExtra(SHARE_ID, shareId)
                    putExtra(SEARCH, isSearch)
                    putExtra(SHOW_TITLE, isAddTitle)
                }
                ActivityUtils.startActivity(intent)
            }
        }
    }

    /**
     * Built on first access, which in initView is the addJavascriptInterface call. It is nullable,
     * so every use is a safe call.
     */
    val mWebView : IWebView? by lazy { TBSWebView(this) }


    /**
     * Sent to the page as the hideTitleBar cookie and read from the SHOW_TITLE extra, which
     * defaults to true only for intents built without startWebViewActivity.
     */
    private var showTitle = true


    /**
     * Filled by resShareDetail from page JavaScript and read when shareBtn is clicked; an empty
     * value falls back to the title text or the placeholder image.
     */
    private var shareTitle = ""
    private var shareImageUrl = ""
    private var shareContent = ""
    /**
     * Updated on every URL the loading callback sees. The floating share button uses it to fetch
     * share data for the page now in view.
     */
    var shareToUrl = ""

    /**
     * Set by takePicture to the camera's output file; onActivityResult prefers it when the file
     * exists.
     */
    private var picPath: File? = null
    /**
     * Starts true so the first onResume after onCreate does not reload the page just loaded.
     * onActivityResult sets it true again so returning from the camera or gallery does not reload
     * the page and drop its chooser state.
     */
    private var skipResumeReload = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        initView()
    }

    /**
     * Tag that identifies the floating share window to EasyFloat's show, isShow and dismiss calls.
     */
    private val TAG = "TAG_3"

    /**
     * The fetch writes shareUrlDate inside createObservable, and the first callback passed to bind
     * reads it and opens the share sheet only when returnData is non-null. The empty second
     * callback leaves failures silent.
     */
    fun initSharedate(url: String){
        var shareUrlDate:ShareDetailBean? = null
        createObservable {
            shareUrlDate = WebBiz.getShareUrlData(url)
        }.bind(this, {
            shareUrlDate?.returnData?.run {
                onWebShareDetail(title,poster,desc,url)
            }
        },{})
    }

    fun showShareBtn(url: String){
        when{
            // Checks run in order. For example, ".../news-detail.html" contains "detail" but not
            // "live" or the fixed prefix, so the float is shown if it is not already up;
            // ".../live-general-details.html" contains "live", so it is dismissed; a URL with
            // neither "detail" nor "thematic" dismisses it.
            url.contains("detail") || url.contains("thematic") -> {
                when{
                    url.contains("live") ->{
                        EasyFloat.dismiss(TAG)
                    }
                    url.contains("https://jc.artsportal.example/") ->{
                        EasyFloat.dismiss(TAG)
                    }
                    else -> {
                        if (!EasyFloat.isShow(TAG)) initFloat()
                    }
                }
            }
            else -> {
                EasyFloat.dismiss(TAG)
            }
        }
    }

    /**
     * Cookies are refreshed for the current URL on every resume, so login or city changes made on
     * other screens reach the page before it reloads.
     */
    override fun onResume() {
        super.onResume()
        mWebView?.clearHistory()
        mWebView?.currentUrl?.let { addCookie(it) }
        // First pass: onCreate, then onResume skips the reload and clears the flag. Leaving for
        // another screen and coming back reloads through a javascript: URL. After a camera or
        // gallery result, onActivityResult has set the flag, so that resume skips the reload.
        if (skipResumeReload) skipResumeReload = false else mWebView?.loadWebUrl("javascript:window.location.reload(true)")
    }

    /**
     * Called by page script as window.android.goMainPage(); it opens MainActivity over this screen
     * without finishing it.
     */
    @JavascriptInterface
    fun goMainPage() {
        startActivity(Intent(this@WebViewActivity, MainActivity::class.java))
    }

    /**
     * Only stores the values; null becomes "". They are used on the next shareBtn click.
     */
    @JavascriptInterface
    fun resShareDetail(title: String?, imgSrc: String?, content: String?, url: String?) {
        Log.e("TAG", "resShareDetail: $title  \n $imgSrc \n $content \n $url ")
        shareTitle = title ?: ""
        shareImageUrl = imgSrc ?: ""
        shareContent = content ?: ""
    }

    @JavascriptInterface
    fun resProjectionScreen(data:String?) {
       Log.e("TAG", "resProjectionScreen: $data ")
        // optString returns "" for a missing key, so a payload without "url" or "title" still
        // opens TvTestActivity, with empty strings.
        val jsonObject= JSONObject(data)
        val title=jsonObject.optString("title")
        val url=jsonObject.optString("url")
        TvTestActivity.startTvMianDetail(this@WebViewActivity,url,title)
    }

    @JavascriptInterface
    fun onPageBack() = finish()

    // 分享详情
    @JavascriptInterface
    fun onShareDetail(title: String?, imgSrc: String?, content: String?, url: String?) {
        // Same flow as onWebShareDetail, except the image URL is passed unchanged. An empty title
        // falls back to titleTxv, an empty image to the place_holder drawable, and empty or null
        // content to the title text.
        val oks = OnekeyShare()
        //关闭sso授权
        oks.disableSSOWhenAuthorize()

        oks.setTitle(if (title!!.isEmpty()) titleTxv.text.toString() else title)
        oks.setTitleUrl(url)
        if (imgSrc!!.isEmpty()) oks.setImageData(
            BitmapFactory.decodeResource(
                resources,
                R.drawable.place_holder
            )
        ) else oks.setImageUrl(imgSrc)
        if (TextUtils.isEmpty(content)) {
            oks.text = titleTxv.text.toString()
        } else {
            oks.text = content
        }

        oks.url = url
        oks.site = AppUtils.getAppName()
        oks.siteUrl = url
        oks.show(this)
    }

    // 修改授权码
    @JavascriptInterface
    fun changeCheckPwd() {
        // Sets flagPwd to "20" on the stored user; addCookie sends it to pages as the checkPwd
        // cookie on the next load.
        InfoBiz.getUser()?.let {
            it.flagPwd = "20"
            InfoBiz.saveUser(it)
        }
    }

    // 分享详情--web版
    fun onWebShareDetail(title: String?, imgSrc: String?, content: String?, url: String?) {
        // Used by the floating share button through initSharedate, with data from WebBiz. It
        // appends a fixed image-processing query to a non-empty imgSrc.
        val oks = OnekeyShare()
        //关闭sso授权
        oks.disableSSOWhenAuthorize()

        oks.setTitle(if (title!!.isEmpty()) titleTxv.text.toString() else title)
        oks.setTitleUrl(url)
        if (imgSrc!!.isEmpty()) oks.setImageData(
            BitmapFactory.decodeResource(
                resources,
                R.drawable.place_holder
            )
        ) else oks.setImageUrl("${imgSrc}?x-oss-process=image/resize,w_100")
        if (TextUtils.isEmpty(content)) {
            oks.text = titleTxv.text.toString()
        } else {
            oks.text = content
        }

        oks.url = url
        oks.site = AppUtils.getAppName()
        oks.siteUrl = url
        oks.show(this)
    }


    /**
     * Order matters: extras are read and an empty URL finishes the activity before any view or the
     * web view is touched. The JavaScript interface and callbacks are all registered before the
     * first loadWebUrl, so the first page already sees the bridge and cookies.
     */
    private fun initView() {
        showTitle = intent.getBooleanExtra(SHOW_TITLE, true)
        val url = intent.getStringExtra(URL)

        if (url.isNullOrEmpty()) {
            finish()
            return
        } else {
            shareToUrl = url
            Log("加载页面：$url")
        }
        // With the native title bar shown, tv_back is hidden; without it, tv_back is the only back
        // control and goes through onBackPressed, so web history is walked first.
        if (showTitle){
            layout_title.setVisible()
            tv_back.setGone()
        }else{
            layout_title.setGone()
            tv_back.setVisible()
            tv_back.setOnClickListener { onBackPressed() }
        }
        // A sign page records 1 through InfoBiz.saveBqdz when the URL also contains "livesign",
        // otherwise 0, then opens OneKeyLoginActivity on top while this page still loads
        // underneath. The loading callback repeats this for sign links clicked later.
        if (url.contains("sign.html")) {
            when {
                url.contains("livesign") -> {
                    InfoBiz.saveBqdz(1)
                }
                else -> {
                    InfoBiz.saveBqdz(0)
                }
            }
            ActivityUtils.startActivity(OneKeyLoginActivity::class.java)
        }
        when {
            // This can reverse the tv_back visibility set just above: any "thematic" URL shows
            // zt_back and hides tv_back, and any other URL shows tv_back even when the title bar
            // is visible.
            url.contains("thematic") -> {
                zt_back.setVisible()
                zt_back.setOnClickListener { onBackPressed() }
                tv_back.setGone()
            }
            else -> {
                zt_back.setGone()
                tv_back.setVisible()
            }
        }

        cancelBtn.setOnClickListener { onBackPressed() }
        favBtn.setGone()
        shareBtn.setGone()
        // The button shows only when the caller passed showShare = true; favBtn always stays
        // hidden.
        if (intent.getBooleanExtra(SHARE, false)) {
            shareBtn.setVisible()
        }
        titleTxv.text = intent.getStringExtra(TITLE) ?: "详情"

        shareBtn.setOnClickListener {
            // Uses the page now loaded, not the launch URL, unless the web view has no current URL
            // yet.
            val currentUrl : String = mWebView?.currentUrl ?: url
            val oks = OnekeyShare()
            //关闭sso授权
            oks.disableSSOWhenAuthorize()

            oks.setTitle(if (shareTitle.isEmpty()) titleTxv.text.toString() else shareTitle)
            oks.setTitleUrl(currentUrl)
            // Same fallbacks as onWebShareDetail, but it reads the shareTitle, shareImageUrl and
            // shareContent fields that page script filled through resShareDetail.
            if (shareImageUrl.isEmpty()) oks.setImageData(
                BitmapFactory.decodeResource(
                    resources,
                    R.drawable.place_holder
                )
            ) else oks.setImageUrl("${shareImageUrl}?x-oss-process=image/resize,w_100")
            if (shareContent.isEmpty()) {
                oks.text = titleTxv.text.toString()
            } else {
                oks.text = shareContent
            }

            oks.url = currentUrl
            oks.site = AppUtils.getAppName()
            oks.siteUrl = currentUrl
            oks.show(this)
        }

        if (intent.getBooleanExtra(SEARCH, false)) {
            iv_search.setVisible()
            iv_search.setOnClickListener {
                startActivity(Intent(this, SearchActivity::class.java))
            }
        } else {
            iv_search.setGone()
        }

        // Registers this activity as "android", so pages reach every @JavascriptInterface method
        // here as window.android.<name>.
        mWebView?.addJavascriptInterface(this, "android")
        mWebView?.view?.let {
            webContent.addView(
                it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        // The page's own title replaces the extra's title or the "详情" default as soon as the web
        // view reports it.
        mWebView?.setOnReceivedTitle { title ->
            titleTxv.text = title
            Log.e("TAG", "initView--title: $title")
        }

        mWebView?.setOnFileChooser { intent, acceptTypes, type ->
            val aType = acceptTypes?.firstOrNull {
                it.contains("image/*", true)
            }
            if (aType != null) {
                // 拍照
                if (type == true) {
                    takePicture()
                } else {
                    val dialogBuilder = AlertDialog.Builder(this)

                    dialogBuilder.setTitle("图片选取")

                    val pickAdapter = arrayOf("拍照", "从相册选取")
                    // Item 0 runs the camera; any other item opens the gallery. Neither path
                    // answers the chooser here; onActivityResult does.
                    dialogBuilder.setItems(pickAdapter) { dialog, which ->
                        when (which) {
                            0 -> {
                                this@WebViewActivity.takePicture()
                            }
                            else -> {
                                this@WebViewActivity.openImage()
                            }
                        }
                    }
                    // Cancelling the dialog reports null, so the page's pending file request ends
                    // instead of hanging.
                    dialogBuilder.setOnCancelListener { mWebView?.onChooserResult(null) }
                    dialogBuilder.create().show()
                }
            } else {
                startActivityForResult(
                    intent ?: Intent(Intent.ACTION_PICK),
                    51
                )
            }
        }

        // Returning true keeps the web view from loading the URL because it was handled here;
        // false lets it load in place. shareToUrl and the float are updated before any branch
        // runs, even for URLs that open elsewhere.
        mWebView?.setOverrideUrlLoading { newUrl ->
            shareToUrl = newUrl!!
            showShareBtn(shareToUrl)
            Log("加载页面：$newUrl")
            when {
                // This exact URL is swallowed: nothing opens and the web view does not load it.
                newUrl == "https://app.billing.example/" -> true
                else -> {
                    val lowerUrl = newUrl.lowercase(Locale.ENGLISH)
                    Log("UrlLoading = $newUrl")
                    when {
                        //跳转到直播间
                        lowerUrl.contains("live-general-details.html") -> {
                            // The last "="-separated piece of the lowercased URL is the live id,
                            // e.g. ".../live-general-details.html?id=ab12" gives "ab12". A URL
                            // with no "=" passes the whole URL, since split never returns an empty
                            // list.
                            val params = lowerUrl.split("=")
                            if (params.isNotEmpty())
                                LiveDetailActivity.startLiveDetailActivity(
                                    this@WebViewActivity,
                                    params.last()
                                )
                        }
                        // Must stay above the "search.html" branch, which also matches
                        // "page-search.html"; the first match wins.
                        lowerUrl.contains("page-search.html") -> {
                            startActivity(Intent(this@WebViewActivity, SearchActivity::class.java))
                        }
                        lowerUrl.contains("user-center.html") -> {
                            finish()
                        }
                        lowerUrl.contains("user-center2.html") -> {
                            finish()
                        }
                        lowerUrl.contains("news-details.html") -> {
                            startWebViewActivity(this@WebViewActivity, newUrl, "详情", true)
                        }
                        lowerUrl.contains("lecturer-details.html") -> {
                            startWebViewActivity(this@WebViewActivity, newUrl, "讲师详情")
                        }
                        lowerUrl.contains("thematic/newyearspecial/details.html") -> {
                            startWebViewActivity(this@WebViewActivity, newUrl, "详情", true)
                        }
                        lowerUrl.endsWith(".pdf") || lowerUrl.endsWith(".PDF") ->{
                            PdfReadingActivity.startPdfReading(this@WebViewActivity, newUrl, "标准规范")
                        }
                        // Reached only by search URLs that are not "page-search.html"; it opens
                        // the same SearchActivity through ActivityUtils.
                        lowerUrl.contains("search.html") -> {
                            ActivityUtils.startActivity(SearchActivity::class.java)
                        }
                        lowerUrl.contains("sign.html") -> {
                            when {
                                lowerUrl.contains("livesign") -> {
                                    InfoBiz.saveBqdz(1)
                                }
                                else -> {
                                    InfoBiz.saveBqdz(0)
                                }
                            }
                            ActivityUtils.startActivity(OneKeyLoginActivity::class.java)
                        }

                        lowerUrl.contains("account-binding-phone.html") -> {
                            ActivityUtils.startActivity(MobileModifyActivity::class.java)
                        }

                        lowerUrl.contains("account-binding-address.html") -> {
                            ActivityUtils.startActivity(AddressAmendActivity::class.java)
                        }

                        // Maps the "herf" query value to a home tab index: "live" → 1, "activity"
                        // → 2, "learn-talent" → 3, "book-venues" → 4, "book" → 5, "catch-deatil" →
                        // 6. A missing or other value stays 0. For example,
                        // ".../index.html?herf=book" opens MainActivity with main_curr 2 and
                        // home_curr 5, then finishes this page.
                        lowerUrl.contains("//app.artsportal.example/index.html") || lowerUrl.contains("//app.artsportal.example/web2.1/index.htm")-> {

                            val url_link = lowerUrl.toHttpUrl().queryParameter("herf")
                            var home_curr: Int = 0
                            when(url_link){
                                "activity" ->{
                                    home_curr = 2
                                }
                                "live" ->{
                                    home_curr = 1
                                }
                                "book-venues" ->{
                                    home_curr = 4
                                }
                                "book" ->{
                                    home_curr = 5
                                }
                                "learn-talent" ->{
                                    home_curr = 3
                                }
                                "catch-deatil" ->{
                                    home_curr = 6
                                }
                            }
                            startActivity(Intent(this@WebViewActivity, MainActivity::class.java).putExtra("main_curr",2).putExtra("home_curr",home_curr))
                            finish()
                        }

                        lowerUrl.contains("follow.html") -> {
                            //跳转关注
                            startActivity(Intent(this@WebViewActivity, MainActivity::class.java).putExtra("main_curr",0))
                            finish()
                        }

                        // The coordinates come from the lowercased URL's query and default to "0".
                        // Two map apps are tried in order by package name; a toast appears when
                        // neither is installed.
                        lowerUrl.contains("venues-map.html") -> {
                            val uri = Uri.parse(lowerUrl)
                            val longitude = uri.getQueryParameter("longitude")?:"0"
                            val latitude = uri.getQueryParameter("latitude")?:"0"
                            if (com.elritia.cc.phone.util.isInstallAppByPackageName(this,"com.autonavi.minimap")){
                                try {
                                    // Start is the stored InfoBiz position; the destination is the
                                    // page's latitude and longitude. A failure to start the
                                    // activity shows the failure toast.
                                    val amapUri = "androidamap://route/plan?sourceApplication=${InfoBiz.getLatitude()},${InfoBiz.getLongitude()}&dname=&dlat=${latitude}&dlon=${longitude}&dev=0&style=1&t=0"
                                    var intent = Intent(Intent.ACTION_VIEW, Uri.parse(amapUri))
                                    intent.`package` = "com.autonavi.minimap"
                                    startActivity(intent)
                                }catch (e :Exception){
                                    Toast.makeText(this,"地图打开失败", Toast.LENGTH_SHORT).show()
                                }
                            }else if (com.elritia.cc.phone.util.isInstallAppByPackageName(this,"com.baidu.BaiduMap")){
                                try {
                                    val ggPoint = LatLng(InfoBiz.getLatitude().toDouble(), InfoBiz.getLongitude().toDouble())
                                    val dsPoint = LatLng(latitude.toDouble(), longitude.toDouble())
                                    // Both the current and destination points go through
                                    // GPSUtils.convertToBaidu before being placed in the intent
                                    // URI.
                                    val transPoint = GPSUtils.convertToBaidu(ggPoint)
                                    val dsTansPoint = GPSUtils.convertToBaidu(dsPoint)
                                    val baiduMapUri = Intent.parseUri("intent://map/direction?origin=latlng:${transPoint.latitude},${transPoint.longitude}|name:我当前位置&destination=latlng:" +
                                            "${dsTansPoint.latitude},${dsTansPoint.longitude}|name:&mode=driving" +
                                            "&src=mtime|mtime#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end",0)
                                    startActivity(baiduMapUri)
                                }catch (e : Exception){
                                    Toast.makeText(this,"地图打开失败", Toast.LENGTH_SHORT).show()
                                }
                            }else{
                                Toast.makeText(this,"请安装高德地图或百度地图", Toast.LENGTH_SHORT).show()
                            }
                        }

                        // Office documents are wrapped in an online viewer URL, with the original
                        // URL UTF-8 encoded as src, and loaded in this web view instead.
                        lowerUrl.endsWith(".doc")||lowerUrl.endsWith(".docx")||lowerUrl.endsWith(".xls")
                                ||lowerUrl.endsWith(".xlsx")||lowerUrl.endsWith(".ppt")||lowerUrl.endsWith(".pptx") -> {
                            mWebView?.loadWebUrl("https://view.officeapps.live.com/op/view.aspx?src=${URLEncoder.encode(newUrl, "UTF-8")}")
                            return@setOverrideUrlLoading true
                        }
                        // Logs the user out and rewrites cookies from the cleared InfoBiz state;
                        // the branch then falls to the final true, so the logout URL itself is not
                        // loaded.
                        lowerUrl.contains("type=loginout") -> {
                            InfoBiz.logout()
                            addCookie(newUrl)
                        }
                        // A page elsewhere opens in the browser, without the session cookies and the page bridge.
                        !HttpUrls.opensInPlace(newUrl, url) -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(newUrl)))
                        else -> {
                            // Cookies are set right before the web view loads the URL itself, so
                            // every in-place navigation carries the current session values.
                            addCookie(newUrl)
                            return@setOverrideUrlLoading false
                        }
                    }
                    // Every native branch that does not return early ends here, so the web view
                    // skips the URL.
                    true
                }
            }

        }
        // Each new page resets and shows the bar; setOnProgressChanged fills it and
        // setOnPageFinish hides it.
        mWebView?.setOnPageStarted {
            progress_bar.setProgress(0)
            progress_bar.setVisibility(View.VISIBLE)
        }

        mWebView?.setOnProgressChanged { progress ->
            progress_bar.setProgress(progress)
        }

        // Re-evaluates the floating share button for the final URL, which can differ from the
        // clicked URL after redirects.
        mWebView?.setOnPageFinish {
            showShareBtn(mWebView!!.currentUrl!!)
            progress_bar.setVisibility(View.GONE)
        }

        // Downloads are handed to whatever app handles ACTION_VIEW; if none does, the exception is
        // printed and the tap does nothing.
        mWebView?.setDownloadListener {
            try {
                Log("DownloadListener:$it")
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        Log("url = $url")
        addCookie(url)
        mWebView?.loadWebUrl(url)
        // The observer is bound to this activity's lifecycle. On "login_event", it rewrites the
        // cookies and reloads the launch URL, not the current one, so the page picks up the new
        // session.
        LiveEventBus
            .get<Any>("user_event")
            .observe(this, Observer<Any?> { event -> //收到消息后处理
                if (event == "login_event") {
                    addCookie(url)
                    mWebView?.loadWebUrl(url)

                }
            })
    }

    /**
     * Builds every cookie the pages read from InfoBiz and SPUtils and hands them to the web view
     * for this URL. If any lookup throws, the exception is printed and no cookies are set for that
     * call.
     */
    private fun addCookie(url: String) {
        Log("加载页面1：$url")
        val cookies = HashMap<String, String>()
        try {
            val userId = InfoBiz.getUserId()
            val cityId = InfoBiz.getCityID()
            val mobile = InfoBiz.getUserPhone()
            // "1" when the native title bar is shown, empty otherwise.
            cookies["hideTitleBar"] = if(showTitle)"1" else ""
            cookies["localUserToken"] = InfoBiz.getUserToken()
            cookies["localUserId"] = userId
            // "1" only when JYBFFLAG is stored as exactly "0"; an empty, missing or other value
            // sends "".
            if (TextUtils.isEmpty(SPUtils.getInstance().getString("JYBFFLAG")) || SPUtils.getInstance().getString("JYBFFLAG") != "0"){
                cookies["setting_auto_play_close"] =""
            }else{
                cookies["setting_auto_play_close"] = "1"
            }
            cookies["localUserMobile"] = mobile
            cookies["localCardStatusDic"] = InfoBiz.getUser()?.cardStatusDic?:""
            cookies["localOpenId"] = InfoBiz.getUser()?.openId?:""
            cookies["localAreaId"] = cityId
            // The city name is URL-encoded as UTF-8 so non-ASCII names fit in a cookie value.
            // localAreaId and sectionAreaId both carry the same city id.
            cookies["localAreaName"] = URLEncoder.encode(InfoBiz.getCurrentCityName(), "UTF-8")
            cookies["sectionAreaId"] = cityId
            cookies["localUserName"] = InfoBiz.getUser()?.userName?:""
            cookies["currentAreaId"] = InfoBiz.getCurrentCityID()
            cookies["longitude"] = InfoBiz.getLongitude()
            cookies["latitude"] = InfoBiz.getLatitude()
            cookies["deviceType"] = "2"
            // The JPush registration ID is sent unless TSTZFLAG is stored as exactly "0"; then
            // jpushId is empty.
            if (TextUtils.isEmpty(SPUtils.getInstance().getString("TSTZFLAG")) || SPUtils.getInstance().getString("TSTZFLAG") != "0"){
                var rid = JPushInterface.getRegistrationID(this)
                cookies["jpushId"] = rid
            }else{
                cookies["jpushId"] =""
            }
            cookies["checkPwd"] = InfoBiz.getUser()?.flagPwd ?: ""
            mWebView?.addCookie(
                url, cookies
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Writes to a new cache_<millis>.jpg in cacheDir, so each shot gets its own file.
     */
    fun takePicture() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val outCache = File(cacheDir, "cache_" + System.currentTimeMillis() + ".jpg")
        // getUriForFile requires a FileProvider declared with the authority
        // "<packageName>.fileProvider" whose paths cover cacheDir; otherwise it throws before the
        // camera starts.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(
            this,
            "$packageName.fileProvider",
            outCache
        ))
        startActivityForResult(intent, 34)
        // Set after launching, but still before any result arrives, so onActivityResult can check
        // the file.
        picPath = outCache
    }

    fun openImage() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        startActivityForResult(intent, 51)
    }

    /**
     * Web history is walked first; the activity closes only when the web view cannot go back.
     */
    override fun onBackPressed() {
        if (mWebView?.canGoBack() == true) {
            mWebView?.goBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * 34 is the camera request from takePicture; 51 is the gallery or generic chooser request. Any
     * other code is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            34, 51 -> {
                skipResumeReload = true
                // A cancelled or failed pick still answers the chooser with null, so the page is
                // not left waiting.
                if (resultCode != Activity.RESULT_OK) {
                    mWebView?.onChooserResult(null)
                    return
                }
                var realPath: String? = null
                // The camera result prefers picPath when the file exists, e.g.
                // cache/cache_1700.jpg; otherwise it resolves a path from the returned intent, as
                // the gallery branch does.
                if (requestCode == 34) {
                    realPath =
                        if (null != picPath && picPath!!.exists()) picPath?.absolutePath else UriHelp.getPathFromIntent(
                            this, data
                        )
                } else {
                    realPath = UriHelp.getPathFromIntent(this, data)
                }
                Log("获取文件返回：$realPath")
                mWebView?.onChooserResult(realPath)
            }
        }
    }

    /**
     * Places the share float dp2px(40) in from the right edge and dp2px(150) up from the bottom,
     * tagged with TAG so showShareBtn can test for it and dismiss it. RESULT_HORIZONTAL and
     * Gravity.END keep it on a side edge.
     */
    private fun initFloat() {
        val y = ScreenUtils.getScreenHeight() - dp2px(150)
        val x = ScreenUtils.getScreenWidth() - dp2px(40)
        EasyFloat.with(this).setTag(TAG)
            .setLocation(x, y).setSidePattern(SidePattern.RESULT_HORIZONTAL).setLayoutChangedGravity(Gravity.END)
            .setLayout(R.layout.layout_share_floatpop, object : OnInvokeView {
                override fun invoke(view: View) {
                    view.findViewById<LinearLayoutCompat>(R.id.show_share)
                        .setOnClickListener {
                            // Reads shareToUrl at click time, so it fetches share data for the
                            // latest URL seen, not the one present when the float was created.
                            initSharedate(shareToUrl)
                        }
                }
            }).show()
    }
}
