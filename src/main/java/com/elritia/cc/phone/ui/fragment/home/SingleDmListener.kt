/*
 * Receives text sent from the SampleSingleCoverNewVideo player and posts it as a comment on
 * list[0]. It applies the same login and userInfoIntegrity checks as SingleCommentClickListener,
 * but no dialog is opened before sending. A failed send shows a toast and nothing is retried.
 */
package com.elritia.cc.phone.ui.fragment.home

import android.text.TextUtils
import android.widget.Toast
import com.blankj.utilcode.util.ActivityUtils
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.util.createObservable
import com.elritia.cc.phone.bean.home.live.HomeLiveSingle
import com.elritia.cc.phone.biz.calendar.LiveListBiz
import com.elritia.cc.phone.ui.activity.OneKeyLoginActivity
import com.elritia.cc.phone.videoplay.SampleSingleCoverNewVideo

class SingleDmListener(
    private val fragment: HomeHomeNewNewFragment,
    private val list: MutableList<HomeLiveSingle>
) : SampleSingleCoverNewVideo.onClickSendDm {
    override fun dmContent(s: String) {
        if (InfoBiz.isLogin()) {
            // When userInfoIntegrity is non-empty, the text in s is dropped and loadUserInfo runs
            // in its place.
            if (!TextUtils.isEmpty(list[0].userInfoIntegrity)) {
                InfoBiz.saveBqdz(1)
                val id = list[0].id
                fragment.loadUserInfo(id!!)
            } else {
                createObservable {
                    // The text goes to the same LiveListBiz.comment call as the dialog path, and a
                    // response without success() becomes the error branch of bind.
                    LiveListBiz.comment(s, list[0].id!!)!!.run {
                        if (success()) {
                            Unit
                        } else {
                            throw Exception()
                        }
                    }
                }.bind({
                    // No dialog or input is touched here, because the text came straight from the
                    // player.
                    Toast.makeText(fragment.context, "评论发布成功，审核等待中~", Toast.LENGTH_SHORT).show()
                }, {
                    Toast.makeText(fragment.context, "评论发送失败！", Toast.LENGTH_SHORT).show()
                })
            }
        } else {
            fragment.mtvLoginDialog.showDialog(fragment.childFragmentManager)
            // The danmaku text is not kept; after login the user has to send it again.
            fragment.mtvLoginDialog.onCommentSendClickListener {
                if (!TextUtils.isEmpty(list[0].userInfoIntegrity)) {
                    InfoBiz.saveBqdz(1)
                }
                ActivityUtils.startActivity(OneKeyLoginActivity::class.java)
                fragment.mtvLoginDialog.dismiss()
            }
        }
    }
}
