/*
 * Nullable strings bound by Jackson; url and shareUrl are separate keys, each filled only from its
 * own.
 */
package com.elritia.cc.phone.bean.calendar

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Share details of a resource.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class ShareBean {
    var title: String? = null
    var desc: String? = null
    var poster: String? = null
    var url: String? = null
    var shareUrl: String? = null
}
