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
interface HttpService {

    // Gives access to the HttpService instance built by NetworkApi.
    companion object {
        /**
         * Getter runs on every read, so each access calls create again.
         */
        val httpService: HttpService
            get() = NetworkApi.getInstance().create(HttpService::class.java)
    }
    /**
     * Int paging values are written as decimal text, so pageNumber = 2 is sent as "pageNumber=2".
     */
    @POST("api/v1/encrypt")
    suspend fun getHomeTidbits(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") type: String,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int,
    ): LiveResponse

    /**
     * This call uses the v2 path, not v1. The raw JsonObject result leaves every field lookup to
     * the caller.
     */
    @POST("api/v2/encrypt")
    suspend fun getLoginLogCount(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") type: String,
        @Query("fingerprint") fingerprint: String,
        @Query("deviceIdentityDic") deviceIdentityDic: String,
    ): JsonObject

    @POST("api/v2/encrypt")
    suspend fun apiPostSaveUserLoginLog(
        @Query("apiKey") apiKey: String,
        @Query("deviceIdentityDic") deviceIdentityDic: String,
        @Query("networkTypeDic") networkTypeDic: String,
        @Query("deviceType") type: String,
        @Query("userName") userName: String,
        @Query("fingerprint") fingerprint: String,
    ): JsonObject

    @POST("api/v1/encrypt")
    suspend fun getHomeTidbitsList(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") type: String,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int,
        @Query("sort") sort: String,
    ): LiveResponse

    @POST("api/v1/encrypt")
    suspend fun getLiveTime(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") type: String,
        @Query("resId") resId: String,
        @Query("userId") userId : String,
        @Query("detailId") detailId : String,
    ): JsonObject

    @POST("api/v1/encrypt")
    suspend fun getHomeAdvert(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") type: String,
    ): JsonObject

    /**
     * The parameter paeSize is sent under the key pageSize; only the annotation string reaches the
     * server.
     */
    @POST("api/v1/encrypt")
    suspend fun getEImageList(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") type: String,
        @Query("areaId") areaId: String,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") paeSize: Int,
    ): LiveResponse

    @POST("api/v1/encrypt")
    suspend fun getHomeData(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") type: String,
        @Query("userId") userId: String,
    ): HomeDataEntity

    /**
     * The parameter totalFlag is sent under the key previewFlag. The paging values here are
     * Strings passed through unchanged, so callers must supply digits such as "1".
     */
    @POST("api/v1/encrypt")
    suspend fun getHomeNewJctjBannerList(
        @Query("deviceType") deviceType: String,
        @Query("apiKey") apiKey: String,
        @Query("pageNumber") pageNumber: String,
        @Query("pageSize") pageSize: String,
        @Query("publishColumnDic") publishColumnDic: String,
        @Query("configNumKey") configNumKey: String,
        @Query("previewFlag") totalFlag: String,
        @Query("userId") userId: String,
        @Query("pubChannelDic") pubChannelDic: String,
    ): JjtjChildEntity

    @POST("api/v1/encrypt")
    suspend fun getHdjjData(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") type: String,
        @Query("userId") userId: String,
        @Query("pageNumber") pageNumber: String,
        @Query("pageSize") pageSize: String,
        @Query("publishColumnDic") publishColumnDic: String,
        @Query("showNoPublish") showNoPublish: String,
        @Query("publishArea") publishArea: String,
        @Query("pubChannelDic") pubChannelDic: String,
    ): HdjjChildEntity

