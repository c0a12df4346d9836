/*
 * Named wrapper around a TwzbEntity response lambda; invoke forwards each response to it with no
 * filtering or error handling.
 */
package com.elritia.cc.phone.viewmodel

import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.bean.TwzbEntity

internal class MainViewModelLiveTwzb2(private val call : (BaseResponse<TwzbEntity>) -> Unit):
    (BaseResponse<TwzbEntity>) -> Unit {
    override fun invoke(it: BaseResponse<TwzbEntity>) {
        call(it)
    }
}
