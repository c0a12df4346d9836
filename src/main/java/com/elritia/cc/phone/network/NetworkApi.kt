package com.elritia.cc.phone.network

import com.welberel.library_base.network.BaseNetwork
import okhttp3.OkHttpClient
import retrofit2.Invocation

class NetworkApi constructor(url: String?) : BaseNetwork(url, true) {

    companion object {
        private var baseUrl: String? = null

        @Volatile
        private var sInstance: NetworkApi? = null

        // Read as a property by most callers.
        val instance: NetworkApi @JvmName("instance") get() = getInstance()

        fun getInstance(): NetworkApi {
            return sInstance ?: synchronized(this) {
                sInstance ?: NetworkApi(baseUrl).also { sInstance = it }
            }
        }

        fun initNetworkApi(url: String?) {
            baseUrl = url
        }

        // The apiKeys of the HttpService calls some callers make with a null apiKey (the same as their defaults).
        private val POSITIONAL_API_KEYS = mapOf(
            "getBookList" to "api_get_resBookList",
            "getCourseList" to "api_get_courseList",
            "getRecommendList" to "api_get_getRecommendedList",
            "getWeChatList" to "api_post_getWechatList",
            "attentionUser" to "api_post_attentionUser",
            "getIsLikeUserVod" to "api_get_getSourcePraise",
            "saveUserBehavior" to "api_post_saveUserBehavior"
        )
    }

    override fun configOkHttp(builder: OkHttpClient.Builder) {
        // Some callers pass apiKey and deviceType as null by position: send those of the operation called.
        builder.addInterceptor { chain ->
            val request = chain.request()
            val url = request.url
            val apiKey = POSITIONAL_API_KEYS[request.tag(Invocation::class.java)?.method()?.name]
            if (apiKey == null || url.queryParameter("apiKey") != null) {
                chain.proceed(request)
            } else {
                val fixed = url.newBuilder().addQueryParameter("apiKey", apiKey)
                if (url.queryParameter("deviceType") == null) fixed.addQueryParameter("deviceType", "DIC_DEVICE_TYPE_2")
                chain.proceed(request.newBuilder().url(fixed.build()).build())
            }
        }
    }

}
