/*
 * On each tap, requests the more-live list through the view model. It then shows mMoreDialog, with
 * the returned data serialized to JSON under the "content" argument.
 */
package com.elritia.cc.phone.ui.activity.live

import android.os.Bundle
import android.view.View
import com.welberel.library_base.util.toJson

class MoreLiveClickListener(private val activity: LiveNewDetailActivity) : View.OnClickListener {


    override fun onClick(v: View?) {
        activity.mViewModel!!.liveMoreLive {
            // The isAdded check stops a reply that arrives while the dialog is already showing
            // from adding it twice.
            if (it.isSuccess && !activity.mMoreDialog.isAdded()) {
                val bundle = Bundle()
                bundle.putString("content", it.data?.returnData.toJson())
                activity.mMoreDialog.arguments = bundle
                activity.mMoreDialog.showDialog(activity.supportFragmentManager)
            }
        }
    }
}
