/*
 * Asks the activity's view model for the live comments on click and hands the reply to a chat
 * response handler; if the view model is null, nothing happens.
 */
package com.elritia.cc.phone.ui.activity.live

import android.view.View

class LiveChatClickListener(
    val outer: LiveNewNewDetailActivity
    ):View.OnClickListener {
    override fun onClick(view: View?) {
        outer.mViewModel?.livePinglun(outer.liveId, LiveChatResponseHandler(this))
    }

}
