/*
 * Gives Jackson a concrete PageNewBase of RmVenueBean items, so the generic item type survives
 * erasure.
 */
package com.elritia.cc.phone.bean.home.venue

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.PageNewBase

@JsonIgnoreProperties(ignoreUnknown = true)
class RmVenueBeanListBean : PageNewBase<RmVenueBean>() {
}
