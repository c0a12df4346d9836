/*
 * Sends a danmu message when the video view asks, using the id of the first item of the given
 * list, and shows a short toast when the send completes normally.
 */
package com.elritia.cc.phone.ui.fragment.home

import android.widget.Toast
import com.welberel.library_base.util.createObservable
import com.elritia.cc.phone.bean.home.live.HomeLiveSingle
import com.elritia.cc.phone.biz.calendar.LiveListBiz
import com.elritia.cc.phone.videoplay.SampleSingleCoverNewVideo

class SingleLiveDanmuSender(private val fragment: HomeHomeNewNewFragment,
                            private val list: List<*>?
) : SampleSingleCoverNewVideo.onClickSendDmZd {
    override fun dmContentZd(dmContent: String?, dmtime: String?) {
        createObservable {
            // A null argument, an empty list or a first item that is not a HomeLiveSingle throws
            // inside the block.
            val entity = LiveListBiz.Danmu(dmContent!!, dmtime!!, (list!![0] as HomeLiveSingle).id!!)!!
            // An unsuccessful reply becomes an exception, so the block fails rather than
            // completing normally.
            if (!entity.success()) {
                throw Exception()
            }
        }.bind({
            Toast.makeText(fragment.context, "发送成功", Toast.LENGTH_SHORT)
                .show()
        }, DanmuErrorIgnore)
    }
}
