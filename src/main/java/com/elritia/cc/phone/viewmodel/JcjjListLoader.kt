/*
 * Suspending call that takes an HttpService from NetworkApi's instance and requests
 * getHomeNewJctjBannerList for one page number.
 */
package com.elritia.cc.phone.viewmodel

import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi

suspend fun jcjjListLoader(pageNumber: String) = (NetworkApi.getInstance().create(HttpService::class.java)
    .getHomeNewJctjBannerList(
        pageNumber = pageNumber
    ))
