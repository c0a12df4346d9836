/*
 * Suspends while HttpService.sendGift runs for the given source and gift ids and returns its
 * result unchanged.
 */
package com.elritia.cc.phone.viewmodel

import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi

internal suspend fun sendGift2(
    logicSourceId: String,
    giftId: String
) = NetworkApi.getInstance().create(HttpService::class.java).sendGift(logicSourceId = logicSourceId, giftId = giftId)
