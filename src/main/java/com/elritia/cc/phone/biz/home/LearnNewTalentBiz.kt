/*
 * Fetches each section of a home-page talent screen by building a string-to-string parameter map,
 * passing it with HttpUrls.getApiBaseUrl() to HttpDataHelp.getContent, and mapping the returned
 * JSON into a bean with a fresh Jackson ObjectMapper. Every method follows the same path: build
 * params, call getContent outside the try, then readTree and treeToValue inside it, returning null
 * when parsing or mapping throws. The object keeps no state of its own, so the methods can be
 * called in any order; user id, location and login state are read from InfoBiz at the moment each
 * call builds its map. The short xcy* functions at the end only delegate to the longer fetchers,
 * and xcyDjzlTitle takes its paging from a request bean.
 */
package com.elritia.cc.phone.biz.home

import com.fasterxml.jackson.databind.ObjectMapper
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.util.HttpDataHelp
import com.elritia.cc.phone.bean.home.home.appCenterSettingBean
import com.elritia.cc.phone.bean.home.talent.AiDataBean
import com.elritia.cc.phone.bean.home.talent.BannerNewListBean
import com.elritia.cc.phone.bean.home.talent.BdfbListBean
import com.elritia.cc.phone.bean.home.talent.DjzlChildListBean
import com.elritia.cc.phone.bean.home.talent.DjzlListBean
import com.elritia.cc.phone.bean.home.talent.FjmsListBean
import com.elritia.cc.phone.bean.home.talent.MoreTjListBean
import com.elritia.cc.phone.bean.home.talent.MoreTjNewListBean
import com.elritia.cc.phone.bean.home.talent.MsflListBean
import com.elritia.cc.phone.bean.home.talent.RmkcListBean
import com.elritia.cc.phone.bean.home.talent.XcyMdysListBean
import com.elritia.cc.phone.bean.home.talent.XcyMdysZjListBean
import com.elritia.cc.phone.bean.home.talent.XcyMtxykListBean
import com.elritia.cc.phone.bean.home.talent.XcyZxtjkListBean
import com.elritia.cc.phone.bean.home.talent.ZbkcListBean
import com.elritia.cc.phone.biz.IBaseBiz
import com.elritia.cc.phone.network.HttpUrls

object LearnNewTalentBiz : IBaseBiz {
    //获取向城迎banner列表
    fun getNewXcyBannerList(): BannerNewListBean? {
        // The base URL is looked up on every call rather than cached, and it is the same for all
        // methods here; what tells the requests apart is only the map sent with it, chiefly its
        // apiKey entry.
        val baseUrl = HttpUrls.getApiBaseUrl()
        // This request matches getXcyNewBannerList key for key except pageSize, which is "20" here
        // and "100" there; xcyBanner delegates to this 20-row form. Values are written as text
        // because the map is built from string pairs, so page sizes and ids must be quoted.
        val params = hashMapOf(
            "dataType" to "json",
            "deviceType" to "DIC_DEVICE_TYPE_2",
            "apiKey" to "api_get_getRecommendedList",
            "pageNumber" to "1",
            "pageSize" to "20",
            "publishColumnDic" to "PUBLISH_COLUMN_DIC_62",
            "publishArea" to "",
            "pubChannelDic" to "",
            "contentType" to "application/json;charset=utf-8",
        )
        // getContent runs before the try, so anything it throws reaches the caller rather than
        // turning into null; only the parsing and mapping below are guarded.
        val result = HttpDataHelp.getContent(baseUrl, params)
        try {
            // The text is read into a tree first and then converted, so malformed JSON and JSON
            // that does not fit the bean both end up in the same catch.
            val mapper = ObjectMapper()
            val node = mapper.readTree(result)
            val bannerNewListBean = mapper.treeToValue(node, BannerNewListBean::class.java)
            return bannerNewListBean
        } catch (e: Exception) {
            // Every failure case gives the same null, so callers cannot tell a bad response from
            // an unmappable one; the printed stack trace is the only trace left.
            e.printStackTrace()
            return null
        }
    }

