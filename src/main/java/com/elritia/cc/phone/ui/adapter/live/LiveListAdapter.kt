/*
 * Binds each live-stream entry to a list row: a poster, a title, an optional start time, a heat
 * count, an optional live-state label and up to two tag chips. BaseQuickAdapter calls convert for
 * every row it shows, and rows are recycled. So every optional view is shown or hidden, and the
 * chip container is rebuilt, on each call. This keeps values from the item shown before from
 * staying in the row.
 */
package com.elritia.cc.phone.ui.adapter.live

import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.calendar.LiveBean
import com.elritia.cc.phone.util.BitmapHelp
import kotlinx.android.synthetic.main.item_calendar_live_list.view.*

class LiveListAdapter :
        BaseQuickAdapter<LiveBean, BaseViewHolder>(R.layout.item_calendar_live_list) {

    override fun convert(holder: BaseViewHolder, bean: LiveBean) {
        holder.itemView.run {
            iv_poster.scaleType = ImageView.ScaleType.FIT_XY
            BitmapHelp.displayImage(bean.poster, iv_poster, R.drawable.place_holder, false, 10)
            // The subtitle wins when it is non-null and non-empty, and resName is the fallback.
            if (!TextUtils.isEmpty(bean.subTitle)) {
                tv_title.text = bean.subTitle
            } else {
                tv_title.text = bean.resName
            }
            // The time row is hidden for null, empty, or the literal text "null". So a start time
            // serialized as the string "null" hides the row instead of showing the word.
            if (bean.liveStartTime.isNullOrEmpty() || bean.liveStartTime == "null") {
                tv_time.setGone()
            } else {
                tv_time.setVisible()
                tv_time.text = "时间：${bean.liveStartTime}"
            }
            // The heat count prefers liveAccessNum and falls back to accessNum when that is null
            // or empty.
            if (!TextUtils.isEmpty(bean.liveAccessNum)) {
                tv_heat.text = bean.liveAccessNum
            } else {
                tv_heat.text = bean.accessNum
            }
            // Only resources of type DIC_RESOURCE_TYPE_8 get the state label. liveState 0 shows
            // replay, 1 shows live now, and any other value, such as 2 or 5, shows preview.
            if (bean.resourceTypeDic == "DIC_RESOURCE_TYPE_8") {
                tv_label.setVisible()
                tv_label.text = when (bean.liveState) {
                    0 -> {
                        "直播回看"
                    }
                    1 -> {
                        "直播中"
                    }
                    else -> {
                        "直播预告"
                    }
                }
            } else {
                tv_label.setGone()
            }
            // The row may be recycled from an item that had chips, so the container is cleared
            // before anything is added. Without this, chips would pile up from one binding to the
            // next.
            layout_label.removeAllViews()
            // When labels is null or empty, the cleared container stays empty.
            bean.labels?.let {
                if (it.isNullOrEmpty()) {
                } else {
                    layout_label.removeAllViews()
                    // At most two chips are shown. With five labels, only the first two appear, in
                    // red and then orange. With exactly one label, a single chip keeps the
                    // layout's own background.
                    if (it.size >= 2) {
                        //1
                        val itemLabelView1 =
                                LayoutInflater.from(this@LiveListAdapter.context).inflate(R.layout.item_calendar_live_list_label, null)
                        itemLabelView1.tv_label.text = it[0].label_name
                        itemLabelView1.tv_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
                        itemLabelView1.tv_label.background = this@LiveListAdapter.context.resources.getDrawable(R.drawable.shape_solid_ad3a28_corners_100)
                        layout_label.addView(itemLabelView1)
                        //2
                        val itemLabelView2 =
                                LayoutInflater.from(this@LiveListAdapter.context).inflate(R.layout.item_calendar_live_list_label, null)
                        itemLabelView2.tv_label.text = it[1].label_name
                        itemLabelView2.tv_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
                        itemLabelView2.tv_label.background = this@LiveListAdapter.context.resources.getDrawable(R.drawable.shape_solid_f59a23_corners_100)
                        layout_label.addView(itemLabelView2)
                    } else {
                        val itemLabelView =
                                LayoutInflater.from(this@LiveListAdapter.context).inflate(R.layout.item_calendar_live_list_label, null)
                        itemLabelView.tv_label.text = it[0].label_name
                        itemLabelView.tv_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
                        layout_label.addView(itemLabelView)
                    }
                }
            }
        }
    }
}
