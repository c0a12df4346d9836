/*
 * Immutable record of one published resource; among its text fields, only resType can never be
 * null.
 */
package com.elritia.cc.phone.bean

data class DigitalEntity(
    val author: String?,
    val id: Int,
    val labelName: String?,
    val posterUrl: String?,
    val publishArea: String?,
    val publishTime: Long,
    val resId: Int,
    val resName: String?,
    val resType: String
)
