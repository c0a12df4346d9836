/*
 * Binds the generic page base to ZmkjBean items and ignores unknown JSON keys.
 */
package com.elritia.cc.phone.bean.home.talent

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.PageNewBase

@JsonIgnoreProperties(ignoreUnknown = true)
class ZmkjListBean : PageNewBase<ZmkjBean>()
