/*
 * Handles a click on the comment control of HomeHomeNewNewFragment's single-live card, and every
 * lookup reads only list[0]. A logged-in user with a non-empty userInfoIntegrity gets saveBqdz(1)
 * and fragment.loadUserInfo. Any other logged-in user gets the fragment's comment dialog, with
 * callbacks for sending a comment and for loading all comments. A logged-out user gets the login
 * dialog instead. The list must be non-empty and list[0].id non-null, or the click throws.
 */
package com.elritia.cc.phone.ui.fragment.home

import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.blankj.utilcode.util.ActivityUtils
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.util.createObservable
import com.elritia.cc.phone.bean.home.live.HomeLiveSingle
import com.elritia.cc.phone.biz.calendar.LiveListBiz
import com.elritia.cc.phone.ui.activity.OneKeyLoginActivity

class SingleCommentClickListener(
    private val fragment: HomeHomeNewNewFragment,
    private val list: MutableList<HomeLiveSingle>
) : View.OnClickListener{
    override fun onClick(view: View?) {
        if (InfoBiz.isLogin()) {
            // A non-empty userInfoIntegrity sends the user to loadUserInfo, and the comment dialog
            // is not opened.
            if (!TextUtils.isEmpty(list[0].userInfoIntegrity)) {
                InfoBiz.saveBqdz(1)
                val id = list[0].id
                fragment.loadUserInfo(id!!)
            } else {
                fragment.mCommentDialog.showDialog(fragment.childFragmentManager)
                // Both callbacks are registered again on each click, after the dialog is shown;
                // the typed text arrives as it.
                fragment.mCommentDialog.onCommentSendClickListener {
                    createObservable {
                        // A response whose success() is false is turned into an exception, so bind
                        // runs the failure toast instead of the success branch.
                        LiveListBiz.comment(it, list[0].id!!)!!.run {
                            if (success()) {
                                Unit
                            } else {
                                throw Exception()
                            }
                        }
                    }.bind({
                        Toast.makeText(fragment.context, "评论发布成功，审核等待中~", Toast.LENGTH_SHORT).show()
                        fragment.mCommentDialog.dismiss()
                        // The input is cleared only on success, so a failed send keeps the typed
                        // text in the dialog.
                        fragment.mCommentDialog.getEtView().setText("")
                    }, {
                        Toast.makeText(fragment.context, "评论发送失败！", Toast.LENGTH_SHORT).show()
                    })
                }

                fragment.mCommentDialog.onAllPlClickListener {
                    fragment.mViewModel?.livePinglun(list[0].id!!) {
                        if (it.isSuccess()) {
                            // A failed or empty result is ignored, and the dialog keeps whatever
                            // it showed before.
                            if (it.data?.returnData != null) {
                                val data = it.data?.returnData
                                fragment.mCommentDialog.loadData(data!!)
                            }
                        }
                    }
                }
            }

        } else {
            fragment.mtvLoginDialog.showDialog(fragment.childFragmentManager)
            fragment.mtvLoginDialog.onCommentSendClickListener {
                // The same flag as in the logged-in branch is stored before OneKeyLoginActivity is
                // started, and only when userInfoIntegrity is non-empty.
                if (!TextUtils.isEmpty(list[0].userInfoIntegrity)) {
                    InfoBiz.saveBqdz(1)
                }
                ActivityUtils.startActivity(OneKeyLoginActivity::class.java)
                fragment.mtvLoginDialog.dismiss()
            }
        }
    }
}
