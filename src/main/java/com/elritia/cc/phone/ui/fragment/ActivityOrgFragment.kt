/*
 * Fills the organizer panel's notice and sponsor texts from an ActivityDetail. setActivityOrgInfo
 * needs the fragment view to exist and posts the update onto the scroll view's queue so it runs on
 * the UI thread.
 */
package com.elritia.cc.phone.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.welberel.library_base.base.BaseLazyFragment
import com.welberel.library_base.base.NoViewModel
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.ActivityDetail

/*
* @description: 活动机构
*/
class ActivityOrgFragment : BaseLazyFragment<NoViewModel>() {

    override fun getLayoutId(): Int = R.layout.fragment_activity_organization

    override fun lazyLoad() {
    }

    override fun loadData() {
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
    }

    fun setActivityOrgInfo(data: ActivityDetail) {
        val scrollView = requireView().findViewById<NestedScrollView>(R.id.layout_scroll_view)
        scrollView?.post(object : Runnable {
            override fun run() {
                // The notice is indented with four tab characters. A null or empty orderNotice
                // leaves only the tabs.
                requireView().findViewById<TextView>(R.id.activity_notice).text = "\t\t\t\t" + if (TextUtils.isEmpty(data.orderNotice)) "" else data.orderNotice
                // The sponsor label is always shown, followed by the sponsor or by nothing when it
                // is null or empty.
                requireView().findViewById<TextView>(R.id.tv_sponsor).text = "主办方：" + if (!TextUtils.isEmpty(data.sponsor)) data.sponsor else ""
            }
        })
    }
}
