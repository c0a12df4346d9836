/*
 * Holds one live item's fields as an immutable data class, so equality, hashing and copy() cover
 * every listed property.
 */
package com.elritia.cc.phone.bean

/**
 * Only the String? fields and page may be null; labelsRecords, settings, collectFlag and every Int
 * field need values when built.
 */
data class LiveDetailEntity(
    val backUrl: String?,
    val beforeUrl: String?,
    val chatCount: Int,
    val desc: String?,
    val descPic: String?,
    val emAction: Int,
    val emUrl: String?,
    val endTime: String?,
    val id: Int,
    val isPraise: Int,
    val labelsRecords: List<LabelData>,
    val liveAddress: String?,
    val liveHint: String?,
    val liveProgram: String?,
    val logicSourceId: Int,
    val organizer: String?,
    val page: List<VideoUrl>?,
    val people: Int,
    val poster: String?,
    val settings: Any,
    val sponsor: String?,
    val startTime: String?,
    val state: Int,
    val title: String?,
    val totalPraise: Int,
    val touristRoute: String?,
    val url: String?,
    val collectFlag: String,
)
