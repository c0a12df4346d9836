package com.welberel.library_base

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Unknown JSON fields are skipped, so extra server fields don't fail deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class LoginInfo(
    val id: Int,
    val userId: Int,
    val remark: String,
    val lockDate: Long,
    val lastUpdPwdTime: Long,
    val updPwdIntervalTime: Int,
    val lockTime: Int,
    val username: String,
    val errorCount: Int
)
