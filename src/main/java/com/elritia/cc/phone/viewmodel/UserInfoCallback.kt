/*
 * Wraps a handler for BaseResponse<UserResponse> in a named class of the same function type,
 * passing each response on unchanged.
 */
package com.elritia.cc.phone.viewmodel

import com.welberel.library_base.UserResponse
import com.welberel.library_base.network.BaseResponse

class UserInfoCallback(private val call: (BaseResponse<UserResponse>) -> Unit) : ((BaseResponse<UserResponse>) -> Unit){
    override fun invoke(p1: BaseResponse<UserResponse>) = call(p1)
}
