/*
 * Hosts one web view that shows a ranking page and steers every navigation from it to native
 * screens, share sheets, external map apps or a document viewer. initView puts the web view into
 * the layout and registers this fragment as the page's JavaScript object named android. It then
 * installs the navigation, file-chooser, progress and download callbacks, writes cookies and loads
 * the start URL. Pages call back through the annotated methods to store share data, start casting
 * or open a share sheet. Image picks started for the page come back through onActivityResult under
 * request codes 34 and 51 and are answered with onChooserResult.
 */
package com.elritia.cc.phone.ui.fragment

import android.app.Activity
import android.app.AlertDialog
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
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.appcompat.widget.LinearLayoutCompat

import cn.jpush.android.api.JPushInterface
import cn.sharesdk.onekeyshare.OnekeyShare

import com.amap.api.maps.model.LatLng
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.base.BaseKTFragment
import com.welberel.library_base.util.Log
import com.welberel.library_base.util.createObservable
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.elritia.cc.phone.R
import com.elritia.cc.phone.biz.web.WebBiz
import com.elritia.cc.phone.bean.calendar.ShareDetailBean
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.search.activity.SearchActivity
import com.elritia.cc.phone.ui.activity.MainActivity
import com.elritia.cc.phone.ui.activity.OneKeyLoginActivity
import com.elritia.cc.phone.ui.activity.PdfReadingActivity
import com.elritia.cc.phone.ui.activity.WebViewActivity
import com.elritia.cc.phone.ui.activity.activity.TvTestActivity
import com.elritia.cc.phone.ui.activity.live.LiveDetailActivity
import com.elritia.cc.phone.ui.widget.webview.IWebView
import com.elritia.cc.phone.ui.widget.webview.TBSWebView
import com.elritia.cc.phone.util.GPSUtils
import com.elritia.cc.phone.util.UriHelp
import com.elritia.cc.phone.util.dp2px
import com.elritia.cc.phone.util.isInstallAppByPackageName
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.SidePattern

import java.io.File
import java.net.URLEncoder
import java.util.HashMap
import java.util.Locale

import okhttp3.HttpUrl.Companion.toHttpUrl

import org.json.JSONObject

