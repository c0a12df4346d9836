/*
 * Implements the onClickFbpl callback with an fbpl method whose body is empty.
 */
package com.elritia.cc.phone.ui.fragment.home

import com.elritia.cc.phone.videoplay.SampleSingleCoverNewVideo

object FbplClickNoOp : SampleSingleCoverNewVideo.onClickFbpl {
    override fun fbpl() {
    }
}
