/*
 * Reads a JSON object's columnName into a nullable String and ignores any other key.
 */
package com.elritia.cc.phone.bean.home.live

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class ColumnNameBean {
    var columnName: String? = null
}
