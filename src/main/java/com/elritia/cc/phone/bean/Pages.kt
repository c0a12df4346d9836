/*
 * Mutable bean for one resource entry: counts held as strings, identifiers, titles, paths and a
 * label; unknown JSON keys are ignored.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class Pages {
    var topicAccessNum: String? = null
    var accessNum: String? = null
    var accessNumStr: String? = null
    /**
     * Separate from resourceTypeDic; each is bound only to its own JSON key.
     */
    var resource_type_dic: String? = null
    var topicTotalPraise: String? = null
    var totalPraise: String? = null
    var id: String? = null
    var logicId: Int? = null
    var title: String? = null
    var subtitle: String? = null
    var path: String? = null
    var posterpath: String? = null
    var labelName: String? = null
    var resourceTypeDic: String? = null

}
