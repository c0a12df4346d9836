/*
 * Groups recommended videos into banner, common and user lists, none nullable.
 */
package com.elritia.cc.phone.bean

data class RecData(
        val banner: List<RecommendVod>,
        val common: List<RecommendVod>,
        val user: List<RecommendVod>
)
