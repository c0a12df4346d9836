/*
 * Declares the app's network calls as one Retrofit interface. Each suspend method maps its Kotlin
 * arguments onto the query string, a form body or a multipart body of one HTTP request, then
 * returns the parsed response. Callers get an instance through the companion, which asks
 * NetworkApi to create it, and call a method with named arguments, leaving the rest at their
 * defaults. Defaults fill in apiKey and deviceType and, where a method has them, the user id,
 * token or coordinates read from InfoBiz at the moment of each call. Retrofit leaves out any
 * @Query or @Field whose argument is null, so only the arguments a caller sets and the non-null
 * defaults reach the wire.
 */
package com.elritia.cc.phone.network

import com.google.gson.JsonObject
import com.elritia.cc.phone.bean.AVSpaceTabResponse
import com.elritia.cc.phone.bean.ActivityDetailResponse
import com.elritia.cc.phone.bean.ActivityOrderResponse
import com.elritia.cc.phone.bean.ActivityResponse
import com.elritia.cc.phone.bean.AnyResult
import com.elritia.cc.phone.bean.BaseBean
import com.elritia.cc.phone.bean.BookBean
import com.elritia.cc.phone.bean.BookDetailData
import com.elritia.cc.phone.bean.BookGuessBean
import com.elritia.cc.phone.bean.BookGuideBean
import com.elritia.cc.phone.bean.CategoryBean
import com.elritia.cc.phone.bean.CategoryData
import com.elritia.cc.phone.bean.CategoryResponse
import com.elritia.cc.phone.bean.ClipSelectDetail
import com.elritia.cc.phone.bean.CourseBean
import com.elritia.cc.phone.bean.GDJBean
import com.elritia.cc.phone.bean.HdjjChildEntity
import com.elritia.cc.phone.bean.HomeDataEntity
import com.elritia.cc.phone.bean.HomeLinkEntity
import com.elritia.cc.phone.bean.HomeNewsEntity
import com.elritia.cc.phone.bean.HotCityResponse
import com.elritia.cc.phone.bean.IntegralResponse
import com.elritia.cc.phone.bean.JjtjChildEntity
import com.elritia.cc.phone.bean.LabelEntity
import com.elritia.cc.phone.bean.LiveBannerEntity
import com.elritia.cc.phone.bean.LiveChatResponse
import com.elritia.cc.phone.bean.LiveDateEntity
import com.elritia.cc.phone.bean.LiveDetailResponse
import com.elritia.cc.phone.bean.LiveMenuEntity
import com.elritia.cc.phone.bean.LiveResponse
import com.elritia.cc.phone.bean.MsgCenterResponse
import com.elritia.cc.phone.bean.MyDiscussBean
import com.elritia.cc.phone.bean.PageBase
import com.elritia.cc.phone.bean.PubDanceVodResponse
import com.elritia.cc.phone.bean.RecClipSelect
import com.elritia.cc.phone.bean.RecVodResponse
import com.elritia.cc.phone.bean.ResVodResponse
import com.elritia.cc.phone.bean.StatusResponse
import com.elritia.cc.phone.bean.VideoLike
import com.elritia.cc.phone.bean.giftEntity
import java.util.HashMap
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.UserResponse
import com.elritia.cc.phone.bean.ActivityBean
import com.elritia.cc.phone.bean.AreaData
import com.elritia.cc.phone.bean.DjwEntity
import com.elritia.cc.phone.bean.Home_VenuePageItemBean
import com.elritia.cc.phone.bean.MoreLiveEntity
import com.elritia.cc.phone.bean.MyFansBean
import com.elritia.cc.phone.bean.MyFavBean
import com.elritia.cc.phone.bean.MyFollowBean
import com.elritia.cc.phone.bean.MyOrder
import com.elritia.cc.phone.bean.NewsResponse
import com.elritia.cc.phone.bean.OrderDetail
import com.elritia.cc.phone.bean.PinglEntity
import com.elritia.cc.phone.bean.PlatformCategory
import com.elritia.cc.phone.bean.PlatformMenu
import com.elritia.cc.phone.bean.PlatformYear
import com.elritia.cc.phone.bean.Recommend
import com.elritia.cc.phone.bean.ResClassData
import com.elritia.cc.phone.bean.SearchResponse
import com.elritia.cc.phone.bean.ServerData
import com.elritia.cc.phone.bean.ServerDetailData
import com.elritia.cc.phone.bean.ShortVideoList
import com.elritia.cc.phone.bean.SpecialApplyData
import com.elritia.cc.phone.bean.SpecialTopicEntity
import com.elritia.cc.phone.bean.TwzbEntity
import com.elritia.cc.phone.bean.VenueDetailResponse
import com.elritia.cc.phone.bean.VenueEntity
import com.elritia.cc.phone.bean.VenueResponse
import com.elritia.cc.phone.bean.VenueRoomDetail
import com.elritia.cc.phone.bean.VenueTicketResponse
import com.elritia.cc.phone.bean.VenueVod
import com.elritia.cc.phone.bean.VodDetailResponse
import com.elritia.cc.phone.bean.VodRecResponse
import com.elritia.cc.phone.bean.WatchRecordResponse
import okhttp3.MultipartBody
import retrofit2.http.FieldMap
import retrofit2.http.Multipart
import retrofit2.http.Part

/**
 * Retrofit service for the app's HTTP calls. Most methods post to a shared relative encrypt path
 * and put every input into the URL query string, not a request body. So one path serves many
 * operations, and only the parameters, apiKey among them, tell the calls apart. The paths have no
 * leading slash, so they resolve under the base URL's own path; a leading "/" would resolve from
 * the host root instead. Each suspend call throws on a non-2xx response, and the body is parsed
 * into the declared return type.
 */
// Map<String, Any?> parameters reach Retrofit as Map<String, Object>: it refuses wildcard types.
@JvmSuppressWildcards
interface HttpService {

    // Gives access to the HttpService instance built by NetworkApi.
    companion object {
        /**
         * Has no backing field, so the getter runs on every read: each read asks NetworkApi for
         * its instance and calls create again, and nothing here keeps the result. When several
         * calls share one service, read it once into a local. The function below returns this same
         * getter's result; its JvmName gives Java callers a distinct name, because the property's
         * own JVM getter is already getHttpService.
         */
        val httpService: HttpService
            get() = NetworkApi.getInstance().create(HttpService::class.java)

        // Also called in the getter's function form.
        @JvmName("createHttpService")
        fun getHttpService(): HttpService = httpService
    }
    /**
     * Posts apiKey api_post_getWechatList and parses the reply as a LiveResponse. pageNumber and
     * pageSize default to null, so a call that omits them sends neither. getHomeTidbitsList and
     * getWeChatList use the same apiKey with more filters.
     */
    @POST("api/v1/encrypt")
    suspend fun getHomeTidbits(
        @Query("apiKey") apiKey: String? = "api_post_getWechatList",
        @Query("deviceType") type: String? = "DIC_DEVICE_TYPE_2",
        @Query("pageNumber") pageNumber: Int? = null,
        @Query("pageSize") pageSize: Int? = null,
    ): LiveResponse

    /**
     * Goes to the v2 path. The argument id is sent under the wire name fingerprint. type is Any?,
     * so any non-null value Retrofit gets becomes text, which by default means toString().
     * Retrofit drops the fields left at null, so the default call carries only apiKey and
     * deviceType. The reply stays a raw JsonObject for the caller to read.
     */
    @POST("api/v2/encrypt")
    suspend fun getLoginLogCount(
        @Query("apiKey") apiKey: String? = "api_get_getLoginLogCount",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("fingerprint") id: String? = null,
        @Query("deviceIdentityDic") deviceIdentityDic: String? = null,
        @Query("type") type: Any? = null,
    ): JsonObject

    /**
     * Writes a login log entry on the v2 path. The argument userId is sent as fingerprint, the
     * same wire name that getLoginLogCount fills from its id argument. userId is Any?, so a number
     * or a string is sent as its text form. deviceIdentityDic and networkTypeDic go out exactly as
     * the caller passes them.
     */
    @POST("api/v2/encrypt")
    suspend fun apiPostSaveUserLoginLog(
        @Query("apiKey") apiKey: String? = "api_post_saveUserLoginLog",
        @Query("deviceIdentityDic") deviceIdentityDic: String? = null,
        @Query("networkTypeDic") networkTypeDic: String? = null,
        @Query("deviceType") type: String? = "DIC_DEVICE_TYPE_2",
        @Query("userName") userName: String? = null,
        @Query("fingerprint") userId: Any? = null,
    ): JsonObject

    /**
     * Same request as getHomeTidbits plus sort, which is filled from sortType. Because Retrofit
     * appends query parameters in declaration order, the URL ends with apiKey, deviceType,
     * pageNumber, pageSize and then sort, skipping any that are null.
     */
    @POST("api/v1/encrypt")
    suspend fun getHomeTidbitsList(
        @Query("apiKey") apiKey: String? = "api_post_getWechatList",
        @Query("deviceType") type: String? = "DIC_DEVICE_TYPE_2",
        @Query("pageNumber") pageNo: Int? = null,
        @Query("pageSize") pageSize: Int? = null,
        @Query("sort") sortType: String? = null,
    ): LiveResponse

    /**
     * The argument vodId is sent as resId. userId defaults to InfoBiz.getUserId(), which Kotlin
     * evaluates on each call that omits it, so a login or logout between calls changes the value
     * sent. If that getter returns null, Retrofit leaves userId out. The reply is an untyped
     * JsonObject.
     */
    @POST("api/v1/encrypt")
    suspend fun getLiveTime(
        @Query("apiKey") apiKey: String? = "api_get_getLiveTime",
        @Query("deviceType") type: String? = "DIC_DEVICE_TYPE_2",
        @Query("resId") vodId: String? = null,
        @Query("userId") userId: String? = InfoBiz.getUserId(),
        @Query("detailId") detailId: String? = null,
    ): JsonObject

    /**
     * Sends only apiKey and deviceType. The caller reads the advert fields straight from the
     * returned JsonObject, so a change in the reply's shape surfaces there and not as a parse
     * error here.
     */
    @POST("api/v1/encrypt")
    suspend fun getHomeAdvert(
        @Query("apiKey") apiKey: String? = "api_get_getResAdvert3",
        @Query("deviceType") type: String? = "DIC_DEVICE_TYPE_2",
    ): JsonObject

    /**
     * The argument extraId is sent as areaId, and paeSize as pageSize. liveTwzb uses the same
     * apiKey but filters by resMediaId and parses the reply into a TwzbEntity, while this method
     * parses it into a LiveResponse.
     */
    @POST("api/v1/encrypt")
    suspend fun getEImageList(
        @Query("apiKey") apiKey: String? = "api_get_getLivePicGroup",
        @Query("deviceType") type: String? = "DIC_DEVICE_TYPE_2",
        @Query("areaId") extraId: String? = null,
        @Query("pageNumber") pageNo: Int? = null,
        @Query("pageSize") paeSize: Int? = null,
    ): LiveResponse

