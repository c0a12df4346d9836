/*
 * Builds the backend, H5 page, media, report and third-party addresses the app requests. Fixed
 * addresses go through h, so a backend.url system property can send them all to one host while
 * keeping each path and query. isDebug chooses between two hosts for most of them. Eager vals such
 * as BASE_URL2 and APP_URL are computed once, when the object is first touched. The get… functions
 * rebuild their string on each call, most of them as getBaseH5Url plus a path, and they append ids
 * and query pairs by plain concatenation without URL encoding.
 */
package com.elritia.cc.phone.network

import android.net.Uri
import java.util.Locale

object HttpUrls {
    // Points the app at a backend stand-in: -Dbackend.url=http://127.0.0.1:34567/ replaces every host below (paths kept); unset, the hosts stay.
    private val BACKEND_URL: String? = System.getProperty("backend.url")?.trim()?.trimEnd('/')?.takeIf { it.isNotEmpty() }

    private fun h(url: String): String {
        val backend = BACKEND_URL ?: return url
        // For an address with no path, such as the one in getBaseCenterH5Url, the remaining
        // substring is empty and the result is the backend alone.
        val host = Regex("^(\\w+)://[^/?#]*").find(url) ?: return url
        val base = if (host.groupValues[1].startsWith("ws")) backend.replaceFirst("http", "ws") else backend
        return base + url.substring(host.range.last + 1)
    }

    // Read as properties by most callers; the get…() functions stay for the others.
    val apiBaseUrl: String @JvmName("apiBaseUrl") get() = getApiBaseUrl()
    val apiNewBaseUrl: String @JvmName("apiNewBaseUrl") get() = getApiNewBaseUrl()
    val baseH5Url: String @JvmName("baseH5Url") get() = getBaseH5Url()
    val maidianUrl: String @JvmName("maidianUrl") get() = getMaidianUrl()
    val GDJH5Url: String @JvmName("GDJH5Url") get() = getGDJH5Url()
    val searchGdjList: String @JvmName("searchGdjList") get() = getSearchGdjList()
    val searchGdj: String @JvmName("searchGdj") get() = getSearchGdj()
    val yuyiSearch: String @JvmName("yuyiSearch") get() = getYuyiSearch()
    /**
     * The default getter here would be getGetTransactionNeedH5, the same as the function, hence
     * the rename.
     */
    val getTransactionNeedH5: String @JvmName("transactionNeedH5") get() = getGetTransactionNeedH5()
    /**
     * For a Boolean property named isDebug, the JVM getter would be isDebug(), the same as the
     * function, hence isDebugFlag.
     */
    val isDebug: Boolean @JvmName("isDebugFlag") get() = isDebug()
    /**
     * Fixed at object init. With isDebug false, this takes the second branch, which ends in
     * /encrypt/ with a trailing slash; apiBaseUrl ends in /encrypt without one.
     */
    val BASE_URL2 =
            when {
                isDebug() -> {
                    getBaseH5Url() + "api/v1/encrypt/"
                }
                else -> {
                    h("https://apigjy.vendor.example/national-culture-cloud-api/api/v1/encrypt/")
                }
            }


    val DEFAULT_IMG_URL = h("https://app.portal.example/img/placeholder.png")

    /**
     * Private and read only by getCaptchaUrl.
     */
    private val CAPTCHA = if (isDebug()) {
        h("http://gjpc.vendor.example/captcha/getCaptchax")
    } else {
        h("https://www.portal.example/captcha/getCaptchax")
    }

    val BASE_UPLOAD_URL = if (isDebug()) {
        h("http://gjapi.vendor.example/national-culture-cloud-api/api/v1/fileupload?fileInputId=fileImg")
    } else {
        h("https://api1.portal.example/national-culture-cloud-api/api/v1/fileupload?fileInputId=fileImg")
    }

    val APP_URL = if (isDebug()) {
        h("http://203.0.113.20/ugc-api-v2/v1/api/")
    } else {
        h("http://203.0.113.20/ugc-api-v2/v1/api/")
    }

    /**
     * Under backend.url, h rewrites this to a ws address on the backend's host and port.
     */
    val BASE_WEB_SOCKET = when {
        isDebug() -> {
            h("ws://203.0.113.30:8580/national-culture-cloud-mrp/")
        }
        else -> {
            h("ws://system.portal.example/national-culture-cloud-mrp/")
        }
    }

