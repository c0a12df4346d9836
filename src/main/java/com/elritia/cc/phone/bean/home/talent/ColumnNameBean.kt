/*
 * Holds one columnName read from JSON; unknown keys are ignored.
 */
package com.elritia.cc.phone.bean.home.talent

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class ColumnNameBean {
    var columnName: String? = null
}
