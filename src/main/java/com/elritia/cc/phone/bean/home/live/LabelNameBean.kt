/*
 * Reads label_name from a JSON object and keeps the snake_case key as the field name.
 */
package com.elritia.cc.phone.bean.home.live

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class LabelNameBean {
    var label_name: String? = null
}
