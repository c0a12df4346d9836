/*
 * Binds a paged JSON response, via PageNewBase, whose items are MTXYKNewBean records.
 */
package com.elritia.cc.phone.bean.home.talent

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.PageNewBase

@JsonIgnoreProperties(ignoreUnknown = true)
class MTXYKNewListBean : PageNewBase<MTXYKNewBean>()
