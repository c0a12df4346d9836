/*
 * A home-page venue section that inflates a list and a "more" link, and both open web pages.
 * setList replaces the list contents and scrolls to a position far down the list. It then attaches
 * a fresh PagerSnapHelper so that flings settle on one item at a time.
 */
package com.elritia.cc.phone.ui.widget.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.Home_HomeBean
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.ui.activity.WebViewActivity
import com.elritia.cc.phone.ui.adapter.home.HomeDcgAdapt
import com.elritia.cc.phone.util.JumpUtil
import com.mx.welronia.manager.AutoHeightLayoutManager

class HomeDCGView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val listData: ArrayList<Home_HomeBean> = ArrayList()
    private val listAdapt: HomeDcgAdapt = HomeDcgAdapt(listData)

    init {
        LayoutInflater.from(context).inflate(
            R.layout.layout_home_dcg,
            this,
            true
        )

        findViewById<RecyclerView>(R.id.rmRecycleView).run {
            layoutManager = AutoHeightLayoutManager(context)
            adapter = listAdapt
        }

        // A tap navigates only when both resType and logicSourceId are non-null, and otherwise it
        // does nothing.
        listAdapt.setItemClick { i, bean ->

            bean.resType?.let {
                bean.logicSourceId?.let { lid ->
                    JumpUtil.startWebViewActivity(
                        context,
                        resType = it,
                        resId = lid,
                        detailId = bean.detailId,
                        publishAppUrl = bean.publishAppUrl
                    )
                }
            }

        }

        findViewById<TextView>(R.id.moreTxv).run {
            setOnClickListener {
                WebViewActivity.startWebViewActivity(
                    context,
                    HttpUrls.getH5Page("web2.1/venues-archive-list.html"),
                    "定场馆"
                )
            }
        }
    }

    /**
     * A null list leaves the current contents, scroll position and snap helper untouched.
     */
    fun setList(list: List<Home_HomeBean>?) {
        list?.let {
            listData.clear()
            listData.addAll(it)
            listAdapt.notifyDataSetChanged()
            // With 5 items, begin is 500: the view jumps straight to 499 and then smooth-scrolls
            // one step to 500.
            val begin = it.size * 100
            findViewById<RecyclerView>(R.id.rmRecycleView).scrollToPosition(begin - 1)
            findViewById<RecyclerView>(R.id.rmRecycleView).smoothScrollToPosition(begin)

            // SnapHelper throws IllegalStateException when the RecyclerView already has a fling
            // listener. The previous helper is therefore detached before a new one is attached on
            // each refill.
            pagerSnap?.let {
                it.attachToRecyclerView(null)
            }
            pagerSnap = PagerSnapHelper()
            pagerSnap!!.attachToRecyclerView(findViewById<RecyclerView>(R.id.rmRecycleView))
        }
    }

    private var pagerSnap: PagerSnapHelper? = null

}
