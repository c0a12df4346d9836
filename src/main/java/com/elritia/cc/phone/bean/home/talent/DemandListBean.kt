/*
 * Concrete PageBase of DemandBean, so Jackson sees the type argument when binding.
 */
package com.elritia.cc.phone.bean.home.talent

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.PageBase

@JsonIgnoreProperties(ignoreUnknown = true)
class DemandListBean : PageBase<DemandBean>()
