/*
 * Page of Home_VenuePageItemBean entries, built on PageBase for JSON reading.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class HomeVenuePageBean: PageBase<Home_VenuePageItemBean>()
