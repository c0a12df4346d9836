package com.mx.welronia.recycleview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min

/**
 * A horizontal cover flow: the item at the centre is shown full size and its neighbours shrink
 * and fade with their distance from the centre; a fling stops with an item centred.
 */
open class RecyclerCoverFlow @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RecyclerView(context, attrs, defStyleAttr) {

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        LinearSnapHelper().attachToRecyclerView(this)
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = transformChildren()
        })
    }

    /** When true, a fling past the last item wraps to the first and one before the first to the last. */
    var loop = false
        @JvmName("putLoop") set

    fun setLoop(loop: Boolean) {
        this.loop = loop
    }

    /** Distance between neighbouring item centres as a fraction of their laid-out distance (below 1 they overlap). */
    private var intervalRatio = 1f

    fun setIntervalRatio(ratio: Float) {
        intervalRatio = ratio
        transformChildren()
    }

    /** Steps the cover flow: the item after the one in front slides to the centre (wrapping when loop is on). */
    inner class CoverFlowLayout {
        fun smoothScrollToNext() {
            val lm = layoutManager as? LinearLayoutManager ?: return
            val count = adapter?.itemCount ?: 0
            if (count < 2) return
            val centre = width / 2
            val front = (0 until childCount).map { getChildAt(it) }.minByOrNull { abs((it.left + it.right) / 2 - centre) } ?: return
            val next = getChildAdapterPosition(front) + 1
            val nextView = lm.findViewByPosition(next)
            if (!canScrollHorizontally(1)) { if (loop) scrollToPosition(0) }
            else if (nextView != null) smoothScrollBy((nextView.left + nextView.right) / 2 - centre, 0)
            else if (next < count) smoothScrollToPosition(next)
        }
    }

    val coverFlowLayout: CoverFlowLayout? = CoverFlowLayout()

    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        val lm = layoutManager as? LinearLayoutManager
        val count = adapter?.itemCount ?: 0
        if (loop && lm != null && count > 1) {
            if (velocityX > 0 && lm.findLastCompletelyVisibleItemPosition() == count - 1) { scrollToPosition(0); return true }
            if (velocityX < 0 && lm.findFirstCompletelyVisibleItemPosition() == 0) { scrollToPosition(count - 1); return true }
        }
        return super.fling(velocityX, velocityY)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        transformChildren()
    }

    private fun transformChildren() {
        val center = width / 2f
        if (center <= 0f) return
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val childCenter = (child.left + child.right) / 2f
            val fraction = min(1f, abs(childCenter - center) / center)
            val scale = 1f - 0.2f * fraction
            child.scaleX = scale
            child.scaleY = scale
            child.alpha = 1f - 0.4f * fraction
            child.translationX = (center - childCenter) * (1f - intervalRatio)
        }
    }
}
