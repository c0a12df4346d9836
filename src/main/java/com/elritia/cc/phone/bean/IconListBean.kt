package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A main-page icon (tab/menu image) served by the backend.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class IconListBean {
    var id: String? = null
    var name: String? = null
    var title: String? = null
    var icon: String? = null
    var iconUrl: String? = null
    var selectIcon: String? = null
    var link: String? = null
    var sort: String? = null
}
