/*
 * Holds a background colour, a background image and a checked and an unchecked value for each of
 * five icons, each one nullable.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Unknown JSON fields are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class IconBean {
    var backgroundColor: String? = null
    var backgroundImage: String? = null
    var icon1Checked: String? = null
    var icon1Unchecked: String? = null
    var icon2Checked: String? = null
    var icon2Unchecked: String? = null
    var icon3Checked: String? = null
    var icon3Unchecked: String? = null
    var icon4Checked: String? = null
    var icon4Unchecked: String? = null
    var icon5Checked: String? = null
    var icon5Unchecked: String? = null
}
