/*
 * Shows each FjrmBean as a poster image with its resource name, in a list built on
 * BaseRecycleAdapt. Views are reached through the LayoutContainer's synthetic properties for the
 * map_fjrm_adapter layout.
 */
package com.elritia.cc.phone.ui.adapter.home.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.map.FjrmBean
import com.elritia.cc.phone.util.dp2px
import com.elritia.cc.phone.util.BitmapHelp
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.map_fjrm_adapter.*

class MapFjmsAdapter(list:List<FjrmBean>) : BaseRecycleAdapt<FjrmBean>(list) {

    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.map_fjrm_adapter, parent, false)
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: FjrmBean) {
        // Loads appPoster with the shared place_holder drawable and dp2px(5). The flag here is
        // true, where the home activity card passes false.
        BitmapHelp.displayImage(
            record.appPoster,
            holder.fjrm_image,
            R.drawable.place_holder,
            true,
            dp2px(5)
        )
        holder.fjrm_name.text=record.resName
    }

}
