/*
 * Holds the key names used in the statistics parameter maps; StatisticDetailManager fills API_KEY,
 * DEVICETYPE, LABEL_FROM_TYPE, DEVICE_IDENTITY_DIC, VISIT_TYPE_DIC, CLIENT_USER_ID and
 * NETWORK_TYPE_DIC for each event it uploads.
 */
package com.elritia.cc.phone.statistic

object StatisticConstant {
    /**
     * DEVICE_TYPE and DEVICETYPE are different keys; only DEVICETYPE is set by the manager shown.
     */
    const val DEVICE_TYPE = "device_type"

    const val DEVICE_IDENTITY_DIC = "deviceIdentityDic"
    const val VISIT_TYPE_DIC = "visitTypeDic"
    const val CLIENT_USER_ID = "clientUserId"
    const val LABEL_FROM_TYPE = "labelFromType"

    const val API_KEY = "apiKey"
    const val DEVICETYPE = "deviceType"
    const val LIVE_TYPE = "liveType"
    const val LANGUAGE = "language"
    const val RESOLUTION = "resolution"

    /**
     * This group uses snake_case keys while most others use camelCase, so pick the constant rather
     * than retyping the key.
     */
    const val COOKIE_ID = "cookie_id"
    const val SITE_ID = "site_id"
    const val ACCESS_URL = "access_url"
    const val URL_TITLE = "url_title"
    const val ACCESS_DOMAIN = "access_domain"
    const val BEGIN_TIMESTAMP = "begin_timestamp"
    const val END_TIMESTAMP = "end_timestamp"
    const val USER_AGENT = "user_agent"
    const val BROWSER = "browser"
    const val BROWSER_CORE = "browser_core"

    const val NETWORK_TYPE_DIC = "networkTypeDic"
    const val EVENT_CODE = "eventCode"

    const val REQUEST_ID = "requestId"

    const val RESOURCE_DETAIL_ID = "resourceDetailId"
    const val LOGIC_RESOURCE_ID = "logicResourceId"
    const val RESOURCE_TYPE_DIC = "resourceTypeDic"

    const val IS_PLAY_END = "isPlayEnd"

    const val BEGIN_PLAY_TIME = "beginPlayTime"
    const val END_PLAY_TIME = "endPlayTime"
}
