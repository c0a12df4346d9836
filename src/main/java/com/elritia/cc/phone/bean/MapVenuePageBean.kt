/*
 * Binds a JSON response through PageBase with MapVenueBean as its type argument, skipping unknown
 * keys.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class MapVenuePageBean: PageBase<MapVenueBean>() {

}
