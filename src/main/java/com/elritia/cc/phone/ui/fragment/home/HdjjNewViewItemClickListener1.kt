/*
 * Handles a tap on the first banner slot with the same rule as the binder's inline listener. A
 * non-empty publishAppUrl opens through srartResTypeEmptyDetail, otherwise a non-null
 * logicSourceId opens the web view, and otherwise nothing happens.
 */
package com.elritia.cc.phone.ui.fragment.home

import android.text.TextUtils
import android.view.View
import com.elritia.cc.phone.bean.home.home.BannerNewBean
import com.elritia.cc.phone.util.JumpUtil

internal class HdjjNewViewItemClickListener1(
    private val owner: HdjjNewViewItemHolder,
    private val list: List<BannerNewBean>
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // list must hold at least one item, and owner.fragment must be attached, since both are
        // read at tap time.
        val resType = list[0].resType
        if (!TextUtils.isEmpty(list[0].publishAppUrl)) {
            JumpUtil.srartResTypeEmptyDetail(owner.fragment.requireContext(), list[0].publishAppUrl)
            return
        }
        list[0].logicSourceId?.let { it1 ->
            JumpUtil.startWebViewActivity(
                owner.fragment.requireContext(),
                resType,
                it1,
                list[0].detailId,
                list[0].categoryId,
                list[0].topicAppUrl
            )
        }
    }
}
