package com.elritia.cc.phone.network

import com.welberel.library_base.network.BaseNetwork
import okhttp3.OkHttpClient

class NetworkApi constructor(url: String?) : BaseNetwork(url, true) {

    companion object {
        private var baseUrl: String? = null

        @Volatile
        private var instance: NetworkApi? = null

        fun getInstance(): NetworkApi {
            return instance ?: synchronized(this) {
                instance ?: NetworkApi(baseUrl).also { instance = it }
            }
        }

        fun initNetworkApi(url: String?) {
            baseUrl = url
        }
    }

    override fun configOkHttp(builder: OkHttpClient.Builder) {
    }

}
