/*
 * An attached popup that fills the screen width and half its height and shows a province list and
 * a city list taken from the caller's lists. Both adapters are built in onCreate, and taps on
 * either list are only forwarded to the listener with a flag saying which list was tapped. The
 * popup never changes its lists on a tap; highlighting changes through setSelectedAreaId, and city
 * rows change through updateCityList and clearCityList. Those three methods read lateinit
 * adapters, so they throw if called before onCreate has run. The id passed in at construction
 * picks the province that is highlighted and scrolled to first.
 */
package com.elritia.cc.phone.ui.dialog

import android.content.Context
import android.graphics.drawable.GradientDrawable
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.Area
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.util.XPopupUtils

class AreaSelectPopupView(
    context: Context,
    selectedId: String,
    pList: MutableList<Area>,
    cList: MutableList<Area>
) : AttachPopupView(context) {

    /**
     * Placeholder that init overwrites with the constructor argument; it is the province id
     * highlighted and scrolled to when the popup is created.
     */
    private var selectedId: String = "0"
    private var provinceList: MutableList<Area>
    private var cityList: MutableList<Area>

    init {
        this.selectedId = selectedId
        provinceList = pList
        cityList = cList
    }

    /**
     * Gets each row tap; isProvince is true for rows of the province list and false for rows of
     * the city list.
     */
    interface OnSelectAreaListener {

        fun onSelectArea(isProvince: Boolean, area: Area)
    }

    private var listener: OnSelectAreaListener? = null

    private lateinit var provinceAdapter: AreaAdapter
    private lateinit var cityAdapter: AreaAdapter

    override fun getImplLayoutId(): Int {
        return R.layout.layout_area_select
    }

    override fun getPopupWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }

    override fun getPopupHeight(): Int {
        return ScreenUtils.getScreenHeight() / 2
    }

    override fun onCreate() {
        super.onCreate()

        // Divider for the province list only: a rectangle 0.4 dp tall, converted to pixels, with a
        // nominal 10 px width, drawn between rows.
        val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        itemDecoration.setDrawable(GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(resources.getColor(R.color._xpopup_list_divider))
            setSize(10, XPopupUtils.dp2px(context, 0.4f))
        })
        findViewById<RecyclerView>(R.id.rv_province).let {
            it.layoutManager = LinearLayoutManager(context)
        }
        findViewById<RecyclerView>(R.id.rv_province).apply {
            setHasFixedSize(true)
            addItemDecoration(itemDecoration)
            provinceAdapter = AreaAdapter(provinceList)
            provinceAdapter.selectedAreaId = selectedId
            adapter = provinceAdapter
            provinceAdapter.setOnItemClickListener { adapter, view, position ->
                listener?.onSelectArea(true, provinceAdapter.getItem(position))
            }
        }.apply {
            // Finds the index of the province whose id matches selectedId. If several match, the
            // last one wins, and if none match the list stays at index 0. For ids ["1","2","3"]
            // and selectedId "2", it scrolls to 1.
            var selectedP = 0
            provinceList.forEachIndexed { index, area ->
                if (area.area_id.equals(selectedId)) {
                    selectedP = index
                }
            }
            scrollToPosition(selectedP)
        }

        findViewById<RecyclerView>(R.id.rv_city).let {
            it.layoutManager = LinearLayoutManager(context)
            it.setHasFixedSize(true)
            // The city adapter keeps the default selectedAreaId of "-1", so every city row is
            // drawn with the grey background.
            cityAdapter = AreaAdapter(cityList)
            it.adapter = cityAdapter

            cityAdapter.setOnItemClickListener { adapter, view, position ->
                listener?.onSelectArea(false, cityAdapter.getItem(position))
            }
        }

    }

    /**
     * Used by both lists; selectedAreaId decides each row's background only when the row is bound,
     * so changing it needs a notify call before the list redraws.
     */
    class AreaAdapter(list: MutableList<Area>) :
        BaseQuickAdapter<Area, BaseViewHolder>(R.layout.layout_area_item, list) {

        var selectedAreaId = "-1"

        override fun convert(holder: BaseViewHolder, item: Area) {
            holder.setText(R.id.tv_area, item.area_name)
            // "-1" shades every row grey. Otherwise only the row whose area_id equals
            // selectedAreaId is grey and the rest use the white selector drawable; with "5", row
            // "5" is grey and row "6" gets the selector.
            when (selectedAreaId) {
                "-1" -> {
                    holder.setBackgroundColor(
                        R.id.tv_area,
                        ColorUtils.getColor(R.color.color_F7F7F7)
                    )
                }
                item.area_id -> {
                    holder.setBackgroundColor(
                        R.id.tv_area,
                        ColorUtils.getColor(R.color.color_F7F7F7)
                    )
                }
                else -> {
                    holder.setBackgroundResource(
                        R.id.tv_area,
                        R.drawable.white_bg_selector
                    )
                }
            }

        }
    }

    fun setOnSelectAreaListener(listener: OnSelectAreaListener) {
        this.listener = listener
    }

    /**
     * Highlights the province with id s and redraws the whole list. If s is already selected it
     * returns false and skips the redraw, which lets the caller tell a new choice from a repeated
     * tap.
     */
    fun setSelectedAreaId(s: String): Boolean {
        if (provinceAdapter.selectedAreaId != s) {
            provinceAdapter.selectedAreaId = s
            provinceAdapter.notifyDataSetChanged()
            return true
        } else {
            return false
        }
    }

    /**
     * Replaces all city rows with the given list.
     */
    fun updateCityList(list: MutableList<Area>) {
        cityAdapter.setList(list)
    }

    fun clearCityList() {
        // Passing null to setList leaves the city list empty.
        cityAdapter.setList(null)
    }
}
