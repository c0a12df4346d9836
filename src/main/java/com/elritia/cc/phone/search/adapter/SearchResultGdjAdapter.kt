/*
 * Binds each GdjSearchBean to an item_search_result row: Glide loads app_poster_url into the image
 * view, and title fills the title text.
 */
package com.elritia.cc.phone.search.adapter

import android.text.TextUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elritia.cc.phone.R
import com.elritia.cc.phone.search.bean.GdjSearchBean
import kotlinx.android.synthetic.main.item_search_result.view.*

class SearchResultGdjAdapter : BaseQuickAdapter<GdjSearchBean, BaseViewHolder>(R.layout.item_search_result) {

    override fun convert(holder: BaseViewHolder, item: GdjSearchBean) {

        holder.itemView.run {

            // A null or empty app_poster_url makes the load use the fixed URL instead.
            val url = if (TextUtils.isEmpty(item.app_poster_url)) {
                "https://cdn.example/img/placeholder.png"
            } else {
                item.app_poster_url
            }

            Glide.with(iv_img)
                    .load(url)
                    .placeholder(R.drawable.place_holder)
                    .into(iv_img)

            // Only the title is set, and tv_tag is left as the layout inflates it.
            tv_title.text = item.title
        }


    }

}
