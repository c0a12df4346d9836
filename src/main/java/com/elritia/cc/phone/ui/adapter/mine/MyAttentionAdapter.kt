/*
 * Binds followed resources to rows showing a round avatar, a name and a type tag, and passes
 * clicks out through two optional callbacks. While binding, it also sets each item's url, so the
 * url exists only once the row has been bound. A row click hands the whole item to the item
 * listener. A tap on tv_attention hands the item's current position and its resId to the attention
 * listener. Both listeners are read when the click happens, so they can be set before or after the
 * data.
 */
package com.elritia.cc.phone.ui.adapter.mine

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.AttentionBean
import com.elritia.cc.phone.util.BitmapHelp
import kotlinx.android.synthetic.main.layout_my_attention.view.*

class MyAttentionAdapter : BaseQuickAdapter<AttentionBean, BaseViewHolder>(R.layout.layout_my_attention) {
    private var onAttentionClickListener: ((Int, String) -> Unit)? = null
    private var onItemClickListener: ((AttentionBean) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: AttentionBean) {
        holder.itemView.apply {
            BitmapHelp.displayImage(item.img, iv_poster, isCircle = true)
            tv_name.text = item.resName
            // Only DIC_RESOURCE_TYPE_9 is treated as a venue. Every other type, null included,
            // gets the teacher tag and the lecturer page path.
            if (item.resType == "DIC_RESOURCE_TYPE_9") {
                tv_tag.text = context.getString(R.string.travel)
                item.url = "venue-detail.html?resId=${item.resId}"
            } else {
                tv_tag.text = context.getString(R.string.teacher)
                item.url = "web2.1/lecturer-details.html?teacherId=${item.resId}"
            }
            setOnClickListener {
                onItemClickListener?.let { it1 -> it1.invoke(item) }
            }
            tv_attention.setOnClickListener {
                // The position is looked up at click time instead of being captured at bind time,
                // so it stays right after earlier rows are removed. A null resId is passed on as
                // "".
                onAttentionClickListener?.invoke(getItemPosition(item), item.resId ?: "")
            }
        }

    }

    fun setOnAttentionClickListener(onAttentionClickListener: (Int, String) -> Unit) {
        this.onAttentionClickListener = onAttentionClickListener
    }

    fun setOnItemClickListener(onItemClickListener: (AttentionBean) -> Unit) {
        this.onItemClickListener = onItemClickListener
    }
}