    val PRODUCE_URL =
            if (isDebug()) {
                h("http://203.0.113.30:8280/national-culture-cloud-app/country-general-order.html?resId=")
            } else {
                h("https://app.portal.example/country-general-order.html?resId=")
            }

    val XMLY_DETAIL = if (isDebug()) {
        getBaseH5Url() + "inner/ximalaya-detail.html?resId="
    } else {
        getBaseH5Url() + "inner/ximalaya-detail.html?resId="
    }

    val BASE_API_SECOMD = when {
        isDebug() -> {
            h("http://203.0.113.30:8580/national-culture-cloud-mrp/api")
        }
        else -> {
            h("https://system.portal.example/national-culture-cloud-mrp/api")
        }
    }

    val GDJ_BASE_URL = when {
        isDebug() -> {
            h("http://jm.vendor.example/trade/api/operation/")
        }
        else -> {
            h("https://www.trade.example/api/operation/")
        }
    }

    val  GDJ_BASE_URL_1 = getBaseH5Url() + "trade/api/operation/"
    /**
     * Renamed on the JVM because the property's own getter is already called getGDJ_BASE_URL_1.
     */
    @JvmName("gdjBaseUrl1") fun getGDJ_BASE_URL_1(): String = GDJ_BASE_URL_1

    /**
     * Ends in a slash, so callers append relative paths directly; getBaseCenterH5Url gives the
     * same host without it.
     */
    fun getBaseH5Url(): String {
        return when {
            isDebug() -> {
                h("http://gjh5.vendor.example/")
            }
            else -> {
                h("https://app.portal.example/")
            }
        }
    }
    fun getBaseCenterH5Url(): String {
        return when {
            isDebug() -> {
                h("http://gjh5.vendor.example")
            }
            else -> {
                h("https://app.portal.example")
            }
        }
    }

    fun getBaseMadianUrl(): String {
        return when {
            isDebug() -> {
                h("http://gjpc.vendor.example/")
            }
            else -> {
                h("https://app.portal.example/")
            }
        }
    }

    fun getSearchGdjList(): String {
        return when {
            isDebug() -> {
                h("http://gjh5.vendor.example/trade/api/res/v3/recResList")
            }
            else -> {
                h("https://www.portal.example/trade/api/res/v3/recResList")
            }
        }
    }

    fun getApiBaseUrl(): String {
        return getBaseH5Url() + "api/v1/encrypt"
    }

    /**
     * getBaseMadianUrl ends in /, so no separator is added here.
     */
    fun getMaidianUrl(): String {
        return getBaseMadianUrl()+"api/v2/addpv1"
    }
    fun getApiNewBaseUrl(): String {
        return getBaseH5Url() + "api/v2/encrypt"
    }

    fun getWXLoginUrl(): String {
        return when {
            isDebug() -> {
                h("http://gjapi.vendor.example/national-culture-cloud-api")
            }
            else -> {
                h("https://api1.portal.example/national-culture-cloud-api")
            }
        }
    }

    fun getUserShareQrCodeUrl(userId: String): String = getBaseH5Url() + "api/v2/toIndexPage?shareUserId=${userId}"

    /**
     * id is Any?, so a null id is written into the address as the text "null"; the helpers below
     * that take Any? behave the same way.
     */
    fun getTransactionH5(id: Any?): String {
        return getBaseH5Url() + "apptrade/ResourcesDetail?id=" + id
    }

    fun getGetTransactionNeedH5(): String {
        return getBaseH5Url() + "apptrade/tenderDetail?id="
    }

    fun getOrderDetail(id: Any?): String {
        return getBaseH5Url() + "inner/serve-general-order-detail.html?resId=" + id
    }

    fun getShareActivityDetail(id: Any?): String {
        return getBaseH5Url() + "activity-detail.html?resId=" + id
    }

    fun getShareLiveDetail(id: Any?): String {
        return getBaseH5Url() + "web2.1/live-general-details.html?resId=" + id
    }

    fun getShareVodDetail(id: Any?): String {
        return getBaseH5Url() + "vod-detail.html?resId=" + id
    }

    fun getShareShortVideoDetail(id: Any?): String {
        return if (isDebug()) {
            getBaseH5Url() + "short-video_detail.html?fileId=" + id
        } else {
            getBaseH5Url() + "short-video_detail.html?fileId=" + id
        }
    }

