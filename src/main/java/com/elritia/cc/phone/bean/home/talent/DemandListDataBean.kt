package com.elritia.cc.phone.bean.home.talent

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A titled group of on-demand courses.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class DemandListDataBean {
    var title: String? = null
    var data: List<DemandBean>? = null
}
