/*
 * Shows image-only items. For each DjzlBean, bindView loads appImg into zbfb_image with the
 * place_holder drawable, and the base adapter supplies the inflated xcy_ysxy_adapter row. It
 * passes the same true and dp2px(5) arguments as the other adapters in this package, so these
 * cards load images the same way.
 */
package com.elritia.cc.phone.ui.adapter.home.talent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.talent.DjzlBean
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.dp2px
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.xcy_ysxy_adapter.*

class XcyYsxyAdapter(list: MutableList<DjzlBean>) :
    BaseRecycleAdapt<DjzlBean>(list) {

    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.xcy_ysxy_adapter, parent, false)
    }

    override fun bindView(
        position: Int,
        holder: LayoutContainer,
        record: DjzlBean
    ) {
        BitmapHelp.displayImage(
            record.appImg,
            holder.zbfb_image,
            R.drawable.place_holder,
            true,
            dp2px(5)
        )
    }
}