    fun getPlayUrl(url: String): String {
        return if (url.startsWith("http://") || url.startsWith("https://")) {
            url
        } else {
            h("https://media.vendor.example/standard/mp4/media_1500/") + url
        }
    }

    fun getRealUrl(url: String?): String {
        return if (url != null) {
            if (!url.startsWith("http")) {
                h("https://files.vendor.example/") + url
            } else url
        } else {
            ""
        }
    }

    /**
     * Appends the current time in milliseconds as a bare query item, so each call yields a
     * different address. phone is inserted as given.
     */
    fun getCaptchaUrl(phone: String): String =
            "${CAPTCHA}?phone=${phone}&${System.currentTimeMillis()}"

    /**
     * h applies here too, so a set backend.url also replaces the api.weixin.qq.com host.
     */
    fun getWeChatOpenIdUrl(code: String): String =
            h("https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code=$code&grant_type=authorization_code")

    /**
     * getWXLoginUrl has no trailing slash, which is why this path starts with "/".
     */
    fun getZfbAuthCodeUrl(code: String): String = getWXLoginUrl() + "/alipay/findUserByCode?auth_code=$code&device=DIC_DEVICE_TYPE_2_1"

    fun getWeChatUserInfoUrl(access: String, openId: String): String =
            h("https://api.weixin.qq.com/sns/userinfo?access_token=$access&openid=$openId")

    /**
     * type selects one of five report addresses by its exact string value, and areaId is
     * concatenated raw onto the end of the chosen one. Any other type, including an empty string,
     * falls back to HOME_CHROME_URL plus areaId. getBJCSUrl uses the same keys and fallback with
     * its own addresses.
     */
    fun getFPCSUrl(type: String, areaId: String): String {
        return when (type) {
            "0" -> {
                h("http://203.0.113.10:8980/bi/?proc=1&action=viewer&hback=true&db=!6276!!8d2b!!8d85!!5e02!!2f!!6276!!8d2b!!8d85!!5e02!!5168!!56fd!.db&isAir=false&browserType=")+areaId
            }

            "2" -> {
                h("http://203.0.113.10:8980/bi/?proc=1&action=viewer&hback=true&db=!6276!!8d2b!!8d85!!5e02!!2f!!6276!!8d2b!!8d85!!5e02!!7701!!7ea7!.db&isAir=false&browserType=chrome&areaId=")+areaId
            }

            "4" -> {
                h("http://203.0.113.10:8980/bi/?proc=1&action=viewer&hback=true&db=!6276!!8d2b!!8d85!!5e02!!2f!!6276!!8d2b!!8d85!!5e02!!5e02!!7ea7!.db&isAir=false&browserType=chrome&areaId=")+areaId
            }

            "6" -> {
                h("http://203.0.113.10:8980/bi/?proc=1&action=viewer&hback=true&db=!6276!!8d2b!!8d85!!5e02!!2f!!6276!!8d2b!!8d85!!5e02!!533a!!53bf!.db&isAir=false&browserType=chrome&areaId=")+areaId
            }

            "11" -> {
                h("http://203.0.113.10:8980/bi/?proc=1&action=viewer&hback=true&db=!6276!!8d2b!!8d85!!5e02!!2f!!6276!!8d2b!!8d85!!5e02!!57fa!!5c42!!7ad9!!70b9!.db&isAir=false&browserType=chrome&phone=")+areaId
            }

            else -> {
                HOME_CHROME_URL+areaId
            }
        }
    }

