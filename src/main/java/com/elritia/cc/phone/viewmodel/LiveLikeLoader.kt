package com.elritia.cc.phone.viewmodel

import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi

/**
 * Must run inside a coroutine; the live is sent as logicSourceId, the user (creator) is InfoBiz's.
 */
suspend fun liveLikeLoader(liveId: String) = (NetworkApi.getInstance().create(HttpService::class.java)
    .liveLike(
        logicSourceId = liveId
    ))
