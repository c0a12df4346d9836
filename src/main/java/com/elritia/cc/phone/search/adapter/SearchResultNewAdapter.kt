/*
 * Binds each SearchResultNewBean to an item_search_result row: url is loaded with Glide, name is
 * the title, and the tag shows only when tagText is non-empty.
 */
package com.elritia.cc.phone.search.adapter

import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elritia.cc.phone.R
import com.elritia.cc.phone.search.bean.SearchResultNewBean
import kotlinx.android.synthetic.main.item_search_result.view.*

class SearchResultNewAdapter : BaseQuickAdapter<SearchResultNewBean, BaseViewHolder>(R.layout.item_search_result) {

    override fun convert(holder: BaseViewHolder, item: SearchResultNewBean) {

        holder.itemView.run {

            val url = if (TextUtils.isEmpty(item.url)) {
                "https://cdn.example/img/placeholder.png"
            } else {
                item.url
            }

            Glide.with(iv_img)
                    .load(url)
                    .placeholder(R.drawable.place_holder)
                    .into(iv_img)

            tv_title.text = item.name
            // Rows are recycled, so both branches set visibility; without the VISIBLE reset, a row
            // hidden for an empty tag would stay hidden when rebound to an item tagged "HD".
            if(TextUtils.isEmpty(item.tagText)){
                tv_tag.visibility=View.GONE
            }else {
                tv_tag.visibility=View.VISIBLE
                tv_tag.text=item.tagText

            }
        }


    }

}
