/*
 * Builds the request parameters for the app's search screens and sends each one through postBase,
 * returning the parsed object of the bean class given with it. Every method takes a URL from
 * HttpUrls, fills a fresh HashMap of strings with fixed keys and caller arguments, and makes
 * exactly one postBase call, so no state carries over between calls. Six methods share
 * HttpUrls.apiBaseUrl and name their operation in an apiKey entry; the others post to the Gdj,
 * Yuyi or list-search URLs. The two properties send their request again on every read.
 */
package com.elritia.cc.phone.search.biz

import com.welberel.library_base.InfoBiz
import com.elritia.cc.phone.biz.IBaseBiz
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.search.bean.GdjFlListBean
import com.elritia.cc.phone.search.bean.GdjSearchListBean
import com.elritia.cc.phone.search.bean.JhySearchListBean
import com.elritia.cc.phone.search.bean.MoHuListSearch
import com.elritia.cc.phone.search.bean.SearchHotListBean
import com.elritia.cc.phone.search.bean.SearchRecommendListBean
import com.elritia.cc.phone.search.bean.SearchResultListBean
import com.elritia.cc.phone.search.bean.SearchResultListNewBean
import com.elritia.cc.phone.search.bean.SearchResultYuyiBean
import com.elritia.cc.phone.search.bean.datesAndResBeanTypes

object SearchBiz : IBaseBiz{
    // Read as properties by SearchYuYiActivity.
    val hotListData: SearchHotListBean @JvmName("hotListData") get() = getHotListData()
    /**
     * Same pattern as hotListData: every read calls getRecommendData and posts again.
     */
    val recommendData: SearchRecommendListBean @JvmName("recommendData") get() = getRecommendData()

    fun getHotListData(): SearchHotListBean {
        val url = HttpUrls.apiBaseUrl
        val params = HashMap<String, String>()
        params["apiKey"] = "api_get_getHotSearchKeyWord"
        params["deviceType"] = "DIC_DEVICE_TYPE_2"
        params["pageNumber"] = "1"
        // Asks only for the first page, with three hot keywords.
        params["pageSize"] = "3"
        return postBase(url, params, SearchHotListBean::class.java)
    }

    /**
     * pageNumber has a default but required parameters follow it, so a Kotlin caller can only
     * leave it out by passing the later arguments by name. keyType is sent as resourceTypeDic.
     */
    fun getSearchResultNewData(
        keyword: String,
        pageNumber: Int = 1,
        keyType: String,
        year: String,
        cateType: String,
        categoryIds: String,
        orderType: String,
        orderModel: String,
        searchType: String

    ): SearchResultListNewBean {
        val url = HttpUrls.apiBaseUrl
        val params = HashMap<String, String>()
        params["apiKey"] = "api_get_getAllSearchList"
        params["deviceType"] = "DIC_DEVICE_TYPE_1"
        params["pageNumber"] = pageNumber.toString()
        params["pageSize"] = "10"
        params["resourceTypeDic"] = keyType
        params["orderType"] = ""
        params["searchKey"] = keyword
        params["publishArea"] = ""
        // HashMap.put replaces the empty orderType set a few lines above, so the request carries
        // the caller's orderType.
        params["orderType"] = orderType
        params["orderModel"] = orderModel
        params["searchType"] = searchType
        // Ties the search to the current user through InfoBiz.getUserId.
        params["userId"] = InfoBiz.getUserId()
        params["contentType"] = "application/json;charset=utf-8"
        params["datatype"] = "json"

        // cateType picks the extra filter key. "1" adds year, and "2" through "7" each add the
        // caller's categoryIds unchanged. Any other value, such as "" or "8", adds neither key.
        if (cateType=="1"){
            params["year"] = year
        }else if (cateType=="2"){
            params["categoryIds"] = categoryIds
        }else if (cateType=="3"){
            params["categoryIds"] = categoryIds
        }
        else if (cateType=="4"){
            params["categoryIds"] = categoryIds
        }
        else if (cateType=="5"){
            params["categoryIds"] = categoryIds
        }
        else if (cateType=="6"){
            params["categoryIds"] = categoryIds
        }
        else if (cateType=="7"){
            params["categoryIds"] = categoryIds
        }
        return postBase(url, params, SearchResultListNewBean::class.java)
    }


    /**
     * Fetches the category data for the same all-search, parsed into datesAndResBeanTypes.
     */
    fun getSearchCategory(
        searchKey: String,
        keyType: String,
        selectType: String,
        cateType: String
    ): datesAndResBeanTypes {
        val url = HttpUrls.apiBaseUrl
        val params = HashMap<String, String>()
        params["apiKey"] = "api_get_getAllSearchCategory"
        params["deviceType"] = "DIC_DEVICE_TYPE_1"
        params["searchKey"] = searchKey
        params["resourceTypeDic"] = keyType
        params["selectType"] = selectType
        params["contentType"] = "application/json;charset=utf-8"
        params["datatype"] = "json"

        // Unlike getSearchResultNewData, this method does not take categoryIds from the caller;
        // each cateType from "2" to "7" maps to a fixed comma-separated ID string. For example,
        // cateType "4" sends the two-ID string in that branch. cateType "1" or any other value
        // sends no categoryIds.
        if (cateType=="2"){
            params["categoryIds"] = "658"
        }else if (cateType=="3"){
            params["categoryIds"] = "172,1709,2507"
        }else if (cateType=="4"){
            params["categoryIds"] = "1580,2543"
        }else if (cateType=="5"){
            params["categoryIds"] = "1684,1674,1714,2412"
        }
        else if (cateType=="6"){
            params["categoryIds"] = "1879,105,106,1898,1901"
        }
        else if (cateType=="7"){
            params["categoryIds"] = "2492"
        }
        return postBase(url, params, datesAndResBeanTypes::class.java)
    }


