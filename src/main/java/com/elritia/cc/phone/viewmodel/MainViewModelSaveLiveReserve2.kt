package com.elritia.cc.phone.viewmodel

import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi

/**
 * Named arguments keep liveId and status matched even though the two parameter orders differ.
 */
internal suspend fun saveLiveReserve2(liveId: String, status: String) = NetworkApi.getInstance().create(HttpService::class.java).saveLiveReserve(status = status, liveId = liveId)
