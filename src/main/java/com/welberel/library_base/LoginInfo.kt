package com.welberel.library_base

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Unknown JSON fields are skipped, so extra server fields don't fail deserialization. The defaults
 * give Jackson a no-argument constructor.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class LoginInfo(
    val id: Int = 0,
    val userId: Int = 0,
    val remark: String = "",
    val lockDate: Long = 0,
    val lastUpdPwdTime: Long = 0,
    val updPwdIntervalTime: Int = 0,
    val lockTime: Int = 0,
    val username: String = "",
    val errorCount: Int = 0
)
