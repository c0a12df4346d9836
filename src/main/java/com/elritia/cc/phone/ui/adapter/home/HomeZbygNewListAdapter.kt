/*
 * Binds records to list rows that show a rounded poster, the name, an access count, and a publish
 * time after a fixed label.
 */
package com.elritia.cc.phone.ui.adapter.home

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.home.BannerNewBean
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.dp2px

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.adapter_home_zbyg_new_list.*

class HomeZbygNewListAdapter(list: MutableList<BannerNewBean>) :
    BaseRecycleAdapt<BannerNewBean>(list) {
    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.adapter_home_zbyg_new_list, parent, false)
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: BannerNewBean) {
        BitmapHelp.displayImage(
            record.poster,
            holder.show_img,
            R.drawable.place_holder,
            radius = 5.dp2px()
        )
        holder.show_name.text = record.name

        // TextUtils.isEmpty is true for both null and an empty string, so a record with no access
        // number shows "0" instead of a blank.
        if (TextUtils.isEmpty(record.accessNum)) {
            holder.show_txt_num.text = "0"
        } else {
            holder.show_txt_num.text = record.accessNum
        }

        // The publish time is appended to the label as it is, with no date formatting.
        holder.show_time.text = "直播时间:"+record.publishTime
    }
}