    /**
     * Sends only apiKey, deviceType and the current user id, and Gson maps the whole reply onto
     * HomeDataEntity. Reply fields with no matching property are ignored, and missing ones stay at
     * their defaults.
     */
    @POST("api/v1/encrypt")
    suspend fun getHomeData(
        @Query("apiKey") apiKey: String? = "api_get_getHomeData",
        @Query("deviceType") type: String? = "DIC_DEVICE_TYPE_2",
        @Query("userId") userId: String? = InfoBiz.getUserId(),
    ): HomeDataEntity

    /**
     * deviceType comes before apiKey here, so it is also first in the query string. Paging values
     * are Strings, so the caller formats them, for example "1" and "10". The argument totalFlag is
     * sent as previewFlag. This method shares its apiKey with getHdjjData and getRecommendList,
     * and each one parses the reply into its own type.
     */
    @POST("api/v1/encrypt")
    suspend fun getHomeNewJctjBannerList(
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("apiKey") apiKey: String? = "api_get_getRecommendedList",
        @Query("pageNumber") pageNumber: String? = null,
        @Query("pageSize") pageSize: String? = null,
        @Query("publishColumnDic") publishColumnDic: String? = null,
        @Query("configNumKey") configNumKey: String? = null,
        @Query("previewFlag") totalFlag: String? = null,
        @Query("userId") userId: String? = InfoBiz.getUserId(),
        @Query("pubChannelDic") pubChannelDic: String? = null,
    ): JjtjChildEntity

    /**
     * Shares apiKey api_get_getRecommendedList with getHomeNewJctjBannerList and getRecommendList.
     * Unlike them it can also send showNoPublish. pageNumber and pageSize are Strings and are
     * passed through exactly as the caller formats them.
     */
    @POST("api/v1/encrypt")
    suspend fun getHdjjData(
        // A section's items (its parameters are the recommended list's), not its sub-categories.
        @Query("apiKey") apiKey: String? = "api_get_getRecommendedList",
        @Query("deviceType") type: String? = "DIC_DEVICE_TYPE_2",
        @Query("userId") userId: String? = InfoBiz.getUserId(),
        @Query("pageNumber") pageNumber: String? = null,
        @Query("pageSize") pageSize: String? = null,
        @Query("publishColumnDic") publishColumnDic: String? = null,
        @Query("showNoPublish") showNoPublish: String? = null,
        @Query("publishArea") publishArea: String? = null,
        @Query("pubChannelDic") pubChannelDic: String? = null,
    ): HdjjChildEntity

    /**
     * The argument paeSize is sent as pageSize. The query name PublishColumnDic is written exactly
     * as the annotation gives it, so it differs from the publishColumnDic used by other calls.
     */
    @POST("api/v1/encrypt")
    suspend fun getLiveBanner(
        @Query("apiKey") apiKey: String? = "api_get_getLiveBanner",
        @Query("deviceType") type: String? = "DIC_DEVICE_TYPE_2",
        @Query("pageNumber") pageNumber: Int? = null,
        @Query("pageSize") paeSize: Int? = null,
        @Query("PublishColumnDic") PublishColumnDic: String? = null,
    ): LiveBannerEntity

    /**
     * Every filter is optional and omitted when null, so a bare call asks with apiKey and
     * deviceType alone. categoryId and categoryName can be sent together, and the call sends both
     * as given.
     */
    @POST("api/v1/encrypt")
    suspend fun getExternalLink(
        @Query("apiKey") apiKey: String? = "api_get_getExternalLink",
        @Query("deviceType") type: String? = "DIC_DEVICE_TYPE_2",
        @Query("areaId") areaId: String? = null,
        @Query("categoryId") categoryId: String? = null,
        @Query("categoryName") categoryName: String? = null,
        @Query("externalType") externalType: String? = null,
        @Query("pageNumber") pageNumber: Int? = null,
        @Query("pageSize") pageSize: Int? = null

    ): HomeLinkEntity

    /**
     * Paging arguments are Strings here, unlike most list calls, which take Int?. deviceType is
     * placed before apiKey in the query string.
     */
    @POST("api/v1/encrypt")
    suspend fun getGift(
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("apiKey") apiKey: String? = "api_get_getGiftList",
        @Query("pageNumber") pageNumber: String? = null,
        @Query("pageSize") pageSize: String? = null,
    ): giftEntity

    /**
     * year, month and day are Strings sent verbatim, so the caller decides the format. For
     * example, "3" and "03" reach the server as different values. Leaving day null sends only year
     * and month.
     */
    @POST("api/v1/encrypt")
    suspend fun getLiveForMonth(
        @Query("apiKey") apiKey: String? = "api_post_getLiveForMonth",
        @Query("deviceType") type: String? = "DIC_DEVICE_TYPE_2",
        @Query("year") year: String? = null,
        @Query("month") month: String? = null,
        @Query("day") day: String? = null,
    ): LiveDateEntity

    /**
     * The argument resId is sent as logicSourceId. The detail request can also page, through
     * pageNumber and pageSize. isPreview is a String sent as given. userId defaults to the current
     * user at call time.
     */
    @POST("api/v1/encrypt")
    suspend fun getLiveDetail(
        @Query("apiKey") apiKey: String? = "api_post_getLiveDetailBySourceId",
        @Query("deviceType") type: String? = "DIC_DEVICE_TYPE_2",
        @Query("logicSourceId") resId: String? = null,
        @Query("pageNumber") pageNumber: Int? = null,
        @Query("pageSize") pageSize: Int? = null,
        @Query("userId") userId: String? = InfoBiz.getUserId(),
        @Query("isPreview") isPreview: String? = null,
    ): LiveDetailResponse

    /**
     * Uses the same apiKey as getNewsList, but Gson builds a HomeNewsEntity from the reply instead
     * of a NewsResponse. Both types are read from the same kind of response.
     */
    @POST("api/v1/encrypt")
    suspend fun getLiveNews(
        @Query("apiKey") apiKey: String? = "api_post_getNewsByPage",
        @Query("deviceType") type: String? = "DIC_DEVICE_TYPE_2",
        @Query("pageNumber") pageNumber: Int? = null,
        @Query("pageSize") pageSize: Int? = null,
    ): HomeNewsEntity

    /**
     * resourceTypeDic and level narrow the category list, and both are omitted when null.
     */
    @POST("api/v1/encrypt")
    suspend fun getLiveCategory(
        @Query("apiKey") apiKey: String? = "api_get_getLiveMediaCategoryList",
        @Query("deviceType") type: String? = "DIC_DEVICE_TYPE_2",
        @Query("resourceTypeDic") resourceTypeDic: String? = null,
        @Query("level") level: String? = null,

    ): LiveMenuEntity

    /**
     * Takes the whole request address from the caller, including any query string. No apiKey or
     * deviceType is added, so the URL must already carry everything the endpoint needs. A relative
     * url is resolved against the base URL, and an absolute one replaces it.
     */
    @POST
    suspend fun gatherList(
        @Url url: String,
    ): PageBase<GDJBean>

    @POST
    suspend fun getLiveChatList(
        @Url url: String? = HttpUrls.apiBaseUrl,
        @Query("apiKey") apiKey: String? = "api_post_getChatByList",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("logicSourceId") resId: String? = null,
    ): LiveChatResponse

    /**
     * Form-encoded POST to a caller-given URL with a single field named jsonObject. Its value is a
     * string the caller has already serialized, and Retrofit URL-encodes it in the body. If
     * jsonObject is null the field is dropped and the body is empty.
     */
    @FormUrlEncoded
    @POST
    suspend fun getBindUser(
        @Url url: String,
        @Field("jsonObject") jsonObject: String? = null
    ): JsonObject

    @POST
    suspend fun getLivePeople(
        @Url url: String? = HttpUrls.apiBaseUrl,
        @Query("apiKey") apiKey: String? = "api_post_getLivePeople",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("resId") resId: String? = null,
        @Query("state") direction: Int? = null,
    ): JsonObject

    /**
     * Sends only apiKey and deviceType to HttpUrls.apiBaseUrl, and Gson fills a HotCityResponse
     * from the reply.
     */
    @POST
    suspend fun getHotCityList(
        @Url url: String? = HttpUrls.apiBaseUrl,
        @Query("apiKey") apiKey: String? = "api_get_getHotCityList",
        @Query("deviceType") type: String? = "DIC_DEVICE_TYPE_2",
    ): HotCityResponse

    /**
     * Builds its URL as HttpUrls.BASE_API_SECOMD followed by "/notice/list". It sends no apiKey or
     * deviceType, so the list is selected by the path alone. receiverId defaults to the current
     * user id, and noticeType, noticeTitle and noticeStatus are optional filters.
     */
    @POST
    suspend fun getMessageList(
        @Url url: String? = HttpUrls.BASE_API_SECOMD + "/notice/list",
        @Query("noticeType") noticeType: String? = null,
        @Query("receiverId") receiverId: String? = InfoBiz.getUserId(),
        @Query("noticeTitle") noticeTitle: String? = null,
        @Query("noticeStatus") noticeStatus: String? = null
    ): MsgCenterResponse

    /**
     * The annotation holds an absolute URL, so Retrofit ignores the base URL for this call. It is
     * a plain GET with no parameters, and the JSON reply is returned whole as a JsonObject.
     */
    @GET("http://config-update.example:8090/config/CultureConfig.json")
    suspend fun getConfigInfo(
    ): JsonObject

    /**
     * appType chooses which app's version record is asked for, and it is omitted when null. The
     * caller reads the version fields from the raw JsonObject.
     */
    @POST("api/v1/encrypt")
    suspend fun checkAppUpdate(
        @Query("apiKey") apiKey: String? = "api_get_getAppVersionByType",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("appType") appType: String? = null,
    ): JsonObject

    /**
     * v2 call that sends both userId and userToken, each read from InfoBiz when the caller leaves
     * them out. The argument pageNum is sent as pageNumber.
     */
    @POST("api/v2/encrypt")
    suspend fun getIntegralList(
        @Query("apiKey") apiKey: String? = "api_get_getIntegralList",
        @Query("deviceType") type: String? = "DIC_DEVICE_TYPE_2",
        @Query("userId") userId: String? = InfoBiz.getUserId(),
        @Query("pageNumber") pageNum: Int? = null,
        @Query("pageSize") pageSize: Int? = null,
        @Query("userToken") userToken: String? = InfoBiz.getUserToken(),
    ): IntegralResponse

    /**
     * logicSourceId picks the item, and userId defaults to the current user. The reply is returned
     * untyped.
     */
    @POST("api/v1/encrypt")
    suspend fun getMusicDVD(
        @Query("apiKey") apiKey: String? = "api_post_getMusicDetail",
        @Query("deviceType") type: String? = "DIC_DEVICE_TYPE_2",
        @Query("logicSourceId") logicSourceId: String? = null,
        @Query("userId") userId: String? = InfoBiz.getUserId(),
    ): JsonObject

