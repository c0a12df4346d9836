/*
 * Binds a paged MdysBean list through PageXcyMoreBase and skips unknown JSON keys.
 */
package com.elritia.cc.phone.bean.home.talent

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.PageXcyMoreBase

@JsonIgnoreProperties(ignoreUnknown = true)
class XcyMdysListBean : PageXcyMoreBase<MdysBean>()
