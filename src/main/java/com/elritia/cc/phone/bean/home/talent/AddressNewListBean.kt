/*
 * Concrete PageNewBase of JsonNewBean, so Jackson sees the type argument; unknown keys skipped.
 */
package com.elritia.cc.phone.bean.home.talent

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.PageNewBase

@JsonIgnoreProperties(ignoreUnknown = true)
class AddressNewListBean:PageNewBase<JsonNewBean>()