    /**
     * map is appended after the named parameters. Its default is an empty HashMap and adds
     * nothing. A null value inside the map makes Retrofit throw IllegalArgumentException before
     * anything is sent, so callers must leave such keys out instead of putting null in. The same
     * apiKey is used by liveMoreLive and getVenueLiveList.
     */
    @POST("api/v1/encrypt")
    suspend fun getLiveBack(
        @Query("apiKey") apiKey: String? = "api_get_getLiveMediaListPage",
        @Query("deviceType") type: String? = "DIC_DEVICE_TYPE_2",
        @Query("pageNumber") pageNo: Int? = null,
        @Query("pageSize") paeSize: Int? = null,
        @QueryMap map: Map<String, Any?> = HashMap(),
    ): LiveResponse

    /**
     * Argument names differ from wire names: page becomes pageNumber, per_page becomes pageSize,
     * res_type becomes resourceType and videoclipTypeId becomes categoryId. getAVPubDanceList uses
     * the same apiKey but parses the reply into a different type.
     */
    @POST("api/v1/encrypt")
    suspend fun getAVResList(
        @Query("apiKey") apiKey: String? = "api_get_getResourcePageList",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("pageNumber") page: Int? = null,
        @Query("pageSize") per_page: Int? = null,
        @Query("resourceType") res_type: String? = null,
        @Query("orderByField") orderByField: String? = null,
        @Query("categoryId") videoclipTypeId: String? = null,
        @Query("areaId") areaId: String? = null,

    ): ResVodResponse

    /**
     * Shares apiKey api_get_getSquareDanceCategorys with getDanceCategory. It also sends the user
     * id and token plus optional deviceId, version, section and areaId, and Gson builds an
     * AVSpaceTabResponse from the reply.
     */
    @POST("api/v1/encrypt")
    suspend fun getAVSpaceTabList(
        @Query("apiKey") apiKey: String? = "api_get_getSquareDanceCategorys",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("userId") userId: String? = InfoBiz.getUserId(),
        @Query("userToken") userToken: String? = InfoBiz.getUserToken(),
        @Query("deviceId") deviceId: String? = null,
        @Query("version") version: String? = null,
        @Query("section") section: String? = null,
        @Query("areaId") areaId: String? = null,
    ): AVSpaceTabResponse

    /**
     * Uses the same apiKey as getAVResList, can also send resIds, and parses the reply into a
     * PubDanceVodResponse. The argument page is sent as pageNumber.
     */
    @POST("api/v1/encrypt")
    suspend fun getAVPubDanceList(
        @Query("apiKey") apiKey: String? = "api_get_getResourcePageList",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("pageNumber") page: Int? = null,
        @Query("pageSize") pageSize: Int? = null,
        @Query("resourceType") resourceType: String? = null,
        @Query("orderByFieId") orderByField: String? = null,
        @Query("categoryId") categoryId: String? = null,
        @Query("areaId") areaId: String? = null,
        @Query("resIds") resIds: String? = null,

        ): PubDanceVodResponse

    /**
     * v2 order request. Every order detail travels in the query string, including phone,
     * verifyCode and idCard. The argument id is sent as activityId, and name as contact. price,
     * resType, resourceSn, amount, dataFrom and fromShareUserSn are Any?, so a number such as 12.5
     * is sent as its text form, "12.5".
     */
    @POST("api/v2/encrypt")
    suspend fun activityOrder(
        @Query("apiKey") apiKey: String? = "api_post_activityOrder",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("activityId") id: String? = null,
        @Query("phone") phone: String? = null,
        @Query("verifyCode") verifyCode: String? = null,
        @Query("contact") name: String? = null,
        @Query("number") number: Int? = null,
        @Query("applyFlag") applyFlag: String? = null,
        @Query("idCard") idCard: String? = null,
        @Query("userId") userId: String? = InfoBiz.getUserId(),
        @Query("userToken") userToken: String? = InfoBiz.getUserToken(),
        @Query("price") price: Any? = null,
        @Query("resType") resType: Any? = null,
        @Query("resourceSn") resourceSn: Any? = null,
        @Query("amount") amount: Any? = null,
        @Query("dataFrom") dataFrom: Any? = null,
        @Query("fromShareUserSn") fromShareUserSn: Any? = null,
    ): JsonObject

    /**
     * map adds extra filters after the named ones and must not hold null values, or Retrofit
     * throws before sending. category, status and type are sent as activityCategory,
     * activityStatus and selectType.
     */
    @POST("api/v1/encrypt")
    suspend fun getActivityList(
        @Query("apiKey") apiKey: String? = "api_get_getActivityList",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("activityCategory") category: String? = null,
        @Query("activityStatus") status: String? = null,
        @Query("selectType") type: String? = null,
        @Query("pageNumber") pageNum: Int? = null,
        @Query("pageSize") pageSize: Int? = null,
        @Query("areaIp") areaIp: String? = null,
        @Query("areaId") areaId: String? = null,
        @QueryMap map: Map<String, Any?> = HashMap(),
    ): ActivityResponse

    /**
     * The argument specialId is sent as activityId. isPreview is optional, and userId defaults to
     * the current user.
     */
    @POST("api/v1/encrypt")
    suspend fun getActivityDetail(
        @Query("apiKey") apiKey: String? = "api_get_getActivityDetail",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("activityId") specialId: String? = null,
        @Query("userId") userId: String? = InfoBiz.getUserId(),
        @Query("isPreview") isPreview: String? = null,
    ): ActivityDetailResponse

    /**
     * Sends only apiKey and deviceType, and Gson builds a CategoryResponse from the reply.
     */
    @POST("api/v1/encrypt")
    suspend fun getActivityCategory(
        @Query("apiKey") apiKey: String? = "api_get_getActivityCategory",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
    ): CategoryResponse

    /**
     * Sends only apiKey and deviceType, and Gson builds a StatusResponse from the reply.
     */
    @POST("api/v1/encrypt")
    suspend fun getActivityStatus(
        @Query("apiKey") apiKey: String? = "api_get_getActivityStatus",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
    ): StatusResponse

    /**
     * Two Kotlin arguments feed each of the wire names authorId and followState: userId and to for
     * the first, type and state for the second. Retrofit drops null arguments, so a caller that
     * sets one of each pair sends each name once. followId and sourceTypeDic are sent as given.
     */
    @POST("api/v1/encrypt")
    suspend fun attentionUser(
        @Query("apiKey") apiKey: String? = "api_post_attentionUser",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("sourceTypeDic") sourceTypeDic: String? = null,
        @Query("followId") followId: String? = null,
        @Query("authorId") userId: String? = null,
        @Query("followState") type: Int? = null,
        @Query("authorId") to: Any? = null,
        @Query("followState") state: Any? = null,
    ): AnyResult

    /**
     * Asks whether a user liked an item. userId defaults to the current user, and likeFileId and
     * likeUserId come from the caller. The reply's payload is read into BaseBean<VideoLike>.
     */
    @POST("api/v1/encrypt")
    suspend fun getIsLikeUserVod(
        @Query("apiKey") apiKey: String? = "api_get_getSourcePraise",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("userId") userId: String? = InfoBiz.getUserId(),
        @Query("likeFileId") likeFileId: String? = null,
        @Query("likeUserId") likeUserId: String? = null,
    ): BaseBean<VideoLike>

    /**
     * The argument id is sent as activityId. No user id is sent, so the request is keyed by the
     * activity alone.
     */
    @POST("api/v1/encrypt")
    suspend fun getActivityOrder(
        @Query("apiKey") apiKey: String? = "api_get_getActivityOrder",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("activityId") id: String? = null,
    ): ActivityOrderResponse

    /**
     * Both sourceType and sourceTypeDic can be sent, and each is omitted when null. page and
     * page_size become pageNumber and pageSize. The reply is a BaseBean wrapping a list.
     */
    @POST("api/v1/encrypt")
    suspend fun getMyDiscussList(
        @Query("apiKey") apiKey: String? = "api_get_getMyDiscussList",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("pageNumber") page: Int? = null,
        @Query("pageSize") page_size: Int? = null,
        @Query("sourceType") sourceType: String? = null,
        @Query("resourceId") resourceId: String? = null,
        @Query("sourceTypeDic") sourceTypeDic: String? = null,
        @Query("userId") userId: String? = InfoBiz.getUserId(),
    ): BaseBean<List<MyDiscussBean>>

    /**
     * dicType picks the resource kind. per_page is sent as pageSize.
     */
    @POST("api/v1/encrypt")
    suspend fun getAVRecommendList(
        @Query("apiKey") apiKey: String? = "api_get_getRecommendByResType",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("pageNumber") pageNumber: Int? = null,
        @Query("pageSize") per_page: Int? = null,
        @Query("dicType") dicType: String? = null
    ): RecVodResponse

    /**
     * userId defaults to the current user. Beyond category and paging, the call can filter by
     * isCelebrityList and authorId and can sort. Gson reads the reply as a page of CourseBean.
     */
    @POST("api/v1/encrypt")
    suspend fun getCourseList(
        @Query("apiKey") apiKey: String? = "api_get_courseList",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("categoryId") categoryId: String? = null,
        @Query("pageNumber") pageNumber: Int? = null,
        @Query("pageSize") pageSize: Int? = null,
        @Query("isCelebrityList") isCelebrityList: String? = null,
        @Query("authorId") authorId: String? = null,
        @Query("sort") sort: String? = null,
        @Query("userId") userId: String? = InfoBiz.getUserId()
    ): PageBase<CourseBean>

    /**
     * Publishes a work by sending desc, poster, resSrc, title and author as query values. Long
     * text goes into the URL too, so it is URL-encoded there and bound by whatever URL length the
     * client and server accept.
     */
    @POST("api/v1/encrypt")
    suspend fun addWorks(
        @Query("apiKey") apiKey: String? = "api_post_addWorks",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("desc") desc: String? = null,
        @Query("poster") poster: String? = null,
        @Query("resSrc") resSrc: String? = null,
        @Query("title") title: String? = null,
        @Query("author") author: String? = null,
        @Query("userId") userId: String? = InfoBiz.getUserId(),
    ):JsonObject

    /**
     * scoreNum is a String sent verbatim, and userId defaults to the current user.
     */
    @POST("api/v1/encrypt")
    suspend fun addMediaScore(
        @Query("apiKey") apiKey: String? = "api_post_addMediaScore",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("scoreNum") scoreNum: String? = null,
        @Query("userId") userId: String? = InfoBiz.getUserId(),
    ):JsonObject

    /**
     * forgetPwdMap, which holds the encrypted password, goes in the form body, after the query's
     * verifyCode and userId. A map key equal to one of them makes that key appear twice in the request.
     */
    @FormUrlEncoded
    @POST("api/v1/encrypt")
    suspend fun forgetPassword(
        @Query("apiKey") apiKey: String? = "api_post_forgetUserpwd",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("verifyCode") sessionId: String? = null,
        @Query("userId") userId: String? = InfoBiz.getUserId(),
        @FieldMap para: Map<String, Any?> = HashMap(),
    ):JsonObject

