/*
 * Toggles whether the current live is favourited on the detail screen. The activity's likeState
 * string is the only record of that state: "0" leads to liveLike and any other value leads to
 * liveUnLike. The heart icon and likeState change only after a successful reply, so a failed
 * request leaves both as they were. A logged-out user gets the login prompt, which opens one-key
 * login.
 */
package com.elritia.cc.phone.ui.activity.live

import android.view.View
import android.widget.ImageView
import android.widget.Toast
import com.blankj.utilcode.util.ActivityUtils
import com.welberel.library_base.InfoBiz
import com.elritia.cc.phone.R
import com.elritia.cc.phone.ui.activity.OneKeyLoginActivity

class LiveNewLikeClickListener(private val activity: LiveNewDetailActivity) : View.OnClickListener {


    override fun onClick(v: View?) {
        //判断是否登录
        if (InfoBiz.isLogin()) {
            //判断收藏状态
            if ("0" == activity.likeState) {
                // Example: with likeState "0", a successful liveLike sets the selected heart and
                // stores "1", so the next tap takes the unlike branch.
                activity.mViewModel?.liveLike(activity.liveId){
                    if (it.isSuccess) {
                        Toast.makeText(activity, "收藏成功", Toast.LENGTH_SHORT).show()
                        activity.findViewById<ImageView>(R.id.iv_detail_like)
                            .setImageResource(R.mipmap.icon_live_select_xin)
                        activity.likeState = "1"
                    } else {
                        Toast.makeText(activity, "收藏失败", Toast.LENGTH_SHORT).show()
                    }
                    }
            } else {
                //不要收藏了
                activity.mViewModel?.liveUnLike(activity.liveId) {
                    // Any likeState other than "0" lands here. A successful reply resets it to "0"
                    // and restores the plain heart icon.
                    if (it.isSuccess) {
                        Toast.makeText(activity, "取消收藏成功", Toast.LENGTH_SHORT).show()
                        activity.findViewById<ImageView>(R.id.iv_detail_like)
                            .setImageResource(R.mipmap.icon_live_xin)
                        activity.likeState = "0"
                    } else {
                        Toast.makeText(activity, "取消收藏失败", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        } else {
            //提示登录
            activity.mtvLoginDialog.showDialog(activity.supportFragmentManager)
            activity.mtvLoginDialog.onCommentSendClickListener {
                ActivityUtils.startActivity(OneKeyLoginActivity::class.java)
                activity.mtvLoginDialog.dismiss()
            }
        }
    }
}
