/*
 * Shows each SearchHotBean of the list as one item_search_hot row whose title is the bean's
 * search_keyword.
 */
package com.elritia.cc.phone.search.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elritia.cc.phone.R
import com.elritia.cc.phone.search.bean.SearchHotBean
import kotlinx.android.synthetic.main.item_search_hot.view.*

class SearchHotAdapter : BaseQuickAdapter<SearchHotBean,BaseViewHolder>(R.layout.item_search_hot){

    // Only search_keyword is read, so other bean fields never reach the row.
    override fun convert(holder: BaseViewHolder, item: SearchHotBean) {

        holder.itemView.run {
            tv_title.text=item.search_keyword
        }
    }

}
