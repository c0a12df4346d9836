/*
 * Implements onClickQbpl with a qbpl callback whose body is empty.
 */
package com.elritia.cc.phone.ui.fragment.home

import com.elritia.cc.phone.videoplay.SampleSingleCoverNewVideo

object QbplClickNoOp : SampleSingleCoverNewVideo.onClickQbpl {
    override fun qbpl() {
    }
}
