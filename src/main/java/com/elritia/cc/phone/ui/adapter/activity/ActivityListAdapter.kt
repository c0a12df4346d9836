/*
 * Binds one activity card: poster, optional label, title, address, heat count and a status button.
 * The button text and background come from a chain of checks in priority order. A start date-time
 * still in the future then overrides that choice with the grey not-started state.
 */
package com.elritia.cc.phone.ui.adapter.activity

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.calendar.ActivityBean
import com.elritia.cc.phone.util.BitmapHelp

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class ActivityListAdapter :
    BaseQuickAdapter<ActivityBean, BaseViewHolder>(R.layout.item_calendar_activity_list) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, bean: ActivityBean) {
        holder.itemView.apply {
            // The scale type is set before the image loads, so the poster is stretched to fill the
            // view.
            findViewById<ImageView>(R.id.iv_poster).scaleType = ImageView.ScaleType.FIT_XY
            BitmapHelp.displayImage(
                bean.poster,
                findViewById<ImageView>(R.id.iv_poster),
                R.drawable.place_holder, true, 10
            )
            // A null or empty label hides the label view, so no blank chip is shown.
            if (bean.labelName.isNullOrEmpty()) {
                findViewById<TextView>(R.id.tv_label).setGone()
            } else {
                findViewById<TextView>(R.id.tv_label).setVisible()
                findViewById<TextView>(R.id.tv_label).text = bean.labelName
            }
            findViewById<TextView>(R.id.tv_title).text = bean.name
            findViewById<TextView>(R.id.tv_address).text = bean.address
            findViewById<TextView>(R.id.tv_heat).text = bean.accessNum

            var status = bean.status//活动进去情况：ACTIVITY_AVAILABLE_TYPE_DIC_2：跳转
            var expire = bean.expire //状态：2已结束，1、4立即报名
            var surplusNum = bean.surplusNum//报名余额

            var buttonText = ""
            // Red is the default background; only the ended, full and not-started states switch to
            // grey.
            var backgroundId = R.drawable.shape_solid_ad3a28_corners_100
            // Only the first matching branch runs. For example, expire "1" with surplusNum 0 gives
            // the full state in grey, because the quota check comes before the sign-up branch. If
            // nothing matches, the text stays empty on the red background.
            when {
                expire.equals("2") -> {
                    buttonText = "已结束"
                    backgroundId = R.drawable.shape_solid_9c9c9c_corners_100
                }
                status.equals("ACTIVITY_AVAILABLE_TYPE_DIC_2") -> buttonText = "直接前往"
                surplusNum <= 0 -> {
                    buttonText = "报名人数已满"
                    backgroundId = R.drawable.shape_solid_9c9c9c_corners_100
                }
                expire.equals("1") || expire.equals("4") -> buttonText = "立即报名"
                status.equals("ACTIVITY_AVAILABLE_TYPE_DIC_2") -> buttonText = "直接前往"
            }

            // startDate and startTime joined by a space must match yyyy-MM-dd HH:mm:ss. Otherwise
            // the ParseException is caught and the earlier button choice stays.
            val dateStr = "${bean.startDate} ${bean.startTime}"
            @SuppressLint("SimpleDateFormat")
            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE)

            try {
                val date = formatter.parse(dateStr)
                // A future start time takes priority over every earlier state, including ended. A
                // null parse result counts as time 0, which is never in the future.
                if ((date?.time ?: 0L) > System.currentTimeMillis()) {
                    buttonText = "未开始"
                    backgroundId = R.drawable.shape_solid_9c9c9c_corners_100
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            findViewById<TextView>(R.id.tv_activity_status).text = buttonText
            findViewById<TextView>(R.id.tv_activity_status).setBackgroundResource(backgroundId)
        }
    }
}
