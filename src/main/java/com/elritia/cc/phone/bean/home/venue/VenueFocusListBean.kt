/*
 * Concrete PageBase subclass that fixes the item type to VenueFocusBean for Jackson binding.
 */
package com.elritia.cc.phone.bean.home.venue

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.PageBase

@JsonIgnoreProperties(ignoreUnknown = true)
class VenueFocusListBean : PageBase<VenueFocusBean>() {
}
