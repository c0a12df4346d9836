/*
 * Wrapper that holds a list of PageData entries in its pageData property.
 */
package com.elritia.cc.phone.bean

data class BannerData(
    val pageData: List<PageData>
)
