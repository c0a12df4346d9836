/*
 * Toggles the favourite state of the live room shown by the activity. When a logged-in user
 * clicks, it sends a like or unlike request depending on the activity's likeState. Only a
 * successful result changes the icon and flips likeState; otherwise a failure toast is shown.
 * Users who are not logged in are sent to the login screen instead.
 */
package com.elritia.cc.phone.ui.activity.live

import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.util.createObservable
import com.elritia.cc.phone.R
import com.elritia.cc.phone.biz.calendar.LiveListBiz
import com.elritia.cc.phone.ui.activity.OneKeyLoginActivity

class LikeClickListener(private val activity: LiveDetailActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (InfoBiz.isLogin()) {
            // Only "0" counts as not yet liked; any other value takes the unlike branch.
            if ("0" == activity.likeState) {
                createObservable {
                    val liveLike = LiveListBiz.liveLike(activity.liveId)!!
                    if (!liveLike.success()) {
                        throw Exception()
                    }
                }.bind(
                    {
                        ToastUtils.showShort("收藏成功！")
                        activity. findViewById<ImageView>(R.id.iv_detail_like)
                            .setImageResource(R.mipmap.icon_shoucang_select)
                        // likeState changes only in this success callback, so a failed request
                        // leaves the icon and the state as they were, and the next click retries
                        // the same action.
                        activity.likeState = "1"
                    }, {
                        ToastUtils.showShort("收藏失败！")
                    })

            } else {
                createObservable {
                    val liveUnLike = LiveListBiz.liveUnLike(activity.liveId)!!
                    if (!liveUnLike.success()) {
                        throw Exception()
                    }
                }.bind(
                    {
                        ToastUtils.showShort("取消收藏成功！")
                        activity. findViewById<ImageView>(R.id.iv_detail_like)
                            .setImageResource(R.mipmap.icon_shoucang_unselect)
                        activity.likeState = "0"

                    }, {
                        ToastUtils.showShort("取消收藏失败！")
                    })

            }
        } else {
            ActivityUtils.startActivity(OneKeyLoginActivity::class.java)
        }
    }

}
