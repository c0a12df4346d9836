/*
 * Suspends while HttpService.praise runs; all three arguments go by name, unchecked, so reordering
 * parameters here cannot swap the two fingerprint values.
 */
package com.elritia.cc.phone.viewmodel

import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi

internal suspend fun praise2(
    logicSourceId: String,
    userFingerprint: String,
    userFingerprintToken: String,
) = NetworkApi.getInstance().create(HttpService::class.java).praise(
    logicSourceId = logicSourceId,
    userFingerprint = userFingerprint,
    userFingerprintToken = userFingerprintToken
)
