/*
 * Five nullable strings bound by Jackson; header and userName are filled only from those exact
 * keys.
 */
package com.elritia.cc.phone.bean.home.talent

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A teacher/profile card.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class BdfbBean {
    var id: String? = null
    var header: String? = null
    var memo: String? = null
    var userCompany: String? = null
    var userName: String? = null
}
