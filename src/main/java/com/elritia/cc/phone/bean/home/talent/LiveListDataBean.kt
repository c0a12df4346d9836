package com.elritia.cc.phone.bean.home.talent

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A titled group of live courses.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class LiveListDataBean {
    var title: String? = null
    var data: List<LiveBean>? = null
}
