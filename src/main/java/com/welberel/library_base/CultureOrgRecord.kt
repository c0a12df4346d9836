/*
 * Holds one organization and venue record as Jackson reads it from JSON, keeping every value in a
 * mutable property with a default. Properties typed Any accept whatever JSON type arrives, while
 * the others need matching scalar values.
 */
package com.welberel.library_base

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * JSON fields with no matching property are skipped rather than failing the read. Since every
 * parameter has a default, Kotlin also emits a no-argument constructor, so absent fields keep
 * their defaults.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CultureOrgRecord(
    var venue_name: Any? = null,
    var org_authorization_img: Int = 0,
    var venue_fee: Any? = null,
    var org_status: String = "",
    var org_poster_img_path: String = "",
    var latitude: String = "",
    var open_time: String = "",
    var org_authorization_img_path: String = "",
    var venue_area: String = "",
    var area_id: String = "",
    var venue_capacity: String = "",
    var venue_type_dic: Any? = "",
    var venue_type: Any? = "",
    var org_card_img: String = "",
    var tip: Any = "",
    var id: Int = 0,
    var org_name: String = "",
    var audit_msg: String = "",
    var org_certificate_img_path: String = "",
    var longitude: String = "",
    var creator: Int = 0,
    var org_poster_img: String = "",
    var create_time: Long = 0L,
    var org_content: String = "",
    var org_code_img: Int = 0,
    var phone: String = "",
    var org_code_img_path: String = "",
    var venue_desc: String = "",
    var org_mobile: String = "",
    var contacts: String = "",
    var create_name: String = "",
    var create_card: String = ""
)
