/*
 * Holds one online class resource: its numeric id, name, author, keyword and poster.
 */
package com.elritia.cc.phone.bean

data class OnlineClass(
    val author: String?,
    val keyword: String?,
    val poster: String?,
    val resId: Int,
    val resName: String
)
