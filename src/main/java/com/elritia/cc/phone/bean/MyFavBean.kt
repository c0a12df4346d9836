/*
 * Mutable Jackson bean for one favourite entry. Unknown JSON keys are ignored, String fields
 * default to null, and resid, subid and visit default to 0 when absent.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class MyFavBean {
    var appHref: String? = null
    var appImgUrl: String? = null
    var id: String? = null
    var name: String? = null
    var poster: String? = null
    var resDesc: String? = null
    var resid: Int = 0
    var resourceTypeDic: String? = null
    var subid: Int = 0
    var subname: String? = null
    var subposter: String? = null
    var subtype: String? = null
    var venueName: String? = null
    var visit: Int = 0
}
