/*
 * Handles a tap on a gift in the live detail screen. A logged-in user in a commentable session has
 * the gift sent through the activity's view model, with a toast showing the outcome. A user who is
 * not logged in gets the login dialog, whose send button opens one-key login.
 */
package com.elritia.cc.phone.ui.activity.live

import android.util.Log
import android.widget.Toast
import com.blankj.utilcode.util.ActivityUtils
import com.welberel.library_base.InfoBiz
import com.elritia.cc.phone.bean.GiftBean
import com.elritia.cc.phone.ui.activity.OneKeyLoginActivity

class GiftClickAction(private val activity: LiveNewNewDetailActivity) :Function1<GiftBean, Unit> {
    override fun invoke(it: GiftBean) {
        if (InfoBiz.isLogin()) {
            // When isComment is false, a toast is shown and no request is made.
            if (!activity.isComment) {
                Toast.makeText(
                    activity,
                    "直播时才能赠送礼物~",
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
            // Nothing is sent if mViewModel is null; a gift whose id is null throws here.
            activity.mViewModel?.sendGift(activity.liveId, it.id!!) { resource ->

                //接口调用成功
                if (resource.isSuccess) {
                    val resultBean = resource.data
                    // Only returnCode 1 counts as success; any other code, or null data, shows the
                    // server's returnMsg and leaves the gift dialog open.
                    if (resultBean?.returnCode != 1) {
                        Toast.makeText(
                            activity,
                            resource.data?.returnMsg,
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        Toast.makeText(
                            activity,
                            "赠送成功",
                            Toast.LENGTH_SHORT
                        ).show()
                        activity.mGiftDialog.dismiss()
                    }
                } else {
                    // Request-level failure shows resource.msg and logs the error.
                    Toast.makeText(
                        activity,
                        resource.msg,
                        Toast.LENGTH_SHORT
                    ).show()
                    Log.e(activity.TAG, "showData: 失败")
                }

            }

        } else {
            //用户未登录弹出登录弹窗

            //弹窗点击事件的获取
            activity.mtvLoginDialog.showDialog(activity.supportFragmentManager)
            // The listener starts OneKeyLoginActivity first and then dismisses the login dialog.
            activity.mtvLoginDialog.onCommentSendClickListener {
                ActivityUtils.startActivity(OneKeyLoginActivity::class.java)
                activity.mtvLoginDialog.dismiss()
            }
        }
    }
}