    //获取banner列表
    fun getXcyNewBannerList(): BannerNewListBean? {
        val baseUrl = HttpUrls.getApiBaseUrl()
        val params = hashMapOf(
            "dataType" to "json",
            "deviceType" to "DIC_DEVICE_TYPE_2",
            "apiKey" to "api_get_getRecommendedList",
            "pageNumber" to "1",
            "pageSize" to "100",
            "publishColumnDic" to "PUBLISH_COLUMN_DIC_62",
            "publishArea" to "",
            "pubChannelDic" to "",
            "contentType" to "application/json;charset=utf-8",
        )
        // The parse is the same as in getNewXcyBannerList; only the 100-row page size above makes
        // the two results differ.
        val result = HttpDataHelp.getContent(baseUrl, params)
        try {
            val mapper = ObjectMapper()
            val node = mapper.readTree(result)
            val bannerNewListBean = mapper.treeToValue(node, BannerNewListBean::class.java)
            return bannerNewListBean
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    //获取师资库分类列表
    fun getXcyMsflList(): MsflListBean? {
        val baseUrl = HttpUrls.getApiBaseUrl()
        // This uses the same apiKey as getXcyYsxyList and the Djzl list methods, but selects the
        // category by a fixed categoryName with categoryId left empty, whereas those others pass a
        // numeric categoryId.
        val params = hashMapOf(
            "deviceType" to "DIC_DEVICE_TYPE_2",
            "apiKey" to "api_get_getSquareDanceCategorys",
            "categoryName" to "师资库分类-新版",
            "categoryId" to "",
            "showStatus" to "1",
            "contentType" to "application/json;charset=utf-8"
        )
        // The response goes through the same read-then-convert path, only into MsflListBean.
        val result = HttpDataHelp.getContent(baseUrl, params)
        try {
            val mapper = ObjectMapper()
            val node = mapper.readTree(result)
            val msflListBean = mapper.treeToValue(node, MsflListBean::class.java)
            return msflListBean
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    //AI排舞创建信息初始化
    fun getAIData(): AiDataBean? {
        val baseUrl = HttpUrls.getApiBaseUrl()
        // The user id is read from InfoBiz when the map is built, so the result reflects whoever
        // is signed in at call time; every other entry is fixed.
        val params = hashMapOf(
            "deviceType" to "DIC_DEVICE_TYPE_2",
            "apiKey" to "api_post_postCasUserLogin",
            "userId" to InfoBiz.getUserId(),
            "contentType" to "application/json;charset=utf-8",
        )
        val result = HttpDataHelp.getContent(baseUrl, params)
        try {
            val mapper = ObjectMapper()
            val node = mapper.readTree(result)
            val aiBean = mapper.treeToValue(node, AiDataBean::class.java)
            return aiBean
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    //获取附近名师列表
    fun getXcyFjmsList(): FjmsListBean? {
        val baseUrl = HttpUrls.getApiBaseUrl()
        // Longitude and latitude are read from InfoBiz at call time and paired with sort
        // "distance", so the first page of 10 depends on the position known when this runs.
        val params = hashMapOf(
            "deviceType" to "DIC_DEVICE_TYPE_2",
            "apiKey" to "api_get_getAuthTeacherList",
            "pageNumber" to "1",
            "pageSize" to "10",
            "longitude" to InfoBiz.getLongitude(),
            "latitude" to InfoBiz.getLatitude(),
            "areaId" to "",
            "sort" to "distance",
            "datatype" to "json",
            "contentType" to "application/json;charset=utf-8"
        )

        val result = HttpDataHelp.getContent(baseUrl, params)
        try {
            val mapper = ObjectMapper()
            val node = mapper.readTree(result)
            val fjmListBean = mapper.treeToValue(node, FjmsListBean::class.java)
            return fjmListBean
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    //获取章节分类列表
    fun getXcyZbflList(): ZbkcListBean? {
        val baseUrl = HttpUrls.getApiBaseUrl()
        // resDicType carries two resource types joined by a comma inside one string value, and
        // categoryIds is the fixed "1554". ZbkcListBean is also the result type of
        // getXcyAysdskList, getXcyMldskList and xcyDjzlTitle, so one bean shape serves all four.
        val params = hashMapOf(
            "deviceType" to "DIC_DEVICE_TYPE_2",
            "apiKey" to "api_get_getResourcePageList",
            "pageNumber" to "1",
            "pageSize" to "10",
            "categoryIds" to "1554",
            "resDicType" to "DIC_RESOURCE_TYPE_8,DIC_RESOURCE_TYPE_34",
            "logicCategoryIds" to "",
            "categoryName" to "",
            "userId" to InfoBiz.getUserId(),
            "contentType" to "application/json;charset=utf-8",
            "datatype" to "json"
        )

        val result = HttpDataHelp.getContent(baseUrl, params)
        try {
            val mapper = ObjectMapper()
            val node = mapper.readTree(result)
            val zbkcListBean = mapper.treeToValue(node, ZbkcListBean::class.java)
            return zbkcListBean
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    //获取向城迎专项推荐列表
    fun getXcyZxtjList(): XcyZxtjkListBean? {
        val baseUrl = HttpUrls.getApiBaseUrl()
        // Unlike the page-list calls, this sends no pageNumber or pageSize, only the fixed
        // categoryId "4446", showStatus "1" and a single resource type.
        val params = hashMapOf(
            "deviceType" to "DIC_DEVICE_TYPE_2",
            "apiKey" to "api_post_getResAndCategorys",
            "categoryId" to "4446",
            "showStatus" to "1",
            "resDicType" to "DIC_RESOURCE_TYPE_34",
            "contentType" to "application/json;charset=utf-8",
            "datatype" to "json"
        )

        val result = HttpDataHelp.getContent(baseUrl, params)
        try {
            val mapper = ObjectMapper()
            val node = mapper.readTree(result)
            val xcyBean = mapper.treeToValue(node, XcyZxtjkListBean::class.java)
            return xcyBean
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    //获取进入列表
    fun getXcyEnterList(): appCenterSettingBean? {
        val baseUrl = HttpUrls.getApiBaseUrl()
        // This map has only four entries and no contentType or datatype; the login state is turned
        // into text with toString so it fits the string-valued map.
        val params = hashMapOf(
            "deviceType" to "DIC_DEVICE_TYPE_2",
            "apiKey" to "api_get_getColumnConfigList",
            "pid" to "2839",
            "isLogin" to InfoBiz.isLogin().toString(),
        )

        val result = HttpDataHelp.getContent(baseUrl, params)
        try {
            val mapper = ObjectMapper()
            val node = mapper.readTree(result)
            // The result is mapped into appCenterSettingBean, a type no other method here returns.
            val xcyBean = mapper.treeToValue(node, appCenterSettingBean::class.java)
            return xcyBean
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    //获取颜色胸牌列表
    fun getXcyYsxyList(): DjzlListBean? {
        val baseUrl = HttpUrls.getApiBaseUrl()
        // This adds pageable "1" and pageSize "100" to the category call and asks for categoryId
        // "4443", but it maps into the same DjzlListBean as the two Djzl list methods.
        val params = hashMapOf(
            "deviceType" to "DIC_DEVICE_TYPE_2",
            "apiKey" to "api_get_getSquareDanceCategorys",
            "pageNumber" to "1",
            "pageSize" to "100",
            "categoryId" to "4443",
            "categoryName" to "",
            "pageable" to "1",
            "showStatus" to "1",
            "contentType" to "application/json;charset=utf-8",
            "datatype" to "json"
        )

        val result = HttpDataHelp.getContent(baseUrl, params)
        try {
            val mapper = ObjectMapper()
            val node = mapper.readTree(result)
            val djzlBean = mapper.treeToValue(node, DjzlListBean::class.java)
            return djzlBean
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    //获取新的带教资料列表
    fun getXcyNewDjzlList(): DjzlListBean? {
        val baseUrl = HttpUrls.getApiBaseUrl()
        // getXcyNewDjzlList and getXcyDjzlList send identical maps with categoryId "2393" and
        // differ only in pageSize, "10" here against "4" there; xcyDjzl uses the 4-row form.
        val params = hashMapOf(
            "deviceType" to "DIC_DEVICE_TYPE_2",
            "apiKey" to "api_get_getSquareDanceCategorys",
            "pageNumber" to "1",
            "pageSize" to "10",
            "categoryId" to "2393",
            "categoryName" to "",
            "showStatus" to "1",
            "contentType" to "application/json;charset=utf-8",
            "datatype" to "json"
        )

        val result = HttpDataHelp.getContent(baseUrl, params)
        try {
            val mapper = ObjectMapper()
            val node = mapper.readTree(result)
            val djzlBean = mapper.treeToValue(node, DjzlListBean::class.java)
            return djzlBean
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    //获取带教资料列表
    fun getXcyDjzlList(): DjzlListBean? {
        val baseUrl = HttpUrls.getApiBaseUrl()
        // Same request as getXcyNewDjzlList but capped at 4 rows, so a caller wanting more than 4
        // categories must use the other method.
        val params = hashMapOf(
            "deviceType" to "DIC_DEVICE_TYPE_2",
            "apiKey" to "api_get_getSquareDanceCategorys",
            "pageNumber" to "1",
            "pageSize" to "4",
            "categoryId" to "2393",
            "categoryName" to "",
            "showStatus" to "1",
            "contentType" to "application/json;charset=utf-8",
            "datatype" to "json"
        )

        val result = HttpDataHelp.getContent(baseUrl, params)
        try {
            val mapper = ObjectMapper()
            val node = mapper.readTree(result)
            val djzlBean = mapper.treeToValue(node, DjzlListBean::class.java)
            return djzlBean
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    //带教资料下具体分类列表
    fun getXcyDjzlChildList(categoryIds: String?): DjzlChildListBean? {
        val baseUrl = HttpUrls.getApiBaseUrl()
        // categoryIds!! throws NullPointerException while this map is built, before any request
        // and outside the try, so a null id reaches the caller as an exception rather than a null
        // result even though the parameter type allows null.
        val params = hashMapOf(
            "deviceType" to "DIC_DEVICE_TYPE_2",
            "apiKey" to "api_get_getResourcePageList",
            "pageNumber" to "1",
            "pageSize" to "3",
            "categoryIds" to categoryIds!!,
            "resDicType" to "",
            "contentType" to "application/json;charset=utf-8",
            "datatype" to "json"
        )

        // At most 3 resources come back for the given categories, mapped into DjzlChildListBean.
        val result = HttpDataHelp.getContent(baseUrl, params)
        try {
            val mapper = ObjectMapper()
            val node = mapper.readTree(result)
            val djzlBean = mapper.treeToValue(node, DjzlChildListBean::class.java)
            return djzlBean
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    //获取音视单曲赏列表
    fun getXcyAysdskList(categoryIds: String?): ZbkcListBean? {
        val baseUrl = HttpUrls.getApiBaseUrl()
        // As in getXcyDjzlChildList, a null categoryIds throws here, outside the try. This is the
        // fixed-paging form of xcyDjzlTitle: page 1 with 4 rows and no userId entry.
        val params = hashMapOf(
            "deviceType" to "DIC_DEVICE_TYPE_2",
            "apiKey" to "api_get_getResourcePageList",
            "pageNumber" to "1",
            "pageSize" to "4",
            "categoryIds" to categoryIds!!,
            "categoryName" to "",
            "contentType" to "application/json;charset=utf-8",
            "datatype" to "json"
        )
        val result = HttpDataHelp.getContent(baseUrl, params)
        try {
            val mapper = ObjectMapper()
            val node = mapper.readTree(result)
            val zbkcBean = mapper.treeToValue(node, ZbkcListBean::class.java)
            return zbkcBean
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    //获取每旅一舞列表
    fun getXcyMldskList(): ZbkcListBean? {
        val baseUrl = HttpUrls.getApiBaseUrl()
        // The category is fixed at "2395" and the user id is added, so apart from category and
        // userId this is the same page-1, 4-row resource query as getXcyAysdskList.
        val params = hashMapOf(
            "deviceType" to "DIC_DEVICE_TYPE_2",
            "apiKey" to "api_get_getResourcePageList",
            "pageNumber" to "1",
            "pageSize" to "4",
            "categoryIds" to "2395",
            "resDicType" to "",
            "logicCategoryIds" to "",
            "categoryName" to "",
            "userId" to InfoBiz.getUserId(),
            "contentType" to "application/json;charset=utf-8",
            "datatype" to "json"
        )
        val result = HttpDataHelp.getContent(baseUrl, params)
        try {
            val mapper = ObjectMapper()
            val node = mapper.readTree(result)
            val zbkcBean = mapper.treeToValue(node, ZbkcListBean::class.java)
            return zbkcBean
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    //获取跳舞的意义
    fun getXcyYshdList(): BannerNewListBean? {
        val baseUrl = HttpUrls.getApiBaseUrl()
        // This uses the same apiKey as the banner methods but with column PUBLISH_COLUMN_DIC_126,
        // channel PUBLISH_CHANNEL_DIC_1 and a 3-row page, and it sends no contentType or dataType
        // entry.
        val params = hashMapOf(
            "deviceType" to "DIC_DEVICE_TYPE_2",
            "apiKey" to "api_get_getRecommendedList",
            "pageNumber" to "1",
            "pageSize" to "3",
            "publishColumnDic" to "PUBLISH_COLUMN_DIC_126",
            "publishArea" to "",
            "showNoPublish" to "",
            "userId" to InfoBiz.getUserId(),
            "pubChannelDic" to "PUBLISH_CHANNEL_DIC_1",
        )
        val result = HttpDataHelp.getContent(baseUrl, params)
        try {
            val mapper = ObjectMapper()
            val node = mapper.readTree(result)
            // The result shares BannerNewListBean with the banner and getXcyMtxykList calls, so
            // one bean type parses all four responses.
            val bannerBean = mapper.treeToValue(node, BannerNewListBean::class.java)
            return bannerBean
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    //获取教师互动榜
    fun getXcyJshybList(): BdfbListBean? {
        val baseUrl = HttpUrls.getApiBaseUrl()
        // This shares its apiKey with getXcyBdfbList but sorts by recommendAndAccessNum, limits by
        // pubTimeInterval "18" and categoryId "1674", and asks for 4 rows.
        val params = hashMapOf(
            "deviceType" to "DIC_DEVICE_TYPE_2",
            "apiKey" to "api_post_getWorksTeacherList",
            "pageNumber" to "1",
            "pageSize" to "4",
            "sort" to "recommendAndAccessNum",
            "pubTimeInterval" to "18",
            "categoryId" to "1674",
            "userId" to InfoBiz.getUserId(),
            "userTypeDic" to "USER_TYPE_DIC_7",
        )
        val result = HttpDataHelp.getContent(baseUrl, params)
        try {
            val mapper = ObjectMapper()
            val node = mapper.readTree(result)
            val bdfbListBean = mapper.treeToValue(node, BdfbListBean::class.java)
            return bdfbListBean
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    //获取本地风榜
    fun getXcyBdfbList(): BdfbListBean? {
        val baseUrl = HttpUrls.getApiBaseUrl()
        // Compared with getXcyJshybList, this sorts by hot, limits by lastMonths "3" instead of
        // pubTimeInterval, sends no categoryId, and asks for 10 rows.
        val params = hashMapOf(
            "deviceType" to "DIC_DEVICE_TYPE_2",
            "apiKey" to "api_post_getWorksTeacherList",
            "pageNumber" to "1",
            "pageSize" to "10",
            "sort" to "hot",
            "lastMonths" to "3",
            "userId" to InfoBiz.getUserId(),
            "userTypeDic" to "USER_TYPE_DIC_7",
        )
        val result = HttpDataHelp.getContent(baseUrl, params)
        try {
            val mapper = ObjectMapper()
            val node = mapper.readTree(result)
            val bdfbListBean = mapper.treeToValue(node, BdfbListBean::class.java)
            return bdfbListBean
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    //获取加速提升列表
    fun getXcyKcrlbList(): RmkcListBean? {
        val baseUrl = HttpUrls.getApiBaseUrl()
        // categoryId holds two ids in one comma-joined string, "1684,1694", with the same
        // recommendAndAccessNum sort and interval "18" as getXcyJshybList, 4 rows.
        val params = hashMapOf(
            "deviceType" to "DIC_DEVICE_TYPE_2",
            "apiKey" to "api_get_courseList",
            "categoryId" to "1684,1694",
            "pageNumber" to "1",
            "pageSize" to "4",
            "pubTimeInterval" to "18",
            "sort" to "recommendAndAccessNum",
            "authorId" to "",
            "contentType" to "application/json;charset=utf-8",
            "datatype" to "json",
        )
        val result = HttpDataHelp.getContent(baseUrl, params)
        try {
            val mapper = ObjectMapper()
            val node = mapper.readTree(result)
            val kcBean = mapper.treeToValue(node, RmkcListBean::class.java)
            return kcBean
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    //获取热门课程列表
    fun getXcyRmkcList(): RmkcListBean? {
        val baseUrl = HttpUrls.getApiBaseUrl()
        // Only category "1684" is sent here, with isCelebrityList "1", sort hot over lastMonths
        // "3", and 3 rows, so this list is a narrower query than getXcyKcrlbList.
        val params = hashMapOf(
            "deviceType" to "DIC_DEVICE_TYPE_2",
            "apiKey" to "api_get_courseList",
            "categoryId" to "1684",
            "pageNumber" to "1",
            "pageSize" to "3",
            "isCelebrityList" to "1",
            "lastMonths" to "3",
            "sort" to "hot",
            "authorId" to "",
            "contentType" to "application/json;charset=utf-8",
            "datatype" to "json",
        )
        val result = HttpDataHelp.getContent(baseUrl, params)
        try {
            val mapper = ObjectMapper()
            val node = mapper.readTree(result)
            val kcBean = mapper.treeToValue(node, RmkcListBean::class.java)
            return kcBean
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    //获取名天云课
    fun getNewXcyMtxyk(): XcyMtxykListBean? {
        val baseUrl = HttpUrls.getApiBaseUrl()
        // This endpoint is paged by size "6" and latestSize "30" rather than pageNumber and
        // pageSize, and it returns XcyMtxykListBean.
        val params = hashMapOf(
            "deviceType" to "DIC_DEVICE_TYPE_2",
            "apiKey" to "api_get_queryCourseDay",
            "size" to "6",
            "latestSize" to "30",
            "categoryIds" to "2529",
            "type" to "2",
            "resDicType" to "DIC_RESOURCE_TYPE_34",
        )
        val result = HttpDataHelp.getContent(baseUrl, params)
        try {
            val mapper = ObjectMapper()
            val node = mapper.readTree(result)
            val xcyBean = mapper.treeToValue(node, XcyMtxykListBean::class.java)
            return xcyBean
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    //获取名天云课
    fun getXcyMtxykList(): BannerNewListBean? {
        val baseUrl = HttpUrls.getApiBaseUrl()
        // This is a different apiKey from getNewXcyMtxyk and maps into BannerNewListBean instead;
        // xcyMTxyk delegates here, asking for 99 rows of column PUBLISH_COLUMN_DIC_66.
        val params = hashMapOf(
            "deviceType" to "DIC_DEVICE_TYPE_2",
            "apiKey" to "api_get_getRecommendAndCourse",
            "pageNumber" to "1",
            "pageSize" to "99",
            "publishColumnDic" to "PUBLISH_COLUMN_DIC_66",
            "publishArea" to "",
            "userId" to InfoBiz.getUserId(),
            "pubChannelDic" to "PUBLISH_CHANNEL_DIC_1",
        )
        val result = HttpDataHelp.getContent(baseUrl, params)
        try {
            val mapper = ObjectMapper()
            val node = mapper.readTree(result)
            val kcBean = mapper.treeToValue(node, BannerNewListBean::class.java)
            return kcBean
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    //获取名导有声列表
    fun getXcyMdysList(): XcyMdysListBean? {
        val baseUrl = HttpUrls.getApiBaseUrl()
        // These are the 3 newest items of category "4897", sorted by publishTime and restricted to
        // DIC_RESOURCE_TYPE_1.
        val params = hashMapOf(
            "deviceType" to "DIC_DEVICE_TYPE_2",
            "apiKey" to "api_get_getResourcePageList",
            "pageNumber" to "1",
            "pageSize" to "3",
            "categoryIds" to "4897",
            "dataType" to "json",
            "sort" to "publishTime",
            "resDicType" to "DIC_RESOURCE_TYPE_1",
            "contentType" to "application/json;charset=utf-8",
        )
        val result = HttpDataHelp.getContent(baseUrl, params)
        try {
            val mapper = ObjectMapper()
            val node = mapper.readTree(result)
            val kcBean = mapper.treeToValue(node, XcyMdysListBean::class.java)
            return kcBean
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    //获取名导有声章节列表
    fun getXcyMdysZjList(mediaId: String): XcyMdysZjListBean? {
        val baseUrl = HttpUrls.getApiBaseUrl()
        // mediaId is sent as mediaDetailId together with a fixed creator value; a single first
        // page of pageSize "999" is requested, so anything past 999 rows would not be returned.
        val params = hashMapOf(
            "deviceType" to "DIC_DEVICE_TYPE_2",
            "apiKey" to "api_post_getSubSetList",
            "pageNumber" to "1",
            "pageSize" to "999",
            "creator" to "8888888",
            "mediaDetailId" to mediaId,
        )
        val result = HttpDataHelp.getContent(baseUrl, params)
        try {
            val mapper = ObjectMapper()
            val node = mapper.readTree(result)
            val kcBean = mapper.treeToValue(node, XcyMdysZjListBean::class.java)
            return kcBean
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    //更多推荐新
    fun getXcyMoreTjList(teamType: String, artCategory: String, areaId: String): MoreTjNewListBean? {
        val baseUrl = HttpUrls.getApiBaseUrl()
        // The three caller strings pass through unchanged, so empty or odd values go to the server
        // as given; coursePageSize "3" is sent alongside pageSize "4".
        val params = hashMapOf(
            "deviceType" to "DIC_DEVICE_TYPE_2",
            "apiKey" to "api_get_getRecommendTeacherTeam",
            "pageNumber" to "1",
            "pageSize" to "4",
            "publishColumnDic" to "PUBLISH_COLUMN_DIC_131",
            "dataType" to "json",
            "pubChannelDic" to "",
            "teamType" to teamType,
            "artCategory" to artCategory,
            "coursePageSize" to "3",
            "areaId" to areaId,
            "contentType" to "application/json;charset=utf-8",
        )
        val result = HttpDataHelp.getContent(baseUrl, params)
        try {
            val mapper = ObjectMapper()
            val node = mapper.readTree(result)
            val moreBean = mapper.treeToValue(node, MoreTjNewListBean::class.java)
            return moreBean
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    //更多推荐
    fun getXcyMoreList(teamType: String, artCategory: String): MoreTjListBean? {
        val baseUrl = HttpUrls.getApiBaseUrl()
        // This is the only method here that sends deviceType DIC_DEVICE_TYPE_1. It adds the
        // InfoBiz location, has no areaId or coursePageSize, and asks for 100 rows, mapping into
        // MoreTjListBean rather than MoreTjNewListBean.
        val params = hashMapOf(
            "deviceType" to "DIC_DEVICE_TYPE_1",
            "apiKey" to "api_get_getRecommendTeacherTeam",
            "pageNumber" to "1",
            "pageSize" to "100",
            "publishColumnDic" to "PUBLISH_COLUMN_DIC_131",
            "dataType" to "json",
            "pubChannelDic" to "",
            "longitude" to InfoBiz.getLongitude(),
            "latitude" to InfoBiz.getLatitude(),
            "teamType" to teamType,
            "artCategory" to artCategory,
            "contentType" to "application/json;charset=utf-8",
        )
        val result = HttpDataHelp.getContent(baseUrl, params)
        try {
            val mapper = ObjectMapper()
            val node = mapper.readTree(result)
            val moreBean = mapper.treeToValue(node, MoreTjListBean::class.java)
            return moreBean
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    // LearnTalentNewFragment reads each section under a short name; the Load* tasks use the getXcy*List forms.
    fun xcyBanner() = getNewXcyBannerList()
    /**
     * Each short wrapper returns exactly what its target returns, null included, and adds no
     * parameters.
     */
    fun xcyMsfl() = getXcyMsflList()
    fun xcyFjms() = getXcyFjmsList()
    /**
     * xcyZbkc delegates to getXcyZbflList, the category-1554 query that returns ZbkcListBean.
     */
    fun xcyZbkc() = getXcyZbflList()
    /**
     * This delegates to the 4-row getXcyDjzlList, not to the 10-row getXcyNewDjzlList.
     */
    fun xcyDjzl() = getXcyDjzlList()
    fun xcyYshd() = getXcyYshdList()
    fun xcyBdfb() = getXcyBdfbList()
    fun xcyRmkc() = getXcyRmkcList()
    /**
     * This delegates to getXcyMtxykList, which returns BannerNewListBean, and not to
     * getNewXcyMtxyk.
     */
    fun xcyMTxyk() = getXcyMtxykList()

    /** One page of a 单曲赏 category's courses, as getXcyAysdskList reads them. */
    data class LearnNewTalentPageRequestBean(val pageNumber: Int = 1, val pageSize: Int = 4, val id: String)

    /**
     * This builds the same resource-page query as getXcyAysdskList but takes its paging from the
     * request and also sends userId. For example, LearnNewTalentPageRequestBean(pageNumber = 2, id
     * = "12") sends pageNumber "2", pageSize "4" (the default) and categoryIds "12". Because id is
     * a non-null String, no null check is needed here.
     */
    fun xcyDjzlTitle(request: LearnNewTalentPageRequestBean): ZbkcListBean? {
        // The Int paging fields are turned into strings so they fit the map; no range check is
        // made, so zero or negative values are sent as they are.
        val params = hashMapOf(
            "deviceType" to "DIC_DEVICE_TYPE_2",
            "apiKey" to "api_get_getResourcePageList",
            "pageNumber" to request.pageNumber.toString(),
            "pageSize" to request.pageSize.toString(),
            "categoryIds" to request.id,
            "categoryName" to "",
            "userId" to InfoBiz.getUserId(),
            "contentType" to "application/json;charset=utf-8",
            "datatype" to "json"
        )
        // The base URL is fetched inline, and getContent again sits outside the try, so its
        // exceptions reach the caller.
        val result = HttpDataHelp.getContent(HttpUrls.getApiBaseUrl(), params)
        // The try is used as an expression: it yields the mapped bean, or null from the catch,
        // which gives the same result as the longer methods above.
        return try {
            val mapper = ObjectMapper()
            mapper.treeToValue(mapper.readTree(result), ZbkcListBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