    /**
     * Same request as forgetPassword, but on the v2 path and with userToken added to the query.
     * para goes in the form body. A null value in para makes Retrofit throw
     * IllegalArgumentException, and an empty para leaves the body empty.
     */
    @FormUrlEncoded
    @POST("api/v2/encrypt")
    suspend fun forgetNewPassword(
        @Query("apiKey") apiKey: String? = "api_post_forgetUserpwd",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("verifyCode") sessionId: String? = null,
        @Query("userId") userId: String? = InfoBiz.getUserId(),
        @Query("userToken") userToken: String? = InfoBiz.getUserToken(),
        @FieldMap para: Map<String, Any?> = HashMap(),
    ):JsonObject


    /**
     * The argument ids is sent as resId, verbatim. Any joining of several ids is up to the caller.
     */
    @POST("api/v1/encrypt")
    suspend fun deleteWatchRecord(
        @Query("apiKey") apiKey: String? = "api_post_deleteWatchRecord",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("resId") ids: String? = null,
    ):JsonObject

    /**
     * The argument type is sent as resourceTypeDic, and course_id as resId. userId defaults to the
     * current user.
     */
    @POST("api/v1/encrypt")
    suspend fun deleteOrder(
        @Query("apiKey") apiKey: String? = "api_post_deleteOrder",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("resourceTypeDic") type: String? = null,
        @Query("resId") course_id: String? = null,
        @Query("userId") userId: String? = InfoBiz.getUserId(),
    ):JsonObject

    /**
     * The argument phone is sent as userMobile. verifyCode and code are both sent under the name
     * verifyCode; Retrofit drops whichever is null, so setting only one sends the name once.
     */
    @POST("api/v1/encrypt")
    suspend fun checkVerifyCode(
        @Query("apiKey") apiKey: String? = "api_post_checkVerifyCode",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("userMobile") phone: String? = null,
        @Query("verifyCode") verifyCode: String? = null,
        @Query("verifyCode") code: Any? = null,
    ):JsonObject

    //图书
    @POST("api/v1/encrypt")
    suspend fun getBookList(
        @Query("apiKey") apiKey: String? = "api_get_resBookList",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("pageNumber") pageNumber: Int? = null,
        @Query("pageSize") pageSize: Int? = null,
        @Query("categoryId") categoryId: String? = null,
        @Query("sort") sort: String? = null,
        @QueryMap map: Map<String, Any?> = HashMap(),
    ): PageBase<BookBean>

    /**
     * resId picks the book, and dataType and isPreview are optional. The reply is parsed straight
     * into BookDetailData, not into a BaseBean.
     */
    @POST("api/v1/encrypt")
    suspend fun getBookDetail(
        @Query("apiKey") apiKey: String? = "api_get_getBookDetail",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("resId") resId: String? = null,
        @Query("dataType") dataType: String? = null,
        @Query("isPreview") isPreview: String? = null,
        @Query("userId") userId: String? = InfoBiz.getUserId(),
    ): BookDetailData

    /**
     * Sends only apiKey and deviceType, and returns the keyword list untyped.
     */
    @POST("api/v1/encrypt")
    suspend fun getHotSearchList(
        @Query("apiKey") apiKey: String? = "api_get_getHotSearchKeyWord",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
    ): JsonObject

    /**
     * resourceType is optional. Gson reads the reply as a page of BookGuessBean.
     */
    @POST("api/v1/encrypt")
    suspend fun getGuessBookList(
        @Query("apiKey") apiKey: String? = "api_get_ebookRecommend",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("pageNumber") pageNumber: Int? = null,
        @Query("pageSize") pageSize: Int? = null,
        @Query("resourceType") resourceType: String? = null,
    ): PageBase<BookGuessBean>

    /**
     * Sends only apiKey and deviceType. It parses into the same CategoryData type as
     * getCategoryByName, which adds a categoryName filter.
     */
    @POST("api/v1/encrypt")
    suspend fun getBookCategory(
        @Query("apiKey") apiKey: String? = "api_get_resBookCategory",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
    ): CategoryData

    /**
     * categoryName is sent verbatim and URL-encoded, so a name containing spaces or non-ASCII text
     * reaches the server percent-encoded.
     */
    @POST("api/v1/encrypt")
    suspend fun getCategoryByName(
        @Query("apiKey") apiKey: String? = "api_get_getCategoryByName",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("categoryName") categoryName: String? = null,
    ): CategoryData

    /**
     * Shares its apiKey with getAVSpaceTabList but sends categoryName and categoryId instead of
     * user fields. Gson reads the reply as a page of CategoryBean.
     */
    @POST("api/v1/encrypt")
    suspend fun getDanceCategory(
        @Query("apiKey") apiKey: String? = "api_get_getSquareDanceCategorys",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("categoryName") categoryName: String? = null,
        @Query("categoryId") categoryId: String? = null,
    ): PageBase<CategoryBean>

    /**
     * Sends only apiKey and deviceType, and returns the reply untyped.
     */
    @POST("api/v1/encrypt")
    suspend fun getDigitalBook(
        @Query("apiKey") apiKey: String? = "api_get_getDigitalBook",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
    ): JsonObject

    /**
     * categoryName is optional, and the reply is returned as a raw JsonObject.
     */
    @POST("api/v1/encrypt")
    suspend fun getLevelCategory(
        @Query("apiKey") apiKey: String? = "api_get_getLevelCategory",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("categoryName") categoryName: String? = null,
    ): JsonObject

    /**
     * moduleDic and areaId are optional, and userId defaults to the current user.
     */
    @POST("api/v1/encrypt")
    suspend fun getMainSiteList(
        @Query("apiKey") apiKey: String? = "api_get_getMainSiteList",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("moduleDic") moduleDic: String? = null,
        @Query("userId") userId: String? = InfoBiz.getUserId(),
        @Query("areaId") areaId: String? = null,
    ): JsonObject

    /**
     * Paging is Int? here. publishColumnDic, publishArea and pubChannelDic narrow the guide list,
     * and each is omitted when null.
     */
    @POST("api/v1/encrypt")
    suspend fun getBookGuideList(
        @Query("apiKey") apiKey: String? = "api_get_getBookGuideList",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("pageNumber") pageNumber: Int? = null,
        @Query("pageSize") pageSize: Int? = null,
        @Query("publishColumnDic") publishColumnDic: String? = null,
        @Query("publishArea") publishArea: String? = null,
        @Query("pubChannelDic") pubChannelDic: String? = null
    ): PageBase<BookGuideBean>

    /**
     * deviceType precedes apiKey in the query string. pageSize is a String, and the call sends no
     * pageNumber.
     */
    @POST("api/v1/encrypt")
    suspend fun LabelByResId(
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("apiKey") apiKey: String? = "api_get_getLabelList",
        @Query("labelId") labelId: String? = null,
        @Query("resIds") resIds: String? = null,
        @Query("pageSize") pageSize: String? = null,
    ): LabelEntity


    /**
     * resId picks the clip, and userId defaults to the current user. The reply's payload is read
     * into BaseBean<ClipSelectDetail>.
     */
    @POST("api/v1/encrypt")
    suspend fun getClipSelectDetail(
        @Query("apiKey") apiKey: String? = "api_get_getClipSelectDetail",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("resId") resId: String? = null,
        @Query("userId") userId: String? = InfoBiz.getUserId(),
    ): BaseBean<ClipSelectDetail>

    /**
     * Sends only resId beyond apiKey and deviceType. Gson reads the reply into
     * BaseBean<List<RecClipSelect>>.
     */
    @POST("api/v1/encrypt")
    suspend fun getClipSelectList(
        @Query("apiKey") apiKey: String? = "api_get_getClipSelectList",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("resId") resId: String? = null,
    ): BaseBean<List<RecClipSelect>>

    // Member, venue, live, video, order and account calls (formerly HttpService.2.kt).
    @POST("api/v1/encrypt")
    suspend fun getNewsList(
        @Query("apiKey") apiKey: String? = "api_post_getNewsByPage",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("pageNumber") pageNo: Int? = null,
        @Query("pageSize") pageSize: Int? = null
    ): NewsResponse

    /**
     * The argument keyword is sent as searchKey, and typeCode as resourceTypeDic. orderType and
     * publishArea are optional, and userId defaults to the current user.
     */
    @POST("api/v1/encrypt")
    suspend fun getSearchList(
        @Query("apiKey") apiKey: String? = "api_get_getAllSearchList",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("searchKey") keyword: String? = null,
        @Query("resourceTypeDic") typeCode: String? = null,
        @Query("orderType") orderType: String? = null,
        @Query("pageNumber") pageNo: Int? = null,
        @Query("pageSize") pageSize: Int? = null,
        @Query("publishArea") publishArea: String? = null,
        @Query("userId") userId: String? = InfoBiz.getUserId()
    ): SearchResponse

    /**
     * v2 call that sends the user id and token read from InfoBiz. Gson builds a UserResponse, a
     * type that lives in library_base.
     */
    @POST("api/v2/encrypt")
    suspend fun getUserInfo(
        @Query("apiKey") apiKey: String? = "api_get_getUserAndRoleInfo",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("userId") userId: String? = InfoBiz.getUserId(),
        @Query("userToken") userToken: String? = InfoBiz.getUserToken()
    ): UserResponse

    /**
     * GET to a URL the caller supplies in full, with no apiKey added. Gson builds a
     * SpecialTopicEntity from the reply.
     */
    @GET
    suspend fun getSpecialTopic(@Url url: String): SpecialTopicEntity

    /**
     * longitude and latitude default to InfoBiz values read on each call, so a location stored
     * later is picked up by the next call. getNewVenueList uses the same apiKey, but its
     * coordinates default to null. The argument sort_field is sent as selectType, and type as
     * venueType.
     */
    @POST("api/v1/encrypt")
    suspend fun getVenueList(
        @Query("apiKey") apiKey: String? = "api_get_getNewVenueList",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("areaIp") areaIp: String? = null,
        @Query("areaId") areaId: String? = null,
        @Query("pageNumber") page_no: Int? = null,
        @Query("pageSize") pageSize: Int? = null,
        @Query("longitude") longitude: String? = InfoBiz.getLongitude(),
        @Query("latitude") latitude: String? = InfoBiz.getLatitude(),
        @Query("selectType") sort_field: String? = null,
        @Query("venueType") type: String? = null,
        @Query("venueId") venueId: String? = null,
        @Query("userId") userId: String? = InfoBiz.getUserId()
    ): VenueResponse

    /**
     * v2 call. creator, not userId, carries the current user id, alongside userToken. sourceType
     * narrows the favourites by kind.
     */
    @POST("api/v2/encrypt")
    suspend fun getMyFavList(
        @Query("apiKey") apiKey: String? = "api_get_getMyFavList",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("pageNumber") pageNo: Int? = null,
        @Query("pageSize") pageSize: Int? = null,
        @Query("sourceType") sourceType: String? = null,
        @Query("creator") creator: String? = InfoBiz.getUserId(),
        @Query("userToken") userToken: String? = InfoBiz.getUserToken()
    ): PageBase<MyFavBean>

