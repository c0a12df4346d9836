/*
 * Region record with an optional name and parent id and a required, non-null area_id.
 */
package com.elritia.cc.phone.bean

data class Area(
    val area_name: String?,
    val parent_id: String?,
    val area_id: String
)
