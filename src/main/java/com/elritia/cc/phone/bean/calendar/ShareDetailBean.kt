/*
 * Fixes BaseBean's type argument to ShareBean so Jackson can resolve it when deserializing.
 */
package com.elritia.cc.phone.bean.calendar

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.BaseBean

@JsonIgnoreProperties(ignoreUnknown = true)
class ShareDetailBean : BaseBean<ShareBean>()
