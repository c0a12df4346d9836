/*
 * Turns navigation requests from the app into web pages. Each method builds a page path, usually
 * resolves it to a full address through HttpUrls.getH5Page, and hands it to
 * WebViewActivity.startWebViewActivity with a title string and a boolean flag; WebViewAIActivity
 * is used once, and the few methods taking publishAppUrl use that address as given when it is
 * non-empty. The central startWebViewActivity records the resource ID into sizedList and the
 * "LocalData" preference when nobody is logged in, then picks a page from the resource-type
 * string. gdjWebUrl is the one method that opens nothing: it returns a hash-route string for the
 * caller to use.
 */
package com.elritia.cc.phone.util

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welberel.library_base.InfoBiz
import com.elritia.cc.phone.bean.GDJBean
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.ui.activity.WebViewAIActivity
import com.elritia.cc.phone.ui.activity.WebViewActivity

/**
 * As a Kotlin object this is a process-wide singleton, so sizedList below is shared by every
 * caller and keeps its contents until the process ends.
 */
object JumpUtil {

    /**
     * The in-memory copy of the list persisted under the "LocalData" preference key.
     * startWebViewActivity fills it from preferences only while it is empty, appends IDs to it,
     * and writes all of it back; 10 is the argument given to FixedSizeList's constructor.
     */
    val sizedList = FixedSizeList<String>(10)
    /**
     * urlStr defaults to "", which is passed unchanged to getH5Page. Unlike most methods further
     * down, this one passes true as the last argument to the activity starter.
     */
    fun startWebViewXcyActivity(context: Context, urlStr: String = "") {
        val url: String = HttpUrls.getH5Page(urlStr)
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "详情",
            true
        )
    }

    /**
     * resId and topicId are joined into the query by plain concatenation with no URL encoding, so
     * values must already be fit for a query string; e.g. resId "5", topicId "8" gives
     * "...works-details.html?resId=5&topicId=8&flag=3&pageNumber=1". The path starts with "/" and
     * has no "web2.1/" segment, unlike its neighbours.
     */
    fun startWebViewVenueZmkjActivity(context: Context,resId: String = "",topicId: String = "") {
        val url: String = HttpUrls.getH5Page("/thematic/xcggwhkjzshd2023/works-details.html?resId="+resId+"&topicId="+topicId+"&flag=3&pageNumber=1")
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "详情",
            true
        )
    }

    /**
     * Opens a fixed list page with no parameters and the true flag.
     */
    fun startWebViewVenueZmkjMoreActivity(context: Context) {
        val url: String = HttpUrls.getH5Page("thematic/xcggwhkjzshd2023/list-village-new.html")
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "详情",
            true
        )
    }
    /**
     * resId is required here (no default) and fills the only query parameter.
     */
    fun startWebViewVenueNewZmkzDetailActivity(context: Context,resId: String) {
        val url: String = HttpUrls.getH5Page("web2.1/venue-online-details.html?resId=${resId}")
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "详情",
            true
        )
    }

    /**
     * urlStr is used as the complete address; getH5Page is not called, so the caller must supply
     * an absolute URL.
     */
    fun startWebViewVenueRmcgVrActivity(context: Context, urlStr: String) {
        val url: String = urlStr
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "详情",
            true
        )
    }

    fun startWebViewVenueRmcgMoreActivity(context: Context) {
        val url: String = HttpUrls.getH5Page("web2.1/venues-hot-list.html")
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "详情",
            true
        )
    }
    /**
     * The "?1=1" query is a fixed literal; no caller value reaches this address.
     */
    fun startWebViewVenueCgdlMoreActivity(context: Context) {
        val url: String = HttpUrls.getH5Page("web2.1/venues-archive-list.html?1=1")
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "详情",
            true
        )
    }

    /**
     * Builds the same page and query as startWebViewVenueNewZmkzDetailActivity, but resId defaults
     * to "", giving "resId=" with an empty value.
     */
    fun startWebViewVenueArVrActivity(context: Context, resId: String = "") {
        var url: String = HttpUrls.getH5Page("web2.1/venue-online-details.html?resId=${resId}")
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "详情",
            true
        )
    }

    /**
     * An empty default resId likewise yields "venues-details.html?resId=".
     */
    fun startWebViewVenueActivity(context: Context, resId: String = "") {
        var url: String = HttpUrls.getH5Page("web2.1/venues-details.html?resId=${resId}")
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "详情",
            true
        )
    }
    fun startWebViewVenueArVrMoreActivity(context: Context) {
        val url: String = HttpUrls.getH5Page("web2.1/venue-online-list.html")
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "详情",
            true
        )
    }
    /**
     * typeCode defaults to null, and Kotlin string templates render null as the text "null", so a
     * call without it opens "teacher-index.html?teacherId=null". From here on most methods pass
     * false as the last argument.
     */
    fun startWebViewXcyFjmsActivity(context: Context,typeCode: String? = null) {
        var url: String = HttpUrls.getH5Page("web2.1/teacher-index.html?teacherId=${typeCode}")
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "详情",
            false
        )
    }
    /**
     * Same template rule as above: a null typeCode becomes the literal "null" in resId.
     */
    fun startWebViewXcyAysDskActivity(context: Context,typeCode: String? = null) {
        var url: String = HttpUrls.getH5Page("web2.1/class-details.html?resId=${typeCode}")
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "详情",
            false
        )
    }
    /**
     * typeCode is placed in categoryId; this shares a page with
     * startWebViewDhsMoreActivity(context, typeCode), which places its value in navTitle instead.
     */
    fun startWebViewDhsEnterActivity(context: Context,typeCode: String? = null) {
        var url: String = HttpUrls.getH5Page("web2.1/book-listen-list.html?categoryId=${typeCode}")
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "详情",
            false
        )
    }
    /**
     * Both values go into the query unencoded; a null categoryId or title appears as "null".
     */
    fun startWebViewXcyDjzlMoreActivity(context: Context, categoryId: String?, title: String?) {
        val url: String = HttpUrls.getH5Page("web2.1/specialColumn.html?categoryId=${categoryId}&title=${title}")
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "详情",
            false
        )
    }

    /**
     * Category ID and title are fixed literals, so this always opens the same column;
     * startWebViewXcyMldskMoreActivity follows the same pattern with another fixed pair.
     */
    fun startWebViewXcyAysDskMoreActivity(context: Context) {
        val url: String = HttpUrls.getH5Page("web2.1/specialColumn.html?categoryId=2394&title=爱艺术+大师课")
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "详情",
            false
        )
    }

    /**
     * This path has no "web2.1/" prefix, unlike the other detail pages here.
     */
    fun startWebViewXcyMldskActivity(context: Context,typeCode: String? = null) {
        var url: String = HttpUrls.getH5Page("vod-detail.html?resId=${typeCode}")
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "详情",
            false
        )
    }

    fun startWebViewXcyMldskMoreActivity(context: Context) {
        val url: String = HttpUrls.getH5Page("web2.1/specialColumn.html?categoryId=2395&title=民乐大师课")
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "详情",
            false
        )
    }
    /**
     * typeCode fills resId; the matching list page is opened by startWebViewXcyYshdMoreActivity.
     */
    fun startWebViewXcyYshdActivity(context: Context,typeCode: String? = null) {
        var url: String = HttpUrls.getH5Page("web2.1/artistic-activities-details.html?resId=${typeCode}")
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "详情",
            false
        )
    }

    /**
     * Uses val rather than var, but otherwise follows the same template as the neighbouring detail
     * openers.
     */
    fun startWebViewXcyZbkcActivity(context: Context,typeCode: String? = null) {
        val url: String = HttpUrls.getH5Page("web2.1/live-general-details.html?resId=${typeCode}")
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "详情",
            false
        )
    }

    /**
     * Builds exactly the same address as startWebViewXcyFjmsActivity.
     */
    fun startWebViewXcyBdfbActivity(context: Context,typeCode: String? = null) {
        var url: String = HttpUrls.getH5Page("web2.1/teacher-index.html?teacherId=${typeCode}")
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "详情",
            false
        )
    }
    /**
     * Builds the same class-details address as startWebViewXcyAysDskActivity and
     * startWebViewXcyRmkcActivity.
     */
    fun startWebViewXcyMtxykActivity(context: Context,typeCode: String? = null) {
        var url: String = HttpUrls.getH5Page("web2.1/class-details.html?resId=${typeCode}")
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "详情",
            false
        )
    }
    /**
     * typeCode is used as teamId, the same page that resource type DIC_RESOURCE_TYPE_50 reaches in
     * startWebViewActivity.
     */
    fun startWebViewXcyMoreListkActivity(context: Context,typeCode: String? = null) {
        var url: String = HttpUrls.getH5Page("web2.1/team-home-page.html?teamId=${typeCode}")
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "详情",
            false
        )
    }
    fun startWebViewXcyRmkcActivity(context: Context,typeCode: String? = null) {
        var url: String = HttpUrls.getH5Page("web2.1/class-details.html?resId=${typeCode}")
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "详情",
            false
        )
    }

    /**
     * Opens venues-details.html with the false flag, whereas startWebViewVenueActivity opens the
     * same page with true.
     */
    fun startWebViewVenueRmkcActivity(context: Context,typeCode: String? = null) {
        var url: String = HttpUrls.getH5Page("web2.1/venues-details.html?resId=${typeCode}")
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "详情",
            false
        )
    }

    /**
     * A fixed page with no parameters.
     */
    fun startWebViewXcyFjmsDtckActivity(context: Context) {
        var url: String = HttpUrls.getH5Page("web2.1/offline-teaching.html")
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "详情",
            false
        )
    }


    fun startWebViewXcyGdtjMoreActivity(context: Context) {
        var url: String = HttpUrls.getH5Page("web2.1/aesthetic-education-team.html")
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "详情",
            false
        )
    }
    /**
     * resId is placed in a parameter named teacherId on teacherHomepage.html, a different page
     * from teacher-index.html used elsewhere.
     */
    fun startWebViewVenueJshybActivity(context: Context,resId: String) {
        var url: String = HttpUrls.getH5Page("web2.1/teacherHomepage.html?teacherId=${resId}")
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "详情",
            false
        )
    }

    fun startWebViewXcyMdysActivity(context: Context) {
        var url: String = HttpUrls.getH5Page("web2.1/learn-mdys-list.html")
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "详情",
            false
        )
    }

    /**
     * Both values are inserted unencoded; "meidaId" is the parameter name the page receives,
     * spelled as written.
     */
    fun startWebViewXcyZjActivity(context: Context,resId:String,meidaId:String) {
        var url: String = HttpUrls.getH5Page("web2.1/learn-mdys-detail.html?resId=$resId&subType=detail&meidaId=$meidaId")
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "详情",
            false
        )
    }

    /**
     * appurl is appended after "web2.1/" as given, so it may carry its own query string; e.g.
     * "x.html?a=1" becomes getH5Page("web2.1/x.html?a=1").
     */
    fun startWebViewVenueMenuActivity(context: Context,appurl:String) {
        var url: String = HttpUrls.getH5Page("web2.1/${appurl}")
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "详情",
            false
        )
    }
    /**
     * The category title goes into categoryName without encoding, as in
     * startWebViewXcyYsxyDActivity, which uses the learnList page instead.
     */
    fun startWebViewZxtjDActivity(context: Context,id:String,title:String) {
        var url: String = HttpUrls.getH5Page("web2.1/learnSpecialDetails.html?categoryId=$id&categoryName=$title")
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "详情",
            false
        )
    }

    fun startWebViewZxtjkMoreActivity(context: Context) {
        val url: String = HttpUrls.getH5Page("web2.1/selectedClass.html")
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "详情",
            false
        )
    }
    fun startWebViewMtxykMoreActivity(context: Context) {
        val url: String = HttpUrls.getH5Page("web2.1/learnList.html")
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "详情",
            false
        )
    }
    fun startWebViewListMoreActivity(context: Context) {
        val url: String = HttpUrls.getH5Page("web2.1/aestheticEducation.html")
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "详情",
            false
        )
    }
    /**
     * All three query values are fixed literals, so this is learnList.html pinned to one category.
     */
    fun startWebViewXcyYsxyActivity(context: Context) {
        val url: String = HttpUrls.getH5Page("web2.1/learnList.html?categoryId=4443&categoryName=艺术学院&categoryFlag=artSchool" )
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "详情",
            false
        )
    }

    /**
     * The three annualList openers differ only in the query: none here, type=1 in
     * startWebViewXcyjshybActivity and type=2 in startWebViewXcyKcrlbActivity.
     */
    fun startWebViewXcyRdbdActivity(context: Context) {
        val url: String = HttpUrls.getH5Page("web2.1/annualList.html" )
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "详情",
            false
        )
    }
    fun startWebViewXcyjshybActivity(context: Context) {
        val url: String = HttpUrls.getH5Page("web2.1/annualList.html?type=1" )
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "详情",
            false
        )
    }
    /**
     * The address is built directly as an absolute URL instead of going through getH5Page, and it
     * is opened with WebViewAIActivity. suid and ticket are placed in the query unencoded.
     */
    fun startWebViewAiActivity(context: Context,suid:String,ticket:String) {
        val url: String = "https://portal.example:60443/#/subPages/home/index?suid=$suid&ticket=$ticket"
        WebViewAIActivity.startWebViewActivity(
            context,
            url,
            "详情",
            false
        )
    }
    fun startWebViewXcyKcrlbActivity(context: Context) {
        val url: String = HttpUrls.getH5Page("web2.1/annualList.html?type=2" )
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "详情",
            false
        )
    }
    /**
     * Same specialColumn template as startWebViewXcyDjzlMoreActivity, but with non-null
     * parameters.
     */
    fun startWebViewXcyDjzlDbActivity(context: Context,id: String,title: String) {
        val url: String = HttpUrls.getH5Page("web2.1/specialColumn.html?categoryId=${id}&title=${title}")
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "详情",
            false
        )
    }

    fun startWebViewXcyYsxyDActivity(context: Context,id:String,title:String) {
        var url: String = HttpUrls.getH5Page("web2.1/learnList.html?categoryId=$id&categoryName=$title")
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "详情",
            false
        )
    }
    fun startWebViewXcyZbkcMoreActivity(context: Context) {
        var url: String = HttpUrls.getH5Page("web2.1/living-of-aesthetic-education.html")
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "详情",
            false
        )
    }
    /**
     * A fixed page with no parameters.
     */
    fun startWebViewDcgItemMoreActivity(context: Context) {
        val url: String = HttpUrls.getH5Page("web2.1/venues-list.html")
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "详情",
            false
        )
    }
    /**
     * This overload has a defaulted typeCode, but a call with only a Context resolves to the other
     * startWebViewDhsMoreActivity below, because Kotlin prefers the candidate that needs no
     * default arguments; this one runs only when typeCode is passed explicitly, even as null.
     */
    fun startWebViewDhsMoreActivity(context: Context,typeCode: String? = null) {
        var url: String = HttpUrls.getH5Page("web2.1/book-listen-list.html?navTitle=${typeCode}")
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "详情",
            false
        )
    }


    fun startWebViewYhxRmjdActivity(context: Context) {
        var url: String = HttpUrls.getH5Page("web2.1/book-hotinfo.html")
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "详情",
            false
        )
    }

    /**
     * Same page as resource types 70, 74 and 75 in startWebViewActivity.
     */
    fun startWebViewYhxDetailActivity(context: Context,resId:String) {
        var url: String = HttpUrls.getH5Page("web2.1/aesthetic_fine_details.html?resId=${resId}")
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "详情",
            false
        )
    }

    fun startWebViewYhxPptjActivity(context: Context) {
        var url: String = HttpUrls.getH5Page("web2.1/book-brand.html")
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "详情",
            false
        )
    }
    fun startWebViewYhxZmkjActivity(context: Context) {
        var url: String = HttpUrls.getH5Page("web2.1/aesthetic_fine.html")
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "详情",
            false
        )
    }
    fun startWebViewYhxMshwActivity(context: Context) {
        var url: String = HttpUrls.getH5Page("web2.1/book-food.html")
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "详情",
            false
        )
    }
    fun startWebViewYhxMyyxActivity(context: Context) {
        var url: String = HttpUrls.getH5Page("web2.1/aesthetic.html")
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "详情",
            false
        )
    }

    /**
     * The category ID and nav title are fixed literals in the query.
     */
    fun startWebViewYhxCthwActivity(context: Context) {
        var url: String = HttpUrls.getH5Page("web2.1/book-listen-list.html?categoryId=4610&navTitle=畅听华夏")
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "详情",
            false
        )
    }

    fun startWebViewYhxJcbdActivity(context: Context) {
        var url: String = HttpUrls.getH5Page("web2.1/book-listen-hot.html")
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "详情",
            false
        )
    }

    /**
     * This is the overload that the call startWebViewDhsMoreActivity(context) reaches, and it
     * opens the same page as startWebViewYhxJcbdActivity.
     */
    fun startWebViewDhsMoreActivity(context: Context) {
        var url: String = HttpUrls.getH5Page("web2.1/book-listen-hot.html")
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "详情",
            false
        )
    }

    fun startWebViewXcyYshdMoreActivity(context: Context) {
        val url: String = HttpUrls.getH5Page("web2.1/artistic-activities.html")
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "详情",
            false
        )
    }
    /**
     * Fixed page with no parameters.
     */
    fun startWebViewXhdhddtActivity(context: Context) {
        val url: String = HttpUrls.getH5Page("web2.1/active-dynamic-list.html")
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "详情",
            false
        )
    }
    fun startWebViewXhdZbdActivity(context: Context) {
        val url: String = HttpUrls.getH5Page("web2.1/active-popular.html")
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "详情",
            false
        )
    }
    /**
     * Same page as startWebViewXhdZbdActivity with the extra type=month query.
     */
    fun startWebViewXhdByrmActivity(context: Context) {
        val url: String = HttpUrls.getH5Page("web2.1/active-popular.html?type=month")
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "详情",
            false
        )
    }
    /**
     * This method and the Zxhd, Pphd and Gdhd "More" openers below all build the same address,
     * active-group-text.html.
     */
    fun startWebViewXhdQwhdkActivity(context: Context) {
        val url: String = HttpUrls.getH5Page("web2.1/active-group-text.html")
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "详情",
            false
        )
    }
    fun startWebViewXhdZxhdMoreActivity(context: Context) {
        val url: String = HttpUrls.getH5Page("web2.1/active-group-text.html")
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "详情",
            false
        )
    }
    fun startWebViewXhdPphdMoreActivity(context: Context) {
        val url: String = HttpUrls.getH5Page("web2.1/active-group-text.html")
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "详情",
            false
        )
    }
    /**
     * Points to a path under "thematic/" rather than "web2.1/".
     */
    fun startWebViewXhdBxdwtMoreActivity(context: Context) {
        val url: String = HttpUrls.getH5Page("thematic/commonpeoplestage2021/index.html")
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "详情",
            false
        )
    }
    fun startWebViewXhdGdhdMoreActivity(context: Context) {
        val url: String = HttpUrls.getH5Page("web2.1/active-group-text.html")
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "详情",
            false
        )
    }

    /**
     * The path is first built relative and then replaced by getH5Page's result; it is opened with
     * its own title string rather than "详情".
     */
    fun startWebViewLiveZbyyListActivity(context: Context,typeCode: String? = null) {
        var url: String = if (HttpUrls.isDebug()) {
            "web2.1/live-details.html?resId=${typeCode}"
        } else {
            "web2.1/live-details.html?resId=${typeCode}"
        }
        url = HttpUrls.getH5Page(url)
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "直播详情",
            false
        )
    }

    /**
     * detailId "0" means there is no media item: resId "42" with detailId "0" gives
     * "/web2.1/video_details.html?resId=42", while detailId "7" gives
     * "...?resId=42&subType=detail&meidaId=7". Any other value, including "", takes the first
     * form.
     */
    fun startWebViewLiveZjMoreActivity(context: Context,detailId: String, resId: String) {
        var url = if(detailId != "0"){
            "/web2.1/video_details.html?resId=${resId}&subType=detail&meidaId=${detailId}"
        }else{
            "/web2.1/video_details.html?resId=${resId}"
        }
        // The leading "/" is kept as is when passed to getH5Page; the title passed is an empty
        // string.
        url = HttpUrls.getH5Page(url)
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "",
            false
        )
    }

    fun startWebViewLiveZbyyMoreActivity(context: Context) {
        val url: String = HttpUrls.getH5Page("web2.1/live_appointment.html")
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "",
            false
        )
    }

    /**
     * A null category or resId appears as "null" in the query, because both are nullable and
     * inserted through templates.
     */
    fun startWebViewLiveJxtjActivity(context: Context,category: String?,resId: String?) {
        val url: String = HttpUrls.getH5Page("web2.1/live-video-more.html?categoryId=${category}&resId=${resId}")
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "",
            false
        )
    }

    fun startWebViewLiveJctjMoreActivity(context: Context) {
        val url: String = HttpUrls.getH5Page("web2.1/live-archive.html?videoFlag=1")
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "",
            false
        )
    }

    /**
     * Only null omits the query; an empty typeCode still produces "?categoryId=" with an empty
     * value.
     */
    fun startWebViewXcyMsflActivity(context: Context,typeCode: String? = null) {
        var url: String = if (typeCode != null) {
            HttpUrls.getH5Page("web2.1/famous-teachers-good-lessons.html?categoryId=${typeCode}")
        } else {
            HttpUrls.getH5Page("web2.1/famous-teachers-good-lessons.html")
        }
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "详情",
            false
        )
    }

    /**
     * This is the general dispatcher for a resource item. Order matters: a non-empty publishAppUrl
     * returns before anything else, then the history list is updated (only when logged out), and
     * then resType picks the page. Branches that open a page themselves return at once; the rest
     * set type and fall through to the shared opener at the end.
     */
    fun startWebViewActivity(context: Context, resType: String? = "", resId: String? = "", detailId: String? = null ,categoryId:String? = null , topicAppUrl: String? = "", publishAppUrl: String? = null) {
        // A published app page, when the item has one, opens as it is.
        if (!publishAppUrl.isNullOrEmpty()) return srartResTypeEmptyDetail(context, publishAppUrl)
        // This is the nullable topic path that some resource types use instead of a built page.
        val topicUrl = topicAppUrl
        // This collects the relative page path. If resType matches no branch (for example when
        // null is passed, which is not equal to ""), it stays "" and getH5Page("") is what gets
        // opened.
        var type = ""
        // History is kept only for anonymous users; for logged-in users neither sizedList nor the
        // preference is touched.
        if (!InfoBiz.isLogin()) {
            // SPUtils reads the default shared preferences; if the key has never been written, the
            // returned value is empty and the reload below is skipped.
            val localData = SPUtils.getInstance().getString("LocalData")
            // The reload happens only while sizedList is empty, so stored IDs are merged into
            // memory once per process rather than on every call. A malformed stored string makes
            // Gson throw here, before any page opens.
            if (!TextUtils.isEmpty(localData) && sizedList.items.isEmpty()) {
                // 从字符串反序列化为 List<String>
                val items: List<String> = Gson().fromJson<List<String>>(
                    localData,
                    object : TypeToken<List<String>>() {}.type
                )
                // Stored IDs are re-added in their saved order, then the current ID is added after
                // them.
                for (s in items) {
                    sizedList.add(s)
                }
            }
            Log.e("TAG", "startWebViewActivity: $resType")
            // A null or empty resId adds nothing to the list, but the list is still saved below.
            if (!TextUtils.isEmpty(resId)) {
                resId?.let { sizedList.add(it) }
            }
            // The whole list is serialised and written back on every logged-out call, so the
            // preference always mirrors sizedList after this point.
            SPUtils.getInstance().put("LocalData", Gson().toJson(sizedList.items))
        }
        // resType defaults to "", which matches the "DIC_RESOURCE_TYPE_8", "" branch; only
        // explicit nulls or unknown strings reach the shared opener with an empty type.
        when (resType) {
            "DIC_RESOURCE_TYPE_1" -> {
                // When detailId is null or empty, only resId is sent; otherwise subType=detail and
                // meidaId are added, e.g. resId "3" with detailId "9" gives
                // "...resId=3&subType=detail&meidaId=9".
                type = if(TextUtils.isEmpty(detailId)){
                    "web2.1/video_details.html?resId=${resId}"
                }else{
                    "web2.1/video_details.html?resId=${resId}&subType=detail&meidaId=${detailId}"
                }
            }

            "DIC_RESOURCE_TYPE_2" -> {
                // A non-empty topic path takes precedence over the built audio page and is still
                // passed through getH5Page at the end.
                if (topicUrl.isNullOrEmpty()) {
                    type = if (HttpUrls.isDebug()) {
                        "web2.1/audio-details.html?resId=${resId}"
                    } else {
                        "web2.1/audio-details.html?resId=${resId}"
                    }
                } else {
                    type = topicUrl
                }
            }

            "DIC_RESOURCE_TYPE_3" -> {
                // Books open here with their own title and return, so they skip the shared opener.
                var url: String = if (HttpUrls.isDebug()) {
                    "web2.1/book-details.html?resId=${resId}"
                } else {
                    "web2.1/book-details.html?resId=${resId}"
                }
                // The relative path is replaced by the resolved address before opening.
                url = HttpUrls.getH5Page(url)
                WebViewActivity.startWebViewActivity(
                    context,
                    url,
                    "" + "书籍详情",
                    false
                )
                // This return stops control from reaching the shared opener, which would otherwise
                // open a second page.
                return
            }

            "DIC_RESOURCE_TYPE_4" ->
                type = if (topicUrl.isNullOrEmpty()) "" else topicUrl

            "DIC_RESOURCE_TYPE_5" -> {
                // News is the one resource type opened with the true flag.
                var url: String = "web2.1/news-details.html?resId=${resId}"
                url = HttpUrls.getH5Page(url)
                WebViewActivity.startWebViewActivity(
                    context,
                    url,
                    "详情",
                    true
                )
                // This return keeps the shared opener from running with an empty type.
                return
            }
            "DIC_RESOURCE_TYPE_7" -> {
                // This branch adds the named argument isSearch = false, which no other call here
                // passes.
                var url: String = "web2.1/venues-active-details.html?resId=${resId}"
                url = HttpUrls.getH5Page(url)
                WebViewActivity.startWebViewActivity(
                    context,
                    url,
                    "活动详情",
                    true,
                    isSearch = false
                )
                return
            }
            "DIC_RESOURCE_TYPE_49" ->
                type = "web2.1/artistic-activities-details.html?resId=${resId}"

            "DIC_RESOURCE_TYPE_50" ->
                type = "web2.1/team-home-page.html?teamId=${resId}"

            "DIC_RESOURCE_TYPE_51" ->
                type = "web2.1/active-profile.html?resId=${resId}"

            "DIC_RESOURCE_TYPE_9" , "DIC_RESOURCE_TRADE"  ->{
                // Two type strings share this branch; type is set and then resolved immediately
                // instead of falling through.
                type = "web2.1/venues-details-new.html?resId=${resId}"
                var url: String = HttpUrls.getH5Page(type)
                WebViewActivity.startWebViewActivity(
                    context,
                    url,
                    "详情",
                    false
                )
                // Without this return, the page would be opened a second time by the shared
                // opener.
                return
            }

            "DIC_RESOURCE_TYPE_10" -> {
                // detailId is reused here as the venue ID.
                type = "web2.1/active-room-details.html?resId=${resId}&venueId=${detailId}"
            }

            "DIC_RESOURCE_TYPE_22" ->
                type = "serve-general-order.html?resId=${resId}"

            "DIC_RESOURCE_TYPE_26" -> {
                // 相对地址拼接参数，完整的 http(s) 地址直接使用
                type = if(!TextUtils.isEmpty(topicUrl) && !topicUrl!!.startsWith("http://") && !topicUrl.startsWith("https://")){
                   "$topicUrl?resId=${resId}&topicId=${detailId}"
                }else{
                    topicUrl!!
                }

            }

            "DIC_RESOURCE_TYPE_28" ->
                type = "web2.1/live-video-more.html?categoryId=${categoryId}&resId=${resId}"

            "DIC_RESOURCE_TYPE_34" ->
                type = "web2.1/class-details.html?resId=${resId}"

            "DIC_RESOURCE_TYPE_36" ->
                type = "web2.1/teacher-index.html?teacherId=${resId}"

            "DIC_RESOURCE_TYPE_37" ->
                type = "web2.1/attractions-details.html?resId=${resId}"

            "DIC_RESOURCE_TYPE_38" ->
                type = "web2.1/tour-details.html?resId=${resId}"

            "DIC_RESOURCE_TYPE_68" ->
                type = "web2.1/active-profile.html?resId=${resId}"

            "DIC_RESOURCE_TYPE_69" ->
                type = "web2.1/online-exhibition-details.html?resId=${resId}"

            "DIC_RESOURCE_TYPE_70" ->
                type = "web2.1/aesthetic_fine_details.html?resId=${resId}"

            "DIC_RESOURCE_TYPE_71" ->
                type = "web2.1/aesthetic_beautiful_details.html?resId=${resId}"

            "DIC_RESOURCE_TYPE_73" ->
                type = "web2.1/book-hotinfoDetails.html?resId=${resId}"

            "DIC_RESOURCE_TYPE_74" ->
                type = "web2.1/aesthetic_fine_details.html?resId=${resId}"

            "DIC_RESOURCE_TYPE_75" ->
                type = "web2.1/aesthetic_fine_details.html?resId=${resId}"

            "DIC_RESOURCE_TYPE_8" , "" -> {
                // A null resId opens nothing, yet the method still returns and the logged-out
                // history update above has already run.
                if (resId != null) {
                    var url: String = if (HttpUrls.isDebug()) {
                        "web2.1/live-details.html?resId=${resId}"
                    } else {
                        "web2.1/live-details.html?resId=${resId}"
                    }
                    url = HttpUrls.getH5Page(url)
                    WebViewActivity.startWebViewActivity(
                        context,
                        url,
                        "详情",
                        false
                    )
                }
                // This return ends both cases so the shared opener is never reached with type "".
                return
            }

        }
        // This is the shared exit for every branch that only set type; it always uses the "详情"
        // title and the false flag.
        var url: String = HttpUrls.getH5Page(type)
        WebViewActivity.startWebViewActivity(
            context,
            url,
            "详情",
            false
        )
    }


    /**
     * Maps a GDJBean to a route string without opening anything. type 1 returns the bean's link as
     * text, type 2 yields "", and every other type uses resType and resId.
     */
    fun gdjWebUrl(bean: GDJBean): String {
        // The when is the return value; each branch's last expression is what the caller receives.
        return when (bean.type) {
            1 -> {
                bean.appLink.toString()
            }

            2 -> {
                when (bean.userType) {
                    "USER_TYPE_TEACHER" -> {}

                    "USER_TYPE_EXPERT" -> {}
                }
                val resId = bean.resId
                ""
            }

            else -> {
                // The literal string "null" is treated the same as a missing resType, and both
                // return "#" early.
                if (bean.resType.isNullOrEmpty() || bean.resType == "null") {
                    return "#"
                }
                val resType = (bean.resType)
                val resId = bean.resId
                // Known resTypes map to hash routes, e.g. "video" with resId 12 gives
                // "#/ortvideoDetail?id=12"; unknown values give "".
                when (resType) {
                    "demand" -> "#/demandetails?id=$resId"
                    "curriculum" -> "#/resourcesonedang?resId=$resId"
                    "video" -> "#/ortvideoDetail?id=$resId"
                    "product" -> "#/ResourcesDetail?id=$resId"
                    else -> ""
                }
            }
        }
    }

    /**
     * A non-empty publishAppUrl is opened as given. Otherwise DIC_RESOURCE_TYPE_2 opens a page
     * without the "web2.1/" prefix and every other resType, including null, opens
     * web2.1/book-details.html; id is inserted unencoded, so null becomes "null".
     */
    fun startBookDetailH5(context: Context, resType: String?, id: String?, publishAppUrl: String? = null) {
        if (publishAppUrl.isNullOrEmpty()) {
            if ("DIC_RESOURCE_TYPE_2" == resType) {
                WebViewActivity.startWebViewActivity(
                    context,
                    HttpUrls.getH5Page("ximalaya-detail.html?resId=$id"),
                    "书籍详情",
                    false
                )
            } else {
                WebViewActivity.startWebViewActivity(
                    context,
                    HttpUrls.getH5Page("web2.1/book-details.html?resId=$id"),
                    "书籍详情",
                    false
                )
            }
        } else {
            WebViewActivity.startWebViewActivity(
                context,
                publishAppUrl,
                "书籍详情",
                false
            )
        }
    }

    /**
     * Together with the next two methods, this differs only in the page path used when
     * publishAppUrl is null or empty. This one uses venue-detail.html with no "web2.1/" prefix.
     */
    fun startVenueDetail(context: Context, id: String, publishAppUrl: String? = null) {
        if (publishAppUrl.isNullOrEmpty()) {
            WebViewActivity.startWebViewActivity(
                context,
                HttpUrls.getH5Page("venue-detail.html?resId=$id"),
                "场馆详情",
                false
            )
        } else {
            WebViewActivity.startWebViewActivity(
                context,
                publishAppUrl,
                "场馆详情",
                false
            )
        }
    }
    /**
     * Uses web2.1/venues-details.html, the page that startWebViewVenueActivity also opens.
     */
    fun startNewVenueDetail(context: Context, id: String, publishAppUrl: String? = null) {
        if (publishAppUrl.isNullOrEmpty()) {
            WebViewActivity.startWebViewActivity(
                context,
                HttpUrls.getH5Page("web2.1/venues-details.html?resId=$id"),
                "场馆详情",
                false
            )
        } else {
            WebViewActivity.startWebViewActivity(
                context,
                publishAppUrl,
                "场馆详情",
                false
            )
        }
    }
    /**
     * Uses venues-details-new.html, the page that resource types DIC_RESOURCE_TYPE_9 and
     * DIC_RESOURCE_TYPE_TRADE reach in startWebViewActivity.
     */
    fun startChangeVenueDetail(context: Context, id: String, publishAppUrl: String? = null) {
        if (publishAppUrl.isNullOrEmpty()) {
            WebViewActivity.startWebViewActivity(
                context,
                HttpUrls.getH5Page("web2.1/venues-details-new.html?resId=$id"),
                "场馆详情",
                false
            )
        } else {
            WebViewActivity.startWebViewActivity(
                context,
                publishAppUrl,
                "场馆详情",
                false
            )
        }
    }

    /**
     * Opens publishAppUrl as given, with no getH5Page resolution; a null or empty value opens
     * nothing. startWebViewActivity calls this only after its own non-empty check.
     */
    fun srartResTypeEmptyDetail(context: Context,publishAppUrl: String?) {
        if(!publishAppUrl.isNullOrEmpty()){
            WebViewActivity.startWebViewActivity(
                context,
                publishAppUrl,
                "详情",
                false
            )
        }
    }

}
