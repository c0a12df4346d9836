/*
 * An immutable category pair; only its display name may be null.
 */
package com.elritia.cc.phone.bean

data class Category(
    val category_name: String?,
    val id: Int )
