package com.elritia.cc.phone.search.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class resTypes {
    /**
     * resNum is nullable text. Parse it before treating it as a count.
     */
    var resNum: String?=null
    var resource_type_dic: String?=null
}
