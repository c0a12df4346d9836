/*
 * Book record holding a numeric id, name, author, file root, access count, memo and publisher, all
 * read-only to other classes.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class BookBean {
    var id: Int = 0
        private set

    var name: String? = null
        private set

    var author: String? = null
        private set

    var fileRoot: String? = null
        private set

    /**
     * The access count is held as a String and must be parsed before it is compared numerically.
     */
    var accessNum: String? = null
        private set

    var memo: String? = null
        private set

    var publishing_house: String? = null
        private set
}
