/*
 * Holds one book's details; name is the only non-null string, and no parameter has a default.
 */
package com.elritia.cc.phone.bean

data class BookDetail(
    val author: String?,
    val beginRead: String?,
    val categoryId: Int,
    val categoryName: String?,
    val collectFlag: Int,
    val fileRoot: String?,
    val id: Int,
    val memo: String?,
    val name: String
)
