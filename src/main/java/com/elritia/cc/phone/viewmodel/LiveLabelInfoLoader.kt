/*
 * Suspending call to HttpService.liveLabelInfo that passes resId and labelName by name, so callers
 * must run it inside a coroutine.
 */
package com.elritia.cc.phone.viewmodel

import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi

suspend fun liveLabelInfoLoader(resId: String, labelName: String) = (NetworkApi.getInstance().create(HttpService::class.java)
    .liveLabelInfo(
        resId = resId,
        labelName = labelName
    ))
