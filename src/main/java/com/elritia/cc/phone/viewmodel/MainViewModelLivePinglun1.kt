/*
 * Suspends while HttpService.livePinglun runs for liveId and returns its result as is.
 */
package com.elritia.cc.phone.viewmodel

import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi

internal suspend fun livePinglun1(liveId:String) = NetworkApi.getInstance().create(HttpService::class.java).livePinglun(liveId = liveId)
