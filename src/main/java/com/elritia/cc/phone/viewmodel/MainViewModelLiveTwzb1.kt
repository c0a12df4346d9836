/*
 * Suspends while HttpService.liveTwzb runs for liveId and returns its result unchanged.
 */
package com.elritia.cc.phone.viewmodel

import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi

internal suspend fun liveTwzb1(liveId:String) = NetworkApi.getInstance().create(HttpService::class.java).liveTwzb(liveId = liveId)
