/*
 * Binds PageNewBase to MapVenueBean elements and skips unknown JSON keys when reading.
 */
package com.elritia.cc.phone.bean.home.map

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.PageNewBase

@JsonIgnoreProperties(ignoreUnknown = true)
class MapVenueListBean : PageNewBase<MapVenueBean>()
