package com.elritia.cc.phone.network

import com.welberel.library_base.network.BaseNetwork
import okhttp3.OkHttpClient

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
    }

    override fun configOkHttp(builder: OkHttpClient.Builder) {
    }

}
