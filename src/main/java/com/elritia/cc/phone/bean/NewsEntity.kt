/*
 * Holds one news item as an immutable value with title, text, link, image and count fields.
 */
package com.elritia.cc.phone.bean

/**
 * Every String property may be null, while ids and counts are non-null Int.
 */
data class NewsEntity(
        val accessNum: Int,
        val createTime: String?,
        val fullCreateTime: String?,
        val imgSrc: String?,
        val logicSourceId: Int,
        val memo: String?,
        val news_type: String?,
        val outside_link: String?,
        val resDesc: String?,
        val starAwardAccessNum: Int,
        val starAwardTotalPraise: Int,
        val title: String?,
        val topicAccessNum: Int,
        val totalPraise: Int
)
