/*
 * Holds one topic entry; url is the only non-null field.
 */
package com.elritia.cc.phone.bean

data class SpecialTopicData(
    val des: String?,
    val moudle: String?,
    val poster: String?,
    val resName: String?,
    val url: String
)