class HomeFragmentNewHot :BaseKTFragment(){
    /**
     * Tag of the floating share window, so showShareBtn can dismiss the same window that initFloat
     * created.
     */
    private val TAG_3="TAG_3"
    /**
     * Built on first access with requireContext, so it must not be read before the fragment is
     * attached; initView is its first user here.
     */
    val mWebView: IWebView? by lazy { TBSWebView(requireContext()) }
    override fun getLayoutId(): Int {
        return R.layout.fragment_main_new_hot
    }
    /**
     * File the camera was told to write into; onActivityResult checks it first for request code 34
     * before falling back to the returned intent.
     */
    private var picPath: File? = null   //拍照选择图片
    /**
     * Nothing in this class changes it, so addCookie sends hideTitleBar as 1.
     */
    private var showTitle: Boolean = true           //是否显示标题栏
    /**
     * The share fields start empty; while empty, the title-bar share button falls back to the
     * title text and the placeholder image, and resShareDetail overwrites them.
     */
    private var shareTitle: String = ""        //分享的标题
    private var shareImageUrl: String = ""     //分享的图片url
    private var shareContent: String = ""      //分享的内容
    /**
     * Last URL seen by the navigation callback; the floating share button passes it to
     * initSharedate.
     */
    var shareToUrl: String = ""      //分享的url
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs after the view exists, since all its lookups go through requireView.
        initView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }
    /**
     * The fetch runs inside createObservable and its result is read in the success callback given
     * to bind; if returnData is null or the empty error callback fires, no share sheet opens.
     */
    fun initSharedate(url: String) {
        var shareUrlDate: ShareDetailBean? = null
        createObservable<Unit> {
            shareUrlDate = WebBiz.getShareUrlData(url)
        }.bind(this, {
            val returnData = shareUrlDate?.returnData
            if (returnData != null) {
                onWebShareDetail(returnData.title, returnData.poster, returnData.desc, url)
            }
        }, {
        })

    }
    /**
     * The float shows only for URLs containing detail or thematic but not live, e.g. a thematic
     * details.html page gets it, while live-general-details.html matches detail and live and
     * dismisses it. Any other URL dismisses it too.
     */
    fun showShareBtn(url: String) {
        if (url.contains("detail")||url.contains("thematic")) {
            if (url.contains("live")){
                EasyFloat.dismiss(TAG_3)
            }else{
                initFloat()
            }
        } else {
            EasyFloat.dismiss(TAG_3)
        }
    }

    private fun initView() {
        // The start page is the ranking tab under the H5 base URL, whichever branch runs.
        var mineUrl: String = if (HttpUrls.isDebug) {
            HttpUrls.baseH5Url + "web2.1/ranking-tab.html"
        } else {
            HttpUrls.baseH5Url + "web2.1/ranking-tab.html"
        }
        var url=mineUrl
        // A thematic page gets the image back arrow and hides the text back control; any other
        // page gets the reverse.
        if (url.contains("thematic")) {
            requireView().findViewById<ImageView>(R.id.zt_back).setVisible()
            requireView().findViewById<ImageView>(R.id.zt_back).setOnClickListener{
                onBackPressed()
            }
        requireView().findViewById<TextView>(R.id.tv_back).setGone()

        }else{
            requireView().findViewById<ImageView>(R.id.zt_back).setGone()
            requireView().findViewById<TextView>(R.id.tv_back).setVisible()
        }
        requireView().findViewById<ImageView>(R.id.cancelBtn).setOnClickListener {
            onBackPressed()
        }
        // The favourite and title-bar share buttons are hidden from the start.
        requireView().findViewById<ImageView>(R.id.favBtn).setGone()

        requireView().findViewById<ImageView>(R.id.shareBtn).setGone()
        requireView().findViewById<ImageView>(R.id.shareBtn).setOnClickListener {
            // Shares the page now showing in the web view, or the start URL if the web view
            // reports none.
            var urlSha = mWebView?.getCurrentUrl() ?: url
            //分享
            val share = OnekeyShare()
            // 关闭sso授权
            share.disableSSOWhenAuthorize()
            // Empty page-supplied title and text both fall back to the text in titleTxv.
            if (shareTitle.isEmpty()) {
                share.setTitle(requireView().findViewById<TextView>(R.id.titleTxv).text.toString())
            } else {
                share.setTitle(shareTitle)
            }
            share.setTitleUrl(urlSha) // 标题的超链接
            // Without a page image the bundled placeholder bitmap is sent; otherwise a resize
            // suffix is appended, e.g. a.jpg becomes a.jpg?x-oss-process=image/resize,w_100.
            if (shareImageUrl.isEmpty()) {
                share.setImageData(
                    BitmapFactory.decodeResource(
                        resources,
                        com.elritia.cc.phone.R.drawable.place_holder
                    )
                )
            } else {
                share.setImageUrl(
                    "$shareImageUrl?x-oss-process=image/resize,w_100"
                )
            }
            // text是分享文本，所有平台都需要这个字段
            if (shareContent.isEmpty()) {
                share.setText(requireView().findViewById<TextView>(R.id.titleTxv).text.toString())
            } else {
                share.setText(shareContent)
            }
            share.setUrl(urlSha) //网友点进链接后，可以看到分享的详情
            //网站名称
            share.setSite(AppUtils.getAppName())
            //网站地址(微信 需设置)
            share.setSiteUrl(urlSha)
            //启动分享GUI
            share.show(requireContext())
        }
        // Exposes every @JavascriptInterface method of this fragment to page scripts under the
        // name android, registered before the first load below.
        mWebView?.addJavascriptInterface(this@HomeFragmentNewHot, "android")
        // The -1, -1 arguments are MATCH_PARENT width and height, so the web view fills
        // webContent.
        mWebView?.getView()
            ?.let { requireView().findViewById<FrameLayout>(R.id.webContent).addView(it, -1, -1) }
        mWebView?.setOnReceivedTitle { title ->
            requireView().findViewById<TextView>(R.id.titleTxv).text = title
            Log.e("TAG", "initView--title: $title")
        }
        mWebView?.setOnFileChooser { intent, types, tags ->
            var flag = false
            if (types != null) {
                for (type in types) {
                    if (type.contains("image/*", true)) {
                        flag = true
                        break
                    }
                }
            }
            if (flag) {
                // When tags is true the camera opens without asking; otherwise a dialog offers
                // camera (item 0) or album (item 1).
                if (tags == true) {
                    takePicture()
                } else {
                    val builder = AlertDialog.Builder(requireContext())
                    builder.setTitle("图片选取")
                    val items = arrayOf<CharSequence>("拍照", "从相册选取")
                    builder.setItems(items) { dialog, which ->
                        if (which == 0) {
                            takePicture()
                        } else {
                            openImage()
                        }
                    }
                    // Dismissing the dialog answers the chooser with null, so the page is not left
                    // waiting for a file.
                    builder.setOnCancelListener {
                        mWebView?.onChooserResult(null)
                    }
                    builder.create().show()
                }
            } else {
                val pickIntent = intent ?: Intent(Intent.ACTION_PICK)
                startActivityForResult(pickIntent, 51)
            }
        }
        // Returns true when the fragment handles the URL itself and false to let the web view load
        // it. Any URL without ranking-tab.html opens in a new WebViewActivity first, so every
        // branch below only sees URLs containing ranking-tab.html.
        mWebView?.setOverrideUrlLoading { url ->
            shareToUrl=url!!
            Log("加载页面：$url")
            var urlLoading = false
            // Matching below uses this lower-cased copy, while the original url is what other
            // screens receive.
            val endWithUrl = url.toLowerCase(Locale.ENGLISH)
            if (endWithUrl != null) {
                //该地址禁止跳转h5
                if (url == "https://app.hostsite.example/") {
                    return@setOverrideUrlLoading true
                } else if (!url.contains("ranking-tab.html")){
                    WebViewActivity.startWebViewActivity(requireContext(), url, "", false)
                    return@setOverrideUrlLoading true
                }
                Log("UrlLoading = $url")
                // The live id is the text after the last equals sign, e.g. a query ending id=42
                // gives 42; split always returns at least one element, so the last index exists.
                if (endWithUrl.contains("live-general-details.html")) {
                    //直播详情
                    val splitEndWith = endWithUrl.split("=")
                    if (splitEndWith.isNotEmpty()){
                        LiveDetailActivity.startLiveDetailActivity(requireContext(),splitEndWith[splitEndWith.size - 1])

                    }
                } else if (endWithUrl.contains("page-search.html")) {
                    //搜索页
                    startActivity(Intent(requireContext(), SearchActivity::class.java))
                } else if (endWithUrl.contains("user-center.html") || endWithUrl.contains("user-center2.html")) {
                    // 底部tab btn 我的 文化码

                } else if (endWithUrl.contains("news-details.html")) {
                    //文化大脑 资讯详情 webview 嵌套
                    WebViewActivity.startWebViewActivity(requireContext(), url, "详情",true)

                } else if (endWithUrl.contains("lecturer-details.html")) {
                    //社教课程详情 讲师详情
                    WebViewActivity.startWebViewActivity(requireContext(), url, "讲师详情")

                } else if (endWithUrl.contains("thematic/newyearspecial/details.html")) {
                    //主题详情，webview 嵌套
                    WebViewActivity.startWebViewActivity(requireContext(), url, "详情",true)

                }  else if (endWithUrl.endsWith(".pdf") || endWithUrl.endsWith(".PDF")) {
                    //PDF
                    PdfReadingActivity.startPdfReading(requireContext(), url, "标准规范")
                } else if (endWithUrl.contains("search.html")) {
                    //搜索
                    ActivityUtils.startActivity(SearchActivity::class.java!!)
                } else if (endWithUrl.contains("sign.html")) {
                    //登录
                    ActivityUtils.startActivity(OneKeyLoginActivity::class.java!!)
                } else if (endWithUrl.contains("//app.portal.example/index.html") || endWithUrl.contains("//app.portal.example/web2.1/index.htm")) {
                    // 首页，按 herf 参数切换到对应的 tab
                    val httpUrl = endWithUrl.toHttpUrl()
                    // The herf parameter picks the home tab, e.g. herf=book selects 5; a missing
                    // or unknown value keeps 0, and main_curr stays 2 for this branch.
                    val jumpStr = httpUrl.queryParameter("herf")


                    var mainCurr = 2
                    var homeCurr = 0
                    when (jumpStr) {
                        "live" -> homeCurr = 1
                        "activity" -> homeCurr = 2
                        "learn-talent" -> homeCurr = 3
                        "book-venues" -> homeCurr = 4
                        "book" -> homeCurr = 5
                        "catch-deatil" -> homeCurr = 6
                    }
                        val intent = Intent(requireContext(), MainActivity::class.java)
                        intent.putExtra(
                            "main_curr",
                            mainCurr
                        )
                        intent.putExtra(
                            "home_curr",
                            homeCurr
                        )
                    startActivity(intent)
                } else if (endWithUrl.contains("follow.html")) {
                    //关注
                    val intent = Intent(requireContext(), MainActivity::class.java)
                    // Opens the main screen on tab 0 with no home tab extra.
                    intent.putExtra("main_curr", 0)
                    startActivity(intent)
                } else if (endWithUrl.contains("venues-map.html")) {
                    // 场馆地图
                    // 访问这个地址的唯一用处是作地图导航
                    val netUri = Uri.parse(endWithUrl)
                    // Missing coordinates default to the string 0.
                    var longitude = netUri.getQueryParameter("longitude") ?: "0"
                    var latitude = netUri.getQueryParameter("latitude") ?: "0"

                    // The first installed map app wins, checked in this order by package name; an
                    // empty string means neither is installed and only a toast is shown.
                    val isMapApp = when {
                        isInstallAppByPackageName(requireContext(), "com.autonavi.minimap") -> {
                            "gaode"
                        }
                        isInstallAppByPackageName(requireContext(), "com.baidu.BaiduMap") -> {
                            "baidu"
                        }
                        else -> {
                            ""
                        }
                    }
                    if (isMapApp == "gaode") {
                        try {
                            // The stored current position goes into sourceApplication and the
                            // destination into dlat and dlon; a failed launch ends in a toast.
                            var uri =
                                "androidamap://route/plan?sourceApplication=" + InfoBiz.getLatitude() + "," + InfoBiz.getLongitude() + "&dname=&dlat=" + latitude + "&dlon=" + longitude + "&dev=0&style=1&t=0"
                            val intent = Intent("android.intent.action.VIEW", Uri.parse(uri))
                            intent.setPackage("com.autonavi.minimap")
                            startActivity(intent)
                        } catch (e: Exception) {
                            Toast.makeText(requireContext(), "地图打开失败", Toast.LENGTH_SHORT).show()
                        }
                    } else if (isMapApp == "baidu") {
                        try {
                            val endPoint = LatLng(InfoBiz.getLatitude().toDouble(), InfoBiz.getLongitude().toDouble())
                            val endPoint1 = LatLng(latitude.toDouble(), longitude.toDouble())
                            val lng = GPSUtils.convertToBaidu(endPoint)
                            val lng1 = GPSUtils.convertToBaidu(endPoint1)
                            val loc = "intent://map/direction?origin=latlng:" + lng.latitude + "," + lng.longitude + "|name:我当前位置" + "&destination=latlng:" + lng1.latitude + "," + lng1.longitude + "|name:" + "&mode=driving" + "&src=mtime|mtime" + "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end"
                            var intent: Intent? = null
                            intent = Intent.parseUri(loc, 0)
                            startActivity(intent)
                        } catch (e: Exception) {
                            Toast.makeText(requireContext(), "地图打开失败", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Toast.makeText(requireContext(), "请安装高德地图或百度地图", Toast.LENGTH_SHORT).show()
                    }
                } else if (endWithUrl.endsWith(".doc")  // word
                    || endWithUrl.endsWith(".docx")     // word
                    || endWithUrl.endsWith(".xls")      // excel
                    || endWithUrl.endsWith(".xlsx")     // excel
                    || endWithUrl.endsWith(".ppt")      // ppt
                    || endWithUrl.endsWith(".pptx")     // ppt
                ) {

                    // Office documents are reloaded in this same web view through an online
                    // viewer, with the original url as its src parameter, and the original load is
                    // cancelled.
                    mWebView?.loadWebUrl("https://view.officeapps.live.com/op/view.aspx?src=$url") // 调用微软
                    return@setOverrideUrlLoading true
                } else if (endWithUrl.contains("type=loginout")) {
                    //app退出登录
                    InfoBiz.logout()
                    // InfoBiz.logout runs first, so the cookies written next are read after the
                    // logout.
                    addCookie(url)
                } else {
                    // Unmatched ranking-tab URLs get fresh cookies and are left to the web view to
                    // load (false).
                    addCookie(url)
                    return@setOverrideUrlLoading urlLoading
                }
                // Every handled branch that reaches this point reports true, so the web view does
                // not also load the URL.
                urlLoading = true
            }
            urlLoading
        }
        mWebView?.setOnPageStarted{
            // Each new page resets the bar to 0 and shows it; progress updates fill it and page
            // finish hides it.
            requireView().findViewById<ProgressBar>(R.id.progress_bar).progress = 0
            requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
        }
        mWebView?.setOnProgressChanged { i -> requireView().findViewById<ProgressBar>(R.id.progress_bar).progress = i }
        mWebView?.setOnPageFinish {
            requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
        }
        // Downloads are handed to whichever app handles ACTION_VIEW for the URL; if none can, the
        // exception is only printed.
        mWebView?.setDownloadListener{
            try {
                Log("DownloadListener:$it")
                val intent = Intent(Intent.ACTION_VIEW)
                val content_url = Uri.parse(it)
                intent.data = content_url
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        Log("url = $url")
        // Cookies are written before the first load so the initial request can carry them.
        addCookie(url)
        mWebView?.loadWebUrl(url)
    }

    /**
     * True only when the URL's host equals the H5 base URL's host, ignoring case; a URL with no
     * host, such as a relative path, gives false.
     */
    private fun isH5Host(localUrl: String): Boolean {
        val host = Uri.parse(localUrl).host ?: return false
        return host.equals(Uri.parse(HttpUrls.baseH5Url).host, ignoreCase = true)
    }

    /**
     * Gathers user, area, location and push values and hands them to the web view for localUrl,
     * but only for the H5 host, so this method writes no cookies for other sites.
     */
    private fun addCookie(localUrl: String) {
        if (!isH5Host(localUrl)) {
            return
        }
        val cookieMap = HashMap<String, String>()
        try {
            val localUserId = InfoBiz.getUserId()
            val localAreaId = InfoBiz.getCityID()
            val localUserMobile = InfoBiz.getUserPhone()
            // showTitle true sends 1 and false would send an empty value.
            cookieMap["hideTitleBar"] = if (showTitle)"1" else ""
            cookieMap["localUserToken"] = InfoBiz.getUserToken()
            cookieMap["localUserId"] = localUserId
            // A stored JYBFFLAG of 0 sends setting_auto_play_close as 1; any other value,
            // including none stored, sends it empty.
            if (!TextUtils.isEmpty(SPUtils.getInstance().getString("JYBFFLAG")) && SPUtils.getInstance()
                    .getString("JYBFFLAG") == "0"
            ) {
                cookieMap["setting_auto_play_close"]="1"
            } else {
                cookieMap["setting_auto_play_close"]=""
            }
            cookieMap["localUserMobile"] = localUserMobile
            cookieMap["localCardStatusDic"] = InfoBiz.getUser()?.cardStatusDic ?: ""
            cookieMap["localOpenId"] = InfoBiz.getUser()?.openId ?: ""
            cookieMap["localAreaId"] = localAreaId
            // The city name is URL-encoded as UTF-8, so non-ASCII names fit in a cookie value.
            cookieMap["localAreaName"] = URLEncoder.encode(InfoBiz.getCurrentCityName(), "utf-8")
            cookieMap["sectionAreaId"] = localAreaId
            cookieMap["currentAreaId"] = InfoBiz.getCurrentCityID()
            cookieMap["longitude"] = InfoBiz.getLongitude()
            cookieMap["latitude"] = InfoBiz.getLatitude()
            cookieMap["deviceType"] = "2"
            // TSTZFLAG 0 sends an empty jpushId; 1, any other value, or none stored sends the
            // device's push registration id.
            if(!TextUtils.isEmpty(SPUtils.getInstance().getString("TSTZFLAG"))&&SPUtils.getInstance().getString(
                    "TSTZFLAG")=="1")
            {
                cookieMap["jpushId"] = JPushInterface.getRegistrationID(requireContext())
            }else if(!TextUtils.isEmpty(SPUtils.getInstance().getString("TSTZFLAG"))&&SPUtils.getInstance().getString(
                    "TSTZFLAG")=="0")
            {
                cookieMap["jpushId"] = ""
            }//关闭推送时传空的jpushId
            else{
                cookieMap["jpushId"] = JPushInterface.getRegistrationID(requireContext())
            }
            cookieMap["checkPwd"]=InfoBiz.getUser()?.flagPwd ?: ""
            mWebView?.addCookie(localUrl, cookieMap)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
    override fun onResume() {
        super.onResume()
    }

    /**
     * 拍照，结果在 onActivityResult 中回传给 WebView
     */
    fun takePicture() {
        // The camera writes into a new cache file named by the current time, shared through the
        // FileProvider authority built from the package name plus .fileProvider; picPath is set
        // right after the launch.
        val takePicture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val file = File(requireContext().cacheDir, "cache_${System.currentTimeMillis()}.jpg")
        takePicture.putExtra(MediaStore.EXTRA_OUTPUT,
            FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".fileProvider", file)
        )
        startActivityForResult(takePicture, 34)
        picPath = file
    }

    /**
     * 打开相册
     */
    fun openImage() {
        // Picks from the gallery under request code 51, the same code the non-image chooser path
        // uses.
        val i = Intent(Intent.ACTION_PICK)
        i!!.type = "image/*"
        startActivityForResult(i, 51)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the two picker codes are handled; any result other than RESULT_OK answers the
        // chooser with null.
        if (requestCode == 34 || requestCode == 51) {
            if (resultCode != Activity.RESULT_OK) {
                mWebView?.onChooserResult(null)
                return
            }
            var imgpath: String? = null
            if (requestCode == 34) {
                //拍照
                if (picPath?.exists() == true) imgpath = picPath?.absolutePath
                else imgpath = UriHelp.getPathFromIntent(requireContext(), data)
            } else {
                imgpath = UriHelp.getPathFromIntent(requireContext(), data)
            }
            Log("获取文件返回：$imgpath")
            // Passes the resolved path, or null if none was found, back to the page's pending
            // chooser.
            mWebView?.onChooserResult(imgpath);
        }
    }
    /**
     * 返回首页
     */
    @JavascriptInterface
    fun goMainPage() {
        // Called by page script to open the main screen with no tab extras.
        startActivity(Intent(requireContext(), MainActivity::class.java))
    }

    /**
     * 获取分享的Title、imgSrc、content、url
     */
    @JavascriptInterface
    fun resShareDetail(title: String?, imgSrc: String?, content: String?, url: String?) {
        // Stores share data for the title-bar share button; null values become empty so the
        // fallbacks apply, and url is logged but not stored.
        Log.e("TAG", "resShareDetail: $title  \n $imgSrc \n $content \n $url ")
        shareTitle = title ?: ""
        shareImageUrl = imgSrc ?: ""
        shareContent = content ?: ""
    }

    /**
     * 通知App投屏
     */
    @JavascriptInterface
    fun resProjectionScreen(data: String?) {
        Log.e("TAG", "resProjectionScreen: $data ")
        // data must be a JSON object string; optString returns an empty string for a missing title
        // or url before the casting screen starts.
        val json = JSONObject(data)
        val title = json.optString("title")
        val url = json.optString("url")
        TvTestActivity.startTvMianDetail(requireContext(),url,title)
    }

    /**
     * Opens a share sheet at once from values the page supplies, with the same title, image and
     * text fallbacks as the title-bar button.
     */
    @JavascriptInterface
    fun onShareDetail(title: String?, imgSrc: String?, content: String?, url: String?) {
        //分享
        val share = OnekeyShare()
        // 关闭sso授权
        share.disableSSOWhenAuthorize()
        if (title!!.isEmpty()) {
            share.setTitle(requireView().findViewById<TextView>(R.id.titleTxv).text.toString())
        } else {
            share.setTitle(title)
        }
        share.setTitleUrl(url) // 标题的超链接
        if (imgSrc!!.isEmpty()) {
            share.setImageData(BitmapFactory.decodeResource(resources, R.drawable.place_holder))
        } else {
            share.setImageUrl(
                "$imgSrc?x-oss-process=image/resize,w_100"
            )
        }
        // text是分享文本，所有平台都需要这个字段
        if (TextUtils.isEmpty(content)) {
            share.setText(requireView().findViewById<TextView>(R.id.titleTxv).text.toString())
        } else {
            share.setText(content)
        }
        share.setUrl(url) //网友点进链接后，可以看到分享的详情
        //网站名称
        share.setSite(AppUtils.getAppName())
        //网站地址(微信 需设置)
        share.setSiteUrl(url)
        //启动分享GUI
        share.show(requireContext())
    }
    /**
     * Same sheet as onShareDetail, but reached through initSharedate with values fetched from the
     * server instead of from page script.
     */
    private fun onWebShareDetail(title: String?, imgSrc: String?, content: String?, url: String?) {
        //分享
        val share = OnekeyShare()
        // 关闭sso授权
        share.disableSSOWhenAuthorize()
        if (title!!.isEmpty()) {
            share.setTitle(requireView().findViewById<TextView>(R.id.titleTxv).text.toString())
        } else {
            share.setTitle(title)
        }
        share.setTitleUrl(url) // 标题的超链接
        if (imgSrc!!.isEmpty()) {
            share.setImageData(BitmapFactory.decodeResource(resources, R.drawable.place_holder))
        } else {
            share.setImageUrl(
                "$imgSrc?x-oss-process=image/resize,w_100"
            )
        }
        // text是分享文本，所有平台都需要这个字段
        if (TextUtils.isEmpty(content)) {
            share.setText(requireView().findViewById<TextView>(R.id.titleTxv).text.toString())
        } else {
            share.setText(content)
        }
        share.setUrl(url) //网友点进链接后，可以看到分享的详情
        //网站名称
        share.setSite(AppUtils.getAppName())
        //网站地址(微信 需设置)
        share.setSiteUrl(url)
        //启动分享GUI
        share.show(requireContext())
    }
    /**
     * Places the float at screen width minus 40dp across and screen height minus 150dp down, e.g.
     * 1080x2340 at density 3 gives x 960, y 1890 if dp2px scales by density; RESULT_HORIZONTAL
     * settles it on the nearer side edge after a drag.
     */
    private fun initFloat() {
        val marginEnd: Int = dp2px(150)
        val windowHeight = ScreenUtils.getScreenHeight()
        val dp = dp2px(40)
        val windowWidth = ScreenUtils.getScreenWidth() -dp

        EasyFloat.with(requireActivity())
            .setTag(TAG_3)
            .setLocation(windowWidth,windowHeight - marginEnd)
            // 设置吸附方式
            .setSidePattern(SidePattern.RESULT_HORIZONTAL)
            .setLayoutChangedGravity(Gravity.END)
            // 设置浮窗的布局
            .setLayout(R.layout.layout_share_floatpop) { view ->
                //View的点击事件在这里写
                val show = view.findViewById<LinearLayoutCompat>(R.id.show_share)
                // Tapping fetches share data for shareToUrl, the page last seen by the navigation
                // callback, and then opens the sheet.
                show.setOnClickListener {
                    //分享当前页
                    initSharedate(shareToUrl)
                }
            }
            // 展示浮窗
            .show()
    }
}
