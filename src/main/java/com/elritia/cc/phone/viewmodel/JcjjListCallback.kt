/*
 * Wraps a handler for BaseResponse<JjtjChildEntity> in a named class of the same function type,
 * and invoke passes each response on unchanged.
 */
package com.elritia.cc.phone.viewmodel

import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.bean.JjtjChildEntity

class JcjjListCallback(private val call: (BaseResponse<JjtjChildEntity>) -> Unit) : ((BaseResponse<JjtjChildEntity>) -> Unit){
    override fun invoke(p1: BaseResponse<JjtjChildEntity>) = call(p1)
}
