/*
 * Binds each SearchResultBean to an item_search_result row: Glide loads url into the image, and
 * name and tagText fill the title and tag.
 */
package com.elritia.cc.phone.search.adapter

import android.text.TextUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elritia.cc.phone.R
import com.elritia.cc.phone.search.bean.SearchResultBean
import kotlinx.android.synthetic.main.item_search_result.view.*

class SearchResultAdapter : BaseQuickAdapter<SearchResultBean, BaseViewHolder>(R.layout.item_search_result) {

    override fun convert(holder: BaseViewHolder, item: SearchResultBean) {

        holder.itemView.run {

            // A null or empty url falls back to the fixed address.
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
            // The tag is set on every bind, so a recycled row never shows its previous item's tag.
            tv_tag.text=item.tagText
        }


    }

}
