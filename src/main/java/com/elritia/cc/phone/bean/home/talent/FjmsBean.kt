/*
 * Jackson-bound; accessNum stays text, and every field is null until its key appears.
 */
package com.elritia.cc.phone.bean.home.talent

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A nearby teacher.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class FjmsBean {
    var id: String? = null
    var header: String? = null
    var memo: String? = null
    var resName: String? = null
    var accessNum: String? = null
}