    /**
     * The key is PublishColumnDic with a capital P, unlike publishColumnDic in other calls. Query
     * keys are sent exactly as written, case included.
     */
    @POST("api/v1/encrypt")
    suspend fun getLiveBanner(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") type: String,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") paeSize: Int,
        @Query("PublishColumnDic") PublishColumnDic: String,
    ): LiveBannerEntity

    @POST("api/v1/encrypt")
    suspend fun getExternalLink(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") type: String,
        @Query("areaId") areaId: String,
        @Query("categoryId") categoryId: String,
        @Query("categoryName") categoryName: String,
        @Query("externalType") externalType: String,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int

    ): HomeLinkEntity

    @POST("api/v1/encrypt")
    suspend fun getGift(
        @Query("deviceType") deviceType: String,
        @Query("apiKey") apiKey: String,
        @Query("pageNumber") pageNumber: String,
        @Query("pageSize") pageSize: String,
    ): giftEntity

    @POST("api/v1/encrypt")
    suspend fun getLiveForMonth(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") type: String,
        @Query("year") year: String,
        @Query("month") month: String,
        @Query("day") day: String,
    ): LiveDateEntity

    @POST("api/v1/encrypt")
    suspend fun getLiveDetail(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") type: String,
        @Query("logicSourceId") logicSourceId: String,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int,
        @Query("userId") userId: String,
        @Query("isPreview") isPreview: String,
    ): LiveDetailResponse

    @POST("api/v1/encrypt")
    suspend fun getLiveNews(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") type: String,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int,
    ): HomeNewsEntity

    @POST("api/v1/encrypt")
    suspend fun getLiveCategory(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") type: String,
        @Query("resourceTypeDic") resourceTypeDic: String,
        @Query("level") level: String,

    ): LiveMenuEntity

    @POST
    suspend fun gatherList(
        @Url url: String,
    ): PageBase<GDJBean>

    /**
     * The query parameters below are appended to whatever query string url already carries.
     */
    @POST
    suspend fun getLiveChatList(
        @Url url: String,
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("logicSourceId") logicSourceId: String,
    ): LiveChatResponse

    @FormUrlEncoded
    @POST
    suspend fun getBindUser(
        @Url url: String,
        @Field("jsonObject") jsonObject: String
    ): JsonObject

    @POST
    suspend fun getLivePeople(
        @Url url: String,
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("resId") resId: String,
        @Query("state") state: Int,
    ): JsonObject

    @POST
    suspend fun getHotCityList(
        @Url url: String,
        @Query("apiKey") apiKey: String,
        @Query("deviceType") type: String,
    ): HotCityResponse

    /**
     * No apiKey or deviceType is added here. Anything of that kind must already be part of url.
     */
    @POST
    suspend fun getMessageList(
        @Url url: String,
        @Query("noticeType") noticeType: String,
        @Query("receiverId") receiverId: String,
        @Query("noticeTitle") noticeTitle: String,
        @Query("noticeStatus") noticeStatus: String
    ): MsgCenterResponse

    /**
     * The absolute URL in the annotation bypasses the Retrofit base URL. This fetch always goes to
     * that host and port.
     */
    @GET("http://config-update.example:8090/config/CultureConfig.json")
    suspend fun getConfigInfo(
    ): JsonObject

    /**
     * appType decides which update record is asked for; the result is returned unparsed as
     * JsonObject.
     */
    @POST("api/v1/encrypt")
    suspend fun checkAppUpdate(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("appType") appType: String,
    ): JsonObject

    @POST("api/v2/encrypt")
    suspend fun getIntegralList(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") type: String,
        @Query("userId") userId: String,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int,
        @Query("userToken") userToken: String,
    ): IntegralResponse

    @POST("api/v1/encrypt")
    suspend fun getMusicDVD(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") type: String,
        @Query("logicSourceId") logicSourceId: String,
        @Query("userId") userId: String,
    ): JsonObject

    /**
     * Entries of map are appended after the fixed parameters in HashMap iteration order, which is
     * unspecified. A key already used above, such as pageNumber, is sent a second time rather than
     * replaced. Retrofit throws if the map holds a null key or value.
     */
    @POST("api/v1/encrypt")
    suspend fun getLiveBack(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") type: String,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") paeSize: Int,
        @QueryMap map: HashMap<String, String>,
    ): LiveResponse

    @POST("api/v1/encrypt")
    suspend fun getAVResList(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int,
        @Query("resourceType") resourceType: String,
        @Query("orderByField") orderByField: String,
        @Query("categoryId") categoryId: String,
        @Query("areaId") areaId: String,

    ): ResVodResponse

    @POST("api/v1/encrypt")
    suspend fun getAVSpaceTabList(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("userId") userId: String,
        @Query("userToken") userToken: String,
        @Query("deviceId") deviceId: String,
        @Query("version") version: String,
        @Query("section") section: String,
        @Query("areaId") areaId : String,
    ): AVSpaceTabResponse

    /**
     * The key is spelled orderByFieId, while the parameter is orderByField. The annotation string
     * is what is sent, so the two names must not be assumed to match.
     */
    @POST("api/v1/encrypt")
    suspend fun getAVPubDanceList(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int,
        @Query("resourceType") resourceType: String,
        @Query("orderByFieId") orderByField: String,
        @Query("categoryId") categoryId: String,
        @Query("areaId") areaId: String,
        @Query("resIds") resIds: String,

        ): PubDanceVodResponse

    @POST("api/v2/encrypt")
    suspend fun activityOrder(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("activityId") activityId: String,
        @Query("phone") phone: String,
        @Query("verifyCode") verifyCode: String,
        @Query("contact") contact: String,
        @Query("number") number: Int,
        @Query("applyFlag") applyFlag: String,
        @Query("idCard") idCard: String,
        @Query("userId") userId: String,
        @Query("userToken") userToken: String,
    ): JsonObject

    /**
     * queryMap follows the same rules as the map in getLiveBack. Keys that repeat areaId or
     * pageNumber are sent twice, and null entries throw.
     */
    @POST("api/v1/encrypt")
    suspend fun getActivityList(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("activityCategory") activityCategory: String,
        @Query("activityStatus") activityStatus: String,
        @Query("selectType") selectType: String,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int,
        @Query("areaIp") areaIp: String,
        @Query("areaId") areaId: String,
        @QueryMap queryMap: HashMap<String, String>,
    ): ActivityResponse

    @POST("api/v1/encrypt")
    suspend fun getActivityDetail(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("activityId") activityId: String,
        @Query("userId") userId: String,
        @Query("isPreview") isPreview: String,
    ): ActivityDetailResponse

    @POST("api/v1/encrypt")
    suspend fun getActivityCategory(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
    ): CategoryResponse

    @POST("api/v1/encrypt")
    suspend fun getActivityStatus(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
    ): StatusResponse

    /**
     * followState is an Int written as text, for example 1 is sent as "followState=1".
     */
    @POST("api/v1/encrypt")
    suspend fun attentionUser(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("sourceTypeDic") sourceTypeDic: String,
        @Query("followId") followId: String,
        @Query("authorId") authorId: String,
        @Query("followState") followState: Int,
    ): AnyResult

    /**
     * The payload type is nullable, so callers must handle a response that carries no VideoLike.
     */
    @POST("api/v1/encrypt")
    suspend fun getIsLikeUserVod(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("userId") userId: String,
        @Query("likeFileId") likeFileId: String,
        @Query("likeUserId") likeUserId: String,
    ): BaseBean<VideoLike?>

    @POST("api/v1/encrypt")
    suspend fun getActivityOrder(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("activityId") activityId: String,
    ): ActivityOrderResponse

    /**
     * For the nullable sourceType and resourceId, null leaves the key out of the query entirely.
     * An empty string sends the key with no value, as "sourceType=".
     */
    @POST("api/v1/encrypt")
    suspend fun getMyDiscussList(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int,
        @Query("sourceType") sourceType: String?,
        @Query("resourceId") resourceId: String?,
        @Query("sourceTypeDic") sourceTypeDic: String,
        @Query("userId") userId: String,
    ): BaseBean<List<MyDiscussBean>>

    @POST("api/v1/encrypt")
    suspend fun getAVRecommendList(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int,
        @Query("dicType") dicType: String
    ): RecVodResponse

    @POST("api/v1/encrypt")
    suspend fun getCourseList(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("categoryId") categoryId :String,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int,
        @Query("isCelebrityList") isCelebrityList : String,
        @Query("authorId") authorId : String,
        @Query("sort") sort : String,
        @Query("userId") userId : String
    ): PageBase<CourseBean>

    @POST("api/v1/encrypt")
    suspend fun addWorks(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("desc") desc : String,
        @Query("poster") poster : String,
        @Query("resSrc") resSrc : String,
        @Query("title") title: String,
        @Query("author") author: String,
        @Query("userId") userId : String,
    ):JsonObject

    @POST("api/v1/encrypt")
    suspend fun addMediaScore(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("scoreNum") scoreNum : String,
        @Query("userId") userId : String,
    ):JsonObject

    /**
     * forgetPwdMap is appended after verifyCode and userId. A map key equal to one of them makes
     * that key appear twice in the query.
     */
    @POST("api/v1/encrypt")
    suspend fun forgetPassword(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("verifyCode") verifyCode: String,
        @Query("userId") userId : String,
        @QueryMap forgetPwdMap: HashMap<String, String>,
    ):JsonObject

    /**
     * Same as forgetPassword, but on the v2 path and with userToken added.
     */
    @POST("api/v2/encrypt")
    suspend fun forgetNewPassword(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("verifyCode") verifyCode: String,
        @Query("userId") userId : String,
        @Query("userToken") userToken : String,
        @QueryMap forgetPwdMap: HashMap<String, String>,
    ):JsonObject


    @POST("api/v1/encrypt")
    suspend fun deleteWatchRecord(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("resId") resId: String,
    ):JsonObject

    @POST("api/v1/encrypt")
    suspend fun deleteOrder(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("resourceTypeDic") resourceTypeDic: String,
        @Query("resId") resId: String,
        @Query("userId") userId : String,
    ):JsonObject

    @POST("api/v1/encrypt")
    suspend fun checkVerifyCode(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("userMobile") userMobile: String,
        @Query("verifyCode") verifyCode: String,
    ):JsonObject

    //图书
    @POST("api/v1/encrypt")
    suspend fun getBookList(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int,
        @Query("categoryId") categoryId: String,
        @Query("sort") sort: String,
        @QueryMap map: HashMap<String, String>,
    ): PageBase<BookBean>

    @POST("api/v1/encrypt")
    suspend fun getBookDetail(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("resId") resId: String,
        @Query("dataType") dataType: String,
        @Query("isPreview") isPreview: String,
        @Query("userId") userId: String,
    ): BookDetailData

    @POST("api/v1/encrypt")
    suspend fun getHotSearchList(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
    ): JsonObject

    @POST("api/v1/encrypt")
    suspend fun getGuessBookList(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int,
        @Query("resourceType") resourceType: String,
    ): PageBase<BookGuessBean>

    @POST("api/v1/encrypt")
    suspend fun getBookCategory(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
    ): CategoryData

    @POST("api/v1/encrypt")
    suspend fun getCategoryByName(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("categoryName") categoryName: String,
    ): CategoryData

    @POST("api/v1/encrypt")
    suspend fun getDanceCategory(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("categoryName") categoryName: String,
        @Query("categoryId") categoryId: String,
    ): PageBase<CategoryBean>

    @POST("api/v1/encrypt")
    suspend fun getDigitalBook(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
    ): JsonObject

    @POST("api/v1/encrypt")
    suspend fun getLevelCategory(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("categoryName") categoryName: String,
    ): JsonObject

    @POST("api/v1/encrypt")
    suspend fun getMainSiteList(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("moduleDic") moduleDic: String,
        @Query("userId") userId: String,
        @Query("areaId") areaId: String,
    ): JsonObject

    /**
     * A null publishArea drops the key from the query, while an empty string sends "publishArea=".
     */
    @POST("api/v1/encrypt")
    suspend fun getBookGuideList(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int,
        @Query("publishColumnDic") publishColumnDic: String,
        @Query("publishArea") publishArea: String?,
        @Query("pubChannelDic") pubChannelDic: String
    ): PageBase<BookGuideBean>

    /**
     * pageSize is a String here, so the caller controls its exact text.
     */
    @POST("api/v1/encrypt")
    suspend fun LabelByResId(
        @Query("deviceType") deviceType: String,
        @Query("apiKey") apiKey: String,
        @Query("labelId") labelId: String,
        @Query("resIds") resIds: String,
        @Query("pageSize") pageSize: String,
    ): LabelEntity


    /**
     * The parameter logicSourceId is sent under the key resId.
     */
    @POST("api/v1/encrypt")
    suspend fun getClipSelectDetail(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("resId") logicSourceId: String,
        @Query("userId") userId: String,
    ): BaseBean<ClipSelectDetail>

    @POST("api/v1/encrypt")
    suspend fun getClipSelectList(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("resId") resId: String,
    ): BaseBean<List<RecClipSelect>>

    // Member, venue, live, video, order and account calls (formerly HttpService.2.kt).
    /**
     * The path is shared by most methods here, so the server can tell these calls apart only by
     * their query parameters, apiKey among them. Every argument goes into the URL query string,
     * and no method declares a body. As suspend functions with non-null return types, these calls
     * throw Retrofit's HttpException on a non-2xx status and an IOException on network failure. A
     * null body also throws, so callers must catch rather than check for null.
     */
    @POST("api/v1/encrypt")
    suspend fun getNewsList(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int
    ): NewsResponse

    /**
     * Retrofit percent-encodes query values by default, so spaces or non-ASCII text in searchKey
     * reach the server encoded. An empty string is still sent, as "searchKey=", because only null
     * values are dropped.
     */
    @POST("api/v1/encrypt")
    suspend fun getSearchList(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("searchKey") searchKey: String,
        @Query("resourceTypeDic") resourceTypeDic: String,
        @Query("orderType") orderType: String,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int,
        @Query("publishArea") publishArea: String,
        @Query("userId") userId: String
    ): SearchResponse

    /**
     * This call goes to the v2 path and carries userToken alongside userId. getMyFavList,
     * getOrderList, getWatchRecordList, saveAddressInfo and modifyUserPwd are the other v2 calls
     * that send userToken. getOSSInfo is also on v2 but sends only apiKey and deviceType.
     */
    @POST("api/v2/encrypt")
    suspend fun getUserInfo(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("userId") userId: String,
        @Query("userToken") userToken: String
    ): UserResponse

    @GET
    suspend fun getSpecialTopic(@Url url: String): SpecialTopicEntity

    @POST("api/v1/encrypt")
    suspend fun getVenueList(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("areaIp") areaIp: String,
        @Query("areaId") areaId: String,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int,
        @Query("longitude") longitude: String,
        @Query("latitude") latitude: String,
        @Query("selectType") selectType: String,
        @Query("venueType") venueType: String,
        @Query("venueId") venueId: String,
        @Query("userId") userId: String
    ): VenueResponse

    /**
     * This call is sent as POST to api/v2/encrypt, not to the v1 path most calls here use.
     */
    @POST("api/v2/encrypt")
    suspend fun getMyFavList(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int,
        @Query("sourceType") sourceType: String,
        @Query("creator") creator: String,
        @Query("userToken") userToken: String
    ): PageBase<MyFavBean>

    @POST("api/v1/encrypt")
    suspend fun getMyFollowList(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("userId") userId: String,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int,
        @Query("followId") followId: String,
        @Query("searchKey") searchKey: String
    ): PageBase<MyFollowBean>

    /**
     * The argument is sent under the key authorId. The Kotlin name followId never reaches the
     * wire, so renaming it changes nothing on the server side.
     */
    @POST("api/v1/encrypt")
    suspend fun getMyFansList(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int,
        @Query("authorId") followId: String,
        @Query("searchKey") searchKey: String
    ): PageBase<MyFansBean>

    /**
     * Entries in params are appended after the named parameters in HashMap iteration order, which
     * is unspecified. A key that repeats a named parameter, such as venueId, is sent twice rather
     * than replaced. Retrofit rejects a null key or value in the map with an
     * IllegalArgumentException.
     */
    @POST("api/v1/encrypt")
    suspend fun getVenueFocusList(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("userId") userId: String,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int,
        @Query("venueType") venueType: String,
        @Query("venueId") venueId: String,
        @Query("areaId") areaId: String,
        @Query("areaIp") areaIp: String,
        @Query("selectType") selectType: String,
        @QueryMap params: HashMap<String, String>
    ): PageBase<Home_VenuePageItemBean>

    @POST("api/v1/encrypt")
    suspend fun getNewVenueList(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("userId") userId: String,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int,
        @Query("venueType") venueType: String,
        @Query("venueId") venueId: String,
        @Query("areaId") areaId: String,
        @Query("areaIp") areaIp: String,
        @Query("longitude") longitude: String,
        @Query("latitude") latitude: String,
        @Query("selectType") selectType: String,
        @QueryMap params: HashMap<String, String>
    ): PageBase<VenueEntity>

    @POST("api/v1/encrypt")
    suspend fun getVenueDetail(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("venueId") venueId: String,
        @Query("userId") userId: String,
        @Query("isPreview") isPreview: String
    ): VenueDetailResponse

    @POST("api/v1/encrypt")
    suspend fun getVenueTicketInfo(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("orderDate") orderDate: String,
        @Query("venueId") venueId: String,
        @Query("ampm") ampm: String
    ): VenueTicketResponse

    @POST("api/v1/encrypt")
    suspend fun getVodDetail(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("collectionId") collectionId: String,
        @Query("userId") userId: String,
        @Query("isPreview") isPreview: String
    ): VodDetailResponse

    @POST("api/v1/encrypt")
    suspend fun getVodRecommend(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("mediaDetailId") mediaDetailId: String,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int
    ): VodRecResponse

    @POST("api/v1/encrypt")
    suspend fun getPubCategoryByName(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("categoryName") categoryName: String
    ): PageBase<CategoryBean>


    /**
     * pageNumber and pageSize are Strings here, while most list calls take Int. Callers must pass
     * the digits themselves, for example "1" and "10".
     */
    @POST("api/v2/encrypt")
    suspend fun getOrderList(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("sourceType") sourceType: String,
        @Query("reserveStatus") reserveStatus: String,
        @Query("pageNumber") pageNumber: String,
        @Query("pageSize") pageSize: String,
        @Query("userId") userId: String,
        @Query("userToken") userToken: String
    ): PageBase<MyOrder>

    @POST("api/v1/encrypt")
    suspend fun getOrderDetail(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("resId") resId: String,
        @Query("resType") resType: String,
        @Query("userId") userId: String
    ): BaseBean<OrderDetail>


    @POST("api/v2/encrypt")
    suspend fun getWatchRecordList(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int,
        @Query("userId") userId: String,
        @Query("userToken") userToken: String
    ): WatchRecordResponse

    @POST("api/v2/encrypt")
    suspend fun getOSSInfo(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String
    ): JsonObject

    /**
     * The Kotlin parameter is dataType, but the key sent is the lower-case "datatype". Only the
     * annotation value decides what the server sees.
     */
    @POST("api/v2/encrypt")
    suspend fun saveAddressInfo(
        @Query("apiKey")apiKey: String,
        @Query("deviceType")deviceType: String,
        @Query("address")address: String,
        @Query("contentType")contentType: String,
        @Query("datatype")dataType: String,
        @Query("userId")userId: String,
        @Query("userToken")userToken: String
    ): JsonObject

    @POST("api/v1/encrypt")
    suspend fun getUserProfile(
        @Query("apiKey")apiKey: String,
        @Query("deviceType")deviceType: String,
        @Query("id")id: String,
        @Query("userId")userId: String
    ): BaseBean<JsonObject>

    @POST("api/v1/encrypt")
    suspend fun getTeacherInfo(
        @Query("apiKey")apiKey: String,
        @Query("deviceType")deviceType: String,
        @Query("userId")userId: String,
        @Query("id")id: String
    ): JsonObject

    @GET
    suspend fun getWeChatOpenId(
        @Url url: String
    ): JsonObject

    /**
     * This is a POST to a caller-supplied URL with no parameters and no body. The result is left
     * as a raw Gson JsonObject for the caller to read.
     */
    @POST
    suspend fun getReviewTabList(@Url url: String): JsonObject
    /**
     * Retrofit appends userId to whatever query string url already holds, joining with "&" when
     * one is present. The top-level response must be a JSON array to fill a List.
     */
    @POST
    suspend fun getPlatformMenuList(@Url url: String, @Query("userId") userId: String): List<PlatformMenu>
    /**
     * The response must be a top-level JSON array, since the return type is a List.
     */
    @POST
    suspend fun getPlatformYears(@Url url: String): List<PlatformYear>
    @POST
    suspend fun getPlatformCategory(@Url url: String): List<PlatformCategory>
    /**
     * This endpoint pages with the key "page" instead of "pageNumber". Entries in map follow the
     * named parameters in unspecified order, and a null key or value in the map throws.
     */
    @POST
    suspend fun getShortVideoList(
        @Url url: String,
        @Query("type") type: Int,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("videoTitle") videoTitle: String,
        @Query("videoStatus") videoStatus: String,
        @Query("userId") userId: String,
        @QueryMap map: HashMap<String, String>
    ): ShortVideoList

    /**
     * deviceType comes before apiKey here, the reverse of most methods, and Retrofit writes query
     * keys in declaration order. Because both are Strings, swapping them at a positional call site
     * compiles and silently sends wrong values. pageSize and pageNumber are also Strings and
     * appear in that order.
     */
    @POST("api/v1/encrypt")
    suspend fun liveDjw(
        @Query("deviceType") deviceType: String,
        @Query("apiKey") apiKey: String,
        @Query("resourceTypeDic") resourceTypeDic: String,
        @Query("creator") creator: String,
        @Query("resId") resId: String,
        @Query("pageSize") pageSize: String,
        @Query("pageNumber") pageNumber: String,
        @Query("contentType") contentType: String,
        @Query("datatype") datatype: String
    ): DjwEntity
    @POST("api/v1/encrypt")
    suspend fun saveUserBehavior(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("liveType") liveType: String,
        @Query("userId") userId: String,
        @Query("resourceDetailId") resourceDetailId: String,
        @Query("logicResourceId") logicResourceId: String,
        @Query("labelFromType") labelFromType: String,
        @Query("areaId") areaId: String,
        @Query("clientUserId") clientUserId: String,
        @Query("beginPlayTime") beginPlayTime: String,
        @Query("endPlayTime") endPlayTime: String,
        @Query("resourceTypeDic") resourceTypeDic: String,
        @Query("deviceIdentityDic") deviceIdentityDic: String,
        @Query("visitTypeDic") visitTypeDic: String,
        @Query("networkTypeDic") networkTypeDic: String

    ): JsonObject

    @POST("api/v1/encrypt")
    suspend fun getVenueVodList(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("venueId") venueId: String,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int
    ): PageBase<VenueVod>

    @POST("api/v1/encrypt")
    suspend fun getRecommendList(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("pubChannelDic") pubChannelDic: String,
        @Query("publishArea") publishArea: String,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int,
        @Query("publishColumnDic") publishColumnDic: String,
        @Query("userId") userId: String
    ): PageBase<Recommend>

    @POST("api/v1/encrypt")
    suspend fun getSpecialList(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("specialFettle") specialFettle: String,
        @Query("specialCategoryId") specialCategoryId: String,
        @Query("sort") sort: String,
        @Query("categoryId") categoryId: String,
        @Query("categoryName") categoryName: String,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int
    ): PageBase<ActivityBean>
    /**
     * The key is sent as "parent_id" in snake case, unlike the camel-case keys elsewhere.
     */
    @POST("api/v1/encrypt")
    suspend fun getServerAreaType(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("parent_id") parent_id: String
    ): AreaData
    @POST("api/v1/encrypt")
    suspend fun getServerType(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("userId") userId: String
    ): ResClassData

    @POST("api/v1/encrypt")
    suspend fun getOnlineBookList(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("categoryId") categoryId: String,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int
    ): JsonObject
    @POST("api/v1/encrypt")
    suspend fun getOnlineClassList(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("categoryId") categoryId: String,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int,
        @Query("areaId") areaId: String
    ): JsonObject
    /**
     * The trailing comma after deviceType is legal Kotlin and does not add a parameter.
     */
    @POST("api/v1/encrypt")
    suspend fun getSplashImage(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
    ): JsonObject
    @POST("api/v1/encrypt")
    suspend fun getServerList(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("areaId") areaId:String,
        @Query("activityCategory") activityCategory: String,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int,
        @Query("userId") userId: String
    ): ServerData
    @POST("api/v1/encrypt")
    suspend fun getTopicShare(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("topicsId") topicsId: String
    ): JsonObject
    /**
     * liveLike takes exactly the same parameters in the same order. Only the function chosen and
     * the apiKey value passed distinguish a like from an unlike on the wire.
     */
    @POST("api/v1/encrypt")
    suspend fun liveUnLike(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("logicSourceId") logicSourceId: String,
        @Query("creator") creator: String,
        @Query("sourceType") sourceType: String,
        @Query("subType") subType: String,
        @Query("userToken") userToken: String
    ): AnyResult

    @POST("api/v1/encrypt")
    suspend fun saveUserAuthInfo(
        @Query("apiKey")apiKey: String,
        @Query("deviceType")deviceType: String,
        @Query("realName")realName: String,
        @Query("idCard")idCard: String,
        @Query("idCardImgfId")idCardImgfId: String,
        @Query("userId")userId: String,
        @Query("userEmail")userEmail: String,
        @Query("idCardImgzId")idCardImgzId: String,
        @Query("verifyCode")verifyCode: String,
        @Query("userMobile")userMobile: String
    ): JsonObject

    @POST("api/v1/encrypt")
    suspend fun saveLiveReserve(
        @Query("apiKey")apiKey: String,
        @Query("deviceType")deviceType: String,
        @Query("status")status: String,
        @Query("liveId")liveId: String,
        @Query("userId")userId: String,
        @Query("contentType")contentType: String,
        @Query("jpushId")jpushId: String,
        @Query("datatype")datatype: String
    ): AnyResult

    /**
     * deviceType again precedes apiKey, and paging is passed as Strings with pageSize before
     * pageNumber. The key "AscOrDesc" is sent with a capital A, exactly as written.
     */
    @POST("api/v1/encrypt")
    suspend fun liveMoreLive(
        @Query("deviceType") deviceType: String,
        @Query("apiKey") apiKey: String,
        @Query("categoryIds") categoryIds: String,
        @Query("resDicType") resDicType: String,
        @Query("sort") sort: String,
        @Query("AscOrDesc") AscOrDesc: String,
        @Query("userId") userId: String,
        @Query("liveState") liveState: String,
        @Query("pageSize") pageSize: String,
        @Query("pageNumber") pageNumber: String
    ): MoreLiveEntity
    /**
     * liveNewPinglun has an identical parameter list and path. The two calls differ only in the
     * apiKey the caller supplies.
     */
    @POST("api/v1/encrypt")
    suspend fun livePinglun(
        @Query("deviceType") deviceType: String,
        @Query("apiKey") apiKey: String,
        @Query("sort") sort: String,
        @Query("userId") userId: String,
        @Query("logicSourceId") logicSourceId: String,
        @Query("pageSize") pageSize: String,
        @Query("pageNumber") pageNumber: String
    ): PinglEntity
    @POST("api/v1/encrypt")
    suspend fun liveNewPinglun(
        @Query("deviceType") deviceType: String,
        @Query("apiKey") apiKey: String,
        @Query("sort") sort: String,
        @Query("userId") userId: String,
        @Query("logicSourceId") logicSourceId: String,
        @Query("pageSize") pageSize: String,
        @Query("pageNumber") pageNumber: String
    ): PinglEntity
    /**
     * Both the user fingerprint and its token are sent as plain query values next to creator.
     */
    @POST("api/v1/encrypt")
    suspend fun praise(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("sourceTypeDic") sourceTypeDic: String,
        @Query("logicSourceId") logicSourceId: String,
        @Query("userFingerprint") userFingerprint: String,
        @Query("creator") creator: String,
        @Query("userFingerprintToken") userFingerprintToken: String,
        @Query("contentType") contentType: String,
        @Query("datatype") datatype: String
    ): AnyResult
    @POST("api/v1/encrypt")
    suspend fun liveLike(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("logicSourceId") logicSourceId: String,
        @Query("creator") creator: String,
        @Query("sourceType") sourceType: String,
        @Query("subType") subType: String,
        @Query("userToken") userToken: String
    ): AnyResult
    @POST("api/v1/encrypt")
    suspend fun liveTwzb(
        @Query("deviceType") deviceType: String,
        @Query("apiKey") apiKey: String,
        @Query("contentType") contentType: String,
        @Query("datatype") datatype: String,
        @Query("resMediaId") resMediaId: String
    ): TwzbEntity
    @POST("api/v1/encrypt")
    suspend fun liveLabelInfo(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("resId") resId: String,
        @Query("userId") userId: String,
        @Query("labelName") labelName: String
    ): AnyResult
    @POST("api/v1/encrypt")
    suspend fun getServerDetail(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("activityId") activityId: String,
        @Query("userId") userId: String
    ): ServerDetailData
    /**
     * This is a v2 call that needs both userId and userToken in addition to the verification code
     * and mobile number.
     */
    @POST("api/v2/encrypt")
    suspend fun modifyUserPwd(
        @Query("apiKey")apiKey: String,
        @Query("deviceType")deviceType: String,
        @Query("youngStrpwd")youngStrpwd: String,
        @Query("agedStrpwd")agedStrpwd: String,
        @Query("verifyCode")verifyCode: String,
        @Query("userMobile")userMobile: String,
        @Query("userId")userId: String,
        @Query("userToken")userToken: String
    ): JsonObject
    /**
     * This call has the same shape as modifyMobile plus forceBinding, which is inserted before
     * verifyCode. Positional callers moving between the two must shift their arguments.
     */
    @POST("api/v1/encrypt")
    suspend fun modifyCfMobile(
        @Query("apiKey")apiKey: String,
        @Query("deviceType")deviceType: String,
        @Query("userId")userId: String,
        @Query("userMobile")userMobile: String,
        @Query("forceBinding")forceBinding: String,
        @Query("verifyCode")verifyCode: String
    ): JsonObject
    @POST("api/v1/encrypt")
    suspend fun modifyMobile(
        @Query("apiKey")apiKey: String,
        @Query("deviceType")deviceType: String,
        @Query("userId")userId: String,
        @Query("userMobile")userMobile: String,
        @Query("verifyCode")verifyCode: String
    ): JsonObject

    @POST("api/v1/encrypt")
    suspend fun savePraise(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("logicSourceId") logicSourceId: String,
        @Query("sourceTypeDic") sourceTypeDic: String,
        @Query("creator") creator: String
    ): JsonObject
    @POST("api/v1/encrypt")
    suspend fun getVenueRoomDetail(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("activityRoomId") activityRoomId: String
    ): BaseBean<VenueRoomDetail>

    /**
     * The key "Rec" is capitalised as written. state, Rec, isTeacherLive and sort are passed
     * through as Strings without any check on this side.
     */
    @POST("api/v1/encrypt")
    suspend fun getWeChatList(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int,
        @Query("categoryId") categoryId: String,
        @Query("categoryName") categoryName: String,
        @Query("state") state: String,
        @Query("Rec") Rec: String,
        @Query("isTeacherLive") isTeacherLive: String,
        @Query("sort") sort: String
    ): LiveResponse

    @POST("api/v1/encrypt")
    suspend fun getVenueLiveList(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("venueId") venueId: String,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int
    ): LiveResponse

    @POST("api/v1/encrypt")
    suspend fun getSpecialApplyList(
        @Query("apiKey") apiKey: String,
        @Query("deviceType") deviceType: String,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int,
        @Query("userId") userId: String,
        @Query("appCategory") appCategory: String,
        @Query("appName") appName: String
    ): SpecialApplyData

    // Register/login, orders, collect, gifts, chat, report and upload calls (formerly HttpService.3.kt).
    @POST("api/v1/encrypt")
    suspend fun userRegister(
        @Query("apiKey") key: String?,
        @Query("deviceType") deviceType: String?,
        @Query("loginTypeDic") loginTypeDic: String?,
        @QueryMap params: HashMap<String?, String?>?,
    ): JsonObject?

    @POST("api/v2/encrypt")
    suspend fun updateUserInfo(
        @Query("apiKey") key: String?,
        @Query("deviceType") deviceType: String?,
        @Query("userId") userId: String?,
        @Query("userMobile") mobile: String?,
        @Query("idCard") idCard: String?,
        @Query("userSexDic") sexDic: String?,
        @Query("realName") realName: String?,
        @Query("verifyCode") verifyCode: String?,
        @Query("userToken") userToken: String?,
        @QueryMap params: HashMap<String?, String?>?,
    ): JsonObject?

    @POST("api/v2/encrypt")
    suspend fun updateNewUserInfo(
        @Query("apiKey") key: String?,
        @Query("deviceType") deviceType: String?,
        /*用户主键*/
        @Query("userId") userId: String?,
        /*数据类型*/
        @Query("datatype") datatype: String?,
        /*用户手机号*/
        @Query("userMobile") mobile: String?,
        /*身份证号*/
        @Query("idCard") idCard: String?,
        /*用户性别*/
        @Query("userSexDic") sexDic: String?,
        /*中文名*/
        @Query("userZhcnName") userZhcnName: String?,
        /*真实姓名*/
        @Query("realName") realName: String?,
        /*验证码*/
        @Query("verifyCode") verifyCode: String?,
        /*用户token*/
        @Query("userToken") userToken: String?,
        @Query("contentType") contentType: String?,
    ): JsonObject?

    @FormUrlEncoded
    @POST("api/v1/encrypt")
    suspend fun sendSMSVerifyCode(
        @Field("apiKey") key: String?,
        @Field("deviceType") deviceType: String?,
        @Field("phone") phone: String?,
        @Field("userFingerprint") userFingerprint: String?,
        @Field("userFingerprintToken") userFingerprintToken: String?,
        @FieldMap params: Map<String, String>,
    ): JsonObject?

    @POST("api/v1/encrypt")
    suspend fun verifyUser(
        @Query("apiKey") apiKey: String?,
        @Query("deviceType") deviceType: String?,
        @Query("userName") userName: String?,
    ): JsonObject?

    @POST("api/v1/encrypt")
    suspend fun userLogin(
        @Query("apiKey") key: String?,
        @Query("deviceType") deviceType: String?,
        @Query("loginTypeDic") loginType: String?,
        @Query("verifyCode") verifyCode: String?,
        @Query("userMobile") mobile: String?,
        /*openid*/
        @Query("loginOpenId") openId: String?,
        /*密码登录-加密后的密码*/
        @Query("strpwd") pwd: String?,
        /*密码登录-密码*/
        @Query("password") password: String?,
    ): JsonObject?

    @POST("api/v2/encrypt")
    suspend fun userSign(
        @Query("apiKey") key: String?,
        @Query("deviceType") deviceType: String?,
        @Query("userId") userId: String?,
        @Query("userToken") userToken: String?,
    ): JsonObject?

    @POST("api/v1/encrypt")
    suspend fun venueOrder(
        @Query("apiKey") apiKey: String?,
        @Query("deviceType") deviceType: String?,
        @Query("name") userName: String?,
        @Query("orderNum") orderNum: String?,
        @Query("phone") phone: String?,
        @Query("ampm") ampm: String?,
        @Query("idCard") idCard: String?,
        @Query("bookingFlag") flag: String?,
        @Query("orderDate") date: String?,
        @Query("week") week: String?,
        @Query("venueId") venueId: String?,
        @Query("verifyCode") verifyCode: String?,
        @Query("userId") userId: String?,
    ): JsonObject?

    @POST("api/v2/encrypt")
    suspend fun serverOrder(
        @Query("apiKey") apiKey: String?,
        @Query("deviceType") deviceType: String?,
        /*服务id*/
        @Query("resId") resId: String?,
        @Query("contactMan") contactMan: String?,
        /*联系人电话*/
        @Query("contactPhone") phone: String?,
        @Query("contactEmail") email: String?,
        @Query("orgExpect") org: String?,
        @Query("userId") userId: String?,
        /*所在省份*/
        @Query("provinceId") provinceId: String?,
        /*所在城市*/
        @Query("cityId") cityId: String?,
        /*用户token*/
        @Query("userToken") userToken: String?,
    ): JsonObject?

    @POST("api/v2/encrypt")
    suspend fun userCollect(
        @Query("apiKey") apiKey: String?,
        @Query("deviceType") deviceType: String?,
        /*资源类型*/
        @Query("sourceType") sourceType: String?,
        /*资源id*/
        @Query("logicSourceId") resId: String?,
        /*创建者*/
        @Query("creator") creator: String?,
        @Query("userToken") userToken: String?,
    ): JsonObject?

    @POST("api/v2/encrypt")
    suspend fun userUnCollect(
        @Query("apiKey") apiKey: String?,
        @Query("deviceType") deviceType: String?,
        /*资源类型*/
        @Query("sourceType") sourceType: String?,
        /*资源id*/
        @Query("resourceId") resId: String?,
        /*创建者*/
        @Query("creator") creator: String?,
        @Query("userToken") userToken: String?,
    ): JsonObject?

    @POST("api/v1/encrypt")
    suspend fun uploadUserSuggest(
        @Query("apiKey") apiKey: String?,
        @Query("deviceType") deviceType: String?,
        /*投诉建议*/
        @Query("suggestText") suggestText: String?,
        /*用户id*/
        @Query("userId") userId: String?,
    ): AnyResult?

    @POST("api/v1/encrypt")
    suspend fun sendprintToken(
        @Query("apiKey") key: String?,
        @Query("deviceType") deviceType: String?,
        @Query("userFingerprint") userFingerprint: String?,
        @Query("contentType") contentType: String?,
        /*是否异步*/
        @Query("async") async: Boolean,
        @Query("datatype") datatype: String?,
    ): AnyResult?

    @POST
    suspend fun submitLiveApplyStep(
        @Url url: String,
        @QueryMap params: HashMap<String, String>,
    ): JsonObject?

    @POST
    suspend fun searchVideoList(
        @Url url: String?,
        @Query("type") type: String?,
        @Query("page") pageNo: Int,
        @Query("pageSize") pageSize: Int,
        @Query("videoTitle") key: String?,
        @Query("videoStatus") status: String?,
    ): ShortVideoList?


    @POST("api/v1/encrypt")
    suspend fun searchUserList(
        @Query("apiKey") apiKey: String?,
        @Query("deviceType") deviceType: String?,
        @Query("pageNumber") pageNo: Int,
        @Query("pageSize") pageSize: Int,
        @Query("userId") userId: String?,
        @Query("userName") searchKey: String?,
    ): BaseBean<List<MyFollowBean>>?

    @POST("api/v1/encrypt")
    suspend fun videoPraise(
        @Query("apiKey") apiKey: String?,
        @Query("deviceType") deviceType: String?,
        /*创建者*/
        @Query("creator") creator: String?,
        /*资源类型*/
        @Query("sourceTypeDic") typeDic: String?,
        /*逻辑资源id*/
        @Query("logicSourceId") sourceId: String?,
        /*资源id*/
        @Query("resourceId") resourceId: String?,
    ): AnyResult?

    @POST("api/v1/encrypt")
    suspend fun sendGift(
        @Query("apiKey") key: String?,
        @Query("deviceType") deviceType: String?,
        /*资源主键id*/
        @Query("logicSourceId") logicSourceId: String?,
        /*接收人id*/
        @Query("userId") userId: String?,
        /*礼物id*/
        @Query("giftId") giftId: String?,
    ): AnyResult?

    @POST("api/v1/encrypt")
    suspend fun sendLiveChat(
        @Query("apiKey") apiKey: String?,
        @Query("deviceType") deviceType: String?,
        /*资源主键成*/
        @Query("logicSourceId") sourceId: String?,
        @Query("nickName") nickName: String?,
        @Query("createTime") createTime: String?,
        /*消息内容*/
        @Query("chatContent") content: String?,
        @Query("userId") userId: String?,
    ): JsonObject

    @POST("api/v1/encrypt")
    suspend fun submitReport(
        @Query("apiKey") apiKey: String?,
        @Query("deviceType") deviceType: String?,
        @Query("authorId") authorId: String?,
        @Query("reportFileUrl") files: String?,
        /*用户id*/
        @Query("operId") operId: String?,
        /*被举报类型*/
        @Query("reportType") reportType: String?,
        /*原因*/
        @Query("reportCause") reportCause: String?,
    ): JsonObject

    @Multipart
    @POST
    suspend fun uploadFile(
        @Url url: String?,
        @Part file: MultipartBody.Part?,
    ): JsonObject
}
