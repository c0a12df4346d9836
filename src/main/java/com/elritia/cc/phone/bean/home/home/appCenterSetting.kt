/*
 * Holds one app-center entry that Jackson fills and that is read-only afterwards. appUrl alone is
 * non-null and defaults to an empty string.
 */
package com.elritia.cc.phone.bean.home.home

import com.fasterxml.jackson.annotation.JsonAlias
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class appCenterSetting {
    val appImage: String? = null
    val appUrl: String = ""
    val createTime: String? = null
    val creator: String? = null
    val creatorName: String? = null
    val desc: String? = null
    val deviceTypeDic: String? = null
    val id: String? = null
    /**
     * Jackson reads this value from either the isLoginShow key or the loginShow key.
     */
    @JsonAlias("isLoginShow","loginShow")
    val loginShow: String? = null
    val orderNo: String? = null
    val pcImage: String? = null
    val pcUrl: String? = null
    val pid: String? = null
    val remark: String? = null
    val state: String? = null
    val subTitle: String? = null
    val title: String? = null
    val typeDic: String? = null
    val uniqueKey: String? = null
}
