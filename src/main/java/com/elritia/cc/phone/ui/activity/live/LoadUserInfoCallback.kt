/*
 * Handles the user-info response that decides whether the user may comment on the live detail
 * screen. A failed response shows its message and closes the activity. A successful one with data
 * first saves a non-empty address into the stored user. It then opens either the completion
 * dialog, when there is no mobile number, or the comment dialog. Sending from the comment dialog
 * posts the comment inside an observable and reports the outcome with a toast.
 */
package com.elritia.cc.phone.ui.activity.live

import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.UserResponse
import com.welberel.library_base.network.BaseResponse
import com.welberel.library_base.util.createObservable
import com.elritia.cc.phone.biz.calendar.LiveListBiz
import com.elritia.cc.phone.util.ToastUtil

/**
 * 加载用户信息回调
 */
internal class LoadUserInfoCallback(private val activity: LiveNewDetailActivity) : (BaseResponse<UserResponse>) -> Unit {

    override fun invoke(it: BaseResponse<UserResponse>) {
        // The progress indicator is dismissed first, whatever the outcome.
        activity.dismissProgress()
        if (it.isSuccess) {
            if (it.data == null) {
                ToastUtil.showShort(activity.baseContext, it.msg)
            } else {
                it.data?.apply {
                    try {
                        //存用户信息到磁盘-----------
                        if (toString().isNotEmpty()) {
                            if (!(TextUtils.isEmpty(returnData.address))) {
                                InfoBiz.user?.let { user ->
                                    user.address = returnData.address
                                    InfoBiz.saveUser(user)
                                }
                            }
                            // A missing or empty mobile number sends the user to the completion
                            // dialog instead of the comment dialog; MobileModifyAction handles
                            // that dialog's send click.
                            if (TextUtils.isEmpty(returnData.userMobile)) {//未完善信息空
                                activity.mWanShanDialog.showDialog(activity.supportFragmentManager)
                                activity.mWanShanDialog.onCommentSendClickListener(
                                    MobileModifyAction(activity)
                                )
                            } else {
                                Log.i("userPhone", "${InfoBiz.userPhone}222${InfoBiz.userAddress}")
                                //评论信息
                                Log.i("userPhone", "1111111")
                                activity.mCommentDialog.showDialog(activity.supportFragmentManager)
                                activity.mCommentDialog.onCommentSendClickListener { comment ->
                                    createObservable {
                                        // The network call runs inside createObservable; an
                                        // unsuccessful result is turned into an exception so that
                                        // bind routes it to the failure toast.
                                        val result = LiveListBiz.comment(comment, activity.liveId)
                                        if (!result!!.success()) {
                                            throw Exception()
                                        }
                                    }.bind({
                                        Toast.makeText(activity.baseContext, "发送成功，审核后发布！", Toast.LENGTH_SHORT).show()
                                        //发送评论成功让评论的弹窗消失掉
                                        activity.mCommentDialog.dismiss()
                                        // The input is cleared only on success, so a failed
                                        // comment keeps its text in the dialog.
                                        activity.mCommentDialog.etView.setText("")
                                    }, {
                                        Toast.makeText(activity.baseContext, "评论发送失败！", Toast.LENGTH_SHORT).show()
                                    })
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Any exception in this block, for example from saving the user or opening
                        // a dialog, is only printed, and the user sees no message.
                        e.printStackTrace()
                    }
                }
            }
        } else {
            // Unlike a successful response with null data, which only shows the message, a failed
            // response also closes the activity.
            ToastUtil.showShort(activity.baseContext, it.msg)
            activity.finish()
        }
    }

}
