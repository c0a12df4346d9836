/*
 * Centered detail card for a venue found by map search, filled from the bean's poster, name,
 * address, opening time and phone, each text after a fixed label. Taps on the root area or the
 * close icon dismiss it. A tap on the card body opens the venue detail screen through JumpUtil.
 */
package com.elritia.cc.phone.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.welberel.library_base.base.BaseDialog
import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.map.MapVenueBean
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.JumpUtil

class MapSerachVenueDialog(context: Context, val bean: MapVenueBean) :
    BaseDialog(
        context,
        R.style.TransparentDialogStyle,
        Gravity.CENTER, -1
    ) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_map_search_venue_detail)
        findViewById<ConstraintLayout>(R.id.rootLay).setOnClickListener { dismiss() }
        findViewById<ImageView>(R.id.show_image_close).setOnClickListener { dismiss() }

        BitmapHelp.displayImage(bean.poster, findViewById<RatioImageView>(R.id.show_image), R.drawable.place_holder)
        findViewById<TextView>(R.id.show_venue_name).text = bean.venueName
        findViewById<TextView>(R.id.show_venue_address).text = "场馆地址：${bean.address}"
        findViewById<TextView>(R.id.show_venue_open_time).text = "开放时间：${bean.openTime}"
        findViewById<TextView>(R.id.show_venue_tel).text = "联系方式：${bean.phone}"

        // The clickable card consumes its taps so they do not reach the root's dismiss handler;
        // when the bean has no id the tap does nothing and the dialog stays open.
        findViewById<ConstraintLayout>(R.id.cc_cc).setOnClickListener {
            bean.id?.let { it1 ->
                JumpUtil.startVenueDetail(
                    context,
                    it1
                )
            }
        }
    }
}
