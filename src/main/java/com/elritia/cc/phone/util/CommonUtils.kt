/*
 * Holds stateless helpers used across screens for formatting watch time, phone numbers, truncated
 * text and report JSON, for wrapping HTML for a WebView, for blending colours and for styling
 * TextView spans. The routing helpers form a chain: both recommendJumpPage overloads prefer a
 * topic URL and otherwise fall back to jumpPage, which dispatches on the resource-type string. The
 * device helpers share one SharedPreferences value under "tv_name". saveDevice/getDevice treat it
 * as a plain name, and saveClipDevice/getClipDevice treat it as ClingDevice JSON, so each pair
 * overwrites the other. setIndicator edits TabLayout's tab views through reflection.
 */
package com.elritia.cc.phone.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SPUtils
import com.google.android.material.tabs.TabLayout
import com.welberel.library_base.util.fromJson
import com.welberel.library_base.util.toJson
import com.elritia.cc.phone.bean.Recommend
import com.elritia.cc.phone.bean.home.activity.BannerBean
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.ui.activity.ActivityDetailActivity
import com.elritia.cc.phone.ui.activity.ClipSelectDetailActivity
import com.elritia.cc.phone.ui.activity.ServerDetailActivity
import com.elritia.cc.phone.ui.activity.VodDetailActivity
import com.elritia.cc.phone.ui.activity.WebViewActivity
import com.elritia.cc.phone.ui.activity.live.LiveDetailActivity
import com.nesp.android.cling.entity.ClingDevice

import java.lang.reflect.Field

/**
 * 通用工具
 */
object CommonUtils {
    /**
     * 解析秒转化成时分秒
     * @param second 秒
     */
    fun cal(second: Int): String {
        var hour: Int  //小时
        var minute: Int  //分钟
        var sec: Int  //秒
        // Above one hour, the remainder after whole hours is split into minutes and seconds. At or
        // below it, 3600 included, everything is expressed as minutes, so 3600 yields minute 60
        // and hour 0.
        if (second > 3600) {
            hour = second / 3600
            sec = second % 3600
            if (sec != 0) {
                if (sec > 60) {
                    minute = sec / 60
                    sec %= 60
                    if (sec == 0) {
                        sec = 0
                    }
                } else {
                    minute = 0
                }
            } else {
                minute = 0
                sec = 0
            }

        } else {
            hour = 0
            minute = second / 60
            sec = second % 60
            if (sec == 0) {
                sec = 0
            }
        }
        // Branches are tried in order, and any zero-hour value with at least one minute takes the
        // first one, unpadded: 125 gives "观看至2分5秒". With hours, minutes 1 to 9 get a leading zero:
        // 3725 becomes hour 1, minute 2, second 5, giving "观看至1时02分5秒". Under 60 seconds gives the
        // under-a-minute text. Cases like 3630 (hour 1, minute 0, second 30) fall to the last
        // branch.
        return if ((hour == 0 && minute > 10) || (hour == 0 && minute > 0)) {
            "观看至$minute" + "分" + sec + "秒"
        } else if (hour == 0 && minute < 10 && minute > 0) {
            "观看至0$minute" + "分" + sec + "秒"
        } else if (hour > 0 && minute < 10 && minute > 0) {
            "观看至" + hour + "时0" + minute + "分" + sec + "秒"
        } else if (hour == 0 && minute == 0) {
            "观看不足一分钟"
        } else {
            "观看至" + hour + "时" + minute + "分" + sec + "秒"
        }
    }

    /**
     * 设置WebView中富文本字符串
     *
     * @param bodyHTML
     * @return
     */
    fun getHtmlData(bodyHTML: String): String {
        // Wraps the fragment in a full UTF-8 page with a device-width viewport and zoom disabled,
        // and caps images at the page width. Both stylesheets are relative paths, so they resolve
        // against whatever base URL the WebView loads the page with.
        return ("<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto;}</style>" +
                "<link rel=\"stylesheet\" type=\"text/css\" href=\"normalize.css\">\n" +
                "                <link rel=\"stylesheet\" type=\"text/css\" href=\"style.css\"></head>" +
                "<body style=\"text-align: justify;word-break: break-all;line-height:25px;\">" + bodyHTML + "" +
                "</body>" +
                "</html>")
    }

