/*
 * Picks each row's type from the entry's class. Location and city taps go to
 * InnerListener.dismiss. The hot row is a nested three-column grid bound to hotCities through
 * HotAdapter. The location row's text and tap behaviour follow locateState, and updateLocateState
 * changes that state, then calls refreshLocationItem. scrollToSection maps a side-index entry to a
 * list position, and it and refreshLocationItem both need the LinearLayoutManager from
 * setLayoutManager.
 */
package com.elritia.cc.library_citypicker.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elritia.cc.library_citypicker.R
import com.elritia.cc.library_citypicker.listener.InnerListener
import com.elritia.cc.library_citypicker.model.City
import com.elritia.cc.library_citypicker.model.HotCity
import com.elritia.cc.library_citypicker.model.LocatedCity
import com.elritia.cc.library_citypicker.view.SectionItemDecoration

/**
 * The city list: a LocatedCity entry is the location row, a HotCity entry the hot-city grid, every
 * other entry a city row. Locate states: 123 locating, 132 located, 321 failed.
 */
class CityListAdapter(
    private val context: Context?,
    data: MutableList<City>?,
    hotCities: MutableList<HotCity>?,
    private var locateState: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The given list is used as is, so writes through data[0] in updateLocateState also change the
     * caller's list.
     */
    private var data: MutableList<City> = data ?: ArrayList()
    private var hotCities: List<City> = hotCities ?: ArrayList()
    /**
     * Read only from the list given here; updateData does not look for a new LocatedCity.
     */
    private var locatedCity: City? = this.data.firstOrNull { it is LocatedCity }
    private var innerListener: InnerListener? = null
    private var layoutManager: LinearLayoutManager? = null
    private var autoLocate = false
    /**
     * Set by updateLocateState and cleared once the location row has been notified, so a pending
     * redraw is done exactly once.
     */
    private var stateChanged = false

    /** Asks the listener to locate once, when the location row is first shown while locating. */
    fun autoLocate(auto: Boolean) {
        autoLocate = auto
    }

    fun setInnerListener(listener: InnerListener?) {
        innerListener = listener
    }

    fun setLayoutManager(manager: LinearLayoutManager?) {
        layoutManager = manager
    }

    fun updateData(list: MutableList<City>?) {
        data = list ?: ArrayList()
        notifyDataSetChanged()
    }

    fun updateHotCityList(list: List<City?>?) {
        hotCities = list?.filterNotNull() ?: ArrayList()
        // Only the first HotCity row is redrawn; with none in data nothing is notified. The rebind
        // gives the grid a fresh HotAdapter over the new list.
        data.indexOfFirst { it is HotCity }.takeIf { it >= 0 }?.let { notifyItemChanged(it) }
    }

    /** Takes the result of locating; the row is redrawn now if visible, else by [refreshLocationItem]. */
    fun updateLocateState(city: String, code: String, state: Int) {
        val located = LocatedCity(city, "", code)
        locatedCity = located
        // Keeps the picker's full list in step, so the row shows the result after a search too.
        if (data.firstOrNull() is LocatedCity) data[0] = located
        stateChanged = true
        locateState = state
        refreshLocationItem()
    }

    /** Redraws the location row after a location change, once the row is on screen. */
    fun refreshLocationItem() {
        if (!stateChanged) return
        val position = data.indexOfFirst { it is LocatedCity }
        if (position < 0) return
        // Without a layout manager the row is notified at once. With the location row at 0 and row
        // 3 first visible, nothing happens until a later call finds row 0 on screen.
        val first = layoutManager?.findFirstVisibleItemPosition() ?: position
        if (first <= position) {
            stateChanged = false
            notifyItemChanged(position)
        }
    }

    /** Scrolls so that the first entry of the section [index] (as the side index names it) is on top. */
    fun scrollToSection(index: String) {
        // Matches by the same rule the section headers use: "B" finds the first entry whose pinyin
        // starts with b or B, and "#" finds one with blank or non-letter pinyin. With no match
        // nothing scrolls.
        val position = data.indexOfFirst { SectionItemDecoration.indexOf(it) == index }
        if (position >= 0) layoutManager?.scrollToPositionWithOffset(position, 0)
    }

    override fun getItemCount(): Int = data.size

    /**
     * LocatedCity and HotCity are City subclasses, so they must be tested before the else branch.
     */
    override fun getItemViewType(position: Int): Int = when (data[position]) {
        is LocatedCity -> TYPE_LOCATION
        is HotCity -> TYPE_HOT
        else -> TYPE_CITY
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context ?: parent.context)
        return when (viewType) {
            TYPE_LOCATION -> Holder(inflater.inflate(R.layout.cp_list_item_location_layout, parent, false))
            TYPE_HOT -> Holder(inflater.inflate(R.layout.cp_list_item_hot_layout, parent, false)).also {
                val grid = it.itemView as RecyclerView
                // Three columns; nested scrolling is off so that drags inside the grid scroll the
                // outer list.
                grid.layoutManager = GridLayoutManager(parent.context, 3)
                grid.isNestedScrollingEnabled = false
            }
            else -> Holder(inflater.inflate(R.layout.cp_list_item_default_layout, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_LOCATION -> bindLocation(holder.itemView.findViewById(R.id.cp_list_item_location), position)
            // A new HotAdapter on each bind, so the grid always shows the latest hotCities.
            TYPE_HOT -> (holder.itemView as RecyclerView).adapter = HotAdapter(hotCities)
            else -> {
                val city = data[position]
                holder.itemView.findViewById<TextView>(R.id.cp_list_item_name).text = city.name
                holder.itemView.setOnClickListener {
                    // The position is read at tap time, while the city is the one captured at bind
                    // time.
                    innerListener?.dismiss(holder.adapterPosition, city)
                }
            }
        }
    }

    private fun bindLocation(view: TextView, position: Int) {
        // Any state other than LOCATING or FAILURE shows the located city's name.
        view.text = when (locateState) {
            LOCATING -> "正在定位…"
            FAILURE -> "定位失败，点击重试"
            else -> locatedCity?.name
        }
        view.setOnClickListener {
            // While LOCATING a tap does nothing. On FAILURE the row is first switched to the
            // locating text, then the listener is asked to locate again.
            when (locateState) {
                SUCCESS -> innerListener?.dismiss(position, locatedCity)
                FAILURE -> {
                    locateState = LOCATING
                    notifyItemChanged(position)
                    innerListener?.locate()
                }
            }
        }
        // autoLocate is cleared here, so the automatic request fires on the first bind in LOCATING
        // only.
        if (autoLocate && locateState == LOCATING) {
            autoLocate = false
            // Posted: the listener is usually set after the adapter is attached.
            view.post { innerListener?.locate() }
        }
    }

    private inner class HotAdapter(val cities: List<City>) : RecyclerView.Adapter<Holder>() {
        override fun getItemCount(): Int = cities.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.cp_grid_item_layout, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val city = cities[position]
            holder.itemView.findViewById<TextView>(R.id.cp_grid_item_name).text = city.name
            // The position passed on is within the grid, not the outer list.
            holder.itemView.setOnClickListener { innerListener?.dismiss(holder.adapterPosition, city) }
        }
    }

    private class Holder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        const val TYPE_LOCATION = 10
        const val TYPE_HOT = 11
        const val TYPE_CITY = 12

        const val LOCATING = 123
        const val SUCCESS = 132
        const val FAILURE = 321
    }
}
