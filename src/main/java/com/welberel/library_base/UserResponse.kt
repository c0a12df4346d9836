package com.welberel.library_base

/**
 * Holds a LoginUser in returnData together with returnCode and returnMsg.
 */
data class UserResponse(
    var returnCode: Int,
    var returnMsg: String,
    @get:JvmName("returnData") var returnData: LoginUser
) {
    // Read as getReturnData() by LoginActivity and UserSettingActivity.
    fun getReturnData(): LoginUser = returnData
}
