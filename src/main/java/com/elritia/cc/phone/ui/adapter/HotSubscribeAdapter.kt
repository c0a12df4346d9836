/*
 * Shows a fixed ten rows that cycle through three static layouts by position. No data is bound, so
 * each row shows only what its layout file contains.
 */
package com.elritia.cc.phone.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elritia.cc.phone.R

/**
 * Function: 热门订阅
 */
class HotSubscribeAdapter : RecyclerView.Adapter<HotSubscribeAdapter.HotSubscribeViewHolder>(){

    class HotSubscribeViewHolder(view: View): RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HotSubscribeViewHolder {
        /**
         * Only types 0 to 2 assign this view, which matches the range returned by getItemViewType.
         */
        lateinit var view: View

        when(viewType) {
            0 -> view = LayoutInflater.from(parent.context).inflate(R.layout.layout_hot_subscribe_01_item, parent, false)
            1 -> view = LayoutInflater.from(parent.context).inflate(R.layout.layout_hot_subscribe_02_item, parent, false)
            2 -> view = LayoutInflater.from(parent.context).inflate(R.layout.layout_hot_subscribe_03_item, parent, false)
        }

        return HotSubscribeViewHolder(view)
    }

    override fun getItemViewType(position: Int): Int {
        // Rows repeat layouts 01, 02, 03. Across ten rows the types are 0,1,2,0,1,2,0,1,2,0.
        return position%3
    }

    override fun getItemCount(): Int {
        // The count is fixed and does not depend on any data list.
        return 10
    }

    override fun onBindViewHolder(holder: HotSubscribeViewHolder, position: Int) {

    }

}
