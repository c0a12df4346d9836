/*
 * Binds JSON as PageNewBase parameterized by ZxkzNewBean, ignoring unknown keys.
 */
package com.elritia.cc.phone.bean.home.talent

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.PageNewBase

@JsonIgnoreProperties(ignoreUnknown = true)
class ZxkzNewListBean : PageNewBase<ZxkzNewBean>()
