/*
 * Minimal category record with an id and a name, both nullable, and unknown keys ignored.
 */
package com.elritia.cc.phone.bean.calendar

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class TypeBean {
    var id: String? = null
    var category_name: String? = null
}
