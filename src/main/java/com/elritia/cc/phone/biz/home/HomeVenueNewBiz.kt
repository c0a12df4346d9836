/*
 * Builds parameter maps for a set of home-page venue list requests, sends each one to a single
 * base URL through HttpDataHelp.getContent, and maps the JSON reply into a list bean with Jackson.
 * Every method follows the same path: it fills a fresh HashMap, picks the server operation with
 * "apiKey", fetches the reply as a string, parses it with readTree, converts it with treeToValue,
 * and returns the bean, or null after printing the stack trace if parsing fails. The object keeps
 * no state of its own. The only shared inputs are HttpUrls.apiBaseUrl and the userId, latitude and
 * longitude held by InfoBiz, which are read at the moment of each call. The methods do not depend
 * on each other and can be called in any order. The three paging methods take the page number from
 * the caller; all the others always ask for page 1.
 */
package com.elritia.cc.phone.biz.home

import com.fasterxml.jackson.databind.ObjectMapper
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.util.HttpDataHelp
import com.elritia.cc.phone.bean.home.talent.AddressNewListBean
import com.elritia.cc.phone.bean.home.talent.BannerNewListBean
import com.elritia.cc.phone.bean.home.talent.VenueListBean
import com.elritia.cc.phone.bean.home.talent.ZmkjListBean
import com.elritia.cc.phone.bean.home.talent.ZxkzListBean
import com.elritia.cc.phone.bean.home.talent.ZxkzNewListBean
import com.elritia.cc.phone.bean.home.venue.DcgBzrmMoreListBean
import com.elritia.cc.phone.bean.home.venue.DcgCnxhMoreListBean
import com.elritia.cc.phone.bean.home.venue.DcgMoreListBean
import com.elritia.cc.phone.bean.home.venue.RmVenueBeanListBean
import com.elritia.cc.phone.bean.home.venue.ZmkjVenueBeanListBean
import com.elritia.cc.phone.biz.IBaseBiz
import com.elritia.cc.phone.network.HttpUrls

/**
 * A Kotlin object, so there is one shared instance. Each method creates its own map and
 * ObjectMapper, so nothing carries over from one call to the next.
 */
object HomeVenueNewBiz : IBaseBiz {

