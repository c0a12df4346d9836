package com.elritia.cc.phone.network

import com.google.gson.JsonObject
import com.welberel.library_base.UserResponse
import com.elritia.cc.phone.bean.ActivityBean
import com.elritia.cc.phone.bean.AnyResult
import com.elritia.cc.phone.bean.AreaData
import com.elritia.cc.phone.bean.BaseBean
import com.elritia.cc.phone.bean.CategoryBean
import com.elritia.cc.phone.bean.DjwEntity
import com.elritia.cc.phone.bean.Home_VenuePageItemBean
import com.elritia.cc.phone.bean.LiveResponse
import com.elritia.cc.phone.bean.MoreLiveEntity
import com.elritia.cc.phone.bean.MyFansBean
import com.elritia.cc.phone.bean.MyFavBean
import com.elritia.cc.phone.bean.MyFollowBean
import com.elritia.cc.phone.bean.MyOrder
import com.elritia.cc.phone.bean.NewsResponse
import com.elritia.cc.phone.bean.OrderDetail
import com.elritia.cc.phone.bean.PageBase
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
import java.util.HashMap
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

// Suspending Retrofit endpoints covering member, venue, live, video, order and account calls.
interface HttpService {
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

}
