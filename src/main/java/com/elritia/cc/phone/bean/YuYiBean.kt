/*
 * Generic wrapper whose code and data are public to read but private to set.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
open class YuYiBean<T> {
    var code: Int? = null
        private set
    var data: T? = null
        private set

    /**
     * A null code counts as failure, and only a code of exactly zero succeeds.
     */
    fun success(): Boolean {
        return code != null && code == 0
    }
}
