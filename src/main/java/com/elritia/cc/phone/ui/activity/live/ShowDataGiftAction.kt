/*
 * Handles a chosen gift in three ways. A logged-out user gets the login dialog, whose confirm
 * opens one-key login. A logged-in user outside comment mode gets a toast and nothing is sent.
 * Otherwise sendGift is called for this live and the outcome is shown in a toast.
 */
package com.elritia.cc.phone.ui.activity.live

import android.util.Log
import android.widget.Toast
import com.blankj.utilcode.util.ActivityUtils
import com.welberel.library_base.InfoBiz
import com.elritia.cc.phone.bean.GiftBean
import com.elritia.cc.phone.ui.activity.OneKeyLoginActivity

class ShowDataGiftAction(private val activity: LiveNewDetailActivity) : (GiftBean)->Unit {
    override fun invoke(gift: GiftBean) {
        if(InfoBiz.isLogin()) {
            if(!activity.isComment) {
                Toast.makeText(activity,"直播时才能赠送礼物~",Toast.LENGTH_SHORT).show()
                return
            }
            val viewModel=activity.mViewModel
            if(viewModel!=null) {
                // gift.id!! throws if the gift has no id, and nothing happens when the view model
                // is null.
                viewModel.sendGift(activity.liveId, gift.id!!
                ) {
                    // isSuccess covers the request itself, and returnCode 1 is the only server
                    // answer treated as a sent gift.
                    if (it.isSuccess) {
                        if (it.data?.returnCode == 1)
                        {
                            Toast.makeText(activity,"赠送成功",Toast.LENGTH_SHORT).show()
                            // Only a successful gift closes the dialog, so after a failure it
                            // stays open.
                            activity.mGiftDialog!!.dismiss()
                        }
                        else {
                            Toast.makeText(activity,it.data?.returnMsg,Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Toast.makeText(activity, it.msg, Toast.LENGTH_SHORT).show()
                        Log.e(activity.TAG, "showData: 失败")
                    }
                }
            }
        }
        else{
            activity.mtvLoginDialog.showDialog(activity.supportFragmentManager)
            activity.mtvLoginDialog.onCommentSendClickListener{
                ActivityUtils.startActivity(OneKeyLoginActivity::class.java)
                activity.mtvLoginDialog.dismiss()
            }
        }
    }
}
