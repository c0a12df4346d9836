/*
 * Gives Jackson a concrete PageNewBase type whose elements are DftsZjBean.
 */
package com.elritia.cc.phone.bean.home.live

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.PageNewBase

@JsonIgnoreProperties(ignoreUnknown = true)
class LiveDftsZjBean : PageNewBase<DftsZjBean>() {
}
