/*
 * Binds JSON as PageBase, not PageNewBase, over ActivityReserveBean; unknown keys ignored.
 */
package com.elritia.cc.phone.bean.home.venue

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.PageBase

@JsonIgnoreProperties(ignoreUnknown = true)
class ActivityReserveListBean : PageBase<ActivityReserveBean>()
