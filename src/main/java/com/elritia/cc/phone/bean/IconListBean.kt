package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * An entry of the bottom-bar icon list: MainActivity reads the first entry's config.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class IconListBean {
    var config: IconBean? = null
}