    /**
     * userId defaults to the current user. followId and searchKey are optional filters. Gson reads
     * the reply as a page of MyFollowBean.
     */
    @POST("api/v1/encrypt")
    suspend fun getMyFollowList(
        @Query("apiKey") apiKey: String? = "api_get_getFollowByUserid",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("userId") userId: String? = InfoBiz.getUserId(),
        @Query("pageNumber") pageNo: Int? = null,
        @Query("pageSize") pageSize: Int? = null,
        @Query("followId") followId: String? = null,
        @Query("searchKey") searchKey: String? = null
    ): PageBase<MyFollowBean>

    /**
     * The argument id is sent as authorId. It has no default, so a call without it asks for no
     * particular author.
     */
    @POST("api/v1/encrypt")
    suspend fun getMyFansList(
        @Query("apiKey") apiKey: String? = "api_get_getMyFansList",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("pageNumber") pageNo: Int? = null,
        @Query("pageSize") pageSize: Int? = null,
        @Query("authorId") id: String? = null,
        @Query("searchKey") searchKey: String? = null
    ): PageBase<MyFansBean>

    /**
     * Named filters come first, then moduleParams, which must hold no null values or Retrofit
     * throws before sending. Gson reads the reply as a page of Home_VenuePageItemBean.
     */
    @POST("api/v1/encrypt")
    suspend fun getVenueFocusList(
        @Query("apiKey") apiKey: String? = "api_get_getVenueFocusList",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("userId") userId: String? = InfoBiz.getUserId(),
        @Query("pageNumber") pageNo: Int? = null,
        @Query("pageSize") pageSize: Int? = null,
        @Query("venueType") venueType: String? = null,
        @Query("venueId") venueId: String? = null,
        @Query("areaId") areaId: String? = null,
        @Query("areaIp") areaIp: String? = null,
        @Query("selectType") selectType: String? = null,
        @QueryMap moduleParams: Map<String, Any?> = HashMap()
    ): PageBase<Home_VenuePageItemBean>

    /**
     * Same apiKey as getVenueList. Here longitude and latitude default to null and are left out
     * unless the caller passes them. moduleParams follows the same no-null-values rule.
     */
    @POST("api/v1/encrypt")
    suspend fun getNewVenueList(
        @Query("apiKey") apiKey: String? = "api_get_getNewVenueList",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("userId") userId: String? = InfoBiz.getUserId(),
        @Query("pageNumber") pageNo: Int? = null,
        @Query("pageSize") pageSize: Int? = null,
        @Query("venueType") venueType: String? = null,
        @Query("venueId") venueId: String? = null,
        @Query("areaId") areaId: String? = null,
        @Query("areaIp") areaIp: String? = null,
        @Query("longitude") longitude: String? = null,
        @Query("latitude") latitude: String? = null,
        @Query("selectType") selectType: String? = null,
        @QueryMap moduleParams: Map<String, Any?> = HashMap()
    ): PageBase<VenueEntity>

    /**
     * The argument id is sent as venueId. isPreview is optional, and userId defaults to the
     * current user.
     */
    @POST("api/v1/encrypt")
    suspend fun getVenueDetail(
        @Query("apiKey") apiKey: String? = "api_get_getVenueDetail",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("venueId") id: String? = null,
        @Query("userId") userId: String? = InfoBiz.getUserId(),
        @Query("isPreview") isPreview: String? = null
    ): VenueDetailResponse

    /**
     * The argument createTime is sent as orderDate. ampm is a String sent verbatim.
     */
    @POST("api/v1/encrypt")
    suspend fun getVenueTicketInfo(
        @Query("apiKey") apiKey: String? = "api_get_getVenueTicketInfo",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("orderDate") createTime: String? = null,
        @Query("venueId") venueId: String? = null,
        @Query("ampm") ampm: String? = null
    ): VenueTicketResponse

    /**
     * The argument vodId is sent as collectionId. userId defaults to the current user.
     */
    @POST("api/v1/encrypt")
    suspend fun getVodDetail(
        @Query("apiKey") apiKey: String? = "api_get_getVodDetail",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("collectionId") vodId: String? = null,
        @Query("userId") userId: String? = InfoBiz.getUserId(),
        @Query("isPreview") isPreview: String? = null
    ): VodDetailResponse

    /**
     * The argument detailId is sent as mediaDetailId. Gson builds a VodRecResponse from the reply.
     */
    @POST("api/v1/encrypt")
    suspend fun getVodRecommend(
        @Query("apiKey") apiKey: String? = "api_get_getVodRecommend",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("mediaDetailId") detailId: String? = null,
        @Query("pageNumber") pageNumber: Int? = null,
        @Query("pageSize") pageSize: Int? = null
    ): VodRecResponse

    /**
     * categoryName is sent URL-encoded. Gson reads the reply as a page of CategoryBean, the same
     * type getDanceCategory returns.
     */
    @POST("api/v1/encrypt")
    suspend fun getPubCategoryByName(
        @Query("apiKey") apiKey: String? = "api_get_getPubCategoryByName",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("categoryName") categoryName: String? = null
    ): PageBase<CategoryBean>


    /**
     * v2 call. pageNumber and pageSize are Strings here. sourceType and reserveStatus narrow the
     * orders. The user id and token default from InfoBiz.
     */
    @POST("api/v2/encrypt")
    suspend fun getOrderList(
        @Query("apiKey") apiKey: String? = "api_get_getOrderList",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("sourceType") sourceType: String? = null,
        @Query("reserveStatus") reserveStatus: String? = null,
        @Query("pageNumber") pageNumber: String? = null,
        @Query("pageSize") pageSize: String? = null,
        @Query("userId") userId: String? = InfoBiz.getUserId(),
        @Query("userToken") userToken: String? = InfoBiz.getUserToken()
    ): PageBase<MyOrder>

    /**
     * The argument id is sent as resId, and type as resType. userId defaults to the current user.
     */
    @POST("api/v1/encrypt")
    suspend fun getOrderDetail(
        @Query("apiKey") apiKey: String? = "api_get_getOrderDetail",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("resId") id: String? = null,
        @Query("resType") type: String? = null,
        @Query("userId") userId: String? = InfoBiz.getUserId()
    ): BaseBean<OrderDetail>


    /**
     * v2 call with paging plus the current user id and token.
     */
    @POST("api/v2/encrypt")
    suspend fun getWatchRecordList(
        @Query("apiKey") apiKey: String? = "api_get_getUserVideoPlayList",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("pageNumber") pageNumber: Int? = null,
        @Query("pageSize") pageSize: Int? = null,
        @Query("userId") userId: String? = InfoBiz.getUserId(),
        @Query("userToken") userToken: String? = InfoBiz.getUserToken()
    ): WatchRecordResponse

    /**
     * v2 call that sends only apiKey and deviceType. The storage details come back untyped.
     */
    @POST("api/v2/encrypt")
    suspend fun getOSSInfo(
        @Query("apiKey") apiKey: String? = "api_get_getOSSInfo",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2"
    ): JsonObject

    /**
     * The argument hah is sent as address. contentType and datatype are optional query values. The
     * user id and token default from InfoBiz.
     */
    @POST("api/v2/encrypt")
    suspend fun saveAddressInfo(
        @Query("apiKey") apiKey: String? = "api_post_saveAddressInfo",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("address") hah: String? = null,
        @Query("contentType") contentType: String? = null,
        @Query("datatype") dataType: String? = null,
        @Query("userId") userId: String? = InfoBiz.getUserId(),
        @Query("userToken") userToken: String? = InfoBiz.getUserToken()
    ): JsonObject

    /**
     * id picks the profile, and userId is the current user. The reply's wrapper is typed as
     * BaseBean, but its payload stays a JsonObject.
     */
    @POST("api/v1/encrypt")
    suspend fun getUserProfile(
        @Query("apiKey") apiKey: String? = "api_get_getUserProfile",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("id") id: String? = null,
        @Query("userId") userId: String? = InfoBiz.getUserId()
    ): BaseBean<JsonObject>

    /**
     * The argument teacherId is sent as id. userId defaults to the current user.
     */
    @POST("api/v1/encrypt")
    suspend fun getTeacherInfo(
        @Query("apiKey") apiKey: String? = "api_get_getTeacherInfo",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("userId") userId: String? = InfoBiz.getUserId(),
        @Query("id") teacherId: String? = null
    ): JsonObject

    /**
     * GET to a caller-built URL. Everything the endpoint needs must already be in that URL,
     * because nothing is added.
     */
    @GET
    suspend fun getWeChatOpenId(
        @Url url: String
    ): JsonObject

    /**
     * POST to a caller-built URL with no parameters and no body parts. The reply is returned
     * untyped.
     */
    @POST
    suspend fun getReviewTabList(@Url url: String): JsonObject
    /**
     * POSTs to BASE_API_SECOMD plus "/menu/listMenu" with userId as the only query value. The
     * reply must be a top-level JSON array, because Gson parses it straight into
     * List<PlatformMenu>; a JSON object there fails to parse.
     */
    @POST
    suspend fun getPlatformMenuList(@Url url: String? = HttpUrls.BASE_API_SECOMD + "/menu/listMenu", @Query("userId") userId: String? = InfoBiz.getUserId()): List<PlatformMenu>
    /**
     * Sends no parameters. A top-level JSON array is parsed into List<PlatformYear>.
     */
    @POST
    suspend fun getPlatformYears(@Url url: String? = HttpUrls.BASE_API_SECOMD + "/liveApply/listYears"): List<PlatformYear>
    /**
     * Sends no parameters. A top-level JSON array is parsed into List<PlatformCategory>.
     */
    @POST
    suspend fun getPlatformCategory(@Url url: String? = HttpUrls.BASE_API_SECOMD + "/liveApply/listCategory"): List<PlatformCategory>
    /**
     * Targets HttpUrls.APP_URL followed by "video/list", which has no leading slash, unlike the
     * BASE_API_SECOMD paths. Paging is sent as page, not pageNumber. map is appended last and must
     * hold no null values. searchVideoList calls the same URL.
     */
    @POST
    suspend fun getShortVideoList(
        @Url url: String? = HttpUrls.APP_URL + "video/list",
        @Query("type") type: Int? = null,
        @Query("page") pageNo: Int? = null,
        @Query("pageSize") pageSize: Int? = null,
        @Query("videoTitle") videoTitle: String? = null,
        @Query("videoStatus") videoStatus: String? = null,
        @Query("userId") userId: String? = InfoBiz.getUserId(),
        @QueryMap map: Map<String, Any?> = HashMap()
    ): ShortVideoList

