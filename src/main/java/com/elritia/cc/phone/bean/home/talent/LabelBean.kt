/*
 * Two nullable strings, id and labelName, bound by Jackson.
 */
package com.elritia.cc.phone.bean.home.talent

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A label.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class LabelBean {
    var id: String? = null
    var labelName: String? = null
}
