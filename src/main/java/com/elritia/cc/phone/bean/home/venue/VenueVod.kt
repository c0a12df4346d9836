/*
 * Plain video-resource holder. Without ignoreUnknown, unknown JSON keys follow the mapper's own
 * settings.
 */
package com.elritia.cc.phone.bean.home.venue

class VenueVod {
    var resId: Int = 0
    var resName: String? = null
    var resDesc: String? = null
    var labelName: String? = null
    var mediaPoster: String? = null


}
