/*
 * Fetches activity-page data from one API gateway. Each method fills a string map with an apiKey
 * plus filter and paging values, sends it to HttpUrls.apiBaseUrl through HttpDataHelp, and binds
 * the JSON text it gets back to a bean class with Jackson. Five apiKey values are used across the
 * methods. Four methods call postContent and the other eight call getContent. The object keeps no
 * state, so calls are independent and may run in any order, and each returns null when parsing or
 * binding throws.
 */
package com.elritia.cc.phone.biz.home

import com.fasterxml.jackson.databind.ObjectMapper
import com.welberel.library_base.util.HttpDataHelp
import com.elritia.cc.phone.bean.home.activity.AddressListBean
import com.elritia.cc.phone.bean.home.activity.BannerListBean
import com.elritia.cc.phone.bean.home.activity.NoticeListBean
import com.elritia.cc.phone.bean.home.activity.PphdListBean
import com.elritia.cc.phone.bean.home.activity.XhdListBean
import com.elritia.cc.phone.bean.home.talent.BannerNewListBean
import com.elritia.cc.phone.network.HttpUrls

/**
 * Holds only functions, so no field is shared between calls.
 */
object HomeActivityBiz {

    //活动首页banner列表
    fun getBannerList(): BannerListBean? {
        // Asks for the first page of 10 entries from PUBLISH_COLUMN_DIC_60. getXhdNewBannerList
        // uses the same apiKey and column, but it uses a different device type, page size and send
        // call.
        var url = HttpUrls.apiBaseUrl
        var maps = HashMap<String, String>()
        maps["apiKey"] = "api_get_getRecommendedList"
        maps["deviceType"] = "DIC_DEVICE_TYPE_2"
        maps["pubChannelDic"] = ""
        maps["publishArea"] = ""
        maps["publishArea"] = ""
        maps["publishColumnDic"] = "PUBLISH_COLUMN_DIC_60"
        maps["pageSize"] = "10"
        maps["pageNumber"] = "1"
        // The request sits outside the try, so anything HttpDataHelp throws reaches the caller
        // instead of becoming null.
        var content = HttpDataHelp.postContent(url, maps)
        // readTree parses the text into a JsonNode, and treeToValue then binds that tree to
        // BannerListBean. Any exception from either step is printed and turned into a null return,
        // so callers must null-check.
        return try {
            // A fresh ObjectMapper is built on every call, and no mapper is kept in the object.
            var mapper = ObjectMapper()
            var rootNode = mapper.readTree(content)
            var reportObj = mapper.treeToValue(rootNode, BannerListBean::class.java) as BannerListBean
            reportObj
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    //校活动首页头部推荐列表
    fun getXhdNewBannerList():BannerNewListBean?{
        // Same apiKey and column as getBannerList, but it is sent with getContent,
        // DIC_DEVICE_TYPE_1, pageSize 20 and showNoPublish 1. The reply is bound to
        // BannerNewListBean rather than BannerListBean.
        var url = HttpUrls.apiBaseUrl
        var maps = HashMap<String, String>()
        maps["dataType"] = "json"
        maps["deviceType"] = "DIC_DEVICE_TYPE_1"
        maps["apiKey"] = "api_get_getRecommendedList"
        maps["pageNumber"] = "1"
        maps["pageSize"] = "20"
        maps["publishColumnDic"] = "PUBLISH_COLUMN_DIC_60"
        maps["publishArea"] = ""
        maps["showNoPublish"] = "1"
        maps["pubChannelDic"] = ""
        maps["contentType"] = "application/json;charset=utf-8"
        // The contentType entry travels inside the parameter map alongside the other values.
        var content = HttpDataHelp.getContent(url, maps)
        return try {
            var mapper = ObjectMapper()
            var rootNode = mapper.readTree(content)
            var reportObj =
                mapper.treeToValue(rootNode, BannerNewListBean::class.java) as BannerNewListBean
            reportObj
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    //校活动最新活讯banner列表
    fun getXhdZxhdList(): BannerNewListBean? {
        // Matches getXhdNewBannerList except for deviceType, the column PUBLISH_COLUMN_DIC_144 and
        // the datatype key name. Both bind to BannerNewListBean.
        var url = HttpUrls.apiBaseUrl
        var maps = HashMap<String, String>()
        maps["deviceType"] = "DIC_DEVICE_TYPE_2"
        maps["apiKey"] = "api_get_getRecommendedList"
        maps["pageNumber"] = "1"
        maps["pageSize"] = "20"
        maps["pubChannelDic"] = ""
        maps["publishColumnDic"] = "PUBLISH_COLUMN_DIC_144"
        maps["showNoPublish"] = "1"
        maps["publishArea"] = ""
        maps["contentType"] = "application/json;charset=utf-8"
        maps["datatype"] = "json"
        var content = HttpDataHelp.getContent(url, maps)
        return try {
            var mapper = ObjectMapper()
            var rootNode = mapper.readTree(content)
            var reportObj =
                mapper.treeToValue(rootNode, BannerNewListBean::class.java) as BannerNewListBean
            reportObj
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    //校活动各地活动标签列表
    fun getXhdGdhdLabelList(): AddressListBean? {
        // Every value is fixed: categoryIds 1580, subsetCategory 1, level 2 and resDicType
        // DIC_RESOURCE_TYPE_26. No argument changes the request.
        var url = HttpUrls.apiBaseUrl
        var maps = HashMap<String, String>()
        maps["deviceType"] = "DIC_DEVICE_TYPE_2"
        maps["apiKey"] = "api_get_getProvAreaByCategory"
        maps["categoryIds"] = "1580"
        maps["subsetCategory"] = "1"
        maps["level"] = "2"
        maps["resDicType"] = "DIC_RESOURCE_TYPE_26"
        maps["contentType"] = "application/json;charset=utf-8"
        maps["datatype"] = "json"
        var content = HttpDataHelp.getContent(url, maps)
        return try {
            var mapper = ObjectMapper()
            var rootNode = mapper.readTree(content)
            var reportObj = mapper.treeToValue(rootNode, AddressListBean::class.java) as AddressListBean
            reportObj
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    //校活动各地活动列表
    fun getXhdGdhdDataList(categoryids: String): XhdListBean? {
        // The argument is sent as logicAreaId, while categoryIds stays fixed at 1580 and
        // exclLogicAreaId at 0. For example, getXhdGdhdDataList("12") asks for the first 6
        // resources with logicAreaId 12, sorted by publishTime. An empty string is passed through
        // unchanged.
        var url = HttpUrls.apiBaseUrl
        var maps = HashMap<String, String>()
        maps["deviceType"] = "DIC_DEVICE_TYPE_2"
        maps["apiKey"] = "api_get_getResourcePageList"
        maps["categoryIds"] = "1580"
        maps["exclLogicAreaId"] = "0"
        maps["logicAreaId"] = categoryids
        maps["topicLevel"] = ""
        maps["sort"] = "publishTime"
        maps["pageSize"] = "6"
        maps["pageNumber"] = "1"
        maps["resDicType"] = "DIC_RESOURCE_TYPE_26"
        maps["contentType"] = "application/json;charset=utf-8"
        maps["datatype"] = "json"
        var content = HttpDataHelp.getContent(url, maps)
        return try {
            var mapper = ObjectMapper()
            var rootNode = mapper.readTree(content)
            // The reply is bound to XhdListBean, the same bean that getXhdPphdDataList and
            // getXhdBxdwtDataList produce.
            var reportObj = mapper.treeToValue(rootNode, XhdListBean::class.java) as XhdListBean
            reportObj
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    //校活动品牌活动标签列表
    fun getXhdPphdList():PphdListBean?{
        // getXhdPphdList and getXhdBxdwtList send identical maps except for pids (2541 here, 1583
        // there), and both bind to PphdListBean.
        var url = HttpUrls.apiBaseUrl
        var maps = HashMap<String, String>()
        maps["deviceType"] = "DIC_DEVICE_TYPE_1"
        maps["apiKey"] = "api_get_getLiveMediaCategoryList"
        maps["pids"] = "2541"
        maps["showStatus"] = "1"
        maps["contentType"] = "application/json;charset=utf-8"
        maps["datatype"] = "json"
        var content = HttpDataHelp.getContent(url, maps)
        return try {
            var mapper = ObjectMapper()
            var rootNode = mapper.readTree(content)
            var reportObj = mapper.treeToValue(rootNode, PphdListBean::class.java) as PphdListBean
            reportObj
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    //校活动标签列表（分类 1583）
    fun getXhdBxdwtList():PphdListBean?{
        // Only pids differs from getXhdPphdList, so a change to shared keys such as showStatus
        // must be made in both methods.
        var url = HttpUrls.apiBaseUrl
        var maps = HashMap<String, String>()
        maps["deviceType"] = "DIC_DEVICE_TYPE_1"
        maps["apiKey"] = "api_get_getLiveMediaCategoryList"
        maps["pids"] = "1583"
        maps["showStatus"] = "1"
        maps["contentType"] = "application/json;charset=utf-8"
        maps["datatype"] = "json"
        var content = HttpDataHelp.getContent(url, maps)
        return try {
            var mapper = ObjectMapper()
            var rootNode = mapper.readTree(content)
            var reportObj = mapper.treeToValue(rootNode, PphdListBean::class.java) as PphdListBean
            reportObj
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    //校活动品牌活动列表
    fun getXhdPphdDataList(ids:String):XhdListBean?{
        // Unlike getXhdGdhdDataList, the argument becomes categoryIds and logicAreaId is sent
        // empty. The request asks for the first page of 10, sorted by publishTime, limited to
        // DIC_RESOURCE_TYPE_26.
        var url = HttpUrls.apiBaseUrl
        var maps = HashMap<String, String>()
        maps["deviceType"] = "DIC_DEVICE_TYPE_1"
        maps["apiKey"] = "api_get_getResourcePageList"
        maps["pageNumber"] = "1"
        maps["pageSize"] = "10"
        maps["categoryIds"] = ids
        maps["resDicType"] = "DIC_RESOURCE_TYPE_26"
        maps["sort"] = "publishTime"
        maps["logicAreaId"] = ""
        maps["topicLevel"] = ""
        maps["contentType"] = "application/json;charset=utf-8"
        maps["datatype"] = "json"
        // The ids string is not checked, so an empty value is sent as an empty categoryIds.
        var content = HttpDataHelp.getContent(url, maps)
        return try {
            var mapper = ObjectMapper()
            var rootNode = mapper.readTree(content)
            var reportObj = mapper.treeToValue(rootNode, XhdListBean::class.java) as XhdListBean
            reportObj
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    //校活动数据列表（按分类）
    fun getXhdBxdwtDataList(ids:String):XhdListBean?{
        var url = HttpUrls.apiBaseUrl
        var maps = HashMap<String, String>()
        // Same map as getXhdPphdDataList except for deviceType DIC_DEVICE_TYPE_2 and a resDicType
        // that carries two comma-joined types in one value.
        maps["deviceType"] = "DIC_DEVICE_TYPE_2"
        maps["apiKey"] = "api_get_getResourcePageList"
        maps["pageNumber"] = "1"
        maps["pageSize"] = "10"
        maps["categoryIds"] = ids
        maps["resDicType"] = "DIC_RESOURCE_TYPE_8,DIC_RESOURCE_TYPE_26"
        maps["sort"] = "publishTime"
        maps["logicAreaId"] = ""
        maps["topicLevel"] = ""
        maps["contentType"] = "application/json;charset=utf-8"
        maps["datatype"] = "json"
        var content = HttpDataHelp.getContent(url, maps)
        return try {
            var mapper = ObjectMapper()
            var rootNode = mapper.readTree(content)
            var reportObj = mapper.treeToValue(rootNode, XhdListBean::class.java) as XhdListBean
            reportObj
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    //获取活动公告信息
    fun getNoticeList(): NoticeListBean? {
        // The three api_post_getSpecialList methods all post and bind to NoticeListBean. This one
        // filters by specialFettle 0 and flagType Y with 3 per page. getResultList and
        // getEveryList select by categoryName instead.
        var url = HttpUrls.apiBaseUrl
        var maps = HashMap<String, String>()
        maps["apiKey"] = "api_post_getSpecialList"
        maps["deviceType"] = "DIC_DEVICE_TYPE_2"
        maps["specialFettle"] = "0"
        maps["specialCategoryId"] = ""
        maps["sort"] = "new"
        maps["flagType"] = "Y"
        maps["categoryId"] = ""
        maps["pageSize"] = "3"
        maps["pageNumber"] = "1"
        // Like getBannerList, this uses postContent rather than getContent.
        var content = HttpDataHelp.postContent(url, maps)
        return try {
            var mapper = ObjectMapper()
            var rootNode = mapper.readTree(content)
            var reportObj =
                mapper.treeToValue(rootNode, NoticeListBean::class.java) as NoticeListBean
            reportObj
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    //活动成果
    fun getResultList(): NoticeListBean? {
        // Differs from getEveryList only in categoryName and pageSize, which is 9 here and 3
        // there. specialFettle is sent empty rather than 0 as in getNoticeList.
        var url = HttpUrls.apiBaseUrl
        var maps = HashMap<String, String>()
        maps["apiKey"] = "api_post_getSpecialList"
        maps["deviceType"] = "DIC_DEVICE_TYPE_2"
        maps["specialFettle"] = ""
        maps["sort"] = "new"
        maps["categoryName"] = "活动成果"
        maps["pageSize"] = "9"
        maps["pageNumber"] = "1"
        var content = HttpDataHelp.postContent(url, maps)
        return try {
            var mapper = ObjectMapper()
            var rootNode = mapper.readTree(content)
            var reportObj =
                mapper.treeToValue(rootNode, NoticeListBean::class.java) as NoticeListBean
            reportObj
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    //各地活动
    fun getEveryList(): NoticeListBean? {
        // Shares every key with getResultList, so a new filter added to one method is not picked
        // up by the other.
        var url = HttpUrls.apiBaseUrl
        var maps = HashMap<String, String>()
        maps["apiKey"] = "api_post_getSpecialList"
        maps["deviceType"] = "DIC_DEVICE_TYPE_2"
        maps["specialFettle"] = ""
        maps["sort"] = "new"
        maps["categoryName"] = "各地活动"
        maps["pageSize"] = "3"
        maps["pageNumber"] = "1"
        // The request runs before the try, so only a Jackson failure becomes null. The printed
        // stack trace is the only detail left on failure.
        var content = HttpDataHelp.postContent(url, maps)
        return try {
            var mapper = ObjectMapper()
            var rootNode = mapper.readTree(content)
            var reportObj =
                mapper.treeToValue(rootNode, NoticeListBean::class.java) as NoticeListBean
            reportObj
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
