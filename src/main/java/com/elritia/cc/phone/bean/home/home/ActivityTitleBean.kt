/*
 * Carries a title, an image resource id and a url; Jackson skips unknown JSON fields.
 */
package com.elritia.cc.phone.bean.home.home

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class ActivityTitleBean(
        var title: String,
        var imageRes: Int,
        var url: String
) {

}
