/*
 * Binds PageBase to LiveBean so Jackson can resolve the element type.
 */
package com.elritia.cc.phone.bean.calendar

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.PageBase

@JsonIgnoreProperties(ignoreUnknown = true)
class LiveListBean : PageBase<LiveBean>()
