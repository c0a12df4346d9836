/*
 * On each tap, asks the view model for the gift list and leaves it to GiftResponseCallback to
 * decide whether the gift dialog is shown.
 */
package com.elritia.cc.phone.ui.activity.live

import android.view.View

class LiveNewNewGiftClickListener(val activity: LiveNewNewDetailActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val callback = GiftResponseCallback(this)
        activity.mViewModel!!.getGiftList(callback)
    }
}
