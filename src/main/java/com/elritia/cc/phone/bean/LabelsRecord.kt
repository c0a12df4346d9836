/*
 * Immutable record of one non-null label name, compared by value.
 */
package com.elritia.cc.phone.bean

data class LabelsRecord(
    val label_name: String
)
