/*
 * Centered venue detail card for a map marker, showing the poster, name, address, opening time,
 * area and phone from the bean, each text after a fixed label. Tapping the root or the close icon
 * dismisses it. Tapping the card opens the venue detail screen.
 */
package com.elritia.cc.phone.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.welberel.library_base.base.BaseDialog
import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.MapVenueBean
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.JumpUtil

class MapVenueDialog(context: Context, val bean: MapVenueBean)  :
    BaseDialog(
        context,
        R.style.TransparentDialogStyle,
        Gravity.CENTER, -1
    ) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_map_venue_detail)
        findViewById<LinearLayout>(R.id.rootLay).setOnClickListener { dismiss() }
        findViewById<ImageView>(R.id.deleteBtn).setOnClickListener { dismiss() }

        BitmapHelp.displayImage(bean.poster, findViewById<RatioImageView>(R.id.img), R.drawable.place_holder)
        findViewById<TextView>(R.id.titleTxv).text = bean.venueName
        findViewById<TextView>(R.id.locationTxv).text = "场馆地址：${bean.address}"
        findViewById<TextView>(R.id.timeTxv).text = "开放时间：${bean.openTime}"
        findViewById<TextView>(R.id.sizeTxv).text = "场馆规模：${bean.venueArea}"
        findViewById<TextView>(R.id.phoneTxv).text = "联系方式：${bean.phone}"

        // Navigation needs a non-null id; with a null id the tap is ignored, and the dialog is not
        // dismissed in either case.
        findViewById<LinearLayout>(R.id.containerLay).setOnClickListener {
            bean.id?.let { it1 ->
                JumpUtil.startVenueDetail(
                    context,
                    it1
                )
            }
        }
    }
}
