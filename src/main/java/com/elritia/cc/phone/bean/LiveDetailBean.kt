/*
 * Specializes BaseBean for LiveBean; Jackson skips JSON fields that match no property.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class LiveDetailBean : BaseBean<LiveBean>()
