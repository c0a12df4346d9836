/*
 * Same envelope as BaseBean with paging counts added, but without the ignore-unknown annotation.
 */
package com.elritia.cc.phone.bean

open class BaseNewBean<T> {
    /**
     * True only when returnCode is 1; a missing (null) code counts as failure.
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

    /**
     * The paging fields stay null unless they are set, so callers must handle a missing total,
     * page number or size.
     */
    var totalRow: Int? = null
        private set
    var pageNumber: Int? = null
        private set
    var totalPage: Int? = null
        private set
    var pageSize: Int? = null
        private set
}
