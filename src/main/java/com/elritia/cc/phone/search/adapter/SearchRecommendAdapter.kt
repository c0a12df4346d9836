/*
 * Binds each SearchRecommendBean to an item_search_result row: resPoster becomes the Glide-loaded
 * image, resName the title and tagText the tag.
 */
package com.elritia.cc.phone.search.adapter

import android.text.TextUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elritia.cc.phone.R
import com.elritia.cc.phone.search.bean.SearchRecommendBean
import kotlinx.android.synthetic.main.item_search_result.view.*

class SearchRecommendAdapter : BaseQuickAdapter<SearchRecommendBean, BaseViewHolder>(R.layout.item_search_result) {

    override fun convert(holder: BaseViewHolder, item: SearchRecommendBean) {

        holder.itemView.run {

            // TextUtils.isEmpty is true for null or "", so both use the fixed URL; " " is not
            // empty and reaches Glide as is.
            val url = if (TextUtils.isEmpty(item.resPoster)) {
                "https://cdn.example/img/placeholder.png"
            } else {
                item.resPoster
            }

            // place_holder shows while the load runs.
            Glide.with(iv_img)
                    .load(url)
                    .placeholder(R.drawable.place_holder)
                    .into(iv_img)

            tv_title.text = item.resName
            tv_tag.text=item.tagText
        }


    }

}
