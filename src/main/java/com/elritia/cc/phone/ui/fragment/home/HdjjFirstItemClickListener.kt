/*
 * Opens the first banner item when tapped. A non-empty publishAppUrl takes priority and goes to
 * JumpUtil's detail screen; otherwise the web view opens only if logicSourceId is set.
 */
package com.elritia.cc.phone.ui.fragment.home

import android.text.TextUtils
import android.view.View

import com.elritia.cc.phone.bean.home.home.BannerNewBean
import com.elritia.cc.phone.util.JumpUtil

internal class HdjjFirstItemClickListener(val owner: HdjjBannerItems, val list: List<BannerNewBean>):View.OnClickListener {
    override fun onClick(view: View) {
        // list[0] throws if the list is empty.
        val resType = list[0].resType
        if (!TextUtils.isEmpty(list[0].publishAppUrl)) {
            JumpUtil.srartResTypeEmptyDetail(owner.fragment.requireContext(), list[0].publishAppUrl)
            return
        }
        list[0].logicSourceId?.let {
            JumpUtil.startWebViewActivity(
                owner.fragment.requireContext(), resType, it,
                list[0].detailId, list[0].categoryId, list[0].topicAppUrl
            )
        }
    }
}
