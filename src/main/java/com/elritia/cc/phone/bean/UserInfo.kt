/*
 * Holds one user's account record as an immutable value: Any-typed fields accept any non-null
 * value, Long and Int fields are required numbers, and String? fields may be null.
 */
package com.elritia.cc.phone.bean

/**
 * Being a data class, equals, hashCode and copy are generated from all thirty-six constructor
 * properties, so two records are equal only when every field matches; venueId is the only String
 * that cannot be null.
 */
data class UserInfo(
    val ak: Any,
    val appId: Any,
    val areaSiteId: Any,
    val bos: String?,
    val cardStatusDic: String?,
    val contDays: String?,
    val createTime: Long,
    val creator: Int,
    val id: Int,
    val idCard: String?,
    val idCardImgId: String?,
    val lastLoginTime: Long,
    val lastSigninTime: String?,
    val loginOpenId: String?,
    val loginTypeDic: String?,
    val oss: String?,
    val password: String?,
    val passwordType: String?,
    val realName: String?,
    val tradeUserLabel: String?,
    val updateTime: Long,
    val uploadFileId: String?,
    val userAddress: String?,
    val userBirth: Any,
    val userCompany: Any,
    val userEmail: String?,
    val userIcon: Any,
    val userMobile: Any,
    val userQq: Any,
    val userSecretPhone: String?,
    val userSexDic: String?,
    val userStatusDic: String?,
    val userTypeDic: String?,
    val userZhcnName: String?,
    val username: String?,
    val venueId: String
)
