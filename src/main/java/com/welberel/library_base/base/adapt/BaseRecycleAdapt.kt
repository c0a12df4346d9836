/*
 * Provides a plain RecyclerView adapter over a read-only list. createItem builds each row view,
 * which is wrapped in a BaseViewHolder. onBindViewHolder fetches the record, sets the row's click
 * to call itemClickCall, then hands off to bindView. Subclasses supply those two abstract methods,
 * and the click can be set through setItemClick or the itemClick property.
 */
package com.welberel.library_base.base.adapt

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.extensions.LayoutContainer

abstract class BaseRecycleAdapt<T>(protected val list: List<T>) :
    RecyclerView.Adapter<BaseViewHolder>() {

    protected var itemClickCall: ((position: Int, item: T) -> Unit)? = null

    // The same click in property form.
    var itemClick: ((position: Int, item: T) -> Unit)?
        get() = itemClickCall
        /**
         * The renamed JVM setter avoids a clash with setItemClick, which has the same Java
         * signature.
         */
        @JvmName("assignItemClick") set(value) {
            itemClickCall = value
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val itemView: View = createItem(parent, viewType)
        return BaseViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val record = getItem(position)
        // A null from getItem, such as an index out of range, skips both the listener and
        // bindView.
        record?.let { record ->
            holder.containerView?.setOnClickListener {
                itemClickCall?.invoke(position, record)
            }
            // Errors from bindView are printed, not rethrown.
            try {
                bindView(position, holder, record)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    open fun getItem(position: Int): T? = list.getOrNull(position)

    protected abstract fun createItem(parent: ViewGroup, viewType: Int): View

    protected abstract fun bindView(position: Int, holder: LayoutContainer, record: T)

    override fun getItemCount(): Int {
        return list.size
    }

    fun setItemClick(click: ((position: Int, item: T) -> Unit)) {
        itemClickCall = click
    }
}
