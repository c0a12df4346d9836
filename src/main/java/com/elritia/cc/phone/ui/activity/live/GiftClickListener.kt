/*
 * On click, asks the activity's view model for the gift list and passes the reply to
 * GiftListCallback.
 */
package com.elritia.cc.phone.ui.activity.live

import android.view.View

class GiftClickListener(
    val activity: LiveNewDetailActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        // mViewModel must be set before the first click, because !! throws on null.
        activity.mViewModel!!.getGiftList(GiftListCallback(this))
    }

}
