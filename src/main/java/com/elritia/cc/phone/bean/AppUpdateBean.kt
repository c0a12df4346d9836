/*
 * Record describing an available app version: code, name, release notes, download location and
 * update time. Because the setters are private, other classes can only read these properties.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class AppUpdateBean {
    var vercode: Int = 0
        private set

    var verName: String? = null
        private set

    var content: String? = null
        private set

    var downloadUrl: String? = null
        private set

    var updateTime: String? = null
        private set

    /**
     * showIt, forceUpdate and pushStatus are strings rather than booleans, so callers must compare
     * them as text.
     */
    var showIt: String? = null
        private set

    var forceUpdate: String? = null
        private set

    var pushStatus: String? = null
        private set
}