    /**
     * reName is sent as resName, together with the fixed recommondTypes "5" and selType "1".
     */
    fun getSearchGdjCategory(reName: String): GdjFlListBean {
        val url = HttpUrls.searchGdj
        val params = HashMap<String, String>()
        params["apiKey"] = "api_get_getAllSearchCategory"
        params["deviceType"] = "DIC_DEVICE_TYPE_1"
        params["resType"] = "product"
        params["resName"] = reName
        params["recommondTypes"] = "5"
        params["recommondColumn"] = ""
        params["selType"] = "1"
        params["contentType"] = "application/json;charset=utf-8"
        params["datatype"] = "json"
        return postBase(url, params, GdjFlListBean::class.java)
    }


    fun getSearchGdjList(
        reName: String,
        catId: String,
        pageNumber: Int = 1,
        searchType: String,
        orderType: String,
        orderModel: String
    ): GdjSearchListBean {
        // No apiKey or deviceType entries are sent here. The empty resType, recommondColumn and
        // yearId keys are still put in the map.
        val url = HttpUrls.searchGdjList
        val params = HashMap<String, String>()
        params["resType"] = ""
        params["resName"] = reName
        params["recommondTypes"] = "5"
        params["recommondColumn"] = ""
        params["catId"] = catId
        params["yearId"] = ""
        params["searchType"] = searchType
        params["orderType"] = orderType
        params["orderModel"] = orderModel
        params["pageNumber"] = pageNumber.toString()
        params["pageSize"] = "10"
        return postBase(url, params, GdjSearchListBean::class.java)
    }

    /**
     * Sends the search key with the caller's resourceTypeDic and empty publishArea and orderType.
     */
    fun getSearchMohuList(searchKey: String, resourceTypeDic: String): MoHuListSearch {
        val url = HttpUrls.apiBaseUrl
        val params = HashMap<String, String>()
        params["apiKey"] = "api_get_getSearchKeyWord"
        params["deviceType"] = "DIC_DEVICE_TYPE_1"
        params["searchKey"] = searchKey
        params["resourceTypeDic"] = resourceTypeDic
        params["publishArea"] = ""
        params["orderType"] = ""
        params["contentType"] = "application/json;charset=utf-8"
        params["datatype"] = "json"
        return postBase(url, params, MoHuListSearch::class.java)
    }


    fun getSearchJhyList(reName: String, pageNumber: Int = 1): JhySearchListBean {
        // Posts to the same searchGdjList URL as getSearchGdjList, but adds the apiKey
        // api_get_getGuideSearch and sends the text as searchKey instead of resName.
        val url = HttpUrls.searchGdjList
        val params = HashMap<String, String>()
        params["apiKey"] = "api_get_getGuideSearch"
        params["deviceType"] = "DIC_DEVICE_TYPE_1"
        params["searchKey"] = reName
        params["pageSize"] = "10"
        params["pageNumber"] = pageNumber.toString()
        return postBase(url, params, JhySearchListBean::class.java)
    }


    /**
     * Uses the same apiKey as getSearchResultNewData, but with an empty resourceTypeDic and no
     * sort, year or category entries. The result is parsed into SearchResultListBean.
     */
    fun getSearchResultData(keyword: String, pageNumber: Int = 1): SearchResultListBean {
        val url = HttpUrls.apiBaseUrl
        val params = HashMap<String, String>()
        params["apiKey"] = "api_get_getAllSearchList"
        params["deviceType"] = "DIC_DEVICE_TYPE_1"
        params["pageNumber"] = pageNumber.toString()
        params["pageSize"] = "10"
        params["resourceTypeDic"] = ""
        params["orderType"] = ""
        params["searchKey"] = keyword
        params["publishArea"] = ""
        params["userId"] = InfoBiz.getUserId()
        return postBase(url, params, SearchResultListBean::class.java)
    }

    fun getSearchYuyiResultData(keyword: String): SearchResultYuyiBean {
        val url = HttpUrls.yuyiSearch
        val params = HashMap<String, String>()
        // Requests up to 100 items in one call and sends no pageNumber, so this search is not
        // paged from here.
        params["pageSize"] = "100"
        params["resourceType"] = ""
        params["year"] = ""
        params["question"] = keyword
        return postBase(url, params, SearchResultYuyiBean::class.java)
    }


    fun getSearchXgtjResultData(keyword: String): SearchResultYuyiBean {
        // The URL comes from a function call, evaluated again on every call. The response is
        // parsed into the same SearchResultYuyiBean type as getSearchYuyiResultData.
        val url = HttpUrls.getlistSearch()
        val params = HashMap<String, String>()
        params["pageSize"] = "10"
        params["search"] = keyword
        return postBase(url, params, SearchResultYuyiBean::class.java)
    }


    fun getRecommendData(): SearchRecommendListBean {
        val url = HttpUrls.apiBaseUrl
        val params = HashMap<String, String>()
        params["apiKey"] = "api_get_ebookRecommend"
        params["deviceType"] = "DIC_DEVICE_TYPE_2"
        params["pageNumber"] = "1"
        // Same first-page pattern as getHotListData, but with four items, deviceType
        // DIC_DEVICE_TYPE_2 and resourceTypeDic allType.
        params["pageSize"] = "4"
        params["resourceTypeDic"] = "allType"
        return postBase(url, params, SearchRecommendListBean::class.java)
    }

}
