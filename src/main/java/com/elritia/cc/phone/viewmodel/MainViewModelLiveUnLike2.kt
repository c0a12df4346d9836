package com.elritia.cc.phone.viewmodel

import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi

/**
 * Suspends. liveId is passed through as given, with no check for blank values.
 */
internal suspend fun liveUnLike2(liveId: String) = NetworkApi.getInstance().create(HttpService::class.java).liveUnLike(logicSourceId = liveId)
