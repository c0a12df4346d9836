package com.elritia.cc.phone.viewmodel

import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi

/**
 * Must run inside a coroutine; this request is keyed by userId, not liveId.
 */
suspend fun liveLikeLoader(userId: String) = (NetworkApi.getInstance().create(HttpService::class.java)
    .liveLike(
        userId = userId
    ))
