/*
 * Binds PageBase to LiveTypeBean so Jackson can resolve the element type.
 */
package com.elritia.cc.phone.bean.calendar

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.PageBase

@JsonIgnoreProperties(ignoreUnknown = true)
class LiveTypeListBean : PageBase<LiveTypeBean>()
