/*
 * Immutable record of one clip entry, mostly nullable strings plus integer ids; only desc is
 * non-null, so an instance cannot be created with a null desc.
 */
package com.elritia.cc.phone.bean

/**
 * createtime (Long) and createTime (String) are separate properties whose names differ only in
 * case.
 */
data class ClipSelectDetail(
    val sourceId              : String?,
    val createtime              : Long,
    val poster_status           : String?,
    val posterpath              : String?,
    val recommendName           : String?,
    val people                  : String?,
    val roomid               : Int,
    val path                    : String?,
    val createTime            : String?,
    val logic_id                : Int,
    val subtitle            : String?,
    val name                : String?,
    val id                   : Int,
    val status                : String?,
    val desc                    : String

)
