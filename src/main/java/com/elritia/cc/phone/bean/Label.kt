/*
 * Carries a single non-null label name, the same shape as LabelData.
 */
package com.elritia.cc.phone.bean

data class Label(
        val  label_name: String
)
