/*
 * Handles the live comment reply. On success it shows the total count. When a comment list is
 * present, it opens the chat dialog with that list as JSON under "content" and attaches the send
 * handler.
 */
package com.elritia.cc.phone.ui.activity.live

import android.os.Bundle
import android.widget.TextView
import com.welberel.library_base.network.BaseResponse
import com.welberel.library_base.util.toJson
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.PinglEntity

class LiveChatResponseHandler (
    val outer: LiveChatClickListener
):(BaseResponse<PinglEntity>) -> Unit{
    override fun invoke(it: BaseResponse<PinglEntity>) {
        if (it.isSuccess){
            val textView = outer.outer.findViewById<TextView>(R.id.show_pinglun_text)
            // Assumes a successful reply always carries data; a null data here throws.
            textView.text = it.data!!.totalRow.toString()
            if(it.data?.returnData!=null){
                // The isAdded check stops a repeated reply from adding the same dialog fragment
                // twice.
                if (!outer.outer.mLiveChatDialog.isAdded){
                    val bundle = Bundle()
                    bundle.putString("content", it.data?.returnData.toJson())
                    outer.outer.mLiveChatDialog.arguments = bundle
                    outer.outer.mLiveChatDialog.showDialog(outer.outer.supportFragmentManager)
                    // The send handler is attached after showing and receives the comment text
                    // from the dialog.
                    outer.outer.mLiveChatDialog.onCommentSendClickListener(LiveCommentSendHandler(this))
                }

            }
        }
    }
}
