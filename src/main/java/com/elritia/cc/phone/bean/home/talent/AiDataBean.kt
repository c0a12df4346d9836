/*
 * Concrete BaseBean of AiBean, so Jackson sees the type argument when binding.
 */
package com.elritia.cc.phone.bean.home.talent

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.BaseBean

@JsonIgnoreProperties(ignoreUnknown = true)
class AiDataBean : BaseBean<AiBean>()
