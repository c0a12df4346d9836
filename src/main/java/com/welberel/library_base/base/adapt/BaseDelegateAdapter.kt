/*
 * Provides a vlayout delegate adapter that shows one row per element of a mutable list, laid out
 * by the given LayoutHelper (linear by default). Subclasses inflate rows in createItem and fill
 * them in bindView. onBindViewHolder looks up the record, sets the row's click to call
 * itemClickCall, then calls bindView. Each instance takes its own view type from a shared counter,
 * unless getItemViewType is overridden.
 */
package com.welberel.library_base.base.adapt

import android.view.View
import android.view.ViewGroup

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper

import java.util.concurrent.atomic.AtomicInteger

import kotlinx.android.extensions.LayoutContainer

abstract class BaseDelegateAdapter<T>(val list: ArrayList<T> = ArrayList(), val layoutHelper: LayoutHelper = LinearLayoutHelper()) :
    DelegateAdapter.Adapter<BaseViewHolder>() {

    companion object {
        /**
         * This counter is shared by every instance. incrementAndGet gives the first adapter 1 and
         * the second 2, even when they are created on different threads.
         */
        private val viewTypeIndex = AtomicInteger()
    }

    /**
     * view类型 每个adapt实例自增生成默认ViewType；若需在一个adapt中显示多种ItemView，请直接重写getItemViewType()方法
     */
    private val defaultViewType = viewTypeIndex.incrementAndGet()
    val delegateViewType: Int
        get() = defaultViewType

    /**
     * This stays null until setItemClick runs, and outside code can only read it.
     */
    var itemClickCall: ((position: Int, T) -> Unit)? = null
        protected set

    override fun onCreateLayoutHelper(): LayoutHelper = layoutHelper

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val itemView: View = createItem(parent, viewType)
        return BaseViewHolder(itemView)
    }

    override fun getItemViewType(position: Int): Int {
        return defaultViewType
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val record = getItem(position)
        // getItem returns null for a position outside the list, so that row gets no click listener
        // and no bindView call.
        record?.let { record ->
            holder.containerView?.setOnClickListener {
                /**
                 * The listener keeps the position and record from this bind. itemClickCall is read
                 * at click time, so a later setItemClick still applies.
                 */
                itemClickCall?.invoke(position, record)
            }
            // Exceptions from bindView are printed and swallowed, so the remaining rows still
            // bind.
            try {
                bindView(position, holder, record)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * For a negative or too-large index, getOrNull returns null instead of throwing.
     */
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
