/*
 * Handles a tap on the label entry of the live detail screen. A logged-in user gets
 * biaoqianDialog, whose send callback passes the entered text and liveId to liveLabelInfo on the
 * view model; anyone else gets the login prompt, which opens one-key login.
 */
package com.elritia.cc.phone.ui.activity.live

import android.view.View
import android.widget.Toast
import com.blankj.utilcode.util.ActivityUtils
import com.welberel.library_base.InfoBiz
import com.elritia.cc.phone.ui.activity.OneKeyLoginActivity

class BiaoqianClickListener(private val activity: LiveNewDetailActivity) : View.OnClickListener {


    override fun onClick(v: View?) {
        if (InfoBiz.isLogin()){
            activity.biaoqianDialog.showDialog(activity.supportFragmentManager)
            activity.biaoqianDialog.onCommentSendClickListener {
                // The send callback is set again on every tap. The dialog only closes when the
                // reply reports success, so after a failure it stays open with its text.
                activity.mViewModel?.liveLabelInfo(activity.liveId,it){
                    if (it.isSuccess){
                        Toast.makeText(activity, "添加成功", Toast.LENGTH_SHORT).show()
                        activity.biaoqianDialog.dismiss()
                    }
                }
            }
        }else{
            activity.mtvLoginDialog.showDialog(activity.supportFragmentManager)
            activity.mtvLoginDialog.onCommentSendClickListener {
                ActivityUtils.startActivity(OneKeyLoginActivity::class.java)
                activity.mtvLoginDialog.dismiss()
            }
        }
    }
}
