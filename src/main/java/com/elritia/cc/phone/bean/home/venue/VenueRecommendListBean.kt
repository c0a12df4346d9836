/*
 * Pages hold Recommend items, not VenueRecommendBean, and the concrete subclass lets Jackson
 * resolve the item type.
 */
package com.elritia.cc.phone.bean.home.venue

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.PageBase
import com.elritia.cc.phone.bean.Recommend

@JsonIgnoreProperties(ignoreUnknown = true)
class VenueRecommendListBean : PageBase<Recommend>() {}
