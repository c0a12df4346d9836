package com.elritia.cc.phone.search.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class resOtherTypes {
    /**
     * category_id is text, so compare ids as strings or parse them first.
     */
    var category_id: String? = null
    var category_name: String? = null
}
