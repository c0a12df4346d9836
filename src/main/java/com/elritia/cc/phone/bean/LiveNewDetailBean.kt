/*
 * Binds a JSON response through BaseBean with LiveNewBean as its type argument, ignoring unknown
 * keys.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class LiveNewDetailBean: BaseBean<LiveNewBean>() {

}
