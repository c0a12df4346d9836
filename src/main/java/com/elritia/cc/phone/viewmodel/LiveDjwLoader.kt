/*
 * Suspending call that gets an HttpService from NetworkApi's instance and requests liveDjw for one
 * liveId.
 */
package com.elritia.cc.phone.viewmodel

import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi

suspend fun liveDjwLoader(liveId: String) = (NetworkApi.getInstance().create(HttpService::class.java)
    .liveDjw(
        liveId = liveId
    ))
