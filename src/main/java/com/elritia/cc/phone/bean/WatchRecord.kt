/*
 * Holds one watch record; its path, poster and name strings may be null, but zijihaibao and
 * resourceTypeDic must not be.
 */
package com.elritia.cc.phone.bean

/**
 * As a data class, it bases equality, hashing and copy on all thirteen constructor properties
 * together.
 */
data class WatchRecord(val bTime: Long,
                       val file_root: String?,
                       val id: Int,
                       val isPlayed: Int,
                       val live_type: Int,
                       val logic_resource_id: Int,
                       val play_length: Int,
                       val posterpath: String?,
                       val resName1: String?,
                       val resName2: String?,
                       val resource_detail_id: Int,
                       val zijihaibao: String,
                       val resourceTypeDic: String)