    /**
     * deviceType comes first in the query string. The argument liveId is sent as resId. creator
     * defaults to the current user id. Paging values are Strings.
     */
    @POST("api/v1/encrypt")
    suspend fun liveDjw(
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("apiKey") apiKey: String? = "api_post_getSubSetList",
        @Query("resourceTypeDic") resourceTypeDic: String? = null,
        @Query("creator") creator: String? = InfoBiz.getUserId(),
        @Query("resId") liveId: String? = null,
        @Query("pageSize") pageSize: String? = null,
        @Query("pageNumber") pageNumber: String? = null,
        @Query("contentType") contentType: String? = null,
        @Query("datatype") datatype: String? = null
    ): DjwEntity
    /**
     * userId and clientUserId both default to the current user, so a default call sends the id
     * twice under two names. freeFansLoginAccount shares the wire name logicResourceId with resId.
     * resType, resourceType and dicResourceTypeId all feed resourceTypeDic. Retrofit drops null
     * arguments, so each name appears once for each non-null argument bound to it. beginPlayTime
     * and endPlayTime are sent verbatim.
     */
    @POST("api/v1/encrypt")
    suspend fun saveUserBehavior(
        @Query("apiKey") apiKey: String? = "api_post_saveUserBehavior",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("liveType") liveType: String? = null,
        @Query("userId") userId: String? = InfoBiz.getUserId(),
        @Query("resourceDetailId") detailId: String? = null,
        @Query("logicResourceId") resId: String? = null,
        @Query("labelFromType") labelFromType: String? = null,
        @Query("areaId") areaId: String? = null,
        @Query("clientUserId") clientUserId: String? = InfoBiz.getUserId(),
        @Query("beginPlayTime") beginPlayTime: String? = null,
        @Query("endPlayTime") endPlayTime: String? = null,
        @Query("resourceTypeDic") resType: String? = null,
        @Query("deviceIdentityDic") deviceIdentityDic: String? = null,
        @Query("visitTypeDic") visitTypeDic: String? = null,
        @Query("networkTypeDic") networkTypeDic: String? = null,
        @Query("logicResourceId") freeFansLoginAccount: Any? = null,
        @Query("resourceTypeDic") resourceType: Any? = null,
        @Query("resourceTypeDic") dicResourceTypeId: Any? = null,
        @Query("actionId") actionId: Any? = null,

    ): JsonObject

    /**
     * The argument id is sent as venueId. Gson reads the reply as a page of VenueVod.
     */
    @POST("api/v1/encrypt")
    suspend fun getVenueVodList(
        @Query("apiKey") apiKey: String? = "api_get_getVenueResList",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("venueId") id: String? = null,
        @Query("pageNumber") pageNo: Int? = null,
        @Query("pageSize") pageSize: Int? = null
    ): PageBase<VenueVod>

    /**
     * Shares its apiKey with getHdjjData and getHomeNewJctjBannerList, takes Int? paging, and
     * reads the reply as a page of Recommend. The argument columnDic is sent as publishColumnDic.
     */
    @POST("api/v1/encrypt")
    suspend fun getRecommendList(
        @Query("apiKey") apiKey: String? = "api_get_getRecommendedList",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("pubChannelDic") pubChannelDic: String? = null,
        @Query("publishArea") publishArea: String? = null,
        @Query("pageNumber") pageNumber: Int? = null,
        @Query("pageSize") pageSize: Int? = null,
        @Query("publishColumnDic") columnDic: String? = null,
        @Query("userId") userId: String? = InfoBiz.getUserId()
    ): PageBase<Recommend>

    /**
     * The argument fettle is sent as specialFettle. specialCategoryId, categoryId and categoryName
     * are separate optional filters.
     */
    @POST("api/v1/encrypt")
    suspend fun getSpecialList(
        @Query("apiKey") apiKey: String? = "api_post_getSpecialList",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("specialFettle") fettle: String? = null,
        @Query("specialCategoryId") specialCategoryId: String? = null,
        @Query("sort") sort: String? = null,
        @Query("categoryId") categoryId: String? = null,
        @Query("categoryName") categoryName: String? = null,
        @Query("pageNumber") pageNo: Int? = null,
        @Query("pageSize") pageSize: Int? = null
    ): PageBase<ActivityBean>
    /**
     * The argument parentId is sent as parent_id. Gson builds AreaData from the reply.
     */
    @POST("api/v1/encrypt")
    suspend fun getServerAreaType(
        @Query("apiKey") apiKey: String? = "api_get_listDistrictAndCounty",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("parent_id") parentId: String? = null
    ): AreaData
    /**
     * Sends the current user id, and Gson builds ResClassData from the reply.
     */
    @POST("api/v1/encrypt")
    suspend fun getServerType(
        @Query("apiKey") apiKey: String? = "api_get_getServerType",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("userId") userId: String? = InfoBiz.getUserId()
    ): ResClassData

    /**
     * Same apiKey as getBookList, but it returns a raw JsonObject. categoryId and searchValue both
     * feed the name categoryId; Retrofit drops the null one.
     */
    @POST("api/v1/encrypt")
    suspend fun getOnlineBookList(
        @Query("apiKey") apiKey: String? = "api_get_resBookList",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("categoryId") categoryId: String? = null,
        @Query("pageNumber") pageNo: Int? = null,
        @Query("pageSize") pageSize: Int? = null,
        @Query("categoryId") searchValue: Any? = null,
    ): JsonObject
    /**
     * Same apiKey as getCourseList, and it adds areaId. The reply is a raw JsonObject instead of a
     * page of CourseBean.
     */
    @POST("api/v1/encrypt")
    suspend fun getOnlineClassList(
        @Query("apiKey") apiKey: String? = "api_get_courseList",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("categoryId") categoryId: String? = null,
        @Query("pageNumber") pageNo: Int? = null,
        @Query("pageSize") pageSize: Int? = null,
        @Query("areaId") areaId: String? = null
    ): JsonObject
    /**
     * Sends only apiKey and deviceType, and returns the image data untyped.
     */
    @POST("api/v1/encrypt")
    suspend fun getSplashImage(
        @Query("apiKey") apiKey: String? = "api_get_getSplashImage",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
    ): JsonObject
    /**
     * The argument category is sent as activityCategory. userId defaults to the current user.
     */
    @POST("api/v1/encrypt")
    suspend fun getServerList(
        @Query("apiKey") apiKey: String? = "api_get_getServerList",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("areaId") areaId: String? = null,
        @Query("activityCategory") category: String? = null,
        @Query("pageNumber") pageNo: Int? = null,
        @Query("pageSize") pageSize: Int? = null,
        @Query("userId") userId: String? = InfoBiz.getUserId()
    ): ServerData
    /**
     * topicsId picks the item whose share info is asked for. The reply is returned untyped.
     */
    @POST("api/v1/encrypt")
    suspend fun getTopicShare(
        @Query("apiKey") apiKey: String? = "api_get_getResShareSimpleInfo",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("topicsId") topicsId: String? = null
    ): JsonObject
    /**
     * Counterpart of liveLike with apiKey api_post_delCollect and the same parameters. The user id
     * goes out as creator. userUnCollect uses the same apiKey on the v2 path with resourceId
     * instead of logicSourceId.
     */
    @POST("api/v1/encrypt")
    suspend fun liveUnLike(
        @Query("apiKey") apiKey: String? = "api_post_delCollect",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("logicSourceId") logicSourceId: String? = null,
        @Query("creator") userId: String? = InfoBiz.getUserId(),
        @Query("sourceType") sourceType: String? = null,
        @Query("subType") subType: String? = null,
        @Query("userToken") userToken: String? = InfoBiz.getUserToken()
    ): AnyResult

    /**
     * The identity details, including realName and idCard, are sent in the query string.
     * idCardImgzId and idCardImgfId carry ids the caller obtained beforehand, for example from an
     * upload.
     */
    @POST("api/v1/encrypt")
    suspend fun saveUserAuthInfo(
        @Query("apiKey") apiKey: String? = "api_post_saveUserAuthInfo",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("realName") realName: String? = null,
        @Query("idCard") idCard: String? = null,
        @Query("idCardImgfId") idCardImgfId: String? = null,
        @Query("userId") userId: String? = InfoBiz.getUserId(),
        @Query("userEmail") userEmail: String? = null,
        @Query("idCardImgzId") idCardImgzId: String? = null,
        @Query("verifyCode") verifyCode: String? = null,
        @Query("userMobile") userMobile: String? = null
    ): JsonObject

    /**
     * status and liveId select the reservation. jpushId is sent verbatim when the caller has one.
     */
    @POST("api/v1/encrypt")
    suspend fun saveLiveReserve(
        @Query("apiKey") apiKey: String? = "api_post_saveLiveReserve",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("status") status: String? = null,
        @Query("liveId") liveId: String? = null,
        @Query("userId") userId: String? = InfoBiz.getUserId(),
        @Query("contentType") contentType: String? = null,
        @Query("jpushId") jpushId: String? = null,
        @Query("datatype") datatype: String? = null
    ): AnyResult

