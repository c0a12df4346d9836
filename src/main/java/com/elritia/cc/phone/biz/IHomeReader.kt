/*
 * Fetches home-page and reading-section content from the single endpoint HttpUrls.apiBaseUrl. Each
 * method builds a fresh HashMap whose apiKey picks the server operation, and whose other entries
 * fix paging, column and category. Some methods pass the map and a target class to postBase from
 * IBaseBiz. The rest call HttpDataHelp.getContent or postContent themselves, parse the reply into
 * a Jackson tree and bind it to a bean, returning null when that parsing or binding throws. The
 * object keeps no state, so the methods can be called in any order, and getBookTop is the only one
 * that builds its result from other methods here.
 */
package com.elritia.cc.phone.biz

import com.fasterxml.jackson.databind.ObjectMapper
import com.welberel.library_base.util.HttpDataHelp
import com.elritia.cc.phone.bean.BookGuessPageBean
import com.elritia.cc.phone.bean.BookTop
import com.elritia.cc.phone.bean.CategoryData
import com.elritia.cc.phone.bean.PageBook
import com.elritia.cc.phone.bean.PageBookGuide
import com.elritia.cc.phone.bean.PageRecommend
import com.elritia.cc.phone.bean.PptjLabelListBean
import com.elritia.cc.phone.bean.RdzxYhxListBean
import com.elritia.cc.phone.bean.ReadEnterListBean
import com.elritia.cc.phone.bean.ReadJdbtListBean
import com.elritia.cc.phone.bean.ReadMusicListBean
import com.elritia.cc.phone.bean.RmjdYhxListBean
import com.elritia.cc.phone.bean.ZbxpListBean
import com.elritia.cc.phone.bean.ZmkjDataListBean
import com.elritia.cc.phone.bean.home.talent.BannerNewListBean
import com.elritia.cc.phone.network.HttpUrls

/**
 * Singleton with no fields: every request value is a literal or a method argument, so repeated
 * calls with equal arguments build equal maps.
 */
object IHomeReader : IBaseBiz {

    /**
     * Asks postBase for page 1 with 10 items of PUBLISH_COLUMN_DIC_59. getReadRecommendList and
     * getYhxBannerList ask for the same column with 100 items and parse the reply locally instead.
     */
    fun getRecommendList(): PageRecommend? {
        return postBase(
            url = HttpUrls.apiBaseUrl,
            map = HashMap<String, String>().apply {
                // apiKey selects the server operation; every request in this object goes to the
                // same HttpUrls.apiBaseUrl and differs only in its map.
                put("apiKey", "api_get_getRecommendedList")
                put("pubChannelDic", "")
                put("publishArea", "")
                put("pageNumber", "1")
                put("pageSize", "10")
                put("publishColumnDic", "PUBLISH_COLUMN_DIC_59")
            },
            PageRecommend::class.java
        )
    }

