package com.elritia.cc.phone.ui.fragment.home

import com.elritia.cc.phone.bean.home.home.HdjjListBean
import com.elritia.cc.phone.bean.home.live.HomeLiveSingleListBean
import com.elritia.cc.phone.biz.home.HomeNewHomeBiz

/**
 * The recommended page's blocking loads (run them off the main thread): the featured live, and the
 * themed activity categories. Null when the load fails.
 */
object Real {
    fun fetchSingleLive(): HomeLiveSingleListBean? = HomeNewHomeBiz.getResourcePageList()

    fun fetchHdjjBean(): HdjjListBean? = HomeNewHomeBiz.getHomeNewHdjjList()
}
