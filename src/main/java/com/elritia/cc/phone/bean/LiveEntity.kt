/*
 * Holds one live broadcast record with separate warm-up, live and replay video addresses.
 */
package com.elritia.cc.phone.bean

/**
 * No field has a default; among the strings only venueName rejects null.
 */
data class LiveEntity (
    val before_play_url: String?, // 预热视频播放地址
    val createTime: String?,
    val desc: String?,
    val desc_pic: String?,
    val h5_people: Int,
    val liveHint: String?,
    val liveOrderNo: String?,
    val liveStartTime: String?,
    val people: Int,
    val play_back_url: String?, // 回放地址
    val poster: String?,
    val resName: String?,
    val sourceId: Int,
    val state: Int,
    val url: String?, // 直播地址
    val venueName: String
)
