/*
 * Wraps a single label name, the element type of LiveBean's labels list.
 */
package com.elritia.cc.phone.bean.calendar

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class LiveLabelBean {
    var label_name: String? = null
}
