/*
 * Nullable strings filled by Jackson; publishTime stays as received text, and unknown keys are
 * ignored.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A home news item.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class NewsData {
    var id: String? = null
    var title: String? = null
    var poster: String? = null
    var publishTime: String? = null
    var url: String? = null
    var source: String? = null
}
