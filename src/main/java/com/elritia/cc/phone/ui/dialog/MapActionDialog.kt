/*
 * Centered detail card for a map activity marker, filled from the bean's poster, name, address and
 * start date and time. Tapping the dim root area or the close icon dismisses the dialog. Tapping
 * the card opens the activity detail web page for the bean's id.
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
import com.elritia.cc.phone.bean.MapActionBean
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.ui.activity.WebViewActivity
import com.elritia.cc.phone.util.BitmapHelp

class MapActionDialog(context: Context, val bean: MapActionBean) :
    BaseDialog(
        context,
        R.style.TransparentDialogStyle,
        Gravity.CENTER, -1

    ) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_map_action_detail)
        findViewById<LinearLayout>(R.id.rootLay).setOnClickListener { dismiss() }
        findViewById<ImageView>(R.id.deleteBtn).setOnClickListener { dismiss() }
        // Gives the card a click handler so taps on it are consumed instead of falling through to
        // the root's dismiss handler; the listener set below replaces it.
        findViewById<LinearLayout>(R.id.containerLay).setOnClickListener { }

        BitmapHelp.displayImage(
            bean.poster,
            findViewById<RatioImageView>(R.id.img),
            R.drawable.place_holder
        )
        findViewById<TextView>(R.id.titleTxv).text = bean.activityName
        findViewById<TextView>(R.id.venueAddressTxv).text = "活动地址：${bean.address}"
        findViewById<TextView>(R.id.timeTxv).text = "活动时间：${bean.startDate}  ${bean.startTime}"

        // The page path carries resId set to the bean id, so id 42 passes
        // "activity-detail.html?resId=42" to HttpUrls.getH5Page.
        findViewById<LinearLayout>(R.id.containerLay).setOnClickListener {
            WebViewActivity.startWebViewActivity(
                context,
                HttpUrls.getH5Page(
                    "activity-detail.html?resId=" + bean.id
                ),
                "活动详情",
                false,
                null,
                false, false
            )
        }
    }
}
