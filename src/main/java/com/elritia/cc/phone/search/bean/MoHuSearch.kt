package com.elritia.cc.phone.search.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Only res_name is bound. Any other key in an item is dropped without error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class MoHuSearch {
    var res_name: String? = null

    // Java-style getter, as the search screen calls it.
    @JvmName("javaGetResName") fun getRes_name(): String? = res_name
}
