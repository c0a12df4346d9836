package com.elritia.cc.phone.viewmodel

import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.bean.AnyResult

// Default callback that ignores the response.
internal object MainViewModelLiveUnLike1 :
    (BaseResponse<AnyResult>) -> Unit {
    /**
     * The empty body drops failed responses as well as successful ones.
     */
    override fun invoke(it: BaseResponse<AnyResult>) {
    }
}
