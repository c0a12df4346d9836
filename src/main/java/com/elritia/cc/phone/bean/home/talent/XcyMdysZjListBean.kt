/*
 * Binds a paged XcyMdysZjBean list through PageNewBase and skips unknown JSON keys.
 */
package com.elritia.cc.phone.bean.home.talent

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.PageNewBase

@JsonIgnoreProperties(ignoreUnknown = true)
class XcyMdysZjListBean : PageNewBase<XcyMdysZjBean>()
