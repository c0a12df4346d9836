/*
 * On click, a logged-in user sends a like or an unlike request, chosen by the activity's
 * likeState. Anyone else gets the login prompt.
 */
package com.elritia.cc.phone.ui.activity.live

import android.view.View
import com.welberel.library_base.InfoBiz

class LiveLikeClickListener(
    val outer: LiveNewNewDetailActivity
    ):View.OnClickListener {
    override fun onClick(view: View?) {
        if (InfoBiz.isLogin()){
            // The response handlers set "1" after a like and "0" after an unlike; any value other
            // than "0", including an unset one, takes the unlike path.
            if ("0"==outer.likeState){
                outer.mViewModel?.liveLike(outer.liveId, LiveLikeResponseHandler(this))
            }else{
                outer.mViewModel?.liveUnLike(outer.liveId, LiveUnlikeResponseHandler(this))
            }
        }else{
            outer.mtvLoginDialog.showDialog(outer.supportFragmentManager)
            outer.mtvLoginDialog.onCommentSendClickListener(LiveLoginPromptHandler(this))
        }
    }

}
