/*
 * A read-only history entry decoded by Jackson, with unknown keys skipped.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class LocalHisBean {
    /**
     * Every setter in this class is private, so outside code can only read these values.
     */
    var appHref: String? = null
        private set

    var id: String? = null
        private set

    var poster: String? = null
        private set

    var resName: String? = null
        private set

    var resourceTypeDic: String? = null
        private set
}
