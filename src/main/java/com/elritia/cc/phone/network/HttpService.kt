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

/**
 * Retrofit service for the app's HTTP calls. Most methods post to a shared relative encrypt path
 * and put every input into the URL query string, not a request body. So one path serves many
 * operations, and only the parameters, apiKey among them, tell the calls apart. The paths have no
 * leading slash, so they resolve under the base URL's own path; a leading "/" would resolve from
 * the host root instead. Each suspend call throws on a non-2xx response, and the body is parsed
 * into the declared return type.
 */
interface HttpService {

    companion object {
        // A new Retrofit service instance is created on each access
        val httpService: HttpService
            get() = NetworkApi.instance.create(
                HttpService::class.java)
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

}
