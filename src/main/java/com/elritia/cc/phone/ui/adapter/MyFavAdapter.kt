/*
 * Binds each MyFavBean to a favourite row showing its name, an image and a description rendered
 * from HTML. It exposes separate callbacks for tapping the row and for tapping its delete icon.
 */
package com.elritia.cc.phone.ui.adapter

import android.text.Html
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.MyFavBean

class MyFavAdapter : BaseQuickAdapter<MyFavBean, BaseViewHolder>(R.layout.layout_my_fav_item) {

    var deleteClickListener: ((entity: MyFavBean) -> Unit)? = null
    var itemClickListener: ((entity: MyFavBean) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: MyFavBean) {
        holder.itemView.findViewById<TextView>(R.id.title).text = item.name
        Glide.with(holder.itemView.findViewById<ImageView>(R.id.activity_image))
            .load(item.poster ?: item.appImgUrl)
            .placeholder(R.drawable.place_holder)
            .error(R.drawable.place_holder)
            .into(holder.itemView.findViewById<ImageView>(R.id.activity_image))
        // A null resDesc renders as empty text. Any exception while parsing clears the address
        // view, so a bad value does not abort the bind.
        try {
            holder.itemView.findViewById<TextView>(R.id.address).text =
                Html.fromHtml(item.resDesc?:"")
        } catch (e: Exception) {
            holder.itemView.findViewById<TextView>(R.id.address).text = ""
        }
        holder.itemView.setOnClickListener {
            itemClickListener?.invoke(item)
        }
        holder.itemView.findViewById<ImageView>(R.id.delete).setOnClickListener {
            deleteClickListener?.invoke(item)
        }
    }
}
