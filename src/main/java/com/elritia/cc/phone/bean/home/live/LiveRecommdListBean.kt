/*
 * Concrete PageNewBase type whose elements Jackson deserializes as LiveRecommdBean.
 */
package com.elritia.cc.phone.bean.home.live

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.PageNewBase

@JsonIgnoreProperties(ignoreUnknown = true)
class LiveRecommdListBean : PageNewBase<LiveRecommdBean>() {
}
