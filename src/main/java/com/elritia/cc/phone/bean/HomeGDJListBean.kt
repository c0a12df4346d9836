/*
 * Reuses PageBase paging for HomeGDJBean items; Jackson skips unknown JSON fields.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class HomeGDJListBean :
    PageBase<HomeGDJBean>(){
}
