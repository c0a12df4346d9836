/*
 * Binds each JhySearchBean to an item_search_result row, loading posterPath with Glide into iv_img
 * and showing title as text.
 */
package com.elritia.cc.phone.search.adapter

import android.text.TextUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elritia.cc.phone.R
import com.elritia.cc.phone.search.bean.JhySearchBean
import kotlinx.android.synthetic.main.item_search_result.view.*

class SearchResultJhyAdapter : BaseQuickAdapter<JhySearchBean, BaseViewHolder>(R.layout.item_search_result) {

    override fun convert(holder: BaseViewHolder, item: JhySearchBean) {

        holder.itemView.run {

            // A null or zero-length posterPath is replaced by the fixed URL, and any other value,
            // blank or not, is loaded as given.
            val url = if (TextUtils.isEmpty(item.posterPath)) {
                "https://cdn.example/img/placeholder.png"
            } else {
                item.posterPath
            }

            Glide.with(iv_img)
                    .load(url)
                    .placeholder(R.drawable.place_holder)
                    .into(iv_img)

            // The tag view is left untouched.
            tv_title.text = item.title
        }


    }

}
