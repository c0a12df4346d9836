/*
 * Suspending call to HttpService.getUserInfo, with InfoBiz.getUserId() read afresh on every call
 * and passed as userId.
 */
package com.elritia.cc.phone.viewmodel

import com.welberel.library_base.InfoBiz
import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi

suspend fun userInfoLoader() = (NetworkApi.getInstance().create(HttpService::class.java)
    .getUserInfo(userId = InfoBiz.getUserId()))
