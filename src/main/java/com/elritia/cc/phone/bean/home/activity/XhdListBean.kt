/*
 * Binds a paged response whose items are XhdBean, ignoring unknown keys.
 */
package com.elritia.cc.phone.bean.home.activity

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.PageNewBase

@JsonIgnoreProperties(ignoreUnknown = true)
class XhdListBean : PageNewBase<XhdBean>()
