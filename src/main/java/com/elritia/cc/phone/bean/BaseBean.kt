/*
 * Generic response envelope with a return code, a message and a payload of type T, which can
 * arrive in returnData or in data.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
open class BaseBean<T> {
    /**
     * Returns true only when returnCode equals 1; a null code, 0 or 2 all give false.
     */
    fun success(): Boolean {
        return returnCode?.equals(1) ?: false
    }

    var returnCode: Int? = null
        private set

    var returnMsg: String? = null
        private set

    var returnData: T? = null
        private set

    var data: T? = null
        private set
}