    /**
     * 颜色渐变
     */
    fun interpolateColor(
        colorFrom: Int,
        colorTo: Int,
        posFrom: Int,
        posTo: Int
    ): Int {
        // Each channel is (from − to) × (posTo − posFrom) / posTo + to, so posFrom 0 returns
        // colorFrom and posFrom equal to posTo returns colorTo. Example: red 255 to 0 with posFrom
        // 50 and posTo 100 gives 255 × 0.5 = 127.5, truncated to 127. Alpha is always 255, and
        // blue is truncated before colorTo's blue is added.
        val a =
            Color.argb(
                255,
                ((Color.red(colorFrom) - Color.red(colorTo)) * (posTo.toFloat() - posFrom) / posTo.toFloat()
                        + Color.red(colorTo)).toInt(),
                ((Color.green(colorFrom) - Color.green(colorTo)) * (posTo.toFloat() - posFrom) / posTo.toFloat()
                        + Color.green(colorTo)).toInt(),
                ((Color.blue(colorFrom) - Color.blue(colorTo)) * (posTo.toFloat() - posFrom) / posTo.toFloat()).toInt()
                        + Color.blue(colorTo)
            )
        return a
    }

    /**
     * 判断是否是有效手机号
     */
    fun isPhoneNumValid(phoneNum: String): Boolean {
        // The emptiness and length checks run first, so only an 11-character string reaches
        // RegexUtils.isMobileExact.
        return (!TextUtils.isEmpty(phoneNum)
                && phoneNum.length == 11
                && RegexUtils.isMobileExact(phoneNum))
    }

    /**
     * 获取展示在页面上的手机号
     * eg. 131****8888
     */
    fun getHidePhoneNum(phoneNum: String): String {
        // Requires at least 11 characters, or substring throws StringIndexOutOfBoundsException,
        // and anything from index 11 on is dropped. Example: "13112348888" gives "131****8888".
        val one: String = phoneNum.substring(0, 3)
        val two: String = phoneNum.substring(7, 11)
        return "$one****$two"
    }

    /**
     * 获取长度截取字符串
     * @param source 源字符串
     * @param length 截取长度 超出添加...
     */
    fun getLimitString(source: String, length: Int): String {
        var name = source
        // A source exactly as long as the limit is returned unchanged. "abcdef" with 3 becomes
        // "abc...", so the result can exceed the limit by three characters.
        if (source.length > length) {
            val substring = source.substring(0, length)
            name = "$substring..."
        }
        return name
    }

    /**
     * 页面跳转（点播、回看、直播、活动、资讯、预约）
     * @param context 上下文
     * @param resType 资源类型
     * @param resId id
     */
    fun jumpPage(context: Context, resType: String, resId: String) {
        // An empty type, or any type not listed, opens nothing. Types 1, 7, 28, 22, 8 and 9 start
        // native screens with resId, while 2, 3, 4 and 5 open WebViewActivity on an H5 page built
        // from resId.
        if (!TextUtils.isEmpty(resType)) {
            when (resType) {
                "DIC_RESOURCE_TYPE_1" -> { //点播
                    VodDetailActivity.startVodDetailActivity(context, resId)
                }
                "DIC_RESOURCE_TYPE_2" -> { //回听
                    WebViewActivity.startWebViewActivity(
                        context,
                        HttpUrls.getH5Page("ximalaya-detail.html?resId=${resId}"),
                        "详情"
                    )
                }
                "DIC_RESOURCE_TYPE_3" -> { //书籍
                    WebViewActivity.startWebViewActivity(
                        context,
                        HttpUrls.getH5Page("web2.1/book-details.html?resId=${resId}"),
                        "书籍详情",
                        false,
                        null,
                        false,
                        false
                    )
                }
                "DIC_RESOURCE_TYPE_4" -> { //回看
                    WebViewActivity.startWebViewActivity(
                        context,
                        HttpUrls.getH5Page("nner/online-detail.html?resId=${resId}"),
                        "详情"
                    )
                }
                "DIC_RESOURCE_TYPE_5" -> { //资讯
                    WebViewActivity.startWebViewActivity(
                        context,
                        HttpUrls.getNewsPage(resId),
                        "详情",
                        isAddTitle = true
                    )
                }
                "DIC_RESOURCE_TYPE_7" -> { //活动
                    ActivityDetailActivity.startActivityDetail(context, resId)
                }
                "DIC_RESOURCE_TYPE_28" -> { //集选详情
                    ClipSelectDetailActivity.startClipSelectDetail(context, resId)
                }
                "DIC_RESOURCE_TYPE_22" -> { //服务详情
                    ServerDetailActivity.startServerDetail(context, resId)
                }
                "DIC_RESOURCE_TYPE_8" -> { //直播
                    LiveDetailActivity.startLiveDetailActivity(context, resId)
                }
                "DIC_RESOURCE_TYPE_9" -> { //场地预约
                    JumpUtil.startVenueDetail(
                        context,
                        resId
                    )
                }
            }
        }
    }

