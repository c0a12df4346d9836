/*
 * Wraps a ZbkcListBean payload in BaseNewBean, and unknown JSON keys are skipped.
 */
package com.elritia.cc.phone.bean.home.talent

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.BaseNewBean

@JsonIgnoreProperties(ignoreUnknown = true)
class XcyZbkcListBean : BaseNewBean<ZbkcListBean>()
