/*
 * Immutable record of one page item; url, ids, startTime, state and labelsRecords are non-null,
 * while the other text fields may be null.
 */
package com.elritia.cc.phone.bean

data class PageData(
    val backUrl: String?,
    val beforeUrl: String?,
    val desc: String?,
    val id: Int,
    val labelsRecords: List<LabelsRecord>,
    val logicSourceId: Int,
    val people: String?,
    val resName: String?,
    val resPoster: String?,
    val startTime: Long,
    val state: Int,
    val title: String?,
    val url: String
)
