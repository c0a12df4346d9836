/*
 * Shows each string of the list as the name text of one item_search_history row.
 */
package com.elritia.cc.phone.search.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elritia.cc.phone.R
import kotlinx.android.synthetic.main.item_search_history.view.*

class SearchHistoryAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_search_history) {

    // The string is shown unchanged, so an empty one gives a blank row.
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.itemView.run {
            tv_name.text = item
        }

    }

}
