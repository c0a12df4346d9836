/*
 * Fixes PageNewBase's type argument to HomeLiveSingle, so Jackson can resolve the element type
 * from this class alone.
 */
package com.elritia.cc.phone.bean.home.live

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.PageNewBase

@JsonIgnoreProperties(ignoreUnknown = true)
class HomeLiveSingleListBean : PageNewBase<HomeLiveSingle>()
