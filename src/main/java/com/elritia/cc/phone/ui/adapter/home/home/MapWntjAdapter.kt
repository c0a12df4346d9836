/*
 * Shows recommended FjrmBean entries as a poster with a title, address, optional date range and
 * access count, using the map_wntj_adapter layout through LayoutContainer properties.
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
import kotlinx.android.synthetic.main.map_wntj_adapter.*

class MapWntjAdapter(list:List<FjrmBean>) : BaseRecycleAdapt<FjrmBean>(list) {

    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.map_wntj_adapter, parent, false)
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: FjrmBean) {
        BitmapHelp.displayImage(
            record.appPoster,
            holder.zbkc_image,
            R.drawable.place_holder,
            true,
            dp2px(5)
        )
        holder.dcg_address.text=record.address
        holder.zbkc_title.text=record.resName

        // A null or empty startDate hides both the time text and its icon. Otherwise both are
        // shown, and the text joins the two dates with "至", so start "A" and end "B" gives "A至B".
        // Both branches set the visibility because rows are recycled.
        if(record.startDate.isNullOrEmpty()){
            holder.zbkc_time.visibility= View.GONE
            holder.image_time.visibility= View.GONE
        }else{
            holder.zbkc_time.visibility= View.VISIBLE
            holder.image_time.visibility= View.VISIBLE
            holder.zbkc_time.text=record.startDate+"至"+record.endDate
        }

        holder.dcg_address.text=record.address

        holder.xcy_zbkc_access.text=record.accessNum

    }
}
