/*
 * Holds one banner entry as nullable strings, so any field missing from the JSON stays null;
 * Jackson skips unknown fields.
 */
package com.elritia.cc.phone.bean.home.home

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class BannerBean {
    var detailId: String? = null
    var detailName: String? = null
    var posterImg: String? = null
    var resId: String? = null
    var resType: String? = null
    var publishAppUrl: String? = null
    var publishUrl: String? = null
    var recommendName: String? = null
}
