package com.elritia.cc.phone.bean.calendar

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A filter choice: the label shown and the value sent to the server ("" = all).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class StatusBean(var name: String? = null, var id: String = "")
