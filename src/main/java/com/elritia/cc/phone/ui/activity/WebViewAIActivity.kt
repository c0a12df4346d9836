/*
 * Hosts one web page in an embedded web view and bridges it to native screens, sharing, file
 * picking and map apps. initView reads the launch extras, wires the web view callbacks, writes
 * session cookies and then loads the start URL. Every URL the page navigates to passes through the
 * override-loading callback, which opens a native activity, hands the URL to another app, or lets
 * the web view load it. Page scripts call the methods exposed as "android", and the share fields
 * they fill are read later by the title-bar share button. shareToUrl follows navigation and feeds
 * the floating share button, and skipResumeReload links onActivityResult to onResume.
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
import com.elritia.cc.phone.util.isInstallAppByPackageName
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.OnInvokeView

import java.io.File
import java.net.URLEncoder
import java.util.Locale

import kotlinx.android.synthetic.main.activity_web_view.*

import okhttp3.HttpUrl.Companion.toHttpUrl

import org.json.JSONException
import org.json.JSONObject

class WebViewAIActivity : BaseKTActivity(true) {

    /**
     * Camera output file set in takePicture; onActivityResult uses it for request 34 when the file
     * exists.
     */
    private var picPath: File? = null
    /**
     * Starts true so the first onResume after creation does not reload. onActivityResult sets it
     * again so the resume after a picker keeps the page and its pending chooser. Each onResume
     * either clears it or reloads.
     */
    private var skipResumeReload = true
    /**
     * Taken from the SHOW_TITLE extra; it decides whether the native title bar is visible and sets
     * the hideTitleBar cookie.
     */
    private var showTitle = true
    private val mWebView: IWebView? by lazy { TBSWebView(this) }
    /**
     * These three are filled by resShareDetail from page script; an empty value makes the share
     * button fall back to the title text or the placeholder image.
     */
    private var shareTitle: String = ""
    private var shareImageUrl: String = ""
    private var shareContent: String = ""

    /**
     * Tag of the floating share window, so showShareBtn checks and dismisses the same window that
     * initFloat creates.
     */
    private val tag = "TAG_3"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        initView()
    }
    /**
     * Fetches share details for url inside createObservable; the callback bound to this activity
     * opens the share sheet only when returnData is present, and the error callback ignores
     * failures.
     */
    fun initSharedate(url: String){
        var mShareData: ShareDetailBean? = null
        createObservable {
            mShareData = WebBiz.getShareUrlData(url)
        }.bind(this, {
            mShareData?.returnData?.let {
                onWebShareDetail(it.title,it.poster,it.desc,url)
            }
        }, {})
    }
    /**
     * Shows the floating share button only on URLs containing "detail" or "thematic" that neither
     * contain "live" nor fall under the one excluded site prefix; all other URLs dismiss it.
     * Example: ".../news-details.html?id=3" shows it unless it is already shown, and
     * ".../live-general-details.html" dismisses it.
     */
    fun showShareBtn(url:String){
        if (url.contains("detail")||url.contains("thematic")){
            if (url.contains("live")){
                EasyFloat.dismiss(tag)
            }else{
                if (url.contains("https://jc.citysite.example/")){
                    EasyFloat.dismiss(tag)
                }else{
                    if (!EasyFloat.isShow(tag)) initFloat()
                }
            }
        }else{
            EasyFloat.dismiss(tag)
        }
    }
    override fun onResume() {
        super.onResume()
        // Cookies are rewritten on each resume, so values read from InfoBiz and SPUtils at that
        // moment reach the page even if another screen changed them.
        mWebView?.currentUrl?.let {
            addCookie(it)
        }
        if (skipResumeReload) skipResumeReload = false else mWebView?.reload()
    }

    private fun initView() {
        // The default true applies only when the extra is absent; startWebViewActivity always sets
        // it, and its own default is false.
        showTitle = intent.getBooleanExtra(SHOW_TITLE, true)
        // A missing URL extra reaches the ?: finish() at the end, and an empty URL finishes here.
        // The let block returns Unit, so the elvis never fires when a URL is present.
        intent.getStringExtra(URL)?.let { url ->
            if (url.isEmpty()) {
                finish()
                return
            }
            shareToUrl = url
            this.Log("加载页面："+ url)
            if (showTitle) {
                layout_title.setVisible()
                tv_back.setGone()
            } else {
                layout_title.setGone()
                tv_back.setVisible()
            }
            // A start URL containing sign.html stores a flag through InfoBiz.saveBqdz, 1 when it
            // also contains livesign and 0 otherwise. It then opens the login screen on top while
            // the page still loads below.
            if (url.contains("sign.html")) {
                if (url.contains("livesign")) {
                    InfoBiz.saveBqdz(1)
                } else {
                    InfoBiz.saveBqdz(0);
                }
                ActivityUtils.startActivity(OneKeyLoginActivity::class.java)
            }
            // This runs after the showTitle block, so on thematic pages its tv_back choice
            // overrides the earlier one.
            if (url.contains("thematic")){
                zt_back.setVisible()
                zt_back.setOnClickListener {
                    onBackPressed()
                }
                tv_back.setGone()
            }else{
                zt_back.setGone()
                tv_back.setVisible()
            }
            cancelBtn.setOnClickListener { onBackPressed() }
            favBtn.setGone()
            shareBtn.setGone()
            if (intent.getBooleanExtra(SHARE, false)) {
                shareBtn.setVisible()
            }
            titleTxv.text = intent.getStringExtra(TITLE) ?: "详情"
            // Shared values come from resShareDetail when the page supplied them, otherwise from
            // the title text and a placeholder image. The link is the web view's current URL, or
            // the start URL when that is null.
            shareBtn.setOnClickListener {
                val share = OnekeyShare()
                //关闭sso授权
                share.disableSSOWhenAuthorize()
                val surl = mWebView?.currentUrl ?: url

                share.title = if (shareTitle.isEmpty()) titleTxv.text.toString() else shareTitle
                share.titleUrl = surl
                // A remote image gets a resize query appended; for example "a.jpg" becomes
                // "a.jpg?x-oss-process=image/resize,w_100".
                if (shareImageUrl.isEmpty())
                    share.imageData = BitmapFactory.decodeResource(resources, R.drawable.place_holder)
                else
                    share.imageUrl = "$shareImageUrl?x-oss-process=image/resize,w_100"

                // text是分享文本
                share.text = if (shareContent.isEmpty()) titleTxv.text.toString() else shareContent

                share.url = surl

                share.site = AppUtils.getAppName()


                share.siteUrl = surl

                // 启动分享GUI
                share.show(this)
            }
            if (intent.getBooleanExtra(SEARCH, false)) {
                iv_search.setVisible()
                iv_search.setOnClickListener {
                    startActivity(Intent(this, SearchActivity::class.java))
                }
            } else {
                iv_search.setGone()
            }
            // Exposes this activity's @JavascriptInterface methods to page scripts as the object
            // "android".
            mWebView?.addJavascriptInterface(this@WebViewAIActivity, "android")
            mWebView?.view?.let {
                // -1 and -1 are MATCH_PARENT for width and height, so the web view fills
                // webContent.
                webContent.addView(it, -1, -1)
            }
            mWebView?.setOnReceivedTitle { title ->
                titleTxv.text = title
                Log.e("TAG", "initView--title: $title")
            }
            mWebView?.setOnFileChooser { intent, acceptTypes, captureEnabled ->
                var type: String? = acceptTypes?.find { it.contains("image/*", ignoreCase = true) }
                if (type == null) {
                    val intent = intent ?: Intent(Intent.ACTION_PICK)
                    startActivityForResult(intent, 51)
                } else {
                    if (captureEnabled == true) {
                        takePicture()
                    } else {
                        val builder = AlertDialog.Builder(this)
                        builder.setTitle("图片选取")
                        builder.setItems(arrayOf("拍照", "从相册选取")) { _, any ->
                            when (any) {
                                0 -> takePicture()
                                else -> openImage()
                            }
                        }
                        // Cancelling the dialog starts no activity, so the page is answered with
                        // null here instead of in onActivityResult.
                        builder.setOnCancelListener { mWebView?.onChooserResult(null) }
                        builder.create().show()
                    }
                }
            }
            // Returning true stops the web view from loading the URL; only the final else returns
            // false. shareToUrl and the floating button are updated first, even for URLs handed
            // off natively. Branches are tested in order and the first matching substring wins, so
            // page-search.html is caught before the broader search.html check.
            mWebView?.setOverrideUrlLoading { url ->
                shareToUrl = url!!
                showShareBtn(shareToUrl)


                this.Log("加载页面："+ url)

                var urlLower = url.toLowerCase(Locale.ENGLISH)
                // The exact start-page URL is swallowed: it is not loaded and no screen is opened.
                if (url == "https://app.startpage.example/") {
                    return@setOverrideUrlLoading true
                }
                this.Log("UrlLoading = $url")
                if (urlLower.contains("live-general-details.html")) {
                    //直播详情
                    val split = urlLower.split("=")
                    // Splits on "=" and passes the last piece as the id, so
                    // "...details.html?id=42" gives "42". split always returns at least one
                    // element, so a URL without "=" passes the whole lowercased URL.
                    if (split.isNotEmpty()) {
                        LiveDetailActivity.startLiveDetailActivity(this,split.last())
                    }
                } else if (urlLower.contains("page-search.html")) {
                    //搜索
                    startActivity(Intent(this,SearchActivity::class.java))
                } else if (urlLower.contains("user-center.html")) {
                    //关闭
                    finish()
                } else if (urlLower.contains("user-center2.html")) {
                    //关闭
                    finish()
                } else if (urlLower.contains("news-details.html")) {
                    // News details open in a new instance of this activity with the title-bar
                    // share button enabled.
                    startWebViewActivity(this, url, "详情",true)
                } else if (urlLower.contains("lecturer-details.html")) {
                    //讲师详情
                    startWebViewActivity(this, url, "讲师详情")
                }else if (urlLower.contains("thematic/newyearspecial/details.html")){
                    startWebViewActivity(this, url, "详情",true)
                } else if (urlLower.endsWith(".pdf") || urlLower.endsWith(".PDF")){
                    PdfReadingActivity.startPdfReading(this,url,"标准规范")
                } else if (urlLower.contains("search.html")) {
                    ActivityUtils.startActivity(SearchActivity::class.java)
                } else if (urlLower.contains("sign.html")) {
                    if (urlLower.contains("livesign")) {
                        InfoBiz.saveBqdz(1)
                    } else {
                        InfoBiz.saveBqdz(0);
                    }
                    ActivityUtils.startActivity(OneKeyLoginActivity::class.java)
                } else if (urlLower.contains("account-binding-phone.html")) {
                    ActivityUtils.startActivity(MobileModifyActivity::class.java)
                } else if (urlLower.contains("account-binding-address.html")) {
                    ActivityUtils.startActivity(AddressAmendActivity::class.java)
                } else if (urlLower.contains("//app.citysite.example/index.html") || urlLower.contains("//app.citysite.example/web2.1/index.htm")) {
                    // Maps the herf query value to a home tab index, sent as home_curr with
                    // main_curr 2, and then closes this screen. For example herf=book gives 5, and
                    // a missing or unknown value gives 0. The value is read from the lowercased
                    // URL.
                    val httpUrl = urlLower.toHttpUrl()
                    val data = httpUrl.queryParameter("herf")
                    var position = 0
                    if (data != null) {
                        position = when (data) {
                            "live" -> 1;
                            "activity" -> 2
                            "learn-talent" -> 3;
                            "book-venues" -> 4;
                            "book" -> 5;
                            "catch-deatil" -> 6
                            else -> 0
                        }
                    }
                    val startMain = Intent(this, MainActivity::class.java)
                    startMain.putExtra("main_curr", 2)
                    startMain.putExtra("home_curr", position)
                    startActivity(startMain)
                    finish()
                } else if (urlLower.contains("follow.html")) {
                    val startMain = Intent(this, MainActivity::class.java)
                    startMain.putExtra("main_curr", 0)
                    startActivity(startMain)
                    finish()
                } else if (urlLower.contains("venues-map.html")) {
                    // Destination coordinates come from the longitude and latitude query values,
                    // or "0" when absent; the origin is InfoBiz's current position. The first of
                    // two map apps found installed by package name gets the route. The first app
                    // takes raw coordinates. The second gets both points converted through
                    // GPSUtils, inside an intent: URI parsed with Intent.parseUri. A launch
                    // failure shows a toast.
                    val httpUrl = Uri.parse(urlLower)
                    val q1 = httpUrl.getQueryParameter("longitude") ?: "0"
                    val q2 = httpUrl.getQueryParameter("latitude") ?: "0"
                    // 高德地图
                    if (isInstallAppByPackageName(this, "com.autonavi.minimap")) {
                        try {
                            val amap = "androidamap://route/plan?sourceApplication=" + InfoBiz.latitude + "," + InfoBiz.longitude + "&dname=" + "" + "&dlat=" + q2 + "&dlon=" + q1 + "&dev=0&" + "style=1&t=0"
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(amap))
                            intent.setPackage("com.autonavi.minimap")
                            startActivity(intent)
                        } catch (e: Exception) {
                            Toast.makeText(this, "地图打开失败", Toast.LENGTH_SHORT).show()
                        }
                    } else if (isInstallAppByPackageName(this, "com.baidu.BaiduMap")) {
                        try {
                            //百度地图
                            val OriginLatLng =  LatLng(InfoBiz.latitude.toDouble(), InfoBiz.longitude.toDouble())
                            val lng =  LatLng(q2.toDouble(), q1.toDouble())
                            val OriginGPS = GPSUtils.convertToBaidu(OriginLatLng)
                            val originPoi = GPSUtils.convertToBaidu(lng)
                            val tmp = "intent://map/direction?origin=latlng:"+
                                    OriginGPS.latitude+","+
                                    OriginGPS.longitude+
                                    "|name:我当前位置&destination=latlng:"+
                                    originPoi.latitude+","+
                                    originPoi.longitude+
                                    "|name:&mode=driving&src=mtime|mtime#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end"
                            val intent = Intent.parseUri(tmp,0)
                            startActivity(intent)
                        } catch (e: java.lang.Exception) {
                            Toast.makeText(this, "地图打开失败", Toast.LENGTH_SHORT).show()
                        }
                    }else{
                        Toast.makeText(this, "请安装高德地图或百度地图", Toast.LENGTH_SHORT).show()
                    }
                } else if (urlLower.endsWith(".doc") || urlLower.endsWith(".docx") || urlLower.endsWith(".xls") || urlLower.endsWith(".xlsx") || urlLower.endsWith(".ppt") || urlLower.endsWith(".pptx")){
                    // Office documents are reopened in this web view through an online viewer,
                    // with the original URL percent-encoded as its src parameter.
                    mWebView?.loadWebUrl("https://view.officeapps.live.com/op/view.aspx?src=" + URLEncoder.encode(url, "UTF-8"))
                } else if (urlLower.contains("type=loginout")) {
                    // Logs out through InfoBiz, then rewrites cookies from InfoBiz's state after
                    // logout; the logout URL itself is not loaded.
                    InfoBiz.logout()
                    addCookie(url)
                } else if (!HttpUrls.opensInPlace(url, intent.getStringExtra(URL))) {
                    // A page elsewhere opens in the browser, without the session cookies and the page bridge.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }  else {
                    // A URL loaded in place gets fresh cookies first, then false lets the web view
                    // load it.
                    addCookie(url)
                    return@setOverrideUrlLoading false
                }
                return@setOverrideUrlLoading true
            }
            mWebView?.setOnPageStarted {
                progress_bar.progress = 0
                progress_bar.visibility = View.VISIBLE
            }
            mWebView?.setOnProgressChanged {
                progress_bar.progress = it
            }
            mWebView?.setOnPageFinish {
                // On each finished page the floating button is checked again against the URL
                // actually shown, which may differ from shareToUrl.
                showShareBtn(mWebView!!.currentUrl!!)
                progress_bar.visibility = View.GONE
            }
            mWebView?.setDownloadListener {
                // Downloads are handed to whatever app handles ACTION_VIEW for the URL; if no app
                // handles it, the exception is only printed.
                try {
                    this.Log("DownloadListener:$it")
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            this.Log("url = $url")
            // Cookies are written before the first load so its request carries them.
            addCookie(url)

            mWebView?.loadWebUrl(url)
            // The observer is tied to this activity's lifecycle. A "login_event" on "user_event"
            // rewrites cookies and reloads the start URL, not the current one.
            LiveEventBus.get<Any>("user_event").observe(this, Observer {
                if (it == "login_event") {
                    addCookie(url)
                    mWebView?.loadWebUrl(url)
                }
            })
        } ?: finish()
    }

    /**
     * Builds the cookie map from InfoBiz and SPUtils and passes it to the web view for url. If any
     * read throws, the exception is printed and no cookies are written at all, since the web view
     * call comes last.
     */
    private fun addCookie(url: String) {
        this.Log("加载页面1：$url")
        val item = HashMap<String, String>()
        try {
            val userId = InfoBiz.userId
            val cityID = InfoBiz.cityID
            val userPhone = InfoBiz.userPhone
            // "1" exactly when the native title bar is shown, otherwise empty.
            item["hideTitleBar"] = if (showTitle) "1" else ""
            item["localUserToken"] = InfoBiz.userToken
            item["localUserId"] = userId
            // Only a stored JYBFFLAG of "0" sets setting_auto_play_close to "1"; a missing or
            // other value leaves it empty.
            if (!TextUtils.isEmpty(SPUtils.getInstance().getString("JYBFFLAG")) && SPUtils.getInstance().getString("JYBFFLAG") == "0") {
                item["setting_auto_play_close"] = "1"
            } else {
                item["setting_auto_play_close"] = ""
            }
            item["localUserMobile"] = userPhone
            item["localCardStatusDic"] = InfoBiz.getUser()?.cardStatusDic ?: ""
            item["localOpenId"] = InfoBiz.getUser()?.openId ?: ""
            item["localAreaId"] = cityID
            // Percent-encoded in UTF-8, so non-ASCII characters become %XX sequences and spaces
            // become "+".
            item["localAreaName"] = URLEncoder.encode(InfoBiz.currentCityName, "UTF-8")
            item["sectionAreaId"] = cityID
            item["currentAreaId"] = InfoBiz.currentCityID
            item["longitude"] = InfoBiz.longitude
            item["latitude"] = InfoBiz.latitude
            item["deviceType"] = "2"
            // Only a stored TSTZFLAG of "0" blanks jpushId. "1", a missing value or any other
            // value sends the push registration ID, so the first and last branches act the same.
            if (!TextUtils.isEmpty(SPUtils.getInstance().getString(
                    "TSTZFLAG"
                )) && SPUtils.getInstance().getString("TSTZFLAG") == "1"
            ) {
                item["jpushId"] = JPushInterface.getRegistrationID(this)
            } else if (!TextUtils.isEmpty(
                    SPUtils.getInstance().getString("TSTZFLAG")
                ) && SPUtils.getInstance().getString("TSTZFLAG") == "0"
            ) {
                item["jpushId"] = ""
            } else {
                item["jpushId"] = JPushInterface.getRegistrationID(this)
            }

            // checkPwd mirrors the user's flagPwd, which changeCheckPwd sets to "20".
            item["checkPwd"] = InfoBiz.getUser()?.flagPwd ?: ""
            mWebView?.addCookie(url, item)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 拍照
     */
    fun takePicture() {
        // The camera writes the full image to a new timestamped file in cacheDir, shared through
        // FileProvider. getUriForFile throws unless a provider with authority packageName +
        // ".fileProvider" is declared. picPath is assigned after the launch but is read only in
        // onActivityResult.
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val outPath = File(cacheDir, "cache_${System.currentTimeMillis()}.jpg")
        val outUri = FileProvider.getUriForFile(this, packageName + ".fileProvider", outPath)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri)
        startActivityForResult(intent, 34)
        picPath = outPath
    }

    /**
     * 图片
     */
    fun openImage() {
        // A gallery pick of any image type uses request 51, the same code as the non-image chooser
        // path.
        var intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        startActivityForResult(intent, 51)
    }

    override fun onBackPressed() {
        // Steps back through the web view's history before leaving the activity.
        if (mWebView?.canGoBack() == true) {
            mWebView?.goBack()
            return
        }
        super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 34 is the camera request and 51 covers every pick. Each path below answers the page
        // exactly once through onChooserResult. skipResumeReload is set so the resume that follows
        // does not reload the page.
        if (requestCode == 34 || requestCode == 51) {
            skipResumeReload = true
            if (resultCode != Activity.RESULT_OK) {
                mWebView?.onChooserResult(null)
                return
            }
            // A camera result uses picPath when that file exists and otherwise resolves a path
            // from the returned intent; picks always resolve through UriHelp.
            var filePath: String? = if (requestCode == 34) {
                if (picPath != null && picPath!!.exists()) {
                    picPath?.absolutePath
                } else {
                    UriHelp.getPathFromIntent(this, data)
                }
            } else {
                UriHelp.getPathFromIntent(this, data)
            }
            this.Log("获取文件返回：$filePath")
            mWebView?.onChooserResult(filePath)
        }
    }


    /**
     * Callable from script: opens MainActivity over this screen without finishing it.
     */
    @JavascriptInterface
    fun goMainPage() {
        startActivity(Intent(this, MainActivity::class.java))
    }

    /**
     * Stores the page's share details for the title-bar share button; null arguments become empty
     * strings, so that button falls back to its defaults. The url argument is only logged.
     */
    @JavascriptInterface
    fun resShareDetail(
        title: String?,
        imgSrc: String?,
        content: String?,
        url: String?
    ) {
        Log.e("TAG", "resShareDetail: $title  \n $imgSrc \n $content \n $url ")
        shareTitle = title ?: ""
        shareImageUrl = imgSrc ?: ""
        shareContent = content ?: ""
    }

    /**
     * Reads title and url from the JSON payload, where optString gives "" for a missing key, and
     * opens the TV detail screen with them. Invalid JSON throws JSONException.
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun resProjectionScreen(
        data:String?
    ) {
        Log.e("TAG", "resProjectionScreen: $data ")
        val jsonObject = JSONObject(data)
        val title = jsonObject.optString("title")
        val url = jsonObject.optString("url")
        TvTestActivity.startTvMianDetail(this,url,title)
    }

    /**
     * Callable from script: closes this screen.
     */
    @JavascriptInterface
    fun onPageBack() {
        finish()
    }

    /**
     * 分享详情
     */
    @JavascriptInterface
    fun onShareDetail(
        title: String?,
        imgSrc: String?,
        content: String?,
        url: String?
    ) {
        // Shares at once with the values the page passes; unlike onWebShareDetail, it uses imgSrc
        // unchanged, without the resize suffix.
        val share = OnekeyShare()
        //关闭sso授权
        share.disableSSOWhenAuthorize()

        share.title = if (title!!.isEmpty()) titleTxv.text.toString() else title
        share.titleUrl = url
        if (imgSrc!!.isEmpty())
            share.imageData = BitmapFactory.decodeResource(resources, R.drawable.place_holder)
        else
            share.imageUrl = imgSrc

        // text是分享文本
        share.text = if (TextUtils.isEmpty(content)) titleTxv.text.toString() else content

        share.url = url

        share.site = AppUtils.getAppName()


        share.siteUrl = url

        // 启动分享GUI
        share.show(this)
    }
    /**
     * Sets flagPwd to "20" and saves the user, so later addCookie calls send checkPwd=20; it does
     * nothing when no user is stored.
     */
    @JavascriptInterface
    fun changeCheckPwd(){
        InfoBiz.getUser()?.apply {
            flagPwd = "20"
            InfoBiz.saveUser(this)
        }
    }

    /**
     * Same share sheet as onShareDetail, fed with server data by initSharedate, and it appends the
     * resize suffix to the image URL.
     */
    fun onWebShareDetail(
        title: String?,
        imgSrc: String?,
        content: String?,
        url: String?
    ) {
        val share = OnekeyShare()
        //关闭sso授权
        share.disableSSOWhenAuthorize()

        share.title = if (title!!.isEmpty()) titleTxv.text.toString() else title
        share.titleUrl = url
        if (imgSrc!!.isEmpty())
            share.imageData = BitmapFactory.decodeResource(resources, R.drawable.place_holder)
        else
            share.imageUrl = "$imgSrc?x-oss-process=image/resize,w_100"

        // text是分享文本
        share.text = if (TextUtils.isEmpty(content)) titleTxv.text.toString() else content

        share.url = url

        share.site = AppUtils.getAppName()


        share.siteUrl = url

        // 启动分享GUI
        share.show(this)
    }

    /**
     * Latest URL seen by initView or the override callback; the floating button shares this URL,
     * not the web view's current one.
     */
    private var shareToUrl = ""
    /**
     * Places the floating share button 40dp in from the screen width and 150dp up from the screen
     * height. For example, on a 1080px-wide screen at density 3, x = 1080 - 120 = 960.
     */
    private fun initFloat(){
        var sHeight = ScreenUtils.getScreenHeight()-dp2px(150)
        var sWidth = ScreenUtils.getScreenWidth()-dp2px(40)
        EasyFloat.with(this)
            .setTag(tag)
            .setLocation(sWidth,sHeight)
            .setSidePattern(SidePattern.RESULT_HORIZONTAL)
            .setLayoutChangedGravity(Gravity.END)
            .setLayout(R.layout.layout_share_floatpop, OnInvokeView {
                val showShare = it.findViewById<LinearLayoutCompat>(R.id.show_share)
                showShare.setOnClickListener {
                    // Reads shareToUrl at click time, so the share follows later navigation.
                    initSharedate(shareToUrl)
                }
            })
            .show()
    }

    companion object {
        /**
         * Intent extra keys written by startWebViewActivity and read in initView.
         */
        private const val URL = "URL"
        private const val TITLE = "TITLE"
        private const val SHARE = "SHARE"
        private const val SHARE_ID = "SHARE_ID"
        private const val SEARCH = "SEARCH"
        private const val SHOW_TITLE = "SHOW_TITLE"
        private const val SHARE_TITLE = "SHARE_TITLE"
        private const val SHARE_IMAGE_URL = "SHARE_IMAGE_URL"
        private const val SHARE_CONTENT = "SHARE_CONTENT"

        /**
         * Starts this activity only when url is non-null; a null url does nothing. isShowTitle
         * defaults to false here, so callers get no native title bar unless they ask for one, even
         * though initView defaults to true when the extra is missing.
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
            val intent = Intent(context, WebViewAIActivity::class.java)
            url?.let {
                intent.apply {
                    putExtra(URL, url)
                    putExtra(TITLE, title)
                    putExtra(SHARE, showShare)
                    putExtra(SHARE_ID, shareId)
                    putExtra(SEARCH, isSearch)
                    putExtra(SHOW_TITLE, isShowTitle)
                }
                ActivityUtils.startActivity(intent)
            }
        }

    }
}
