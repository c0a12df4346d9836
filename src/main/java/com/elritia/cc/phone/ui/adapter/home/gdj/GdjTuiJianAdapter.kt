/*
 * Feeds GDJBean entries into a banner carousel, where each page shows a center-cropped poster and
 * a price. The banner calls onCreateHolder to inflate the page layout and onBindView for each
 * page. The holder keeps no view references, so views are looked up again on every bind.
 */
package com.elritia.cc.phone.ui.adapter.home.gdj

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.GDJBean
import com.makeramen.roundedimageview.RoundedImageView
import com.youth.banner.adapter.BannerAdapter

class GdjTuiJianAdapter(list: ArrayList<GDJBean>):
    BannerAdapter<GDJBean, GdjTuiJianAdapter.GdjTuiJianViewHolder>(list) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): GdjTuiJianViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because the banner attaches the returned view itself.
        val view = inflater.inflate(R.layout.layout_gdj_tuijian_item, parent, false)

        return GdjTuiJianViewHolder(view)
    }

    override fun onBindView(holder: GdjTuiJianViewHolder, data: GDJBean, position: Int, size: Int) {
        Glide.with(holder.itemView)
            .load(data.appPosterUrl)
            .placeholder(R.drawable.place_holder)
            .centerCrop()
            .into(holder.itemView.findViewById<RoundedImageView>(R.id.iv_image_new))

        // TextUtils.isEmpty is true for both null and "", so a missing priceYkj shows the fixed
        // fallback text. Otherwise the price gets the ￥ prefix, so "99" shows as "￥99".
        holder.itemView.findViewById<TextView>(R.id.tv_price).setText(if (TextUtils.isEmpty(data.priceYkj)) "待定" else "￥" + data.priceYkj)



    }

    /**
     * Bare holder, used only to carry the inflated page view.
     */
    class GdjTuiJianViewHolder(view: View): RecyclerView.ViewHolder(view) {

    }

}
