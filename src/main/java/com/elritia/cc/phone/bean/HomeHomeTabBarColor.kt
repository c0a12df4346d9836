/*
 * Holds three Int values for the tab bar's background, selected and normal states.
 */
package com.elritia.cc.phone.bean

data class HomeHomeTabBarColor(
    val background: Int,
    val select: Int,
    val normal: Int
)
