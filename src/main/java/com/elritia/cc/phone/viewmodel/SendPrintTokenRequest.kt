/*
 * Suspending helper that sends the given logic source id to HttpService's sendprintToken and
 * returns its AnyResult.
 */
package com.elritia.cc.phone.viewmodel

import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.bean.AnyResult
import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi

/**
 * NetworkApi.instance.create is called again on every invocation, rather than a service object
 * being kept between calls.
 */
suspend fun sendPrintTokenRequest(
    logicSourceId: String
): AnyResult =
    NetworkApi.instance.create(HttpService::class.java).sendprintToken(
        logicSourceId = logicSourceId
    )