    /**
     * 获取新版大场馆轮播列表
     */
    fun getDcgNewBannerList(): BannerNewListBean? {
        // Every method in this object posts to this same base URL. The requests differ only in the
        // "apiKey" value and the other entries in the map.
        val url = HttpUrls.apiBaseUrl
        // Values are typed String? so that InfoBiz fields can be put in directly even when they
        // are null. A new map is built on every call.
        val mPostParam = HashMap<String, String?>()
        mPostParam["dataType"] = "json"
        mPostParam["deviceType"] = "DIC_DEVICE_TYPE_2"
        // This key selects the server operation. getDcgNewBannerList, getDcgEnterBannerList,
        // getDcgChangeBannerList, getDcgRmList, getDcgRmChangeList, getDcgZmkjChangeList and
        // getDcgNewZmkjList all use it, and they differ mainly in publishColumnDic and pageSize.
        mPostParam["apiKey"] = "api_get_getRecommendedList"
        mPostParam["pageNumber"] = "1"
        // Only page 1 is requested, with a page size of 100. No later page is ever fetched, so
        // anything the server leaves off this first page never reaches the caller.
        mPostParam["pageSize"] = "100"
        mPostParam["publishColumnDic"] = "PUBLISH_COLUMN_DIC_58"
        mPostParam["showNoPublish"] = "1"
        // These keys are present with empty-string values rather than left out of the map.
        mPostParam["publishArea"] = ""
        mPostParam["pubChannelDic"] = ""
        mPostParam["contentType"] = "application/json;charset=utf-8"

        // The method waits for the body string before parsing. The result is typed nullable.
        val result: String? =
            HttpDataHelp.getContent(url, mPostParam)

        // The try covers only parsing and mapping. An exception thrown by getContent itself
        // happens before it, so it propagates to the caller instead of turning into null.
        try {
            val objectMapper = ObjectMapper()
            // Parsing happens in two steps, tree first and then bean. A body that is not valid
            // JSON throws here and makes the method return null.
            val treeNode = objectMapper.readTree(result)
            var programList: BannerNewListBean? = null
            // With a default ObjectMapper, a JSON field the bean does not declare makes this
            // conversion fail, unless the bean class allows unknown properties. In that case the
            // method returns null.
            programList = objectMapper.treeToValue(treeNode, BannerNewListBean::class.java)
            return programList
        } catch (e: Exception) {
            // The failure is only printed. A caller receives null for any parse or mapping error,
            // so it must null-check the result.
            e.printStackTrace()
        }
        return null
    }
    /**
     * 获取新版入口轮播列表
     */
    fun getDcgEnterBannerList():BannerNewListBean?{
        val url = HttpUrls.apiBaseUrl
        val mPostParam = HashMap<String, String?>()
        mPostParam["dataType"] = "json"
        mPostParam["deviceType"] = "DIC_DEVICE_TYPE_2"
        mPostParam["apiKey"] = "api_get_getRecommendedList"
        mPostParam["pageNumber"] = "1"
        mPostParam["pageSize"] = "100"
        // The request is identical to getDcgNewBannerList except for this publishColumnDic value.
        mPostParam["publishColumnDic"] = "PUBLISH_COLUMN_DIC_135"
        mPostParam["showNoPublish"] =  "1"
        mPostParam["publishArea"] = ""
        mPostParam["pubChannelDic"] = ""
        mPostParam["contentType"] = "application/json;charset=utf-8"

        val result: String? =
            HttpDataHelp.getContent(url, mPostParam)

        try {
            val objectMapper = ObjectMapper()
            val treeNode = objectMapper.readTree(result)
            var programList: BannerNewListBean? = null
            programList = objectMapper.treeToValue(treeNode, BannerNewListBean::class.java)
            return programList
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
    /**
     * 获取新版轮播 变更 列表
     */
    fun getDcgChangeBannerList():BannerNewListBean?{
        val url = HttpUrls.apiBaseUrl
        val mPostParam = HashMap<String, String?>()
        mPostParam["dataType"] = "json"
        mPostParam["deviceType"] = "DIC_DEVICE_TYPE_2"
        mPostParam["apiKey"] = "api_get_getRecommendedList"
        mPostParam["pageNumber"] = "1"
        mPostParam["pageSize"] = "100"
        // This uses the same column as getDcgNewBannerList, but the request sends an empty
        // previewFlag in place of showNoPublish.
        mPostParam["publishColumnDic"] = "PUBLISH_COLUMN_DIC_58"
        mPostParam["previewFlag"] = ""
        mPostParam["publishArea"] = ""
        mPostParam["pubChannelDic"] = ""
        mPostParam["contentType"] = "application/json;charset=utf-8"
        mPostParam["datatype"] = "json"


        val result: String? =
            HttpDataHelp.getContent(url, mPostParam)

        try {
            val objectMapper = ObjectMapper()
            val treeNode = objectMapper.readTree(result)
            var programList: BannerNewListBean? = null
            programList = objectMapper.treeToValue(treeNode, BannerNewListBean::class.java)
            return programList
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
    /**
     * 获取新版热门 列表
     */
    fun getDcgRmList():BannerNewListBean?{
        val url = HttpUrls.apiBaseUrl
        val mPostParam = HashMap<String, String?>()
        mPostParam["dataType"] = "json"
        mPostParam["deviceType"] = "DIC_DEVICE_TYPE_2"
        mPostParam["apiKey"] = "api_get_getRecommendedList"
        mPostParam["pageNumber"] = "1"
        // This asks column 161 for 4 entries. getDcgRmChangeList and getDcgZmkjChangeList ask the
        // same column for 2 entries but map the reply into different bean types.
        mPostParam["pageSize"] = "4"
        mPostParam["publishColumnDic"] = "PUBLISH_COLUMN_DIC_161"
        mPostParam["previewFlag"] = ""
        mPostParam["publishArea"] = ""
        mPostParam["pubChannelDic"] = ""
        mPostParam["contentType"] = "application/json;charset=utf-8"
        mPostParam["datatype"] = "json"


        val result: String? =
            HttpDataHelp.getContent(url, mPostParam)

        try {
            val objectMapper = ObjectMapper()
            val treeNode = objectMapper.readTree(result)
            var programList: BannerNewListBean? = null
            programList = objectMapper.treeToValue(treeNode, BannerNewListBean::class.java)
            return programList
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 获取新版热门变更列表
     */
    fun getDcgRmChangeList(): RmVenueBeanListBean?{
        val url = HttpUrls.apiBaseUrl
        val mPostParam = HashMap<String, String?>()
        mPostParam["dataType"] = "json"
        mPostParam["deviceType"] = "DIC_DEVICE_TYPE_2"
        mPostParam["apiKey"] = "api_get_getRecommendedList"
        mPostParam["pageNumber"] = "1"
        // Only 2 entries are requested, against 4 for the same column in getDcgRmList.
        mPostParam["pageSize"] = "2"
        mPostParam["publishColumnDic"] = "PUBLISH_COLUMN_DIC_161"
        mPostParam["previewFlag"] = ""
        mPostParam["publishArea"] = ""
        mPostParam["pubChannelDic"] = ""
        mPostParam["contentType"] = "application/json;charset=utf-8"
        mPostParam["datatype"] = "json"


        val result: String? =
            HttpDataHelp.getContent(url, mPostParam)

        try {
            val objectMapper = ObjectMapper()
            val treeNode = objectMapper.readTree(result)
            var programList: RmVenueBeanListBean? = null
            // The request matches getDcgZmkjChangeList, but the reply is read into
            // RmVenueBeanListBean. The target class alone decides which fields of the reply are
            // kept.
            programList = objectMapper.treeToValue(treeNode, RmVenueBeanListBean::class.java)
            return programList
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
    /**
     * 获取新版资源分页列表
     */
    fun getDcgZxkzList():ZxkzListBean?{
        val url = HttpUrls.apiBaseUrl
        val mPostParam = HashMap<String, String?>()
        mPostParam["dataType"] = "json"
        mPostParam["deviceType"] = "DIC_DEVICE_TYPE_2"
        // This uses a different operation from the recommended-list methods. Results are filtered
        // by resource type and category instead of by publish column.
        mPostParam["apiKey"] = "api_get_getResourcePageList"
        mPostParam["pageNumber"] = "1"
        mPostParam["pageSize"] = "10"
        // The map holds one string per key, so two resource types are packed into a single
        // comma-separated value.
        mPostParam["resDicType"] = "DIC_RESOURCE_TYPE_69,DIC_RESOURCE_TYPE_9"
        mPostParam["categoryIds"] = "4416"
        mPostParam["contentType"] = "application/json;charset=utf-8"
        mPostParam["datatype"] = "json"


        val result: String? =
            HttpDataHelp.getContent(url, mPostParam)

        try {
            val objectMapper = ObjectMapper()
            val treeNode = objectMapper.readTree(result)
            var programList: ZxkzListBean? = null
            programList = objectMapper.treeToValue(treeNode, ZxkzListBean::class.java)
            return programList
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
    /**
     * 获取新版资源分页 变更 列表
     */
    fun getDcgNewZxkzList():ZxkzNewListBean?{
        val url = HttpUrls.apiBaseUrl
        val mPostParam = HashMap<String, String?>()
        mPostParam["deviceType"] = "DIC_DEVICE_TYPE_2"
        mPostParam["apiKey"] = "api_get_getResourcePageList"
        mPostParam["pageNumber"] = "1"
        // This is the same resource query as getDcgZxkzList but asks for 2 entries instead of 10,
        // and it maps into ZxkzNewListBean.
        mPostParam["pageSize"] = "2"
        mPostParam["resDicType"] = "DIC_RESOURCE_TYPE_69,DIC_RESOURCE_TYPE_9"
        mPostParam["categoryIds"] = "4416"
        mPostParam["contentType"] = "application/json;charset=utf-8"
        mPostParam["datatype"] = "json"


        val result: String? =
            HttpDataHelp.getContent(url, mPostParam)

        try {
            val objectMapper = ObjectMapper()
            val treeNode = objectMapper.readTree(result)
            var programList: ZxkzNewListBean? = null
            programList = objectMapper.treeToValue(treeNode, ZxkzNewListBean::class.java)
            return programList
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
    /**
     * 获取新版分类资源列表
     */
    fun getDcgZmkjList():ZmkjListBean?{
        val url = HttpUrls.apiBaseUrl
        val mPostParam = HashMap<String, String?>()
        mPostParam["deviceType"] = "DIC_DEVICE_TYPE_2"
        mPostParam["apiKey"] = "api_get_getResourceByCategory"
        mPostParam["pageNumber"] = "1"
        mPostParam["pageSize"] = "8"
        // Only a single resource type is sent here, together with a different category than the
        // two resource-page methods.
        mPostParam["resDicType"] = "DIC_RESOURCE_TYPE_71"
        mPostParam["categoryIds"] = "4415"
        // subsetCategory and sort are sent only by this method. They go out as fixed literals.
        mPostParam["subsetCategory"] = "1"
        mPostParam["sort"] = "idType"
        // userId is read from InfoBiz when the call is made. If it is still null at that point,
        // the map entry holds null, which the String? value type allows.
        mPostParam["userId"] = InfoBiz.userId

        val result: String? =
            HttpDataHelp.getContent(url, mPostParam)

        try {
            val objectMapper = ObjectMapper()
            val treeNode = objectMapper.readTree(result)
            var programList: ZmkjListBean? = null
            programList = objectMapper.treeToValue(treeNode, ZmkjListBean::class.java)
            return programList
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
    /**
     * 获取新版推荐变更列表
     */
    fun getDcgZmkjChangeList():BannerNewListBean?{
        val url = HttpUrls.apiBaseUrl
        val mPostParam = HashMap<String, String?>()
        mPostParam["dataType"] = "json"
        mPostParam["deviceType"] = "DIC_DEVICE_TYPE_2"
        mPostParam["apiKey"] = "api_get_getRecommendedList"
        mPostParam["pageNumber"] = "1"
        mPostParam["pageSize"] = "2"
        // The parameters are identical to getDcgRmChangeList, but the reply is mapped into
        // BannerNewListBean.
        mPostParam["publishColumnDic"] = "PUBLISH_COLUMN_DIC_161"
        mPostParam["previewFlag"] = ""
        mPostParam["publishArea"] = ""
        mPostParam["pubChannelDic"] = ""
        mPostParam["contentType"] = "application/json;charset=utf-8"
        mPostParam["datatype"] = "json"


        val result: String? =
            HttpDataHelp.getContent(url, mPostParam)

        try {
            val objectMapper = ObjectMapper()
            val treeNode = objectMapper.readTree(result)
            var programList: BannerNewListBean? = null
            programList = objectMapper.treeToValue(treeNode, BannerNewListBean::class.java)
            return programList
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 获取新版地区列表
     */
    fun getDcgAddressList():AddressNewListBean?{
        val url = HttpUrls.apiBaseUrl
        val mPostParam = HashMap<String, String?>()
        mPostParam["deviceType"] = "DIC_DEVICE_TYPE_2"
        // Only two parameters are sent and there are no paging keys, so the whole area list comes
        // back from one call.
        mPostParam["apiKey"] = "api_get_queryAllAreas"


        val result: String? =
            HttpDataHelp.getContent(url, mPostParam)

        try {
            val objectMapper = ObjectMapper()
            val treeNode = objectMapper.readTree(result)
            var programList: AddressNewListBean? = null
            programList = objectMapper.treeToValue(treeNode, AddressNewListBean::class.java)
            return programList
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
    /**
     * 搜索
     */
    fun getDcgSearchVenueList(logicAreaId:String?,venueName:String?): VenueListBean? {
        val url = HttpUrls.apiBaseUrl
        val mPostParam = HashMap<String, String?>()
        mPostParam["dataType"] = "json"
        mPostParam["deviceType"] = "DIC_DEVICE_TYPE_2"
        mPostParam["apiKey"] = "api_get_getNewVenueList"
        mPostParam["pageNumber"] = "1"
        // Page 1 with a page size of 3, so at most the first page of 3 matches is requested for a
        // given name and area.
        mPostParam["pageSize"] = "3"
        mPostParam["venueType"] = ""
        mPostParam["selectType"] = "orderNo"
        mPostParam["areaId"] = "0"
        // The !! throws NullPointerException before any request is made, and outside the try
        // block, so a null argument reaches the caller as an exception rather than as a null
        // result. An empty string passes this check.
        mPostParam["logicAreaId"] = logicAreaId!!
        // areaIp is a fixed literal. It is not taken from the device.
        mPostParam["areaIp"] = "203.0.113.38"
        mPostParam["venueId"] = ""
        mPostParam["userId"] = InfoBiz.userId
        // The same non-null rule as logicAreaId applies to venueName.
        mPostParam["venueName"] = venueName!!
        mPostParam["selectTypeOrderNoAsc"] = "2"
        mPostParam["isNewVenue"] = "1"
        mPostParam["levelFlag"] = "1"
        mPostParam["previewFlag"] = ""
        mPostParam["contentType"] = "application/json;charset=utf-8"
        mPostParam["datatype"] = "json"

        val result: String? =
            HttpDataHelp.getContent(url, mPostParam)

        try {
            val objectMapper = ObjectMapper()
            val treeNode = objectMapper.readTree(result)
            var programList: VenueListBean? = null
            programList = objectMapper.treeToValue(treeNode, VenueListBean::class.java)
            return programList
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
    /**
     * 旧版搜索
     */
    fun getOldDcgSearchVenueList(logicAreaId:String?,venueName:String?): VenueListBean? {
        val url = HttpUrls.apiBaseUrl
        val mPostParam = HashMap<String, String?>()
        mPostParam["dataType"] = "json"
        mPostParam["deviceType"] = "DIC_DEVICE_TYPE_2"
        mPostParam["apiKey"] = "api_get_getNewVenueList"
        mPostParam["pageNumber"] = "1"
        // The operation and every other parameter match getDcgSearchVenueList. The only difference
        // is that this method asks for 4 entries instead of 3.
        mPostParam["pageSize"] = "4"
        mPostParam["venueType"] = ""
        mPostParam["selectType"] = "orderNo"
        mPostParam["areaId"] = "0"
        mPostParam["logicAreaId"] = logicAreaId!!
        mPostParam["areaIp"] = "203.0.113.38"
        mPostParam["venueId"] = ""
        mPostParam["userId"] = InfoBiz.userId
        mPostParam["venueName"] = venueName!!
        mPostParam["selectTypeOrderNoAsc"] = "2"
        mPostParam["isNewVenue"] = "1"
        mPostParam["levelFlag"] = "1"
        mPostParam["previewFlag"] = ""
        mPostParam["contentType"] = "application/json;charset=utf-8"
        mPostParam["datatype"] = "json"

        val result: String? =
            HttpDataHelp.getContent(url, mPostParam)

        try {
            val objectMapper = ObjectMapper()
            val treeNode = objectMapper.readTree(result)
            var programList: VenueListBean? = null
            programList = objectMapper.treeToValue(treeNode, VenueListBean::class.java)
            return programList
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
    /**
     * 获取新版推荐场馆列表
     */
    fun getDcgNewZmkjList():ZmkjVenueBeanListBean?{
        val url = HttpUrls.apiBaseUrl
        val mPostParam = HashMap<String, String?>()
        mPostParam["dataType"] = "json"
        mPostParam["deviceType"] = "DIC_DEVICE_TYPE_2"
        mPostParam["apiKey"] = "api_get_getRecommendedList"
        mPostParam["pageNumber"] = "1"
        mPostParam["pageSize"] = "10"
        // This method asks column 175 for 10 entries and maps them into ZmkjVenueBeanListBean.
        mPostParam["publishColumnDic"] = "PUBLISH_COLUMN_DIC_175"
        mPostParam["publishArea"] = ""
        mPostParam["pubChannelDic"] = ""
        mPostParam["previewFlag"] = ""
        mPostParam["contentType"] = "application/json;charset=utf-8"
        mPostParam["datatype"] = "json"

        val result: String? =
            HttpDataHelp.getContent(url, mPostParam)

        try {
            val objectMapper = ObjectMapper()
            val treeNode = objectMapper.readTree(result)
            var programList: ZmkjVenueBeanListBean? = null
            programList = objectMapper.treeToValue(treeNode, ZmkjVenueBeanListBean::class.java)
            return programList
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 获取新版按距离排序的场馆资源列表
     */
    fun getDcgLwzjBannerList(pageNumber:String): DcgMoreListBean? {
        val url = HttpUrls.apiBaseUrl
        val mPostParam = HashMap<String, String?>()
        mPostParam["dataType"] = "json"
        mPostParam["deviceType"] = "DIC_DEVICE_TYPE_2"
        mPostParam["apiKey"] = "api_get_getVenueResList"
        // The page number is passed through as given, with no check. To load more, the caller
        // sends "2", "3" and so on, and each call fetches one page of 10.
        mPostParam["pageNumber"] = pageNumber
        mPostParam["pageSize"] = "10"
        // Latitude and longitude are read from InfoBiz at call time. Whatever values it holds then
        // are sent, even if they were never set.
        mPostParam["latitude"] = InfoBiz.latitude
        mPostParam["longitude"] = InfoBiz.longitude
        // This asks the server to order the results by distance from the coordinates above.
        mPostParam["sortBy"] = "distance"
        mPostParam["contentType"] = "application/json;charset=utf-8"

        val result: String? =
            HttpDataHelp.getContent(url, mPostParam)

        try {
            val objectMapper = ObjectMapper()
            val treeNode = objectMapper.readTree(result)
            var programList: DcgMoreListBean? = null
            programList = objectMapper.treeToValue(treeNode, DcgMoreListBean::class.java)
            return programList
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
    /**
     * 获取新版推荐及用户相关场馆列表
     */
    fun getDcgCnxhBannerList(pageNumber:String):DcgCnxhMoreListBean?{
        val url = HttpUrls.apiBaseUrl
        val mPostParam = HashMap<String, String?>()
        mPostParam["deviceType"] = "DIC_DEVICE_TYPE_2"
        // This operation mixes recommended venues with venues related to the user. That is why
        // userId, a publish channel and a publish column are all sent.
        mPostParam["apiKey"] = "api_get_getRecommendAndUserRelatedVenue"
        mPostParam["pageNumber"] = pageNumber
        mPostParam["pageSize"] = "10"
        // userId is read from InfoBiz at call time, as in the other methods that send it.
        mPostParam["userId"] = InfoBiz.userId
        mPostParam["pubChannelDic"] = "PUBLISH_CHANNEL_DIC_1"
        mPostParam["publishColumnDic"] = "PUBLISH_COLUMN_DIC_134"

        val result: String? =
            HttpDataHelp.getContent(url, mPostParam)

        try {
            val objectMapper = ObjectMapper()
            val treeNode = objectMapper.readTree(result)
            var programList: DcgCnxhMoreListBean? = null
            programList = objectMapper.treeToValue(treeNode, DcgCnxhMoreListBean::class.java)
            return programList
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
    /**
     * 获取新版本周热门列表
     */
    fun getDcgBzrmBannerList(pageNumber:String): DcgBzrmMoreListBean? {
        val url = HttpUrls.apiBaseUrl
        val mPostParam = HashMap<String, String?>()
        mPostParam["deviceType"] = "DIC_DEVICE_TYPE_2"
        // The paging rules match getDcgLwzjBannerList: the caller supplies pageNumber and each
        // page holds 10 entries.
        mPostParam["apiKey"] = "api_get_getRecommendAndWeekTop"
        mPostParam["pageNumber"] = pageNumber
        mPostParam["pageSize"] = "10"
        // sortBy "weekhot" is fixed here. The channel and column values below differ from those in
        // getDcgCnxhBannerList.
        mPostParam["sortBy"] = "weekhot"
        mPostParam["pubChannelDic"] = "PUBLISH_CHANNEL_DIC_1"
        mPostParam["publishColumnDic"] = "PUBLISH_COLUMN_DIC_133"
        mPostParam["userId"] = InfoBiz.userId

        val result: String? =
            HttpDataHelp.getContent(url, mPostParam)

        try {
            val objectMapper = ObjectMapper()
            val treeNode = objectMapper.readTree(result)
            var programList: DcgBzrmMoreListBean? = null
            programList = objectMapper.treeToValue(treeNode, DcgBzrmMoreListBean::class.java)
            return programList
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }


}
