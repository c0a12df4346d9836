/*
 * Fills a home-screen live section from a list of Home_HomeBean items. setList puts the first item
 * into fixed views of layout_home_live: poster, title, venue, visit count, state label and a click
 * target. For each later item it inflates a layout_home_live_item2 row into liveContainer. Any
 * filled item opens JumpUtil.startWebViewActivity when tapped, but only if it has both a resType
 * and a logicSourceId. The more text is wired once at inflation to open LiveListActivity.
 */
package com.elritia.cc.phone.ui.widget.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.welberel.library_base.util.exchange
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.Home_HomeBean
import com.elritia.cc.phone.ui.activity.live.LiveListActivity
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.JumpUtil
import com.elritia.cc.phone.util.dp2px

/**
 * des:直播
 */
class HomeLiveView : LinearLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * The two shorter constructors both delegate here, so the layout is inflated and the more link
     * wired once per instance, whichever constructor the framework calls.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context)
            .inflate(R.layout.layout_home_live, this, true)

        findViewById<TextView>(R.id.moreTxv).setOnClickListener {
            LiveListActivity.startLiveListActivity(context)
        }

    }


    /**
     * Example: for a list of three items, the first fills the fixed views and two rows are added
     * to liveContainer. Calling again with a new list replaces those rows.
     */
    fun setList(sevenOfCloudBeans: List<Home_HomeBean>?) {
        // A null or empty list calls setGone and returns before anything is cleared or filled, so
        // the earlier content stays in the views.
        if (sevenOfCloudBeans == null || sevenOfCloudBeans.isEmpty()) {
            setGone(this)
            return
        }
        setVisible(this)

        // Cleared first so that repeated calls do not pile rows from earlier lists on top of each
        // other.
        findViewById<LinearLayout>(R.id.liveContainer).removeAllViews()

        // Built once per call and handed to exchange, together with an empty replacement, for
        // every item's venueName.
        val share = listOf("暂无", "其他场馆", "其它场馆", "其他", "其它")

        sevenOfCloudBeans.forEachIndexed { index, venueBean ->
            if (index == 0) {
                // Only the first poster gets a corner radius of 5 dp; the later rows use
                // displayImage's default.
                BitmapHelp.displayImage(
                    venueBean.poster,
                    findViewById<RatioImageView>(R.id.live1Img),
                    R.drawable.place_holder,
                    radius = dp2px(5)
                )
                findViewById<TextView>(R.id.titleZbTxv).text = venueBean.name
                findViewById<TextView>(R.id.live1TitleTxv).text =
                    venueBean.venueName.exchange(share, "")
                // accessNum is shown as its plain toString text, with no formatting.
                findViewById<TextView>(R.id.live1NumTxv).text =
                    venueBean.accessNum.toString()

                // 设置状态
                val status = findViewById<TextView>(R.id.tv_state)
                // A state of 0, 1 or 2 picks one of three fixed labels. Any other value, such as 3
                // or -1, blanks the label, so text from an earlier call does not linger.
                when (venueBean.state) {
                    0 -> {
                        status.text = "直播回看"
                    }
                    1 -> {
                        status.text = "直播中"
                    }
                    2 -> {
                        status.text = "直播预告"
                    }
                    else -> {
                        status.text = ""
                    }
                }

                findViewById<LinearLayout>(R.id.layout_item).setOnClickListener {
                    val resType = venueBean.resType
                    val logicSourceId = venueBean.logicSourceId
                    // Both ids are required to open the page, and a tap does nothing if either is
                    // null. detailId and publishAppUrl are passed through as they are.
                    if (resType == null || logicSourceId == null) {
                        return@setOnClickListener
                    }
                    JumpUtil.startWebViewActivity(context, resType, logicSourceId, venueBean.detailId, publishAppUrl = venueBean.publishAppUrl)
                }
            } else {
                // Inflating against the container lets the XML resolve its layout attributes. The
                // addView below then attaches the row with new match-parent width and wrap-content
                // height params.
                val root =
                    LayoutInflater.from(context)
                        .inflate(
                            R.layout.layout_home_live_item2,
                            findViewById<LinearLayout>(R.id.liveContainer),
                            false
                        )
                findViewById<LinearLayout>(R.id.liveContainer).addView(
                    root,
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                )
                BitmapHelp.displayImage(
                    venueBean.poster,
                    root.findViewById<RatioImageView>(R.id.live2Img),
                    R.drawable.place_holder
                )
                root.findViewById<TextView>(R.id.title2Txv).text = venueBean.name
                root.findViewById<TextView>(R.id.live2TitleTxv).text =
                    venueBean.venueName.exchange(share, "")
                root.findViewById<TextView>(R.id.live2NumTxv).text =
                    venueBean.accessNum.toString()
                // The same rule as the first item applies: the row only navigates when both
                // resType and logicSourceId are present.
                root.setOnClickListener {
                    val resType = venueBean.resType
                    val logicSourceId = venueBean.logicSourceId
                    if (resType == null || logicSourceId == null) {
                        return@setOnClickListener
                    }
                    JumpUtil.startWebViewActivity(context, resType, logicSourceId, venueBean.detailId, publishAppUrl = venueBean.publishAppUrl)
                }
            }

        }
    }
}
