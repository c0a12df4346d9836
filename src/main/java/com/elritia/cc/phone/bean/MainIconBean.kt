/*
 * Binds a JSON response through PageBase with IconListBean as its type argument, skipping unknown
 * keys.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class MainIconBean: PageBase<IconListBean>() {

}
