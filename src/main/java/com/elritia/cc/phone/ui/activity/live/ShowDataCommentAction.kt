/*
 * As a no-argument function for the live detail activity, it starts two independent steps: a
 * background lookup of viewer info for this live, shown through rongIm once it is done, and a
 * view-model comment request whose text is sent as a chatroom message. Neither step waits for the
 * other.
 */
package com.elritia.cc.phone.ui.activity.live

import com.welberel.library_base.InfoBiz
import com.welberel.library_base.util.bind
import com.welberel.library_base.util.createObservable
import com.elritia.cc.phone.bean.BrowsePeopleBean
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage

class ShowDataCommentAction(private val activity: LiveNewDetailActivity) : () -> Unit {
    override fun invoke() {
        // Filled in by the background task, read once it has finished
        var userInfo: BrowsePeopleBean? = null
        createObservable {
            userInfo = BisFun.getUserInfo(activity.liveId, LiveNewDetailActivity.uid)
        }.bind(activity) {
            // A null lookup falls back to the logged-in user's head and name, and passes an empty
            // third argument instead of InfoBiz.getTel().
            if (userInfo == null) {
                activity.rongIm.showMessage(InfoBiz.getHead(), InfoBiz.getName(), "")
            } else {
                activity.rongIm.showMessage(userInfo!!.head, userInfo!!.name, InfoBiz.getTel())
            }
        }
        activity.mViewModel?.liveNewPinglun(activity.liveId
        ) { attr ->
            activity.rongIm.sendMessage(Message.obtain(activity.liveId, Conversation.ConversationType.CHATROOM, TextMessage.obtain(attr)), null, null, object : IRongCallback.ISendMessageCallback {
                override fun onAttached(message: Message?) {

                }

                override fun onSuccess(message: Message?) {

                }

                override fun onError(p0: Message?, p1: RongIMClient.ErrorCode?) {

                }

            })
        }
    }
}
