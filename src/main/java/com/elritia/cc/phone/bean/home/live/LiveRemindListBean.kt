/*
 * Concrete PageBase type whose elements Jackson deserializes as LiveRemindBean.
 */
package com.elritia.cc.phone.bean.home.live

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.PageBase

@JsonIgnoreProperties(ignoreUnknown = true)
class LiveRemindListBean : PageBase<LiveRemindBean>() {

}
