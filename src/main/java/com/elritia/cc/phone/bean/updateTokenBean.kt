/*
 * Specializes BaseBean with LoginUser for Jackson and skips keys it does not recognise.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.welberel.library_base.LoginUser

@JsonIgnoreProperties(ignoreUnknown = true)
class updateTokenBean : BaseBean<LoginUser>()