    /**
     * 页面跳转（点播、回看、直播、活动、资讯、预约）
     * @param context 上下文
     */
    fun recommendJumpPage(context: Context, item: BannerBean) {
        // Preference order is topicAppUrl, then topicPcUrl, then jumpPage. A value starting with
        // "http" (which also matches "https") is opened as is, and anything else is appended to
        // HttpUrls.getBaseH5Url().
        if (!TextUtils.isEmpty(item.topicAppUrl)) {
            if (item.topicAppUrl.startsWith("http")) {
                WebViewActivity.startWebViewActivity(context, item.topicAppUrl, "专题")
            } else {
                WebViewActivity.startWebViewActivity(
                    context,
                    HttpUrls.getBaseH5Url() + item.topicAppUrl,
                    "专题"
                )
            }
        } else if (!TextUtils.isEmpty(item.topicPcUrl)) {
            if (item.topicPcUrl.startsWith("http")) {
                WebViewActivity.startWebViewActivity(context, item.topicPcUrl, "专题")
            } else {
                WebViewActivity.startWebViewActivity(
                    context,
                    HttpUrls.getBaseH5Url() + item.topicPcUrl,
                    "专题"
                )
            }
        } else {
            jumpPage(context, item.resType, item.logicSourceId)
        }
    }

    /**
     * 页面跳转（点播、回看、直播、活动、资讯、预约）
     * @param context 上下文
     */
    fun recommendJumpPage(context: Context, item: Recommend) {
        // Same precedence as the BannerBean overload. The !! relies on TextUtils.isEmpty having
        // already rejected null.
        if (!TextUtils.isEmpty(item.topicAppUrl)) {
            if (item.topicAppUrl!!.startsWith("http")) {
                WebViewActivity.startWebViewActivity(context, item.topicAppUrl, "专题")
            } else {
                WebViewActivity.startWebViewActivity(
                    context,
                    HttpUrls.getBaseH5Url() + item.topicAppUrl,
                    "专题"
                )
            }
        } else if (!TextUtils.isEmpty(item.topicPcUrl)) {
            if (item.topicPcUrl!!.startsWith("http")) {
                WebViewActivity.startWebViewActivity(context, item.topicPcUrl, "专题")
            } else {
                WebViewActivity.startWebViewActivity(
                    context,
                    HttpUrls.getBaseH5Url() + item.topicPcUrl,
                    "专题"
                )
            }
        } else {
            // A null resType becomes "", which makes jumpPage open nothing. logicSourceId must be
            // non-null here, or !! throws NullPointerException.
            jumpPage(context, item.resType ?: "", item.logicSourceId!!)
        }
    }

