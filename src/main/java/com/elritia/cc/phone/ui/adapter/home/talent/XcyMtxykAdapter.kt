/*
 * Binds each BannerNewBean from the talent package into an xcy_mtxyk_adapter row. bindView sets
 * the title, a slice of the publish time, the speaker, the access count and the poster. It sets
 * every text view and the image on each call, so rebinding a row replaces all of them.
 */
package com.elritia.cc.phone.ui.adapter.home.talent

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.talent.BannerNewBean
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.dp2px

import kotlinx.android.extensions.LayoutContainer

/**
* 美体学云课
 */
class XcyMtxykAdapter(list: List<BannerNewBean>) : BaseRecycleAdapt<BannerNewBean>(list) {
    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.xcy_mtxyk_adapter, parent, false)
    }

    @SuppressLint("SetTextI18n")
    override fun bindView(position: Int, holder: LayoutContainer, record: BannerNewBean) {
        holder.containerView!!.findViewById<TextView>(R.id.mtxyk_title).text =
            record.resName
        // substring(5,11) keeps the six characters at indices 5 through 10 of pubCreateTime. A
        // null value gives null text, and a string shorter than 11 characters throws
        // StringIndexOutOfBoundsException.
        holder.containerView!!.findViewById<TextView>(R.id.xcy_mtxyk_date).text =
            record.pubCreateTime?.substring(5,11)

        holder.containerView!!.findViewById<TextView>(R.id.xcy_mtxyk_author).text =
            record.speakerTeacherName
        holder.containerView!!.findViewById<TextView>(R.id.xcy_mtxyk_access).text =
           record.accessNum
        // The poster is loaded last, into mtxyk_image, with place_holder as the fallback and
        // dp2px(5) as the final argument.
        BitmapHelp.displayImage(
            record.appPoster, holder.containerView!!.findViewById<RatioImageView>(R.id.mtxyk_image),
            R.drawable.place_holder,true, dp2px(5)
        )
    }
}
