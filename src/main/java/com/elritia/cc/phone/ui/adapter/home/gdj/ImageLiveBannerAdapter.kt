/*
 * Feeds BannerNewBean entries into a banner carousel, where each page shows a center-cropped
 * h5Poster and a live-state badge. onBindView picks one of four badge setups from the state
 * string. Every branch sets the visibility of both the ll_zzzb indicator group and the live_status
 * label, because pages are reused and would otherwise keep the previous page's badge. The holder
 * keeps no view references, so each bind looks the views up again.
 */
package com.elritia.cc.phone.ui.adapter.home.gdj

import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.live.BannerNewBean
import com.makeramen.roundedimageview.RoundedImageView
import com.youth.banner.adapter.BannerAdapter

class ImageLiveBannerAdapter(list: List<BannerNewBean>):
    BannerAdapter<BannerNewBean, ImageLiveBannerAdapter.GdjTuiJianViewHolder>(list) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): GdjTuiJianViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.layout_image_live_item, parent, false)

        return GdjTuiJianViewHolder(view)
    }

    override fun onBindView(holder: GdjTuiJianViewHolder, data: BannerNewBean, position: Int, size: Int) {
        Glide.with(holder.itemView)
            .load(data.h5Poster)
            .placeholder(R.drawable.place_holder)
            .centerCrop()
            .into(holder.itemView.findViewById<RoundedImageView>(R.id.iv_image_new))

        // State "1" shows the animated indicator group and hides the text label.
        if (!TextUtils.isEmpty(data.state) && data.state == "1") {
            holder.itemView.findViewById<LinearLayout>(R.id.ll_zzzb).visibility = View.VISIBLE
            // The cast requires img_zzzb's background in the layout to be an AnimationDrawable;
            // otherwise it throws ClassCastException. start then runs its frames.
            var zzAinmation: AnimationDrawable = holder.itemView.findViewById<ImageView>(R.id.img_zzzb).background as AnimationDrawable
            zzAinmation.start()
            holder.itemView.findViewById<TextView>(R.id.live_status).visibility = View.GONE
        } else if (!TextUtils.isEmpty(data.state) && data.state == "0") {
            // State "0" shows the label with its fixed text on the bg_live_status background and
            // hides the indicator group.
            holder.itemView.findViewById<TextView>(R.id.live_status).setText("直播回看")
            holder.itemView.findViewById<TextView>(R.id.live_status).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.live_status).background = holder.itemView.findViewById<TextView>(R.id.live_status).resources.getDrawable(R.drawable.bg_live_status)
            holder.itemView.findViewById<LinearLayout>(R.id.ll_zzzb).visibility = View.GONE

        } else if (!TextUtils.isEmpty(data.state) && data.state == "2") {
            // State "2" hides the indicator group and shows the label with its fixed text on the
            // bg_live_yellow_status background.
            holder.itemView.findViewById<LinearLayout>(R.id.ll_zzzb).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.live_status).setText("直播预告")
            holder.itemView.findViewById<TextView>(R.id.live_status).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.live_status).background = holder.itemView.findViewById<TextView>(R.id.live_status).resources.getDrawable(R.drawable.bg_live_yellow_status)
        } else {
            // A null, empty or any other state hides both the indicator group and the label.
            holder.itemView.findViewById<LinearLayout>(R.id.ll_zzzb).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.live_status).visibility = View.GONE
        }
    }

    /**
     * Bare holder, a separate nested class that has the same name as the one in the carousel
     * adapter above.
     */
    class GdjTuiJianViewHolder(view: View): RecyclerView.ViewHolder(view)
}