    /**
     * 设置TabLayout那个条的长度，不设置有默认值
     * tabs.setIndicator(10, 10);
     *
     * @param tabs     TabLayout
     * @param leftDip  向左缩短
     * @param rightDip 向右缩短
     */
    fun setIndicator(tabs: TabLayout, leftDip: Int, rightDip: Int) {
        // Reads the material TabLayout's tab strip field "slidingTabIndicator" (a LinearLayout) by
        // reflection. When it is not found, field stays null and the cast to LinearLayout below
        // throws, because that exception is not the caught IllegalAccessException.
        val c = TabLayout::class.java
        var field: Field? = null
        try {
            field = c.getDeclaredField("slidingTabIndicator")
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        }
        field?.isAccessible = true
        var ll: LinearLayout? = null
        try {
            ll = field?.get(tabs) as LinearLayout
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        // Dips are converted with the system display metrics as value × density, truncated, so 10
        // dip at density 3.0 gives 30 px.
        val left = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            leftDip.toFloat(), Resources.getSystem().displayMetrics
        ).toInt()
        val right = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            rightDip.toFloat(), Resources.getSystem().displayMetrics
        ).toInt()
        for (i in 0 until ll!!.childCount) {
            val child: View = ll.getChildAt(i)
            child.setPadding(0, 0, 0, 0)
            // Padding is cleared, and width 0 with weight 1 gives every tab an equal share of the
            // strip. The margins then inset each tab view by the same pixel amounts on the left
            // and right.
            val params: LinearLayout.LayoutParams =
                LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    1F
                )
            params.leftMargin = left
            params.rightMargin = right
            child.layoutParams = params
            child.invalidate()
        }
    }

    /*
    资源事件,格式化为上报字符串
    resId：数据ID
    resType：内容类型
    count：用户操作次数
     */
    fun getResViewEventData(resId: String, resType: String, count: Int): String {
        // Each plus returns a new insertion-ordered map, so the JSON keys come out in order.
        // Example: ("12", "T", 3) gives {"resId":"12","resType":"T","count":3}.
        var map: Map<String, Any> = mutableMapOf()
        map = map.plus(pairs = arrayOf("resId" to resId))
        map = map.plus(pairs = arrayOf("resType" to resType))
        map = map.plus(pairs = arrayOf("count" to count))
        val data = GsonUtils.toJson(map)
        return data
    }

    /**
     * 为Textview设置格式化字体
     * @param textView           需要设置的TextView
     * @param text               设置的文本
     * @param items              需要设置的文本
     */
    fun setTextViewFormatString(
        textView: TextView,
        text: String,
        items: Array<String>?,
        colors: IntArray?,
        sizes: FloatArray?,
        clickableSpans: Array<ClickableSpan>?
    ) {
        var totalText = text
        // An empty text styles whatever the TextView already shows. Otherwise the text is set
        // first, so a null or empty items still leaves the plain text displayed.
        if (TextUtils.isEmpty(totalText)) {
            totalText = textView.text.toString()
        } else {
            textView.text = totalText
        }
        if (items.isNullOrEmpty()) {
            return
        }
        val builder: SpannableStringBuilder = SpannableStringBuilder(totalText)
        var startPoint: Int
        var len: Int
        // colors, sizes and clickableSpans are read by the same index as items. An array that is
        // null or shorter than i + 1 simply adds no span of that kind for items[i].
        for (i in items.indices) {
            val item: String = items[i]
            startPoint = totalText.indexOf(item)
            len = item.length
            // ClickableSpan only receives taps under LinkMovementMethod, so it is set whenever any
            // item has a matching click handler.
            if (clickableSpans != null && i < clickableSpans.size) {
                textView.movementMethod = LinkMovementMethod.getInstance()
            }
            while (startPoint >= 0) {
                val endPoint = startPoint + len

                //设置字体大小
                if (sizes != null && i < sizes.size) {
                    val sizeSpan = RelativeSizeSpan(sizes[i])
                    builder.setSpan(sizeSpan, startPoint, endPoint, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                //设置字体颜色
                if (colors != null && i < colors.size) {
                    val foregroundColorSpan = ForegroundColorSpan(colors[i])
                    builder.setSpan(
                        foregroundColorSpan,
                        startPoint,
                        endPoint,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                //设置点击
                if (clickableSpans != null && i < clickableSpans.size) {
                    builder.setSpan(clickableSpans[i], startPoint, endPoint, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                // Searching again from endPoint styles every later non-overlapping match: "ab" in
                // "abcab" gets spans [0,2) and [3,5). An item that is not found returns -1 at once
                // and adds nothing.
                startPoint = totalText.indexOf(item, endPoint)
            }
        }
        textView.text = builder
    }

    /**
     * 保存设备到本地存储
     * @param tv
     */
    fun saveDevice(tv: String) {
        // Whichever of saveDevice or saveClipDevice ran last decides what both getters read back.
        SPUtils.getInstance().put("tv_name", tv)
    }

    /**
     * 获取本地保存的设备
     * @return
     */
    fun getDevice(): String? {
        var tv = SPUtils.getInstance().getString("tv_name")
        // After saveClipDevice, this returns the stored JSON text rather than a name.
        tv = tv?.trim()
        return tv

    }

    //属性形式
    val device: String? @JvmName("deviceValue") get() = getDevice()

    /**
     * 保存设备到本地存储
     * @param tv
     */
    fun saveClipDevice(tv: ClingDevice) {
        SPUtils.getInstance().put("tv_name", tv.toJson())
    }


    /**
     * 获取本地保存的设备
     * @return
     */
    fun getClipDevice(): ClingDevice? {
        var tv = SPUtils.getInstance().getString("tv_name")
        tv = tv?.trim()
        // Null or blank after trimming means nothing is stored, so only a non-blank value is
        // parsed as ClingDevice JSON.
        if (tv == null) {
            return null
        }
        if (tv.isEmpty()) {
            return null
        }
        return tv.fromJson(ClingDevice::class.java)
    }

    /**
     * 获取直播间状态文案
     * @param state
     */
    fun getLiveTag(state: Int): String {
        // States 0, 1 and 2 map to replay, live and upcoming labels, and any other value gives an
        // empty string.
        return when (state) {
            0 -> {
                "直播回看"
            }
            1 -> {
                "直播中"
            }
            2 -> {
                "直播预告"
            }
            else -> {
                ""
            }
        }
    }

}
