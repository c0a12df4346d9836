/*
 * Holds one configuration entry as nullable string properties that Jackson fills in, ignoring JSON
 * fields it does not recognize.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class TimerSmallBean {
    /**
     * Each property starts as null, so any field missing from the JSON stays null.
     */
    var id: String? = null
    var updateTime: String? = null
    var createTime: String? = null
    var orderNo: String? = null
    var createAuthorId: String? = null
    var cfgGroup: String? = null
    var cfgKey: String? = null
    var cfgDisName: String? = null
    var cfgValue: String? = null
    var cfgDesc: String? = null
    var editFlag: String? = null
}
