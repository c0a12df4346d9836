package com.elritia.cc.phone.bean.home.talent

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A team type (dictionary entry).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class TeamTypeBean {
    var id: String? = null
    var dicName: String? = null
    var dicValue: String? = null
}
