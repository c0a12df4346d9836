/*
 * Binds a JSON response through PageNewBase with LocalHisBean as its type argument, ignoring
 * unknown keys.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class LocalHisBeanList: PageNewBase<LocalHisBean>() {

}
