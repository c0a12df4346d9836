/*
 * Suspending call to HttpService.liveMoreLive, which takes no arguments, made through NetworkApi's
 * instance.
 */
package com.elritia.cc.phone.viewmodel

import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi

suspend fun liveMoreLiveLoader() = (NetworkApi.getInstance().create(HttpService::class.java)
    .liveMoreLive())