    /**
     * deviceType precedes apiKey. It uses the same apiKey as getLiveBack but sends category ids,
     * sort, AscOrDesc and liveState, with paging as Strings.
     */
    @POST("api/v1/encrypt")
    suspend fun liveMoreLive(
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("apiKey") apiKey: String? = "api_get_getLiveMediaListPage",
        @Query("categoryIds") categoryIds: String? = null,
        @Query("resDicType") resDicType: String? = null,
        @Query("sort") sort: String? = null,
        @Query("AscOrDesc") AscOrDesc: String? = null,
        @Query("userId") userId: String? = InfoBiz.getUserId(),
        @Query("liveState") liveState: String? = null,
        @Query("pageSize") pageSize: String? = null,
        @Query("pageNumber") pageNumber: String? = null
    ): MoreLiveEntity
    /**
     * Builds the same request as liveNewPinglun, field for field, with paging and sort passed as
     * Strings. The argument liveId is sent as logicSourceId.
     */
    @POST("api/v1/encrypt")
    suspend fun livePinglun(
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("apiKey") apiKey: String? = "api_post_getChatByList",
        @Query("sort") sort: String? = null,
        @Query("userId") userId: String? = InfoBiz.getUserId(),
        @Query("logicSourceId") liveId: String? = null,
        @Query("pageSize") pageSize: String? = null,
        @Query("pageNumber") pageNumber: String? = null
    ): PinglEntity
    /**
     * Identical in parameters and wire names to livePinglun and parsed into the same PinglEntity.
     * Either method produces the same request for the same arguments.
     */
    @POST("api/v1/encrypt")
    suspend fun liveNewPinglun(
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("apiKey") apiKey: String? = "api_post_getChatByList",
        @Query("sort") sort: String? = null,
        @Query("userId") userId: String? = InfoBiz.getUserId(),
        @Query("logicSourceId") liveId: String? = null,
        @Query("pageSize") pageSize: String? = null,
        @Query("pageNumber") pageNumber: String? = null
    ): PinglEntity
    /**
     * creator defaults to the current user id. userFingerprint and userFingerprintToken are
     * optional and sent verbatim. savePraise and videoPraise use the same apiKey with fewer
     * fields.
     */
    @POST("api/v1/encrypt")
    suspend fun praise(
        @Query("apiKey") apiKey: String? = "api_post_savePraise",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("sourceTypeDic") sourceTypeDic: String? = null,
        @Query("logicSourceId") logicSourceId: String? = null,
        @Query("userFingerprint") userFingerprint: String? = null,
        @Query("creator") creator: String? = InfoBiz.getUserId(),
        @Query("userFingerprintToken") userFingerprintToken: String? = null,
        @Query("contentType") contentType: String? = null,
        @Query("datatype") datatype: String? = null
    ): AnyResult
    /**
     * Counterpart of liveUnLike. Both send the same parameter set and differ only in apiKey.
     */
    @POST("api/v1/encrypt")
    suspend fun liveLike(
        @Query("apiKey") apiKey: String? = "api_post_saveCollect",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("logicSourceId") logicSourceId: String? = null,
        @Query("creator") userId: String? = InfoBiz.getUserId(),
        @Query("sourceType") sourceType: String? = null,
        @Query("subType") subType: String? = null,
        @Query("userToken") userToken: String? = InfoBiz.getUserToken()
    ): AnyResult
    /**
     * The argument liveId is sent as resMediaId, the filter that sets this call apart from
     * getEImageList, which shares its apiKey.
     */
    @POST("api/v1/encrypt")
    suspend fun liveTwzb(
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("apiKey") apiKey: String? = "api_get_getLivePicGroup",
        @Query("contentType") contentType: String? = null,
        @Query("datatype") datatype: String? = null,
        @Query("resMediaId") liveId: String? = null
    ): TwzbEntity
    /**
     * Attaches labelName to the item named by resId, for the current user by default.
     */
    @POST("api/v1/encrypt")
    suspend fun liveLabelInfo(
        @Query("apiKey") apiKey: String? = "api_post_saveLabel",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("resId") resId: String? = null,
        @Query("userId") userId: String? = InfoBiz.getUserId(),
        @Query("labelName") labelName: String? = null
    ): AnyResult
    /**
     * The argument id is sent as activityId, even though the call fetches a server detail. Gson
     * builds ServerDetailData from the reply.
     */
    @POST("api/v1/encrypt")
    suspend fun getServerDetail(
        @Query("apiKey") apiKey: String? = "api_get_getServerDetail",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("activityId") id: String? = null,
        @Query("userId") userId: String? = InfoBiz.getUserId()
    ): ServerDetailData
    /**
     * Form-encoded v2 call. The new and old passwords travel in the body as youngStrpwd and
     * agedStrpwd, while verifyCode, userMobile, userId and userToken stay in the query string. If
     * both passwords are null the body is empty.
     */
    @FormUrlEncoded
    @POST("api/v2/encrypt")
    suspend fun modifyUserPwd(
        @Query("apiKey") apiKey: String? = "api_post_updatePassword",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Field("youngStrpwd") new_password: String? = null,
        @Field("agedStrpwd") old_password: String? = null,
        @Query("verifyCode") verifyCode: String? = null,
        @Query("userMobile") userMobile: String? = null,
        @Query("userId") userId: String? = InfoBiz.getUserId(),
        @Query("userToken") userToken: String? = InfoBiz.getUserToken()
    ): JsonObject
    /**
     * Same apiKey as modifyMobile, plus forceBinding, which is sent only when non-null. The
     * argument phone is sent as userMobile.
     */
    @POST("api/v1/encrypt")
    suspend fun modifyCfMobile(
        @Query("apiKey") apiKey: String? = "api_post_modifyMobile",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("userId") userId: String? = InfoBiz.getUserId(),
        @Query("userMobile") phone: String? = null,
        @Query("forceBinding") forceBinding: String? = null,
        @Query("verifyCode") verifyCode: String? = null
    ): JsonObject
    /**
     * Same request as modifyCfMobile without forceBinding.
     */
    @POST("api/v1/encrypt")
    suspend fun modifyMobile(
        @Query("apiKey") apiKey: String? = "api_post_modifyMobile",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("userId") userId: String? = InfoBiz.getUserId(),
        @Query("userMobile") phone: String? = null,
        @Query("verifyCode") verifyCode: String? = null
    ): JsonObject

    /**
     * The argument id is sent as logicSourceId. creator defaults to the current user.
     */
    @POST("api/v1/encrypt")
    suspend fun savePraise(
        @Query("apiKey") apiKey: String? = "api_post_savePraise",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("logicSourceId") id: String? = null,
        @Query("sourceTypeDic") sourceTypeDic: String? = null,
        @Query("creator") creator: String? = InfoBiz.getUserId()
    ): JsonObject
    /**
     * The argument roomId is sent as activityRoomId. Gson reads the reply into
     * BaseBean<VenueRoomDetail>.
     */
    @POST("api/v1/encrypt")
    suspend fun getVenueRoomDetail(
        @Query("apiKey") apiKey: String? = "api_get_getVenueRoomDetail",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("activityRoomId") roomId: String? = null
    ): BaseBean<VenueRoomDetail>

    /**
     * Shares its apiKey with getHomeTidbits and adds category, state, Rec, isTeacherLive and sort
     * filters. typeId shares the wire name categoryId with categoryId, and Retrofit drops
     * whichever is null.
     */
    @POST("api/v1/encrypt")
    suspend fun getWeChatList(
        @Query("apiKey") apiKey: String? = "api_post_getWechatList",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("pageNumber") pageNo: Int? = null,
        @Query("pageSize") pageSize: Int? = null,
        @Query("categoryId") categoryId: String? = null,
        @Query("categoryName") categoryName: String? = null,
        @Query("state") state: String? = null,
        @Query("Rec") Rec: String? = null,
        @Query("isTeacherLive") isTeacherLive: String? = null,
        @Query("sort") sortType: String? = null,
        @Query("categoryId") typeId: Any? = null,
    ): LiveResponse

    /**
     * Same apiKey as getLiveBack. The argument extraId is sent as venueId, so the list is narrowed
     * to one venue.
     */
    @POST("api/v1/encrypt")
    suspend fun getVenueLiveList(
        @Query("apiKey") apiKey: String? = "api_get_getLiveMediaListPage",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("venueId") extraId: String? = null,
        @Query("pageNumber") pageNo: Int? = null,
        @Query("pageSize") pageSize: Int? = null
    ): LiveResponse

    /**
     * appCategory and appName filter the applications, and userId defaults to the current user.
     */
    @POST("api/v1/encrypt")
    suspend fun getSpecialApplyList(
        @Query("apiKey") apiKey: String? = "api_get_getSpecialApplyList",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("pageNumber") pageNumber: Int? = null,
        @Query("pageSize") pageSize: Int? = null,
        @Query("userId") userId: String? = InfoBiz.getUserId(),
        @Query("appCategory") appCategory: String? = null,
        @Query("appName") appName: String? = null
    ): SpecialApplyData

    // Register/login, orders, collect, gifts, chat, report and upload calls (formerly HttpService.3.kt).
    @FormUrlEncoded
    @POST("api/v1/encrypt")
    suspend fun userRegister(
        @Query("apiKey") key: String? = "api_post_userRegister",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("loginTypeDic") loginTypeDic: String? = null,
        @FieldMap params: Map<String, Any?> = HashMap(),
    ): JsonObject

    /**
     * v2 call. The named profile fields come first, then params and then returnDataTag, both
     * appended in that order. Neither map may hold null values, or Retrofit throws before sending.
     * A key in a map that repeats a named parameter appears twice in the URL.
     */
    @POST("api/v2/encrypt")
    suspend fun updateUserInfo(
        @Query("apiKey") key: String? = "api_post_updateUserInfo",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("userId") userId: String? = InfoBiz.getUserId(),
        @Query("userMobile") mobile: String? = null,
        @Query("idCard") idCard: String? = null,
        @Query("userSexDic") sexDic: String? = null,
        @Query("realName") realName: String? = null,
        @Query("verifyCode") verifyCode: String? = null,
        @Query("userToken") userToken: String? = InfoBiz.getUserToken(),
        @QueryMap params: Map<String, Any?> = HashMap(),
        @QueryMap returnDataTag: Map<String, Any?> = HashMap(),
    ): JsonObject

    /**
     * The argument hah is sent as userZhcnName. Every field is optional and omitted when null, so
     * the call sends only the fields the caller sets, plus the user id and token from InfoBiz.
     */
    @POST("api/v2/encrypt")
    suspend fun updateNewUserInfo(
        @Query("apiKey") key: String? = "api_post_updateUserInfo",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        /*用户主键*/
        @Query("userId") userId: String? = InfoBiz.getUserId(),
        /*数据类型*/
        @Query("datatype") datatype: String? = null,
        /*用户手机号*/
        @Query("userMobile") mobile: String? = null,
        /*身份证号*/
        @Query("idCard") idCard: String? = null,
        /*用户性别*/
        @Query("userSexDic") sexDic: String? = null,
        /*中文名*/
        @Query("userZhcnName") hah: String? = null,
        /*真实姓名*/
        @Query("realName") realName: String? = null,
        /*验证码*/
        @Query("verifyCode") verifyCode: String? = null,
        /*用户token*/
        @Query("userToken") userToken: String? = InfoBiz.getUserToken(),
        @Query("contentType") contentType: String? = null,
    ): JsonObject

