/*
 * Builds a two-column grid of course cards from a list and hides itself when the list is empty.
 * setList clears the container and inflates one row layout for each pair of items. Even indices
 * fill the left slot and odd indices fill the right slot. Each card gets a poster, a title, a
 * teacher line and a click that opens that item's detail web view. The more button opens a fixed
 * course-list H5 page.
 */
package com.elritia.cc.phone.ui.widget.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.welberel.library_base.util.emptyOr
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.Home_HomeBean
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.ui.activity.WebViewActivity
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.JumpUtil
import kotlinx.android.synthetic.main.layout_home_xcy.view.*
import kotlin.math.roundToInt

class HomeXCYView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_home_xcy, this, true)
        // The more link builds its URL from HttpUrls.getH5Page with a fixed relative path and
        // passes a fixed title.
        moreTxv.setOnClickListener {
            WebViewActivity.startWebViewActivity(
                context,
                HttpUrls.getH5Page("web2.1/course-list.html"),
                "学才艺",
                false,
                null,
                false,
                true
            )
        }
    }

    fun setList(list: List<Home_HomeBean>?) {
        // A null or empty list hides the whole view and leaves any earlier rows in place.
        if (list.isNullOrEmpty()) setGone()
        else {
            setVisible()
            // Two items per row
            val size = (list.size / 2f).roundToInt()
            // Clearing first stops repeated calls from stacking rows from earlier lists.
            itemContainer.removeAllViews()
            for (index in 0 until size) {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.layout_home_xcy_item, itemContainer, false)
                itemContainer.addView(
                    view,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                val bean1 = list.getOrNull(index * 2)
                // getOrNull returns null past the end, so the last row of an odd-sized list has no
                // right item.
                val bean2 = list.getOrNull(index * 2 + 1)
                if (bean1 != null) {
                    BitmapHelp.displayImage(
                        bean1.poster,
                        view.findViewById<RatioImageView>(R.id.img1),
                        placence = R.drawable.place_holder
                    )
                    view.findViewById<TextView>(R.id.title1Txv).text = bean1.name
                    view.findViewById<TextView>(R.id.subTitle1Txv).text = "主讲老师：${emptyOr(bean1.userName,"暂无")}"
                    // The listener captures this row's bean1, so each card opens its own item's
                    // detail.
                    view.findViewById<LinearLayout>(R.id.lay1).setOnClickListener {
                        JumpUtil.startWebViewActivity(
                            context,
                            bean1.resType,
                            bean1.logicSourceId,
                            bean1.detailId,
                            publishAppUrl = bean1.publishAppUrl
                        )
                    }
                }
                if (bean2 != null) {
                    // The right slot is made visible only when a second item exists; for a lone
                    // last item, its visibility stays as inflated from the layout.
                    view.findViewById<LinearLayout>(R.id.lay2).setVisible()
                    BitmapHelp.displayImage(
                        bean2.poster,
                        view.findViewById<RatioImageView>(R.id.img2),
                        placence = R.drawable.place_holder
                    )
                    view.findViewById<TextView>(R.id.title2Txv).text = bean2.name
                    view.findViewById<TextView>(R.id.subTitle2Txv).text =  "主讲老师：${emptyOr(bean2.userName,"暂无")}"
                    // Opens the right item's detail with the same kinds of arguments as the left
                    // card.
                    view.findViewById<LinearLayout>(R.id.lay2).setOnClickListener {
                        JumpUtil.startWebViewActivity(
                            context,
                            bean2.resType,
                            bean2.logicSourceId,
                            bean2.detailId,
                            publishAppUrl = bean2.publishAppUrl
                        )
                    }
                }
            }

        }
    }


}
