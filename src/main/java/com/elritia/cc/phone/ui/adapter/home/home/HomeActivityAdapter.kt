/*
 * Binds one activity card per Home_HomeBean: a poster sized from the screen width, the name, a
 * filtered venue name and an optional label. A tap on the card layout passes the record's type,
 * ids and app URL to JumpUtil. The size and the listener are set again on every bind, so a
 * recycled view always reflects the record it was last bound to.
 */
package com.elritia.cc.phone.ui.adapter.home.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.blankj.utilcode.util.ScreenUtils
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.Home_HomeBean
import com.elritia.cc.phone.util.dp2px
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.JumpUtil
import com.mx.welronia.base.BaseSimpleAdapt
import kotlinx.android.synthetic.main.item_home_home_activity.view.*

class HomeActivityAdapter : BaseSimpleAdapt<Home_HomeBean> {

    constructor(dataList: ArrayList<Home_HomeBean>) : super(dataList)

    override fun createItem(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.item_home_home_activity, parent, false)
    }

    override fun bindView(position: Int, itemView: View, record: Home_HomeBean) {
        itemView.hdImg.scaleType = ImageView.ScaleType.FIT_XY
        BitmapHelp.displayImage(
            record.poster,
            itemView.hdImg,
            R.drawable.place_holder,
            false,
            dp2px(5)
        )
        // Poster fills the screen width minus margins, at a 356:190 aspect ratio
        itemView.hdImg.layoutParams.width = ScreenUtils.getScreenWidth() - dp2px(20)
        // Integer arithmetic truncates, so on a 1080 px screen where dp2px(20) is 60, the width is
        // 1020 and the height is 1020 * 190 / 356 = 544.
        itemView.hdImg.layoutParams.height = (itemView.hdImg.layoutParams.width * 190) / 356
        // The layoutParams fields were changed in place, so a new layout pass is requested to
        // apply the new size.
        itemView.hdImg.requestLayout()
        itemView.hdTitleTxv.text = record.name

        itemView.hdItem1Lay.setOnClickListener {
            JumpUtil.startWebViewActivity(
                itemView.context,
                record.resType,
                record.logicSourceId,
                record.detailId,
                record.publishAppUrl
            )
        }
        // A null or empty venue name, or one containing "暂无", is shown as blank. The !! is reached
        // only after the null-or-empty check has passed.
        itemView.venueNameTxv.text =
            if (record.venueName.isNullOrEmpty()) "" else if (record.venueName?.contains("暂无")!!) "" else record.venueName
        // A null labelName is treated as empty, so the label is cleared and hidden.
        (record.labelName ?: "").let {
            itemView.venueName_lab_2.text = it
            itemView.venueName_lab_2.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

}
