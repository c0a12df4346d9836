/*
 * Merges several adapts into one RecyclerView adapter on a grid: a list-wide position is mapped to
 * an adapt by walking the adapts in order and summing their item counts, and that adapt supplies
 * the view type, holder, binding and span. The column count is the least common multiple of the
 * span sizes and is recomputed only when adapts is assigned.
 */
package com.mx.welronia.anytype

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mx.welronia.base.BaseViewHolder

/**
 * Stitches several BaseTypeAdapts, in order, into one RecyclerView list on a grid: an adapt whose
 * getSpanSize() is n lays its rows n to a line, the rest take a whole line each. Each adapt keeps
 * its own view type, so their rows are never mixed up.
 */
class TypeLayoutManager(private val context: Context) {

    /**
     * Any change an adapt reports, whatever its range, refreshes the whole merged list, since
     * positions after that adapt shift too.
     */
    private val observer = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = notifyDataSetChanged()
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = notifyDataSetChanged()
    }

    var adapts: List<BaseTypeAdapt<*>> = emptyList()
        /**
         * JvmName keeps this setter from clashing on the JVM with setAdapts, which has the same
         * signature. runCatching covers an old adapt this observer is not registered with, which
         * RecyclerView rejects with an exception.
         */
        @JvmName("assignAdapts") set(value) {
            field.forEach { runCatching { it.unregisterAdapterDataObserver(observer) } }
            field = value
            value.forEach { it.registerAdapterDataObserver(observer) }
            updateSpanCount()
            notifyDataSetChanged()
        }

    fun setAdapts(adapts: List<BaseTypeAdapt<*>>) {
        this.adapts = adapts
    }

    private val typeAdapter = TypeAdapter()

    private val gridLayoutManager = GridLayoutManager(context, 1).apply {
        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val adapt = locate(position)?.first ?: return spanCount
                // Example: span sizes 2 and 3 give 6 columns. The first adapt's rows take 3
                // columns each, two to a line, and the second's take 2, three to a line. A size of
                // 0 or less counts as 1, which is a whole line.
                return spanCount / adapt.getSpanSize().coerceAtLeast(1)
            }
        }
    }

    fun attachToRecycleView(recyclerView: RecyclerView) {
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.adapter = typeAdapter
    }

    fun notifyDataSetChanged() {
        typeAdapter.notifyDataSetChanged()
    }

    //最小公倍数作为网格列数
    private fun updateSpanCount() {
        var count = 1
        adapts.forEach {
            val n = it.getSpanSize().coerceAtLeast(1)
            var a = count
            var b = n
            while (b != 0) { val t = a % b; a = b; b = t }
            // Dividing by the gcd before multiplying keeps the product small: count 6 and n 4 have
            // gcd 2, giving 6 / 2 * 4 = 12.
            count = count / a * n
        }
        gridLayoutManager.spanCount = count
    }

    //position所在的adapt及其起始位置
    private fun locate(position: Int): Pair<BaseTypeAdapt<*>, Int>? {
        var start = 0
        for (adapt in adapts) {
            val count = adapt.itemCount
            // With counts 3 and 5, position 4 gives the second adapt with start 3. Adapts with no
            // items are passed over, and a position past the end gives null.
            if (position < start + count) return adapt to start
            start += count
        }
        return null
    }

    /**
     * If two adapts return the same view type, every holder of that type is created and handled by
     * the first.
     */
    private fun adaptOf(viewType: Int) = adapts.firstOrNull { it.getAdaptViewType() == viewType }

    private inner class TypeAdapter : RecyclerView.Adapter<BaseViewHolder>() {
        override fun getItemCount(): Int = adapts.sumOf { it.itemCount }

        override fun getItemViewType(position: Int): Int =
            locate(position)?.first?.getAdaptViewType() ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
            (adaptOf(viewType) ?: throw IllegalStateException("no adapt for view type $viewType"))
                .onCreateViewHolder(parent, viewType)

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            val (adapt, start) = locate(position) ?: return
            // The start index is set before each bind, since the adapt is handed the list-wide
            // position.
            adapt.setStartIndex(start)
            adapt.onBindViewHolder(holder, position)
        }

        override fun onViewAttachedToWindow(holder: BaseViewHolder) {
            adaptOf(holder.itemViewType)?.onViewAttachedToWindow(holder)
        }

        override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
            adaptOf(holder.itemViewType)?.onViewDetachedFromWindow(holder)
        }

        override fun onViewRecycled(holder: BaseViewHolder) {
            adaptOf(holder.itemViewType)?.onViewRecycled(holder)
        }
    }
}
