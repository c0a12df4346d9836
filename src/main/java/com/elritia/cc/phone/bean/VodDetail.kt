/*
 * Holds one detail record as an immutable value: every field is a read-only constructor property,
 * so the generated equals, hashCode, toString and copy cover all of them.
 */
package com.elritia.cc.phone.bean

/**
 * Text fields are nullable Strings, numeric ones are non-null Int, and three loosely typed ones
 * are non-null Any, so callers must check or cast those before use; copy is the only way to get a
 * changed record.
 */
data class VodDetail(
    val MDetailId: Int,
    val ResID: Int,
    val activityAddress: String?,
    val address: String?,
    val areaCategoryId: String?,
    val author: String?,
    val category: String?,
    val categoryId: Int,
    val choreographer: String?,
    val contact: String?,
    val counsellor: String?,
    val currentSeries: Int,
    val detailIsPraised: Int,
    val duration: Int,
    val info: String?,
    val isCollected: Int,
    val isPraised: Int,
    val keyword: String?,
    val labelId: String?,
    val labelName: String?,
    val lectureTime: String?,
    val lyrics: String?,
    val mediaTime: String?,
    val mp4Url: String?,
    val organization: String?,
    val performance_type: Any,
    val performers: Any,
    val phone: String?,
    val poster: String?,
    val recommendUnit: String?,
    val resDesc: String?,
    val res_name: String?,
    val shortTitle: String?,
    val showDuration: String?,
    val showType: String?,
    val show_unit: String?,
    val sourceID: Int,
    val sponsor: String?,
    val starAwardAccessNum: Int,
    val submitted_unit: Any,
    val subtitle: String?,
    val times: String?,
    val visitNum: Int,
    val visitNumN: Int
)
