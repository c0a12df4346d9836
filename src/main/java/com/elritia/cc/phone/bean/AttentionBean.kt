/*
 * Record for one resource, holding its id, type, name, url, image and creation time. The class
 * extends PageBase with itself as the type argument.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class AttentionBean : PageBase<AttentionBean>() {
    var create_time: String? = null

    var resId: String? = null

    var resType: String? = null

    var url: String? = null

    var img: String? = null

    var resName: String? = null
}
