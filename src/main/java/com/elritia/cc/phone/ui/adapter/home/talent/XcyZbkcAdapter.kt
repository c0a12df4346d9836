/*
 * Fills live-course cards from a ZbkcBean: a poster, a title, a description line, an access count,
 * and a state overlay chosen by liveState. Each branch of the state switch sets the visibility of
 * all three overlay views. Because rows are recycled, this keeps an overlay from a previous record
 * from showing on a new one.
 */
package com.elritia.cc.phone.ui.adapter.home.talent

import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ColorUtils
import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.talent.ZbkcBean
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.dp2px
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.xcy_zbkc_adapter.*

class XcyZbkcAdapter(list: MutableList<ZbkcBean>) :
    BaseRecycleAdapt<ZbkcBean>(list) {

    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.xcy_zbkc_adapter, parent, false)
    }

    override fun bindView(
        position: Int,
        holder: LayoutContainer,
        record: ZbkcBean
    ) {
        BitmapHelp.displayImage(
            record.poster,
            holder.zbkc_image,
            R.drawable.place_holder,
            true,
            dp2px(5)
        )
        // The title uses subTitle and falls back to resName when subTitle is null or "".
        if (!TextUtils.isEmpty(record.subTitle)) {
            holder.zbkc_title.text = record.subTitle
        } else {
            holder.zbkc_title.text = record.resName
        }
        // The time text shows the description, and is cleared when the description is empty.
        if (!TextUtils.isEmpty(record.resDesc)) {
            holder.zbkc_time.text = record!!.resDesc
        } else {
            holder.zbkc_time.text = ""
        }
        // The live access count is preferred. When it is null or "", accessNum is shown instead.
        if (!TextUtils.isEmpty(record.liveAccessNum)) {
            holder.xcy_zbkc_access.text = record!!.liveAccessNum
        } else {
            holder.xcy_zbkc_access.text = record!!.accessNum
        }

        // A null liveState gives null here and falls to the else branch.
        when (record.liveState?.toInt()) {
            // State 1 (live) shows the live indicator and starts the animation-list held as
            // img_zzzb's background. The cast fails if that background is not an
            // AnimationDrawable.
            1 -> {//直播中
                holder.ll_zzzb.visibility = View.VISIBLE
                val animationDrawable = holder.img_zzzb.background as AnimationDrawable // 开始动画
                animationDrawable.start()
                holder.show_state.visibility = View.GONE
                holder.show_small_view.visibility = View.GONE
            }
            // State 0 (replay) hides the live indicator, shows the "直播回看" label, and gives
            // show_small_view a solid color from color_4DC94C4C.
            0 -> {//直播回看
                holder.ll_zzzb.visibility = View.GONE
                holder.show_state.visibility = View.VISIBLE
                holder.show_small_view.visibility = View.VISIBLE
                holder.show_state.text = "直播回看"
                holder.show_small_view!!.setBackground(
                    ColorDrawable(
                        ColorUtils.getColor(R.color.color_4DC94C4C)
                    )
                )
            }
            else -> {
                // Any other value, including 2 or a null liveState, hides the live indicator, the
                // label and the color overlay.
                holder.ll_zzzb.visibility = View.GONE
                holder.show_state.visibility = View.GONE
                holder.show_small_view.visibility = View.GONE
            }
        }

    }
}
