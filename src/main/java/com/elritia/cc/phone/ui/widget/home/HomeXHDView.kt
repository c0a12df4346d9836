/*
 * A home-screen section that inflates its own layout with an auto-playing banner and a fixed row
 * of three title shortcuts, and hides itself when it has no banner data. Construction inflates the
 * layout, wires the "more" text to an optional callback, then sets up the banner and, from there,
 * the title row. setList fills the list the banner adapter was built on, in place, and tells the
 * adapter to redraw, so callers only ever pass new data through it.
 */
package com.elritia.cc.phone.ui.widget.home

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.Home_HomeBean
import com.elritia.cc.phone.bean.home.home.ActivityTitleBean
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.ui.activity.WebViewActivity
import com.elritia.cc.phone.ui.activity.live.LiveDetailActivity
import com.elritia.cc.phone.ui.adapter.home.home.HomeActivityAdapter
import com.elritia.cc.phone.ui.adapter.home.home.HomeActivityTitleAdapter
import com.elritia.cc.phone.util.dp2px
import com.mx.welronia.recycleview.MXBannerView

class HomeXHDView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Optional callback fired by the "more" text, or nothing if it was never set.
     */
    private var onItemClickListener: (() -> Unit)? = null
    fun setOnItemClickListener(onItemClickListener: (() -> Unit)) {
        this.onItemClickListener = onItemClickListener
    }


    /**
     * Banner
     */
    private var dataList = arrayListOf<Home_HomeBean>()
    /**
     * The adapter keeps this exact dataList instance, so setList must change that list in place
     * rather than assign a new one.
     */
    private val adapter = HomeActivityAdapter(dataList)
    private val layoutManger = LinearLayoutManager(context)

    private fun initBanner() {
        layoutManger.orientation = LinearLayoutManager.HORIZONTAL


        // Each indicator view's layout params are cast to RadioGroup.LayoutParams, so this only
        // works while the banner places its indicators inside a RadioGroup. Each one is sized to a
        // 10dp by 2dp bar and placed at the bottom right.
        findViewById<MXBannerView>(R.id.mxBannerView).setIndicateGravity({ view ->
            view.setBackgroundResource(R.drawable.bg_banner_item)
            val radioGroups = view.layoutParams as RadioGroup.LayoutParams
            radioGroups.width = dp2px(10)
            radioGroups.height = dp2px(2)
            radioGroups.leftMargin = dp2px(5)
            radioGroups.bottomMargin = dp2px(30)
        }, Gravity.RIGHT or Gravity.BOTTOM)

        findViewById<MXBannerView>(R.id.mxBannerView).setAdapt(adapter)
        findViewById<MXBannerView>(R.id.mxBannerView).startAutoPlay(5)

        // Tapping a banner item with a null logicSourceId does nothing.
        adapter.setItemClick { view, data ->
            data.logicSourceId?.let {
                LiveDetailActivity.startLiveDetailActivity(context, it)
            }
        }

        initTitleList()
    }

    /**
     * 活动预告 活动成果,各地活动
     */
    private val titleAdapter = HomeActivityTitleAdapter()
    private val titleLayoutManger = LinearLayoutManager(context)
    private fun initTitleList() {
        titleLayoutManger.orientation = LinearLayoutManager.HORIZONTAL
        findViewById<RecyclerView>(R.id.rv_title_list).layoutManager = titleLayoutManger
        findViewById<RecyclerView>(R.id.rv_title_list).adapter = titleAdapter

        // The third entry of each bean is a relative page path, which HttpUrls.getH5Page turns
        // into the address opened in the web view.
        val list = arrayListOf(ActivityTitleBean("活动预告", R.mipmap.home_talent_yugao, "web2.1/activity-notice-archive.html"), ActivityTitleBean("活动成果", R.mipmap.home_talent_chengguo, "web2.1/results-archive.html"), ActivityTitleBean("各地活动", R.mipmap.home_talent_area, "web2.1/activity-all-archive.html?categoryId=1584&categoryNumber=3"))
        titleAdapter.setList(list)

        titleAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = list[position]
            WebViewActivity.startWebViewActivity(context, HttpUrls.getH5Page(bean.url), bean.title)
        }
    }

    /**
     * Must come after the property declarations, because Kotlin runs initializers in order and
     * initBanner uses adapter, titleAdapter and titleLayoutManger.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_home_xhd, this, true)

        findViewById<TextView>(R.id.moreTxv).setOnClickListener {
            onItemClickListener?.invoke()
        }
        initBanner()
    }

    /**
     * A null or empty list hides the whole view but keeps the old items in dataList. A non-empty
     * list shows the view again and replaces the items.
     */
    fun setList(list: List<Home_HomeBean>?) {
        if (list == null || list.isEmpty()) {
            setGone()
        } else {
            setVisible()
            dataList.clear()
            dataList.addAll(list)
            adapter.notifyDataSetChanged()
        }
    }
}
