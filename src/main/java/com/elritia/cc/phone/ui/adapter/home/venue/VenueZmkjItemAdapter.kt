/*
 * Shows a thumbnail strip of strings that each start with an image URL, and highlights the item
 * whose index equals postion. Setting postion, directly or through setPostion, calls
 * notifyDataSetChanged, so the highlight moves at once. getItem turns a null entry into an empty
 * string.
 */
package com.elritia.cc.phone.ui.adapter.home.venue

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.R
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.dp2px
import kotlinx.android.extensions.LayoutContainer

class VenueZmkjItemAdapter(list: List<String>) : BaseRecycleAdapt<String>(list) {
    /**
     * The JVM setter is renamed so it does not clash with setPostion below.
     */
    @set:JvmName("assignPostion")
    var postion = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun setPostion(postion: Int) {
        this.postion = postion
    }

    override fun getItemCount(): Int {
        return super.getItemCount()
    }

    override fun getItem(position: Int): String {
        return super.getItem(position)?:""
    }
    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.layout_zmkj_venue_item, parent, false)
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: String) {
        // Only the text before the first "___" is loaded; for example "a.jpg___b" loads "a.jpg". A
        // string without the separator is used whole.
        BitmapHelp.displayImage(record.split("___")[0], holder.containerView!!.findViewById<ImageView>(R.id.show_img), R.drawable.place_holder, true,5.dp2px())
        if (position == postion)
            // The highlighted index gets the frame; all others are cleared with 0 so recycled
            // views drop it.
            holder.containerView!!.findViewById<LinearLayout>(R.id.ll_img_bg).setBackgroundResource(R.drawable.ll_imge_item_bg)
        else
            holder.containerView!!.findViewById<LinearLayout>(R.id.ll_img_bg).setBackgroundResource(0)
    }
}
