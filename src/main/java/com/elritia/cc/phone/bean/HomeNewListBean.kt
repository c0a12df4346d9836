/*
 * Reuses PageBase paging for Home_NewsBean items; Jackson skips unknown JSON fields.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class HomeNewListBean : PageBase<Home_NewsBean>() {

}
