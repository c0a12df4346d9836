package com.elritia.cc.phone.bean

import com.elritia.cc.phone.bean.home.home.BannerNewBean

/**
 * Same paging envelope as DjwEntity, but returnData holds BannerNewBean items.
 */
data class HdjjChildEntity(
    val totalRow: Int?,
    val pageNumber: Int?,
    val totalPage: Int?,
    val pageSize: Int?,
    val returnCode: Int,
    val returnData: List<BannerNewBean>,
    val returnMsg: String
) {
    // The page's items, as the home sections read them.
    val list: List<BannerNewBean> get() = returnData
}
