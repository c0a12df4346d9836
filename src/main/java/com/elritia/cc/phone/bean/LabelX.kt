/*
 * Immutable value holding one required label name; equality compares that name.
 */
package com.elritia.cc.phone.bean

data class LabelX(
        val label_name: String
)
