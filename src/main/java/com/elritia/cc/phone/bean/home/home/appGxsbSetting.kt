/*
 * Holds one record that Jackson fills. mac and id are non-null and default to empty strings, and
 * only id can be reassigned.
 */
package com.elritia.cc.phone.bean.home.home

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class appGxsbSetting {
    val userId: String? = null
    val mac: String=""
    val name: String? = null
    val ua: String? = null
    val remark: String? = null
    var id: String=""

}
