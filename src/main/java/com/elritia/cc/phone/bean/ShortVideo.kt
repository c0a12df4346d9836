/*
 * Holds one short video's metadata: counts, creator, map position, music, cover and video paths,
 * and status. Every var except totalPraise has a private setter, and nothing in the class assigns
 * them, so outside code only reads them. Values other than the defaults can come only through
 * reflection, such as the Java deserialization that Serializable allows.
 */
package com.elritia.cc.phone.bean

import java.io.Serializable

/**
 * fileId: null
 * id: 57
 * lat: null
 * lng: null
 * musicId: "dxzb"
 * musicName: "出海"
 * showType: "1-视频直播,2-地图直播"
 * userId: "111111"
 * userImg: null
 * userZhcnName: "123456"
 * videoImgUrl: "/dxzbyfcp/DS.jpg"
 * videoStatus: "1-发布状态,2-删除状态"
 * videoTitle: "小视频标题"
 * videoUrl: "/dxzbyfcp/h.mp4"
 * viewCount: null
 */
class ShortVideo : Serializable {
    var commentCount: Int? = null
        private set

    //视屏创建时间
    var createTime: String? = null
        private set

    //视频发布人员
    var creator: Int? = null
        private set
    var fileId: Any? = null
        private set
    var id: Int? = null
        private set
    var isGuanZhu: Int? = null
        private set
    var isPraise: Int? = null
        private set
    var lat: Any? = null
        private set
    /**
     * Held as a String, unlike the Int counts above it.
     */
    var likeCount: String? = null
        private set
    var lng: Any? = null
        private set
    var modifier: Any? = null
        private set
    var musicId: Any? = null
        private set
    var musicName: Any? = null
        private set
    var showType: String? = null
        private set
    /**
     * The only publicly writable field, non-null and starting at 0.
     */
    var totalPraise = 0
    var updateTime: Any? = null
        private set
    var userMobile: String? = null
        private set
    var userZhcnName: String? = null
        private set

    //视频封面图
    var videoImgUrl: String? = null
        private set
    var videoStatus: String? = null
        private set

    //视频地址
    var videoUrl: String? = null
        private set
    var viewCount: Any? = null
        private set
    /**
     * These read-only fields start as empty strings rather than null, though their type admits
     * null.
     */
    val userId: String? = ""
    val userImg: String? = ""
    val userName: String? = ""
    val videoTitle: String? = ""

    /**
     * Leaves every field at its default: null, 0 or empty string.
     */
    constructor() {}
}
