/*
 * Base for multi-type RecyclerView sections where every instance reports one view type drawn from
 * a process-wide counter, so sections combined into one list get different types. A combining
 * adapter sets the section's first global position with setStartIndex, and onBindViewHolder
 * subtracts it to find the local item.
 */
package com.mx.welronia.anytype

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mx.welronia.base.BaseSimpleAdapt
import com.mx.welronia.base.BaseViewHolder
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger

/**
 * @desc 复杂布局item
 */
abstract class BaseTypeAdapt<T>(list: ArrayList<T>? = null) : BaseSimpleAdapt<T>(list ?: arrayListOf<T>()) {
    companion object {
        /**
         * Shared by all subclasses, and the first value handed out is 1.
         */
        internal val viewTypeIndex = AtomicInteger()
    }

    private var itemIndexStart = 0
    // each adapter class instance gets its own view type from the shared counter
    private val currentViewType by lazy { viewTypeIndex.incrementAndGet() }

    abstract fun createItem(inflater: LayoutInflater, parent: ViewGroup): View
    final override fun getItemViewType(position: Int) = getCurrentViewType()
    final override fun createItem(inflater: LayoutInflater, parent: ViewGroup, viewType: Int) = createItem(inflater, parent)

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Example: with start index 5, global position 7 binds local item 2.
        super.onBindViewHolder(holder, position - itemIndexStart)
    }

    /**
     * Grid span width, one by default, and subclasses may override it.
     */
    open fun getSpanSize() = 1

    fun getAdaptViewType() = getCurrentViewType()

    fun setStartIndex(startIndex: Int) {
        this.itemIndexStart = startIndex
    }

    @JvmName("adaptViewType")
    private fun getCurrentViewType() = currentViewType
}
