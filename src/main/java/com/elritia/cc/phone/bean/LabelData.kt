/*
 * Holds one label name, the same single-field shape as Label.
 */
package com.elritia.cc.phone.bean

data class LabelData(
    val label_name: String
)
