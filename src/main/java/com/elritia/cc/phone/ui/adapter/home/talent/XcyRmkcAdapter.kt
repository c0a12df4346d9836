/*
 * Fills each row of a ranked course list from an RmkcBean: the title, a lecturer line, the access
 * count, a rank number, a cover image and a rank badge. The base adapter calls createItem to
 * inflate xcy_rmkc_adapter, then calls bindView for each position, and bindView reads the row's
 * views from the LayoutContainer holder.
 */
package com.elritia.cc.phone.ui.adapter.home.talent

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.talent.RmkcBean
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.dp2px
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.xcy_rmkc_adapter.*

class XcyRmkcAdapter(list: MutableList<RmkcBean>) :
    BaseRecycleAdapt<RmkcBean>(list) {
    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.xcy_rmkc_adapter, parent, false)
    }

    override fun bindView(
        position: Int,
        holder: LayoutContainer,
        record: RmkcBean
    ) {
        holder.rmkc_title.text = record.res_name
        // TextUtils.isEmpty is true for both null and "", so a second lecturer name is appended
        // only when it has text. For example, names A and B give "讲师:A,B", while A with no sub
        // name gives "讲师:A".
        if (!TextUtils.isEmpty(record.subTeacherName)) {
            holder.rmkc_name.text =
                "讲师:" + record.user_zhcn_name + "," + record.subTeacherName
        } else {
            holder.rmkc_name.text = "讲师:" + record.user_zhcn_name
        }
        holder.rmkc_access_num.text = record.access_num
        // The rank is the position plus one, so the row at position 0 shows "1".
        holder.rmkc_pm.text = (position + 1).toString()
        BitmapHelp.displayImage(
            record.img_url,
            holder.rmkc_image,
            R.drawable.place_holder,
            true,
            dp2px(5)
        )
        // The badge depends only on position: 0 gets icon one, 1 gets icon two, and every later
        // position (2, 3, …) gets icon three. Each branch passes a null URL and a drawable
        // resource.
        when (position) {
            0 -> {
                BitmapHelp.displayImage(
                    null,
                    holder.rmkc_img_ph,
                    R.mipmap.icon_bdfb_one
                )
            }
            1 -> {
                BitmapHelp.displayImage(
                    null,
                    holder.rmkc_img_ph,
                    R.mipmap.icon_bdfb_two
                )
            }
            else -> {
                BitmapHelp.displayImage(
                    null,
                    holder.rmkc_img_ph,
                    R.mipmap.icon_bdfb_three
                )
            }
        }
    }
}
