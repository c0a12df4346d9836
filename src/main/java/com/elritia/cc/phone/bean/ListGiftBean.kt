/*
 * Wraps a nullable GiftBean list; Jackson skips unknown JSON keys when binding.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class ListGiftBean {
    var beanList: List<GiftBean>? = null
}
