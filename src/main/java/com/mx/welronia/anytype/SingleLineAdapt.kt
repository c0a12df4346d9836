package com.mx.welronia.anytype

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * One row (a title, a banner, a horizontal strip…) in a TypeLayoutManager list. The row is shown
 * while show is true and, after showWithAdapt(adapt), only while that adapt has rows.
 */
abstract class SingleLineAdapt : BaseTypeAdapt<Any>() {

    var show: Boolean = true
        @JvmName("isShowValue") get
        @JvmName("assignShow") set(value) {
            field = value
            notifyDataSetChanged()
        }

    // isShow is the same flag under the name the list screens use
    var isShow: Boolean
        get() = show
        @JvmName("assignIsShow") set(value) {
            show = value
        }

    private var linkedAdapt: RecyclerView.Adapter<*>? = null

    fun setShow(show: Boolean) {
        this.show = show
    }

    //标题类行：关联的列表无数据时隐藏
    fun showWithAdapt(adapt: RecyclerView.Adapter<*>) {
        linkedAdapt = adapt
    }

    abstract fun bindView(itemView: View)

    final override fun bindView(position: Int, itemView: View, record: Any) = bindView(itemView)

    final override fun getItem(position: Int): Any? = if (position == 0) Unit else null

    override fun getItemCount(): Int {
        if (!show) return 0
        val linked = linkedAdapt ?: return 1
        return if (linked.itemCount > 0) 1 else 0
    }
}
