/*
 * Binds each ResultList item to an item_search_result row: Glide loads resPoster into the image,
 * and res_name and tagText fill the title and tag.
 */
package com.elritia.cc.phone.search.adapter

import android.text.TextUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elritia.cc.phone.R
import com.elritia.cc.phone.search.bean.ResultList
import kotlinx.android.synthetic.main.item_search_result.view.*

class SearchYuYiResultAdapter : BaseQuickAdapter<ResultList, BaseViewHolder>(R.layout.item_search_result) {
      override fun convert(holder: BaseViewHolder, item: ResultList) {
          holder.itemView.run {
              // An empty or null resPoster is swapped for the fixed URL before the load.
              val url= if(TextUtils.isEmpty(item.resPoster)){
                  "https://cdn.example/img/placeholder.png"
              }else{
                  item.resPoster
              }
              // The load is tied to iv_img, and place_holder is shown until it completes.
              Glide.with(iv_img)
                      .load(url)
                      .placeholder(R.drawable.place_holder)
                      .into(iv_img)
              tv_title.text=item.res_name
              tv_tag.text=item.tagText



          }

      }
}
