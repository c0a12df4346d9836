/*
 * Handles the user-info response that gates commenting on a live item. A failed response shows its
 * message and closes the activity. A successful one with data stores any returned address on the
 * saved user. It then opens a dialog leading to the mobile-number screen when no number is set, or
 * otherwise the comment dialog. Sending from the comment dialog posts the text in the background
 * and reports the result with a toast.
 */
package com.elritia.cc.phone.ui.activity.live

import android.text.TextUtils
import android.util.Log
import android.widget.Toast

import com.blankj.utilcode.util.ActivityUtils
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.UserResponse
import com.welberel.library_base.network.BaseResponse
import com.welberel.library_base.util.createObservable
import com.elritia.cc.phone.biz.calendar.LiveListBiz
import com.elritia.cc.phone.ui.activity.MobileModifyActivity
import com.elritia.cc.phone.util.ToastUtil

internal class LiveNewNewLoadUserInfoCallback(private val activity: LiveNewNewDetailActivity) : (BaseResponse<UserResponse>) -> Unit {
    override fun invoke(it: BaseResponse<UserResponse>) {
        // The progress indicator is dismissed first, so it goes away on every branch.
        activity.dismissProgress()
        if (!it.isSuccess()) {
            ToastUtil.showShort(activity.baseContext, it.msg)
            activity.finish()
        } else if (it.data == null) {
            ToastUtil.showShort(activity.baseContext, it.msg)
        } else {
            try {
                val date = it.data!!
                if (date.toString().isNotEmpty()) {
                    if (!TextUtils.isEmpty(date.returnData.address)) {
                        // The address is updated only when a user is already stored, and the
                        // changed user is saved straight back.
                        InfoBiz.user?.apply {
                            address = date.returnData.address
                            InfoBiz.saveUser(this)
                        }
                    }
                    if (TextUtils.isEmpty(date.returnData.userMobile)) {// 判断手机号是否为空
                        // With no mobile number, the completion dialog's button opens the
                        // mobile-modify screen and closes the dialog.
                        activity.mWanShanDialog.showDialog(activity.supportFragmentManager)
                        activity.mWanShanDialog.onCommentSendClickListener {
                            ActivityUtils.startActivity(MobileModifyActivity::class.java)
                            activity.mWanShanDialog.dismiss()
                        }
                    } else {
                        Log.i("userPhone", InfoBiz.userPhone + "222" + InfoBiz.userAddress)
                        Log.i("userPhone", "1111111")
                        activity.mCommentDialog.showDialog(activity.supportFragmentManager)
                        activity.mCommentDialog.onCommentSendClickListener {
                            createObservable {
                                val baseResponse = LiveListBiz.comment(it, activity.liveId)
                                // Throwing turns a rejected comment into the error branch of bind,
                                // so the failure toast is shown.
                                if (!baseResponse!!.success()) {
                                    throw Exception()
                                }
                            }.bind({
                                Toast.makeText(activity.baseContext, "发送成功，审核后发布！", Toast.LENGTH_SHORT).show()
                                activity.mCommentDialog.dismiss()
                                // The input is cleared only after success, so text that failed to
                                // send stays in place for a retry.
                                activity.mCommentDialog.etView.setText("");
                            }, { e ->
                                Toast.makeText(activity.baseContext, "评论发送失败！", Toast.LENGTH_SHORT).show()
                            })
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception while reading the data or opening the dialogs is only logged, and
                // the user sees nothing.
                e.printStackTrace()
            }
        }

    }
}
