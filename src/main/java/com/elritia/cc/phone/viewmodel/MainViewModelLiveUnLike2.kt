package com.elritia.cc.phone.viewmodel

import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi

/**
 * Suspends. userId is passed through as given, with no check for blank values.
 */
internal suspend fun liveUnLike2(userId: String) = NetworkApi.getInstance().create(HttpService::class.java).liveUnLike(userId = userId)
