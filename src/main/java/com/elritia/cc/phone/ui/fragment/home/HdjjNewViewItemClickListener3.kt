/*
 * Handles a tap on the third banner slot, reading list[2] at tap time. A non-empty publishAppUrl
 * opens through srartResTypeEmptyDetail, otherwise a non-null logicSourceId opens the web view,
 * and otherwise nothing happens.
 */
package com.elritia.cc.phone.ui.fragment.home

import android.text.TextUtils
import android.view.View
import com.elritia.cc.phone.bean.home.home.BannerNewBean
import com.elritia.cc.phone.util.JumpUtil

internal class HdjjNewViewItemClickListener3(
    private val owner: HdjjNewViewItemHolder,
    private val list: List<BannerNewBean>
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // list must hold at least three items, and owner.fragment must be attached when tapped,
        // since requireContext is called then.
        val resType = list[2].resType
        if (!TextUtils.isEmpty(list[2].publishAppUrl)) {
            JumpUtil.srartResTypeEmptyDetail(owner.fragment.requireContext(), list[2].publishAppUrl)
            return
        }
        list[2].logicSourceId?.let { it1 ->
            JumpUtil.startWebViewActivity(
                owner.fragment.requireContext(),
                resType,
                it1,
                list[2].detailId,
                list[2].categoryId,
                list[2].topicAppUrl
            )
        }
    }
}
