/*
 * Fills each row with an XhdBean's poster, name and a status text taken from topicFettle.
 * createItem inflates xhd_gdhd_label_date_adapter. bindView loads the image, sets the name and
 * then picks the status text.
 */
package com.elritia.cc.phone.ui.adapter.home.activity

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.activity.XhdBean
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.dp2px

import kotlinx.android.extensions.LayoutContainer

class XhdGdhdLabelDataAdapter (list: MutableList<XhdBean>): BaseRecycleAdapt<XhdBean>(list){

    override fun createItem(parent: ViewGroup, viewType: Int): View {
        val view: View = LayoutInflater.from(parent.context).inflate(
            R.layout.xhd_gdhd_label_date_adapter, parent, false)
        return view
    }

    /**
     * Lint is suppressed because the status strings are literals written straight into the
     * TextView.
     */
    @SuppressLint("SetTextI18n")
    override fun bindView(position: Int, holder: LayoutContainer, record: XhdBean) {
        // The poster is passed to BitmapHelp.displayImage with the place_holder drawable, true and
        // dp2px(5), like the other activity adapters.
        BitmapHelp.displayImage(record.poster,holder.containerView!!.findViewById(R.id.gdhd_image) as RatioImageView,
            R.drawable.place_holder, true, dp2px(5))
        (holder.containerView!!.findViewById(R.id.show_name) as TextView).text = record.resName

        // Only "0", "1" and "2" set show_states. An empty or any other value leaves the text
        // empty.
        (holder.containerView!!.findViewById(R.id.show_states) as TextView).text = ""
        // The reset to an empty string just above must come first, because row views are recycled.
        // Without it, a record with an unknown state would show the previous record's status.
        if(!TextUtils.isEmpty(record.topicFettle)){
            // For example, "1" skips this branch, matches the next one and sets 进行中.
            if (record.topicFettle.equals("0")) { // 即将开始
                (holder.containerView!!.findViewById(R.id.show_states) as TextView).text = "即将开始"
            } else if (record.topicFettle.equals("1")) { // 进行中
                (holder.containerView!!.findViewById(R.id.show_states) as TextView).text = "进行中"
            } else if (record.topicFettle.equals("2")) { // 已结束
                (holder.containerView!!.findViewById(R.id.show_states) as TextView).text = "已结束"
            }
        }

    }
}
