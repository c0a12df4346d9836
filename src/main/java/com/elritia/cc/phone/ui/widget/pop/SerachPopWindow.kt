/*
 * Builds a drop-down popup that lists search categories in a vertical RecyclerView backed by a
 * shared mutable list. The constructor inflates the layout and wires the adapter. The list stays
 * empty until initData is called. showWindow then toggles the popup below a given anchor view.
 */
package com.elritia.cc.phone.ui.widget.pop

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.search.SearchHeadBean
import com.elritia.cc.phone.ui.adapter.search.SearchAdapt

class SerachPopWindow(var context: Activity) {
    private lateinit var pop: PopupWindow
    private lateinit var searchRecyler: RecyclerView
    private val listData = mutableListOf<SearchHeadBean>()
    private val listAdapt = SearchAdapt(listData)

    init {
        initView()
    }

    private fun initView() {
        val inflate = LayoutInflater.from(context).inflate(R.layout.module_dialog_search, null)
        searchRecyler = inflate.findViewById<View>(R.id.show_search_recyler) as RecyclerView
        // The popup sizes itself to its content.
        pop = PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The empty background drawable works together with outside-touchable so that a tap
        // outside the popup can dismiss it.
        pop.setBackgroundDrawable(BitmapDrawable())
        pop.setTouchable(true)
        pop.setOutsideTouchable(true)
        searchRecyler.layoutManager = (LinearLayoutManager(context))
        searchRecyler.adapter = (listAdapt)
    }

    /**
     * Appends nine fixed category labels and does not clear the list first, so each further call
     * adds nine more entries.
     */
    fun initData() {
        val bean = SearchHeadBean()
        bean.setName("全部")
        listData.add(bean)

        val bean1 = SearchHeadBean()
        bean1.setName("汇资讯")
        listData.add(bean1)

        val bean2 = SearchHeadBean()
        bean2.setName("看直播")
        listData.add(bean2)

        val bean3 = SearchHeadBean()
        bean3.setName("享活动")
        listData.add(bean3)

        val bean4 = SearchHeadBean()
        bean4.setName("学才艺")
        listData.add(bean4)

        val bean5 = SearchHeadBean()
        bean5.setName("逛场馆")
        listData.add(bean5)

        val bean6 = SearchHeadBean()
        bean6.setName("读好书")
        listData.add(bean6)

        val bean7 = SearchHeadBean()
        bean7.setName("赶大集")
        listData.add(bean7)

        val bean8 = SearchHeadBean()
        bean8.setName("聚行业")
        listData.add(bean8)

        listAdapt.notifyDataSetChanged()
    }

    /**
     * The same call toggles the popup: it opens below the anchor when hidden and dismisses it when
     * showing.
     */
    fun showWindow(view: View) {
        if (!pop.isShowing) {
            pop.showAsDropDown(view)
        } else {
            pop.dismiss()
        }
    }


    fun setData(bean: SearchHeadBean) {}
}
