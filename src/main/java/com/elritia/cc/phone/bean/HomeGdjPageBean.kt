/*
 * Reuses PageBase paging for Home_GdjBannerBean items; Jackson skips unknown JSON fields.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class HomeGdjPageBean : PageBase<Home_GdjBannerBean>() {

}
