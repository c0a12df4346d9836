/*
 * Holds a topic's name, resource id and url for Jackson binding.
 */
package com.elritia.cc.phone.bean.home.activity

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class TopicBean(var name: String? = null, var resourceId: Int = 0, var url: String)
