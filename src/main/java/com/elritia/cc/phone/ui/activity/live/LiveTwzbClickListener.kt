/*
 * On click, requests twzb data for the current live id through the view model and passes the reply
 * to its handler.
 */
package com.elritia.cc.phone.ui.activity.live

import android.view.View

class LiveTwzbClickListener(
    val outer: LiveNewNewDetailActivity
    ):View.OnClickListener {
    override fun onClick(view: View?) {
        outer.mViewModel?.liveTwzb(outer.liveId, LiveTwzbResponseHandler(this))
    }

}
