/*
 * Binds FjmsBean records into rows of xcy_fjms_adapter, showing the header image along with the
 * access count, name and memo. Every field is set on each bind, so a recycled row never keeps text
 * from an earlier record.
 */
package com.elritia.cc.phone.ui.adapter.home.talent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.talent.FjmsBean
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.dp2px

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.xcy_fjms_adapter.*

class XcyFjmsAdapter(list: List<FjmsBean>) : BaseRecycleAdapt<FjmsBean>(list) {
    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.xcy_fjms_adapter, parent, false)
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: FjmsBean) {
        // A null or empty header shows the placeholder in fjms_image.
        BitmapHelp.displayImage(record.header,holder.fjms_image,R.drawable.place_holder,true, dp2px(5))
        // accessNum is assigned straight to the text, so it shows exactly as the bean holds it,
        // with no number formatting.
        holder.xcy_fjms_access.text=record.accessNum
        holder.fjms_name.text=record.resName
        holder.fjms_ms.text=record.memo
    }
}
