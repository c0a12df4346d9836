package com.elritia.cc.phone.bean.home.venue

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A you-may-like item of the venue page.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class CnxhListBean {
    var resName: String? = null
    var appPoster: String? = null
    var address: String? = null
    var accessNum: String? = null
    var startDate: String? = null
    var endDate: String? = null
    var startStatus: String? = null
    var status: String? = null
    var detailId: String? = null
    var logicSourceId: String? = null
    var publishAppUrl: String? = null
    var resType: String? = null
}
