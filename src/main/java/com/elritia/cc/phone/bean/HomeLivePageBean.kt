/*
 * Reuses PageBase paging for Home_LivePageItemBean items; Jackson skips unknown JSON fields.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class HomeLivePageBean : PageBase<Home_LivePageItemBean>(){
}