    fun getBJCSUrl(type: String, areaId: String): String {
        return when (type) {
            "0" -> {
                h("http://203.0.113.10:8980/bi/?proc=1&action=viewer&hback=true&db=!6587!!5316!!7f51!!7edc!!7535!!89c6!!2f!!8fb9!!7586!!8d85!!5e02!!5168!!56fd!.db&isAir=false&browserType=")+areaId
            }

            "2" -> {
                h("http://203.0.113.10:8980/bi/?proc=1&action=viewer&hback=true&db=!6587!!5316!!7f51!!7edc!!7535!!89c6!!2f!!8fb9!!7586!!8d85!!5e02!!7701!!7ea7!.db&isAir=false&browserType=chrome&areaId=")+areaId
            }

            "4" -> {
                h("http://203.0.113.10:8980/bi/?proc=1&action=viewer&hback=true&db=!6587!!5316!!7f51!!7edc!!7535!!89c6!!2f!!8fb9!!7586!!8d85!!5e02!!5e02!!7ea7!.db&isAir=false&browserType=chrome&areaId=")+areaId
            }

            "6" -> {
                h("http://203.0.113.10:8980/bi/?proc=1&action=viewer&hback=true&db=!6587!!5316!!7f51!!7edc!!7535!!89c6!!2f!!8fb9!!7586!!8d85!!5e02!!533a!!53bf!.db&isAir=false&browserType=chrome&areaId=")+areaId
            }

            "11" -> {
                h("http://203.0.113.10:8980/bi/?proc=1&action=viewer&hback=true&db=!6587!!5316!!7f51!!7edc!!7535!!89c6!!2f!!8fb9!!7586!!8d85!!5e02!!57fa!!5c42!!7ad9!!70b9!.db&isAir=false&browserType=chrome&phone=")+areaId
            }

            else -> {
                HOME_CHROME_URL+areaId
            }
        }
    }

    /**
     * Declared below the two functions that read it. Object init runs top to bottom, and no
     * initializer above calls getFPCSUrl or getBJCSUrl, so this is set before they can read it.
     */
    private val HOME_CHROME_URL = h("http://203.0.113.10:8980/bi/?proc=1&action=viewer&hback=true&db=!6587!!5316!!7f51!!7edc!!7535!!89c6!!2f!!8fb9!!7586!!8d85!!5e02!!5168!!56fd!.db&isAir=false&browserType=chrome")

    fun getNewsPage(resId: Any?): String =
            "${getBaseH5Url()}web2.1/news-details.html?resId=$resId"


    fun getH5Page(page: String, params: HashMap<String, String>? = null): String {
        var url = page
        if (!url.lowercase(Locale.ENGLISH).startsWith("http")) {
            url = "${getBaseH5Url()}${page.trim()}"
        }
        params?.let {
            if(it.isNotEmpty()){
                val paramStr = it.entries.joinToString("&") { "${it.key}=${it.value ?: ""}" }
                url = "$url?$paramStr"
            }
        }
        return url
    }

    // Whether a web screen opened on [start] loads [url] in place, with the session cookies and the page bridge: an
    // address that is not http(s), or a page on the app's own H5 host or on the host the screen opened on.
    fun opensInPlace(url: String, start: String?): Boolean = !url.startsWith("http", true) ||
            Uri.parse(url).host.let { it != null && (it == Uri.parse(getBaseH5Url()).host || it == Uri.parse(start ?: "").host) }

    fun getCenterH5Page(page: String, params: HashMap<String, String>? = null): String {
        var url = page
        if (!url.lowercase(Locale.ENGLISH).startsWith("http")) {
            url = if (page.contains("web")) {
                "${getBaseCenterH5Url()}${page.trim()}"
            } else {
                "${getBaseH5Url()}web2.1/${page.trim()}"
            }
        }
        params?.let {
            if(it.isNotEmpty()){
                val paramStr = it.entries.joinToString("&") { "${it.key}=${it.value ?: ""}" }
                url = "$url?$paramStr"
            }
        }

        return url
    }

    /**
     * Not switched by isDebug: this is always the portal trade root with a trailing slash, or the
     * same path on the backend.url host.
     */
    fun  getGDJH5Url():String= h("https://app.portal.example/trade/")

    fun getSearchGdj(): String {
        return when {
            isDebug() -> {
                h("https://www.portal.example/trade/api/res/v3/recResType")
            }
            else -> {
                h("https://www.portal.example/trade/api/res/v3/recResType")
            }
        }
    }

    fun getYuyiSearch(): String {
        return when {
            isDebug() -> {
                h("https://gjpc.vendor.example/napi/question/query")
            }
            else -> {
                h("https://gjpc.vendor.example/napi/question/query")
            }
        }
    }

    fun getlistSearch(): String {
        return 	when {
            isDebug() ->h("https://gjpc.vendor.example/napi/relation/query") else -> h("https://gjpc.vendor.example/napi/relation/query")
        }
    }


    /**
     * Returns a constant false, so every isDebug() check in this object takes its non-debug
     * branch, including the checks baked into eager vals at init.
     */
    fun isDebug(): Boolean {
        return false
    }
}
