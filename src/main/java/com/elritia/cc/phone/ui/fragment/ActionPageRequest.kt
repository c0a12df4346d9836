/*
 * invoke passes the stored key, sort, center and the southwest/northeast corners to
 * MapBiz.getMapActionPage, with the page number fixed at 1, and returns its result, which may be
 * null.
 */
package com.elritia.cc.phone.ui.fragment

import com.amap.api.maps.model.LatLng
import com.elritia.cc.phone.bean.MapActionPageBean
import com.elritia.cc.phone.biz.MapBiz

/**
 * 地图页活动列表的请求：可见区域内按名称查询的第一页活动，作为异步任务运行。
 */
internal class ActionPageRequest(
    private val sort: String,
    private val location: LatLng,
    private val southwestLatLng: LatLng,
    private val northeastLatLng: LatLng,
    private val key: String
) : () -> MapActionPageBean? {
    override fun invoke(): MapActionPageBean? =
        MapBiz.getMapActionPage(key, 1, sort, location, southwestLatLng, northeastLatLng)
}
