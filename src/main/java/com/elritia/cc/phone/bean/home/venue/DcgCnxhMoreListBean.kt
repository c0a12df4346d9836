/*
 * Binds JSON as PageNewBase parameterized by CnxhListBean, ignoring unknown keys.
 */
package com.elritia.cc.phone.bean.home.venue

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.PageNewBase

@JsonIgnoreProperties(ignoreUnknown = true)
class DcgCnxhMoreListBean : PageNewBase<CnxhListBean>()
