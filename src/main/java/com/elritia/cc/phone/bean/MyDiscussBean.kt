/*
 * Nullable strings bound by Jackson. Unknown keys are skipped, so extra server fields do not break
 * parsing.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * One of my comments.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class MyDiscussBean {
    var id: String? = null
    var resName: String? = null
    var comment: String? = null
    var createTime: String? = null
    var resId: String? = null
    var resourceTypeDic: String? = null
}
