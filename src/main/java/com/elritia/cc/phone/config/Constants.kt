/*
 * Keeps app-wide constant keys in one object so every caller reads the same strings.
 */
package com.elritia.cc.phone.config

object Constants {
    //游客身份登录的标记
    const val SP_VISITOR = "sp_visitor"
}
