/*
 * Opens the fragment's danmaku dialog, and on each send it broadcasts the text on LiveEventBus key
 * "dmData". It then submits the text to LiveListBiz.Danmu with the current playback position and
 * list[0].id. This path has no login check.
 */
package com.elritia.cc.phone.ui.fragment.home

import com.welberel.library_base.util.createObservable
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.live.HomeLiveSingle
import com.elritia.cc.phone.biz.calendar.LiveListBiz
import com.elritia.cc.phone.videoplay.SampleSingleCoverNewVideo
import com.jeremyliao.liveeventbus.LiveEventBus

class SingleDmZdNewListener(
    private val fragment: HomeHomeNewNewFragment,
    private val list: MutableList<HomeLiveSingle>
) : SampleSingleCoverNewVideo.onClickSendDmZdNew {
    override fun dmContentZdNew() {
        fragment.mDmDialog.showDialog(fragment.childFragmentManager)
        // The text is posted to the bus before the request is made, so subscribers get it whether
        // or not the server accepts it.
        fragment.mDmDialog.onCommentSendClickListener { s ->
            LiveEventBus.get<String>("dmData")
                .post(s)
            // Integer division truncates the position: 65400 ms becomes "65".
            createObservable {
                // playback position is sent in seconds
                LiveListBiz.Danmu(
                    s,
                    (fragment.requireView().findViewById<SampleSingleCoverNewVideo>(R.id.home_single_video).currentPositionWhenPlaying / 1000).toString(),
                    list[0].id!!
                )!!.run {
                    if (success()) {
                        Unit
                    } else {
                        throw Exception()
                    }
                }
            }.bind({
                fragment.mDmDialog.dismiss()
                fragment.mDmDialog.etView.setText("")
            }, { })
        }
    }
}
