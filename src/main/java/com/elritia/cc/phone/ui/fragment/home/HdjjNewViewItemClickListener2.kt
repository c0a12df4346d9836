/*
 * Handles a tap on the second banner slot, reading list[1] at tap time. A non-empty publishAppUrl
 * opens through srartResTypeEmptyDetail, otherwise a non-null logicSourceId opens the web view,
 * and otherwise nothing happens.
 */
package com.elritia.cc.phone.ui.fragment.home

import android.text.TextUtils
import android.view.View
import com.elritia.cc.phone.bean.home.home.BannerNewBean
import com.elritia.cc.phone.util.JumpUtil

internal class HdjjNewViewItemClickListener2(
    private val owner: HdjjNewViewItemHolder,
    private val list: List<BannerNewBean>
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // list must hold at least two items, and owner.fragment must be attached when tapped,
        // since requireContext is called then.
        val resType = list[1].resType
        if (!TextUtils.isEmpty(list[1].publishAppUrl)) {
            JumpUtil.srartResTypeEmptyDetail(owner.fragment.requireContext(), list[1].publishAppUrl)
            return
        }
        list[1].logicSourceId?.let { it1 ->
            JumpUtil.startWebViewActivity(
                owner.fragment.requireContext(),
                resType,
                it1,
                list[1].detailId,
                list[1].categoryId,
                list[1].topicAppUrl
            )
        }
    }
}
