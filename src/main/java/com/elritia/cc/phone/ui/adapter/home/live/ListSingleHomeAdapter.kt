/*
 * Fills the live_single_home_adapter row layout from LivePinglunBean chat entries, showing avatar,
 * nickname, date and message. On each bind, bindView finds every child view by id and copies the
 * matching record field into it. Nicknames can carry markup and dates are reformatted, while the
 * message is copied as is.
 */
package com.elritia.cc.phone.ui.adapter.home.live

import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.GiftBean
import com.elritia.cc.phone.bean.LivePinglunBean
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.dp2px
import kotlinx.android.extensions.LayoutContainer

class ListSingleHomeAdapter(
    list: MutableList<LivePinglunBean>
) : BaseRecycleAdapt<LivePinglunBean>(list) {

    var mOnSubViewClickListener: OnSubViewClickListener? = null
    private var favClickCall: ((item: GiftBean) -> Unit)? = null
    var selectPoistion: Int = -1


    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context).inflate(
            R.layout.live_single_home_adapter,
            parent,
            false
        )
    }


    override fun bindView(position: Int, holder: LayoutContainer, record: LivePinglunBean) {

        BitmapHelp.displayImage(record.icon, holder.containerView!!.findViewById<ImageView>(R.id.show_pl_image), R.drawable.place_holder, true,
            dp2px(25)
        )
        if (TextUtils.isEmpty(record.nickName)) {
            holder.containerView!!.findViewById<TextView>(R.id.show_pl_name).text=record.nickName
        } else {
            // The substring check decides the rendering: text containing "font" is parsed with
            // Html.fromHtml so its markup styles the name, and other names are shown exactly as
            // received.
            if (record.nickName!!.contains("font")) {
                holder.containerView!!.findViewById<TextView>(R.id.show_pl_name).text= Html.fromHtml(record.nickName)

            } else {
                holder.containerView!!.findViewById<TextView>(R.id.show_pl_name).text=record.nickName
            }
        }

        var timeDate: String? = null


        // The date is cut to its first ten characters with dashes replaced by dots, so yyyy-MM-dd
        // at the start becomes yyyy.MM.dd. An empty createTime skips this, and the time view keeps
        // its current text.
        if (!TextUtils.isEmpty(record.createTime)) {
            timeDate = record.createTime?.substring(0, 10)?.replace("-", ".")
            holder.containerView!!.findViewById<TextView>(R.id.show_pl_time).text=timeDate
        }

        // Written unconditionally, so each rebind replaces the previous row's message.
        holder.containerView!!.findViewById<TextView>(R.id.show_pl_content).text=record.chatContent

    }

    interface OnSubViewClickListener {
        fun onViewClick(giftBean: GiftBean, position: Int)
    }

    fun setFavClick(call: (item: GiftBean) -> Unit) {
        this.favClickCall = call
    }

}
