/*
 * Handles taps on the like control of the live detail screen. A logged-out user is sent to the
 * one-key login screen. Otherwise the activity's isPraise flag picks either a like or an unlike
 * request, run through createObservable and bind. The control stays disabled while a request is
 * pending. On success the flag, the counter text and the icon are all flipped.
 */
package com.elritia.cc.phone.ui.activity.live

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.util.createObservable
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.AnyResult
import com.elritia.cc.phone.biz.calendar.LiveListBiz
import com.elritia.cc.phone.ui.activity.OneKeyLoginActivity

/**
 * 点赞与取消点赞
 */
class LiveDetailActivityViewOnClick4(val activity: LiveDetailActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!InfoBiz.isLogin()) ActivityUtils.startActivity(OneKeyLoginActivity::class.java)
        else {
            // Disabling the control stops a second tap from sending a duplicate request; both
            // callbacks below enable it again.
            activity.layout_praise.isEnabled = false
            // Only 0 counts as not liked; any other value takes the unlike branch.
            if (activity.isPraise == 0) {
                createObservable {
                    val response: AnyResult = LiveListBiz.praise(activity.liveId)!!
                    // An unsuccessful response is turned into an exception so that the request
                    // counts as failed.
                    if (!response.success()) throw Exception()
                }.bind(
                    {
                        activity.layout_praise.isEnabled = true
                        ToastUtils.showShort("点赞成功")
                        activity.isPraise = 1
                        // The new count is worked out from the shown text: "12" becomes 13, and
                        // blank or non-numeric text is read as 0, so it becomes 1.
                        activity.tv_praise.text = ((activity.tv_praise.text.toString().trim().toIntOrNull() ?: 0) + 1).toString()
                        activity.iv_praise.setImageResource(R.mipmap.icon_dianzan_press)
                    },
                    {
                        activity.layout_praise.isEnabled = true
                        ToastUtils.showShort("点赞失败")
                    }
                )
            }
            else {
                createObservable {
                    val response: AnyResult = LiveListBiz.unPraise(activity.liveId)!!
                    if (!response.success()) throw Exception()
                }.bind(
                    {
                        activity.layout_praise.isEnabled = true
                        ToastUtils.showShort("取消点赞成功")
                        activity.isPraise = 0
                        // This uses the same parsing as the like branch but subtracts one: "13"
                        // becomes 12.
                        activity.tv_praise.text = ((activity.tv_praise.text.toString().trim().toIntOrNull() ?: 0) - 1).toString()
                        activity.iv_praise.setImageResource(R.mipmap.icon_dianzan_nor)
                    },
                    {
                        activity.layout_praise.isEnabled = true
                        ToastUtils.showShort("取消点赞失败")
                    }
                )
            }
        }
    }
}