    /**
     * Fetches with getContent and converts locally. The result is null whenever readTree or
     * treeToValue throws, while anything getContent throws is outside the try and reaches the
     * caller.
     */
    fun getReadRecommendList(): BannerNewListBean? {
        val map = HashMap<String, String>().apply {
            put("dataType", "json")
            put("deviceType", "DIC_DEVICE_TYPE_2")
            put("apiKey", "api_get_getRecommendedList")
            put("pageNumber", "1")
            put("pageSize", "100")
            put("publishColumnDic", "PUBLISH_COLUMN_DIC_59")
            put("showNoPublish", "1")
            put("publishArea", "")
            put("pubChannelDic", "")
            // contentType travels as an ordinary map entry next to the query keys, like every
            // other value here.
            put("contentType", "application/json;charset=utf-8")
        }
        // Stays null unless treeToValue below completes, so a reply that cannot be parsed or bound
        // gives the caller null.
        var jiemain: BannerNewListBean? = null
        val str = HttpDataHelp.getContent(HttpUrls.apiBaseUrl, map)
        try {
            // The reply is parsed into a JsonNode by one ObjectMapper and bound by a second,
            // separately built one; neither mapper outlives the call, so nothing is shared between
            // requests.
            val node = ObjectMapper().readTree(str)
            val mapper = ObjectMapper()
            jiemain = mapper.treeToValue(node, BannerNewListBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return jiemain
    }

    /**
     * Same request shape as getReadRecommendList, but for PUBLISH_COLUMN_DIC_136 and only 6 items;
     * getJdbtEnterList sends the same column value.
     */
    fun getReadJdbdRecommendList(): BannerNewListBean? {
        val map = HashMap<String, String>().apply {
            put("dataType", "json")
            put("deviceType", "DIC_DEVICE_TYPE_2")
            put("apiKey", "api_get_getRecommendedList")
            put("pageNumber", "1")
            put("pageSize", "6")
            put("publishColumnDic", "PUBLISH_COLUMN_DIC_136")
            put("showNoPublish", "1")
            put("publishArea", "")
            put("pubChannelDic", "")
            put("contentType", "application/json;charset=utf-8")
        }
        var jiemain: BannerNewListBean? = null
        val str = HttpDataHelp.getContent(HttpUrls.apiBaseUrl, map)
        try {
            val node = ObjectMapper().readTree(str)
            val mapper = ObjectMapper()
            jiemain = mapper.treeToValue(node, BannerNewListBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return jiemain
    }

    /**
     * Lists the children of category 2492 through getSquareDanceCategorys. getJdbtEnterList sends
     * the same id as pid, and getRmEnterList sends it as categoryIds.
     */
    fun getEightEnterList(): ReadEnterListBean? {
        val map = HashMap<String, String>().apply {
            put("deviceType", "DIC_DEVICE_TYPE_2")
            put("apiKey", "api_get_getSquareDanceCategorys")
            put("categoryName", "")
            put("categoryId", "2492")
            put("showStatus", "1")
            put("dataType", "json")
            put("contentType", "application/json;charset=utf-8")
        }
        var jiemain: ReadEnterListBean? = null
        val str = HttpDataHelp.getContent(HttpUrls.apiBaseUrl, map)
        try {
            val node = ObjectMapper().readTree(str)
            val mapper = ObjectMapper()
            jiemain = mapper.treeToValue(node, ReadEnterListBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return jiemain
    }

    /**
     * Unlike its neighbours, this request sends DIC_DEVICE_TYPE_1 and uses getCategory4Recommend,
     * pairing parent 2492 with PUBLISH_COLUMN_DIC_136.
     */
    fun getJdbtEnterList(): ReadJdbtListBean? {
        val map = HashMap<String, String>().apply {
            put("deviceType", "DIC_DEVICE_TYPE_1")
            put("apiKey", "api_get_getCategory4Recommend")
            put("publishColumnDic", "PUBLISH_COLUMN_DIC_136")
            put("pid", "2492")
            put("dataType", "json")
            put("contentType", "application/json;charset=utf-8")
        }
        var jiemain: ReadJdbtListBean? = null
        val str = HttpDataHelp.getContent(HttpUrls.apiBaseUrl, map)
        try {
            val node = ObjectMapper().readTree(str)
            val mapper = ObjectMapper()
            jiemain = mapper.treeToValue(node, ReadJdbtListBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return jiemain
    }

    /**
     * Asks for the first 5 entries of PUBLISH_COLUMN_DIC_145. The reply binds to the same
     * BannerNewListBean as the column-59 and column-136 queries.
     */
    fun getZbxpEnterList(): BannerNewListBean? {
        val map = HashMap<String, String>().apply {
            put("deviceType", "DIC_DEVICE_TYPE_2")
            put("apiKey", "api_get_getRecommendedList")
            put("dataType", "json")
            put("pubChannelDic", "")
            put("publishArea", "")
            put("publishColumnDic", "PUBLISH_COLUMN_DIC_145")
            put("pageSize", "5")
            put("pageNumber", "1")
            put("showNoPublish", "1")

            put("contentType", "application/json;charset=utf-8")
        }
        var jiemain: BannerNewListBean? = null
        val str = HttpDataHelp.getContent(HttpUrls.apiBaseUrl, map)
        try {
            val node = ObjectMapper().readTree(str)
            val mapper = ObjectMapper()
            jiemain = mapper.treeToValue(node, BannerNewListBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return jiemain
    }

    /**
     * Pages resources under category 2492 rather than a publishing column. The request is limited
     * to three resource types, sent together as one comma-separated value, ordered by accessNum,
     * and asks for only the first 5.
     */
    fun getRmEnterList(): ZbxpListBean? {
        val map = HashMap<String, String>().apply {
            put("deviceType", "DIC_DEVICE_TYPE_2")
            put("apiKey", "api_get_getResourcePageList")
            put("resDicType", "DIC_RESOURCE_TYPE_1,DIC_RESOURCE_TYPE_2,DIC_RESOURCE_TYPE_3")
            put("pageNumber", "1")
            put("pageSize", "5")
            put("categoryIds", "2492")
            put("sort", "accessNum")
            put("dataType", "json")
            put("contentType", "application/json;charset=utf-8")
        }

        var jiemain: ZbxpListBean? = null
        val str = HttpDataHelp.getContent(HttpUrls.apiBaseUrl, map)
        try {
            val node = ObjectMapper().readTree(str)
            val mapper = ObjectMapper()
            jiemain = mapper.treeToValue(node, ZbxpListBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return jiemain
    }

    /**
     * categoryIds is sent as logicSourceId. Although the parameter type allows null, the !! inside
     * the apply block throws NullPointerException for null before getContent runs.
     */
    fun getReadMusicList(categoryIds: String?): ReadMusicListBean? {
        val map = HashMap<String, String>().apply {
            put("deviceType", "DIC_DEVICE_TYPE_2")
            put("apiKey", "api_post_getMusicDetail")
            // This operation takes its page index under the key page, not pageNumber as the other
            // requests do. pageSize 999 lets a single page hold up to 999 items.
            put("page", "1")
            put("pageSize", "999")
            put("logicSourceId", categoryIds!!)
            put("userId", "8888888") //传入固定值
            put("dataType", "json")
            put("orderType", "")
            put("contentType", "application/json;charset=utf-8")
        }
        var jiemain: ReadMusicListBean? = null
        val str = HttpDataHelp.getContent(HttpUrls.apiBaseUrl, map)
        try {
            val node = ObjectMapper().readTree(str)
            val mapper = ObjectMapper()
            jiemain = mapper.treeToValue(node, ReadMusicListBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return jiemain
    }

    /**
     * pageSize defaults to 8 and is turned into text by the template; for example,
     * getGuessBookList(12) sends "12". Any Int, including 0 or a negative value, is sent as
     * written.
     */
    fun getGuessBookList(pageSize: Int = 8): BookGuessPageBean? {
        return postBase(
            url = HttpUrls.apiBaseUrl,
            map = HashMap<String, String>().apply {
                put("apiKey", "api_get_ebookRecommend")
                put("resourceType", "DIC_DEVICE_TYPE_2")
                put("pageNumber", "1")
                put("pageSize", "$pageSize")
            },
            BookGuessPageBean::class.java
        )
    }

    /**
     * Makes two getBookList calls one after the other, new then hot, both on page 1 with an empty
     * categoryId. A group is kept only when its call produced returnData, so the list has 0, 1 or
     * 2 entries and new always comes before hot. For example, if the new call gives null, the
     * result is a single hot group.
     */
    fun getBookTop(): List<BookTop> {
        val new = getBookList("new", "")
        val hot = getBookList("hot", "")
        val list = ArrayList<BookTop>()
        if (new?.returnData != null) {
            list.add(BookTop().apply {
                this.groupTitle = "新书"
                this.type = "new"
                // returnData was checked non-null just above on the same object, which is what
                // this !! relies on.
                this.bookList = new?.returnData!!
            })
        }
        if (hot?.returnData != null) {
            list.add(BookTop().apply {
                this.groupTitle = "热读"
                this.type = "hot"
                this.bookList = hot?.returnData!!
            })
        }
        return list
    }

    /**
     * The page size is fixed at 20, sort and categoryId are inserted verbatim, and pageNumber
     * defaults to 1. For example, getBookList("hot", "") asks for the first 20 items with sort
     * "hot".
     */
    fun getBookList(sort: String, categoryId: String, pageNumber: Int = 1): PageBook? {
        return postBase(
            url = HttpUrls.apiBaseUrl,
            map = HashMap<String, String>().apply {
                put("apiKey", "api_get_resBookList")
                put("pageNumber", "$pageNumber")
                put("pageSize", "20")
                put("categoryId", "$categoryId")
                put("sort", "$sort")
            },
            PageBook::class.java
        )
    }

    /**
     * Asks PUBLISH_COLUMN_DIC_74 through postBase for only 2 items of resource type
     * DIC_RESOURCE_TYPE_3.
     */
    fun getBookGuideList(): PageBookGuide? {
        return postBase(
            url = HttpUrls.apiBaseUrl,
            map = HashMap<String, String>().apply {
                put("apiKey", "api_get_getRecommendedList")
                put("resourceType", "DIC_RESOURCE_TYPE_3")
                put("pageNumber", "1")
                put("pageSize", "2")
                put("publishColumnDic", "PUBLISH_COLUMN_DIC_74")
                put("publishArea", "")
                put("pubChannelDic", "")
            },
            PageBookGuide::class.java
        )
    }

    /**
     * Same request as getRecommendList except for PUBLISH_COLUMN_DIC_57 and a page of 4 items.
     */
    fun getJpddList(): PageRecommend? {
        return postBase(
            url = HttpUrls.apiBaseUrl,
            map = HashMap<String, String>().apply {
                put("apiKey", "api_get_getRecommendedList")
                put("pubChannelDic", "")
                put("publishArea", "")
                put("pageNumber", "1")
                put("pageSize", "4")
                put("publishColumnDic", "PUBLISH_COLUMN_DIC_57")
            },
            PageRecommend::class.java
        )
    }

    /**
     * Sends only apiKey and showStatus with no paging keys, so how many categories come back is
     * left to the server.
     */
    fun getBookCategory(): CategoryData? {
        return postBase(
            url = HttpUrls.apiBaseUrl,
            map = HashMap<String, String>().apply {
                put("apiKey", "api_get_resBookCategory")
                put("showStatus", "1")
            },
            CategoryData::class.java
        )
    }

    /**
     * Sends the same parameters as getReadRecommendList plus a lowercase datatype key. HashMap
     * keys are case-sensitive, so dataType and datatype stay as two separate entries.
     */
    fun getYhxBannerList(): BannerNewListBean? {
        var jiemain: BannerNewListBean? = null
        val map = HashMap<String, String>().apply {
            put("dataType", "json")
            put("deviceType", "DIC_DEVICE_TYPE_2")
            put("apiKey", "api_get_getRecommendedList")
            put("pageNumber", "1")
            put("pageSize", "100")
            put("publishColumnDic", "PUBLISH_COLUMN_DIC_59")
            put("showNoPublish", "1")
            put("publishArea", "")
            put("pubChannelDic", "")
            put("contentType", "application/json;charset=utf-8")
            put("datatype", "json")
        }
        val str = HttpDataHelp.getContent(HttpUrls.apiBaseUrl, map)
        try {
            val node = ObjectMapper().readTree(str)
            val mapper = ObjectMapper()
            jiemain = mapper.treeToValue(node, BannerNewListBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return jiemain
    }

    /**
     * 热点资讯
     */
    fun getHomeRdzcData(): RdzxYhxListBean? {
        // This and most of the category-page requests below go through postContent rather than
        // getContent; this one asks for category 4602, first 5 items.
        var jiemain: RdzxYhxListBean? = null
        val map = HashMap<String, String>().apply {
            put("apiKey", "api_get_getResourcePageList")
            put("deviceType", "DIC_DEVICE_TYPE_2")
            put("pageNumber", "1")
            put("pageSize", "5")
            put("contentType", "application/json;charset=utf-8")
            put("categoryIds", "4602")
            put("datatype", "json")
        }
        // As with getContent elsewhere, the request sits outside the try, so anything postContent
        // throws propagates to the caller.
        val str = HttpDataHelp.postContent(HttpUrls.apiBaseUrl, map)
        try {
            val node = ObjectMapper().readTree(str)
            val mapper = ObjectMapper()
            jiemain = mapper.treeToValue(node, RdzxYhxListBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return jiemain
    }

    /**
     * Category 4603, first 6 items. RmjdYhxListBean is also the target type of the 4608, 4609 and
     * 4610 queries and of getHomePptjData.
     */
    fun getHomeRmjdData(): RmjdYhxListBean? {
        var jiemain: RmjdYhxListBean? = null
        val map = HashMap<String, String>().apply {
            put("apiKey", "api_get_getResourcePageList")
            put("deviceType", "DIC_DEVICE_TYPE_2")
            put("pageNumber", "1")
            put("pageSize", "6")
            put("contentType", "application/json;charset=utf-8")
            put("categoryIds", "4603")
            put("datatype", "json")
        }
        val str = HttpDataHelp.postContent(HttpUrls.apiBaseUrl, map)
        try {
            val node = ObjectMapper().readTree(str)
            val mapper = ObjectMapper()
            jiemain = mapper.treeToValue(node, RmjdYhxListBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return jiemain
    }

    /**
     * Category 4608 with a page of 4; the request and parsing match getHomeRmjdData apart from the
     * id and the size.
     */
    fun getHomeMshwData(): RmjdYhxListBean? {
        var jiemain: RmjdYhxListBean? = null
        val map = HashMap<String, String>().apply {
            put("apiKey", "api_get_getResourcePageList")
            put("deviceType", "DIC_DEVICE_TYPE_2")
            put("pageNumber", "1")
            put("pageSize", "4")
            put("contentType", "application/json;charset=utf-8")
            put("categoryIds", "4608")
            put("datatype", "json")
        }
        val str = HttpDataHelp.postContent(HttpUrls.apiBaseUrl, map)
        try {
            val node = ObjectMapper().readTree(str)
            val mapper = ObjectMapper()
            jiemain = mapper.treeToValue(node, RmjdYhxListBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return jiemain
    }

    /**
     * 常态化宣传数据
     */
    fun getHomeCthxData(): RmjdYhxListBean? {
        // Category 4610 with 6 items, in the same shape as getHomeRmjdData.
        var jiemain: RmjdYhxListBean? = null
        val map = HashMap<String, String>().apply {
            put("apiKey", "api_get_getResourcePageList")
            put("deviceType", "DIC_DEVICE_TYPE_2")
            put("pageNumber", "1")
            put("pageSize", "6")
            put("contentType", "application/json;charset=utf-8")
            put("categoryIds", "4610")
            put("datatype", "json")
        }
        val str = HttpDataHelp.postContent(HttpUrls.apiBaseUrl, map)
        try {
            val node = ObjectMapper().readTree(str)
            val mapper = ObjectMapper()
            jiemain = mapper.treeToValue(node, RmjdYhxListBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return jiemain
    }

    /**
     * Whatever string type holds is sent unchanged as categoryIds, with no check, for page 1 of 3
     * items.
     */
    fun getHomePptjData(type: String): RmjdYhxListBean? {
        var jiemain: RmjdYhxListBean? = null
        val map = HashMap<String, String>().apply {
            put("apiKey", "api_get_getResourcePageList")
            put("deviceType", "DIC_DEVICE_TYPE_2")
            put("pageNumber", "1")
            put("pageSize", "3")
            put("contentType", "application/json;charset=utf-8")
            put("categoryIds", "$type")
            put("datatype", "json")
        }
        val str = HttpDataHelp.postContent(HttpUrls.apiBaseUrl, map)
        try {
            val node = ObjectMapper().readTree(str)
            val mapper = ObjectMapper()
            jiemain = mapper.treeToValue(node, RmjdYhxListBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return jiemain
    }

    /**
     * Category 4609 with 4 items. Unlike the other category-page queries, it goes through
     * getContent and sends no datatype key.
     */
    fun getHomeMyyxData(): RmjdYhxListBean? {
        var jiemain: RmjdYhxListBean? = null
        val map = HashMap<String, String>().apply {
            put("deviceType", "DIC_DEVICE_TYPE_2")
            put("apiKey", "api_get_getResourcePageList")
            put("pageNumber", "1")
            put("pageSize", "4")
            put("contentType", "application/json;charset=utf-8")
            put("categoryIds", "4609")
        }
        val str = HttpDataHelp.getContent(HttpUrls.apiBaseUrl, map)
        try {
            val node = ObjectMapper().readTree(str)
            val mapper = ObjectMapper()
            jiemain = mapper.treeToValue(node, RmjdYhxListBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return jiemain
    }

    /**
     * Lists the children of category 4604 through getSquareDanceCategorys, as getEightEnterList
     * does for 2492, but without a dataType entry.
     */
    fun getHomePptjLabelData(): PptjLabelListBean? {
        var jiemain: PptjLabelListBean? = null
        val map = HashMap<String, String>().apply {
            put("deviceType", "DIC_DEVICE_TYPE_2")
            put("apiKey", "api_get_getSquareDanceCategorys")
            put("categoryName", "")
            put("categoryId", "4604")
            put("showStatus", "1")
            put("contentType", "application/json;charset=utf-8")
        }
        val str = HttpDataHelp.getContent(HttpUrls.apiBaseUrl, map)
        try {
            val node = ObjectMapper().readTree(str)
            val mapper = ObjectMapper()
            jiemain = mapper.treeToValue(node, PptjLabelListBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return jiemain
    }

    /**
     * Same request as getHomePptjLabelData except for category 4605.
     */
    fun getHomeZmkjLabelData(): PptjLabelListBean? {
        val map = HashMap<String, String>().apply {
            put("deviceType", "DIC_DEVICE_TYPE_2")
            put("apiKey", "api_get_getSquareDanceCategorys")
            put("categoryName", "")
            put("categoryId", "4605")
            put("showStatus", "1")
            put("contentType", "application/json;charset=utf-8")
        }
        var jiemain: PptjLabelListBean? = null
        val str = HttpDataHelp.getContent(HttpUrls.apiBaseUrl, map)
        try {
            val node = ObjectMapper().readTree(str)
            val mapper = ObjectMapper()
            jiemain = mapper.treeToValue(node, PptjLabelListBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return jiemain
    }

    /**
     * Uses getResourceByCategory instead of getResourcePageList and binds to ZmkjDataListBean.
     * type goes in unchanged as categoryIds, for page 1 of 4 items.
     */
    fun getHomeZmkjListData(type: String): ZmkjDataListBean? {
        val map = HashMap<String, String>().apply {
            put("deviceType", "DIC_DEVICE_TYPE_2")
            put("apiKey", "api_get_getResourceByCategory")
            put("pageSize", "4")
            put("categoryIds", "$type")
            put("pageNumber", "1")
            put("contentType", "application/json;charset=utf-8")
        }
        var jiemain: ZmkjDataListBean? = null
        val str = HttpDataHelp.getContent(HttpUrls.apiBaseUrl, map)
        try {
            val node = ObjectMapper().readTree(str)
            val mapper = ObjectMapper()
            jiemain = mapper.treeToValue(node, ZmkjDataListBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return jiemain
    }

    /**
     * Children of category 4611 through the same operation as the other label lists, but this one
     * also sends dataType json.
     */
    fun getJcbdLabelList(): PptjLabelListBean? {
        val map = HashMap<String, String>().apply {
            put("deviceType", "DIC_DEVICE_TYPE_2")
            put("apiKey", "api_get_getSquareDanceCategorys")
            put("categoryName", "")
            put("categoryId", "4611")
            put("showStatus", "1")
            put("dataType", "json")
            put("contentType", "application/json;charset=utf-8")
        }
        var jiemain: PptjLabelListBean? = null
        val str = HttpDataHelp.getContent(HttpUrls.apiBaseUrl, map)
        try {
            val node = ObjectMapper().readTree(str)
            val mapper = ObjectMapper()
            jiemain = mapper.treeToValue(node, PptjLabelListBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return jiemain
    }

    /**
     * Caller-chosen categoryIds, page 1 of 10 items via postContent, bound to RdzxYhxListBean like
     * getHomeRdzcData.
     */
    fun getHomeJcbdListData(type: String): RdzxYhxListBean? {
        var jiemain: RdzxYhxListBean? = null
        val map = HashMap<String, String>().apply {
            put("apiKey", "api_get_getResourcePageList")
            put("deviceType", "DIC_DEVICE_TYPE_2")
            put("pageNumber", "1")
            put("pageSize", "10")
            put("contentType", "application/json;charset=utf-8")
            put("categoryIds", "$type")
            put("datatype", "json")
        }
        val str = HttpDataHelp.postContent(HttpUrls.apiBaseUrl, map)
        try {
            val node = ObjectMapper().readTree(str)
            val mapper = ObjectMapper()
            jiemain = mapper.treeToValue(node, RdzxYhxListBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return jiemain
    }
}
