/*
 * On click, a logged-in user gets the label dialog with a submit handler. Anyone else gets the
 * login prompt dialog, whose confirm action opens one-key login.
 */
package com.elritia.cc.phone.ui.activity.live

import android.view.View
import com.welberel.library_base.InfoBiz

class LiveLabelClickListener(
    val outer: LiveNewNewDetailActivity
):View.OnClickListener {
    override fun onClick(view: View?) {
        if (InfoBiz.isLogin()){
            outer.biaoqianDialog.showDialog(outer.supportFragmentManager)
            outer.biaoqianDialog.onCommentSendClickListener(LiveLabelSubmitHandler(this))
        } else {
            outer.mtvLoginDialog.showDialog(outer.supportFragmentManager)
            outer.mtvLoginDialog.onCommentSendClickListener(LiveLabelLoginPromptHandler(this))
        }
    }
}
