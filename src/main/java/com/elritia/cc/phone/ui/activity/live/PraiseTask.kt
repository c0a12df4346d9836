/*
 * Sends a praise request for the current live id and signals failure only by throwing.
 */
package com.elritia.cc.phone.ui.activity.live

import com.elritia.cc.phone.bean.AnyResult
import com.elritia.cc.phone.biz.calendar.LiveListBiz

// 点赞
class PraiseTask (private val clickListener: PraiseClickListener) : () -> Unit {
    override operator fun invoke(){
        // A null result fails at !!, and a non-success result fails at the throw below.
        val praise: AnyResult = LiveListBiz.praise(clickListener.activity.liveId)!!
        if (!praise.success()) {
            throw Exception()
        }
    }
}
