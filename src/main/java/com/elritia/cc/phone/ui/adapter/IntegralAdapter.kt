/*
 * Binds each IntegralEntity to one row of layout_integral_item, showing its signed score, source,
 * creation time and an icon picked from its scoreType code. BaseQuickAdapter calls convert once
 * for each row it binds, and the adapter keeps no state of its own.
 */
package com.elritia.cc.phone.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.IntegralEntity

class IntegralAdapter :
    BaseQuickAdapter<IntegralEntity, BaseViewHolder>(R.layout.layout_integral_item) {
    override fun convert(holder: BaseViewHolder, item: IntegralEntity) {
        val view = holder.getView<TextView>(R.id.point_num)
        // A score with no leading minus gets a plus sign in front: "5" shows as "+5", while "-5"
        // is shown as it is.
        view.text = if (item.scoreNum?.startsWith("-") == true) item.scoreNum else ("+" + item.scoreNum)

        // The source and creation time are shown as given, with no formatting.
        val view2 = holder.getView<TextView>(R.id.point_type)
        view2.text = item.source

        val view3 = holder.getView<TextView>(R.id.point_time)
        view3.text = item.createTime
        // An unknown or null scoreType sets resource 0, which clears the icon, so a recycled row
        // does not keep the icon it last showed.
        val valueApp = when (item.scoreType) {
            "USER_COLLECT_SCORE_DIC_1", "USER_COLLECT_SCORE_DIC_2" -> R.mipmap.point_login_regist
            "USER_COLLECT_SCORE_DIC_3", "USER_COLLECT_SCORE_DIC_11", "USER_COLLECT_SCORE_DIC_12" -> R.mipmap.point_auth
            "USER_COLLECT_SCORE_DIC_4" -> R.mipmap.point_sign
            "USER_COLLECT_SCORE_DIC_5" -> R.mipmap.point_pl
            "USER_COLLECT_SCORE_DIC_6", "USER_COLLECT_SCORE_DIC_7" -> R.mipmap.point_sc
            "USER_COLLECT_SCORE_DIC_8" -> R.mipmap.point_order
            "USER_COLLECT_SCORE_DIC_9", "USER_COLLECT_SCORE_DIC_13" -> R.mipmap.point_tg
            "USER_COLLECT_SCORE_DIC_10" -> R.mipmap.point_sj
            "USER_COLLECT_SCORE_DIC_14" -> R.mipmap.point_share
            "USER_COLLECT_SCORE_DIC_15" -> R.mipmap.point_ss
            "USER_COLLECT_SCORE_DIC_16", "USER_COLLECT_SCORE_DIC_17" -> R.mipmap.point_ll
            "USER_COLLECT_SCORE_DIC_18" -> R.mipmap.icon_canel
            else -> null
        } ?: 0

        val view4 = holder.getView<ImageView>(R.id.point_image)
        // Every bind sets an image, so a recycled row always has its icon replaced, or cleared
        // when the resource is 0.
        view4.setImageResource(valueApp)

    }
}