    /**
     * Unlike most methods, apiKey and deviceType travel in the form body here, not the query
     * string, so the URL carries no parameters. utoken, t and uTkoen all feed
     * userFingerprintToken, and Retrofit drops null ones. params, map and para are added to the
     * body in that order, and a null value in any of them throws before sending.
     */
    @FormUrlEncoded
    @POST("api/v1/encrypt")
    suspend fun sendSMSVerifyCode(
        @Field("apiKey") key: String? = "api_post_sendSMSVerifyCode",
        @Field("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Field("phone") phone: String? = null,
        @Field("userFingerprint") u: String? = null,
        @Field("userFingerprintToken") utoken: String? = null,
        @FieldMap params: Map<String, Any?> = HashMap(),
        @Field("userFingerprintToken") t: Any? = null,
        @Field("userFingerprintToken") uTkoen: Any? = null,
        @FieldMap map: Map<String, Any?> = HashMap(),
        @FieldMap para: Map<String, Any?> = HashMap(),
    ): JsonObject

    /**
     * userName is sent verbatim. The caller reads whatever the reply reports about that name from
     * the returned JsonObject.
     */
    @POST("api/v1/encrypt")
    suspend fun verifyUser(
        @Query("apiKey") apiKey: String? = "api_get_verifyUser",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("userName") userName: String? = null,
    ): JsonObject

    /**
     * Form-encoded. Only strpwd and password go in the body; the other fields stay in the query
     * string. phone shares userMobile with mobile, and code shares verifyCode with verifyCode, so
     * the caller sets one of each pair. If both body fields are null the body is empty.
     */
    @FormUrlEncoded
    @POST("api/v1/encrypt")
    suspend fun userLogin(
        @Query("apiKey") key: String? = "api_post_userLogin",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("loginTypeDic") loginType: String? = null,
        @Query("verifyCode") verifyCode: String? = null,
        @Query("userMobile") mobile: String? = null,
        /*openid*/
        @Query("loginOpenId") openId: String? = null,
        /*密码登录-加密后的密码*/
        @Field("strpwd") pwd: String? = null,
        /*密码登录-密码*/
        @Field("password") password: String? = null,
        @Query("userMobile") phone: Any? = null,
        @Query("verifyCode") code: Any? = null,
        @Query("userFingerprint") u: Any? = null,
        @Query("userFingerprintToken") utoken: Any? = null,
        @Query("userName") userName: Any? = null,
    ): JsonObject

    /**
     * v2 call that sends only the current user id and token besides the fixed apiKey and
     * deviceType.
     */
    @POST("api/v2/encrypt")
    suspend fun userSign(
        @Query("apiKey") key: String? = "api_post_userSign",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("userId") userId: String? = InfoBiz.getUserId(),
        @Query("userToken") userToken: String? = InfoBiz.getUserToken(),
    ): JsonObject

    /**
     * Order fields go in the query string. bookingDate and ticketDate both feed orderDate, and
     * buyerCount and peopleNum both feed orderNum; Retrofit drops the null ones. The Any? values,
     * such as price and amount, are sent as their text form.
     */
    @POST("api/v1/encrypt")
    suspend fun venueOrder(
        @Query("apiKey") apiKey: String? = "api_post_venueOrder",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("name") buyerName: String? = null,
        @Query("orderNum") buyerCount: String? = null,
        @Query("phone") buyerPhone: String? = null,
        @Query("ampm") ampm: String? = null,
        @Query("idCard") idCard: String? = null,
        @Query("bookingFlag") flag: String? = null,
        @Query("orderDate") bookingDate: String? = null,
        @Query("week") ticketDayWeek: String? = null,
        @Query("venueId") venueId: String? = null,
        @Query("verifyCode") verifyCode: String? = null,
        @Query("userId") userId: String? = InfoBiz.getUserId(),
        @Query("orderDate") ticketDate: Any? = null,
        @Query("orderNum") peopleNum: Any? = null,
        @Query("time") time: Any? = null,
        @Query("price") price: Any? = null,
        @Query("bookingDetails") bookingDetails: Any? = null,
        @Query("dataFrom") dataFrom: Any? = null,
        @Query("remark") remark: Any? = null,
        @Query("amount") amount: Any? = null,
        @Query("fromShareUserSn") fromShareUserSn: Any? = null,
    ): JsonObject

    /**
     * v2 call. The argument name is sent as contactMan, email as contactEmail and orgInfo as
     * orgExpect. The user id and token default from InfoBiz.
     */
    @POST("api/v2/encrypt")
    suspend fun serverOrder(
        @Query("apiKey") apiKey: String? = "api_post_serverOrder",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        /*服务id*/
        @Query("resId") resId: String? = null,
        @Query("contactMan") name: String? = null,
        /*联系人电话*/
        @Query("contactPhone") mobile: String? = null,
        @Query("contactEmail") email: String? = null,
        @Query("orgExpect") orgInfo: String? = null,
        /*机构名称*/
        @Query("orgName") orgName: String? = null,
        @Query("userId") userId: String? = InfoBiz.getUserId(),
        /*所在省份*/
        @Query("provinceId") provinceId: String? = null,
        /*所在城市*/
        @Query("cityId") cityId: String? = null,
        /*用户token*/
        @Query("userToken") userToken: String? = InfoBiz.getUserToken(),
    ): JsonObject

    /**
     * v2 counterpart of liveLike. dicId, fromObjectType and resType all feed sourceType, and resId
     * and resourceId both feed logicSourceId. Retrofit drops the null ones, so the caller sets one
     * of each group.
     */
    @POST("api/v2/encrypt")
    suspend fun userCollect(
        @Query("apiKey") apiKey: String? = "api_post_saveCollect",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        /*资源类型*/
        @Query("sourceType") dicId: String? = null,
        /*资源id*/
        @Query("logicSourceId") resId: String? = null,
        /*创建者*/
        @Query("creator") creator: String? = InfoBiz.getUserId(),
        @Query("userToken") userToken: String? = InfoBiz.getUserToken(),
        @Query("sourceType") fromObjectType: Any? = null,
        @Query("sourceType") resType: Any? = null,
        @Query("logicSourceId") resourceId: Any? = null,
    ): JsonObject

    /**
     * Sends the resource as resourceId, whereas userCollect sends logicSourceId. resId, resourceId
     * and id all feed resourceId, and dicId, fromObjectType, resType and resourceType all feed
     * sourceType. Null arguments are dropped.
     */
    @POST("api/v2/encrypt")
    suspend fun userUnCollect(
        @Query("apiKey") apiKey: String? = "api_post_delCollect",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        /*资源类型*/
        @Query("sourceType") dicId: String? = null,
        /*资源id*/
        @Query("resourceId") resId: String? = null,
        /*创建者*/
        @Query("creator") creator: String? = InfoBiz.getUserId(),
        @Query("userToken") userToken: String? = InfoBiz.getUserToken(),
        @Query("sourceType") fromObjectType: Any? = null,
        @Query("sourceType") resType: Any? = null,
        @Query("sourceType") resourceType: Any? = null,
        @Query("resourceId") resourceId: Any? = null,
        @Query("resourceId") id: Any? = null,
    ): JsonObject

    /**
     * The whole suggestText is sent URL-encoded in the query string. userId defaults to the
     * current user.
     */
    @POST("api/v1/encrypt")
    suspend fun uploadUserSuggest(
        @Query("apiKey") apiKey: String? = "api_post_uploadUserSuggest",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        /*投诉建议*/
        @Query("suggestText") suggestText: String? = null,
        /*用户id*/
        @Query("userId") userId: String? = InfoBiz.getUserId(),
    ): AnyResult

    /**
     * The argument logicSourceId is sent as userFingerprint, and account and bizToken feed the
     * same name. async is a Boolean, so it is sent as "true" or "false", and left out when null.
     */
    @POST("api/v1/encrypt")
    suspend fun sendprintToken(
        @Query("apiKey") key: String? = "api_post_sendprintToken",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("userFingerprint") logicSourceId: String? = null,
        @Query("contentType") contentType: String? = null,
        /*是否异步*/
        @Query("async") async: Boolean? = null,
        @Query("datatype") datatype: String? = null,
        @Query("userFingerprint") account: Any? = null,
        @Query("userFingerprint") bizToken: Any? = null,
    ): AnyResult

    /**
     * URL defaults to BASE_API_SECOMD plus "/liveApply/submit". Every value comes from params,
     * whose entries must not be null. The default empty map sends a bare POST.
     */
    @POST
    suspend fun submitLiveApplyStep(
        @Url url: String? = HttpUrls.BASE_API_SECOMD + "/liveApply/submit",
        @QueryMap params: Map<String, Any?> = HashMap(),
    ): JsonObject

    /**
     * Same URL as getShortVideoList, but type is a String and there is no userId or extra map. The
     * argument key is sent as videoTitle, and status as videoStatus.
     */
    @POST
    suspend fun searchVideoList(
        @Url url: String? = HttpUrls.APP_URL + "video/list",
        @Query("type") type: String? = null,
        @Query("page") pageNo: Int? = null,
        @Query("pageSize") pageSize: Int? = null,
        @Query("videoTitle") key: String? = null,
        @Query("videoStatus") status: String? = null,
    ): ShortVideoList


    /**
     * The argument key is sent as userName. Gson parses the reply into the same MyFollowBean list
     * type that getMyFollowList uses, wrapped in a BaseBean.
     */
    @POST("api/v1/encrypt")
    suspend fun searchUserList(
        @Query("apiKey") apiKey: String? = "api_get_searchUserList",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("pageNumber") pageNo: Int? = null,
        @Query("pageSize") pageSize: Int? = null,
        @Query("userId") userId: String? = InfoBiz.getUserId(),
        @Query("userName") key: String? = null,
    ): BaseBean<List<MyFollowBean>>

    /**
     * Shares its apiKey with praise and savePraise, and can also send resourceId. The argument
     * sourceId is sent as logicSourceId, and typeDic as sourceTypeDic.
     */
    @POST("api/v1/encrypt")
    suspend fun videoPraise(
        @Query("apiKey") apiKey: String? = "api_post_savePraise",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        /*创建者*/
        @Query("creator") creator: String? = InfoBiz.getUserId(),
        /*资源类型*/
        @Query("sourceTypeDic") typeDic: String? = null,
        /*逻辑资源id*/
        @Query("logicSourceId") sourceId: String? = null,
        /*资源id*/
        @Query("resourceId") resourceId: String? = null,
    ): AnyResult

    /**
     * Shares the query name userId with the other calls and defaults it to the current user id, so
     * a caller sending a gift to someone else must pass userId.
     */
    @POST("api/v1/encrypt")
    suspend fun sendGift(
        @Query("apiKey") key: String? = "api_post_sendGifts",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        /*资源主键id*/
        @Query("logicSourceId") logicSourceId: String? = null,
        /*接收人id*/
        @Query("userId") userId: String? = InfoBiz.getUserId(),
        /*礼物id*/
        @Query("giftId") giftId: String? = null,
    ): AnyResult

    /**
     * createTime and nickName are sent verbatim from the caller. The argument content is sent as
     * chatContent, and sourceId as logicSourceId.
     */
    @POST("api/v1/encrypt")
    suspend fun sendLiveChat(
        @Query("apiKey") apiKey: String? = "api_post_saveChat",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        /*资源主键成*/
        @Query("logicSourceId") sourceId: String? = null,
        @Query("nickName") nickName: String? = null,
        @Query("createTime") createTime: String? = null,
        /*消息内容*/
        @Query("chatContent") content: String? = null,
        @Query("userId") userId: String? = InfoBiz.getUserId(),
    ): JsonObject

    /**
     * The argument files is sent as reportFileUrl, as one string. operId defaults to the current
     * user id.
     */
    @POST("api/v1/encrypt")
    suspend fun submitReport(
        @Query("apiKey") apiKey: String? = "api_post_submitReport",
        @Query("deviceType") deviceType: String? = "DIC_DEVICE_TYPE_2",
        @Query("authorId") authorId: String? = null,
        @Query("reportFileUrl") files: String? = null,
        /*用户id*/
        @Query("operId") operId: String? = InfoBiz.getUserId(),
        /*被举报类型*/
        @Query("reportType") reportType: String? = null,
        /*原因*/
        @Query("reportCause") reportCause: String? = null,
    ): JsonObject

    /**
     * Multipart POST to HttpUrls.BASE_UPLOAD_URL unless another url is passed. A null file part is
     * skipped, and a multipart body with no parts makes OkHttp throw when the request is built, so
     * the caller must pass a part.
     */
    @Multipart
    @POST
    suspend fun uploadFile(
        @Url url: String? = HttpUrls.BASE_UPLOAD_URL,
        @Part file: MultipartBody.Part?,
    ): JsonObject
}
