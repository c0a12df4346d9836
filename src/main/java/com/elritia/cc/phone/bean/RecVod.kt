/*
 * Immutable record for one recommended video, with property names copied from the source keys as
 * they stand, mixing cases and underscores.
 */
package com.elritia.cc.phone.bean

/**
 * labelId and showDuration are typed Any, so readers must check or cast them before use.
 */
data class RecVod(
        val MDetailId: Int,
        val ResID: Int,
        val categoryId: Int,
        val collect: String?,
        val currentSeries: Int,
        val id: Int,
        val info: String?,
        val labelId: Any,
        val labelName: String?,
        val mp4Url: String?,
        val poster: String?,
        val res_name: String?,
        val showDuration: Any,
        val sourceID: Int,
        val starAwardAccessNum: Int,
        val starAwardTotalPraise: Int,
        val subtitle: String?,
        val times: String?,
        val topicAccessNum: Int,
        val totalPraise: Int,
        val visitNum: Int
)
