/*
 * Renders VenueBean search results into layout_venue_change_search_item rows and wires two click
 * targets per row. bindView fills the image, name, opening time and address. It shows the VR
 * button only when vrUrl is non-empty, and the booking area only when allowThirdOrder equals "2".
 * Both targets open a page through JumpUtil.startWebViewVenueRmcgVrActivity, and getItem
 * substitutes a new VenueBean for null.
 */
package com.elritia.cc.phone.ui.adapter.home

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.elritia.cc.phone.MyApp
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.talent.VenueBean
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.JumpUtil
import com.elritia.cc.phone.util.dp2px
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.layout_venue_change_search_item.*
import org.json.JSONObject

class VenueChangeSearchAdapter(list: MutableList<VenueBean>) :
    BaseRecycleAdapt<VenueBean>(list) {

    override fun getItem(position: Int): VenueBean {
        return super.getItem(position) ?: VenueBean()
    }

    override fun getItemCount(): Int {
        return super.getItemCount()
    }

    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context).inflate(
            R.layout.layout_venue_change_search_item,
            parent, false
        )
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: VenueBean) {
        BitmapHelp.displayImage(
            record.poster,
            holder.show_venue_image,
            R.drawable.place_holder,
            true,
            dp2px(10)
        )
        holder.show_venue_mingchen.text = record.name
        // openTime is either a JSON object carrying openTimeStr or plain text
        var str: String? = try {
            // A missing openTimeStr key or an unparsable openTime lands in the catch and falls
            // back to the raw openTime, and a JSON null value does the same through the let. For
            // example, {"openTimeStr":"9:00-18:00"} yields 9:00-18:00.
            JSONObject(record.openTime).get("openTimeStr")
                .let { if (it == JSONObject.NULL) record.openTime else it.toString() }
        } catch (e: Exception) {
            record.openTime
        }
        // An empty or null result shows a fixed fallback text, so the field never keeps a value
        // from an earlier row.
        if (TextUtils.isEmpty(str)) {
            holder.show_venue_open_time.text = "暂无"
        } else {
            holder.show_venue_open_time.text = str
        }
        // Both branches set visibility because rows are reused; setting only one state would leave
        // a recycled row's VR button as an earlier record had it.
        if (TextUtils.isEmpty(record.vrUrl)) {
            holder.btn_show_vr.visibility = View.GONE
        } else {
            holder.btn_show_vr.visibility = View.VISIBLE
        }
        // The listener is reassigned on every bind so it reads the current record's vrUrl, and it
        // opens the page with the application context rather than the view's.
        holder.btn_show_vr.setOnClickListener {
            JumpUtil.startWebViewVenueRmcgVrActivity(MyApp.appContext, record.vrUrl!!)
        }
        holder.show_venue_dz.text = record.address
        if (!TextUtils.isEmpty(record.allowThirdOrder) && record.allowThirdOrder == "2") {
            holder.show_ll_ljyd.setVisible()
        } else {
            holder.show_ll_ljyd.setGone()
        }
        // The booking click passes thirdAppOrderUrl and uses the clicked view's own context.
        holder.show_ll_ljyd.setOnClickListener {
            JumpUtil.startWebViewVenueRmcgVrActivity(
                holder.show_ll_ljyd
                    .context, record.thirdAppOrderUrl!!
            )
        }
    }
}
