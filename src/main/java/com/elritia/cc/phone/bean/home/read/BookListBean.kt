/*
 * Holds one book entry whose properties callers can read but not assign, because each setter is
 * private. Unassigned fields stay null or 0.
 */
package com.elritia.cc.phone.bean.home.read

class BookListBean {

    var accessNum: String? = null
        private set
    var name: String? = null
        private set
    var fileRoot: String? = null
        private set
    var id: Int = 0
        private set
    var logicId: Int = 0
        private set
    var publishing_house: String? = null
        private set
    var author: String? = null
        private set
    var memo: String? = null
        private set

}
