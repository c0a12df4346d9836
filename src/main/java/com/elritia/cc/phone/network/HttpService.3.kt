package com.elritia.cc.phone.network

import com.google.gson.JsonObject
import com.elritia.cc.phone.bean.AnyResult
import com.elritia.cc.phone.bean.BaseBean
import com.elritia.cc.phone.bean.MyFollowBean
import com.elritia.cc.phone.bean.ShortVideoList
import okhttp3.MultipartBody
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface HttpService {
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
