/*
 * Binds a PageBase-shaped response whose items are FocusVenueBean, and unknown keys are ignored.
 */
package com.elritia.cc.phone.bean.home.home

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.PageBase

@JsonIgnoreProperties(ignoreUnknown = true)
class HomeFocusBean : PageBase<FocusVenueBean>()
