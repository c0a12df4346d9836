/*
 * Binds recommended-resource beans to cards showing a stretched poster, a title, view, praise and
 * comment counts, and a label. Each count falls back to "0" when it is missing. The label shows a
 * live-state tag only for one resource type and is hidden for all others.
 */
package com.elritia.cc.phone.ui.adapter.live

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.LiveRecommendBean
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.CommonUtils

import kotlinx.android.synthetic.main.item_live_detail_recommend.view.*

class LiveDetailRecommendAdapter :
    BaseQuickAdapter<LiveRecommendBean, BaseViewHolder>(R.layout.item_live_detail_recommend) {
    override fun convert(holder: BaseViewHolder, item: LiveRecommendBean) {

        val rootView = holder.itemView
        rootView.iv_poster.scaleType = ImageView.ScaleType.FIT_XY
        BitmapHelp.displayImage(
            item.resPoster,
            rootView.iv_poster,
            R.drawable.place_holder, false, 10
        )
        rootView.tv_title.text = item.resName
        // Null, empty and the literal string "null" all show as "0"; for example, accessNum "null"
        // shows "0", while "12" shows "12". The praise and comment counts below follow the same
        // rule.
        rootView.tv_hot_number.text = if (item.accessNum.isNullOrEmpty() || item.accessNum == "null") "0"
        else item.accessNum
        rootView.tv_praise.text = if (item.totalPraise.isNullOrEmpty() || item.totalPraise == "null") "0"
        else item.totalPraise
        rootView.tv_comment_number.text = if (item.chatCount.isNullOrEmpty() || item.chatCount == "null") "0"
        else item.chatCount
        // The else branch hides the label explicitly, so a recycled view that last showed a live
        // item does not keep its tag.
        if (item.resourceTypeDic == "DIC_RESOURCE_TYPE_8") { //直播
            rootView.tv_label.setVisible()
            rootView.tv_label.text = CommonUtils.getLiveTag(item.liveState)
        } else {
            rootView.tv_label.setGone()
        }

    }
}
