package com.welberel.library_base

/**
 * Holds a LoginUser in returnData together with returnCode and returnMsg.
 */
data class UserResponse(
    var returnCode: Int,
    var returnMsg: String,
    var returnData: LoginUser
)
