/*
 * Holds one image record parsed from JSON; unknown keys are skipped, and Serializable lets
 * instances travel through Java serialization.
 */
package com.elritia.cc.phone.bean.home.talent

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
class ImageUrls : Serializable {
    var collection_id: String? = null
    var create_time: String? = null
    var file_root: String? = null
    var id: String? = null
    var image_desc: String? = null
    var order_no: String? = null
    var source_id: String? = null
}
