/*
 * Pages an adapter's items horizontally with a snap helper, shows the current page in a radio
 * group of indicators, and can advance pages on a main-thread timer. current is the single page
 * index shared by the timer, the scroll listener and the indicator rebuild, so a manual swipe
 * changes where auto play continues from. Auto play runs after startAutoPlay is given a positive
 * number of seconds. It pauses while the view is off the window and resumes when the view returns.
 */
package com.mx.welronia.recycleview

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * A banner: the adapt's rows as horizontal pages (one a swipe), a row of indicators (one
 * RadioButton a page, styled by the caller) and optional auto play that moves on a page every few
 * seconds and wraps to the first page after the last.
 */
class MXBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val recyclerView = RecyclerView(context)
    private val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    private val indicators = RadioGroup(context).apply { orientation = RadioGroup.HORIZONTAL }
    private var indicatorStyle: ((View) -> Unit)? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Seconds between auto-play steps; 0 means off, and playTask reposts itself only while this is
     * positive.
     */
    private var playSeconds = 0
    private var current = 0

    private val observer = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = refreshIndicators()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = refreshIndicators()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = refreshIndicators()
    }

    private val playTask = object : Runnable {
        override fun run() {
            val count = recyclerView.adapter?.itemCount ?: 0
            if (count > 1) {
                // Wraps around: with 3 pages, page 2 moves to 0. With 0 or 1 page nothing moves,
                // but the task still reposts.
                current = (current + 1) % count
                recyclerView.smoothScrollToPosition(current)
                checkIndicator(current)
            }
            if (playSeconds > 0) handler.postDelayed(this, playSeconds * 1000L)
        }
    }

    init {
        recyclerView.layoutManager = layoutManager
        PagerSnapHelper().attachToRecyclerView(recyclerView)
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(indicators, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // This runs only when a scroll settles. A value of -1 means no page is fully
                    // in view, and current is left as it was.
                    val pos = layoutManager.findFirstCompletelyVisibleItemPosition()
                    if (pos >= 0) {
                        current = pos
                        checkIndicator(pos)
                    }
                }
            }
        })
    }

    /**
     * style is called on each indicator (a RadioButton in the RadioGroup) after it is added, so it
     * may set its background and RadioGroup.LayoutParams; gravity places the row, margin keeps it
     * off the banner's edges.
     */
    fun setIndicateGravity(style: (View) -> Unit, gravity: Int, margin: Int = 0) {
        indicatorStyle = style
        indicators.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity).apply {
            setMargins(margin, margin, margin, margin)
        }
        refreshIndicators()
    }

    fun setAdapt(adapt: RecyclerView.Adapter<*>) {
        // The previous adapter's observer is removed so that adapter no longer rebuilds these
        // indicators.
        recyclerView.adapter?.unregisterAdapterDataObserver(observer)
        recyclerView.adapter = adapt
        adapt.registerAdapterDataObserver(observer)
        current = 0
        refreshIndicators()
    }

    fun startAutoPlay(seconds: Int) {
        playSeconds = seconds
        // Removing the pending task first keeps repeated calls from stacking several timers.
        handler.removeCallbacks(playTask)
        if (seconds > 0) handler.postDelayed(playTask, seconds * 1000L)
    }

    fun stopAutoPlay() {
        // Zeroing playSeconds also keeps a run that is already executing from posting itself
        // again.
        playSeconds = 0
        handler.removeCallbacks(playTask)
    }

    private fun refreshIndicators() {
        indicators.removeAllViews()
        val count = recyclerView.adapter?.itemCount ?: 0
        // Zero or one page shows no indicators.
        if (count <= 1) return
        for (i in 0 until count) {
            val button = RadioButton(context).apply {
                // A generated id lets RadioGroup.check select the button. With no drawable and no
                // clicks, the indicator is drawn only by the style and changed only by the pages.
                id = View.generateViewId()
                buttonDrawable = null
                isClickable = false
            }
            indicators.addView(button, RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT))
            // The style runs after addView, so any layout params it sets replace the ones given
            // above.
            indicatorStyle?.invoke(button)
        }
        // If the list shrank to current or fewer pages, the indicator falls back to the first
        // page.
        if (current >= count) current = 0
        checkIndicator(current)
    }

    private fun checkIndicator(position: Int) {
        (indicators.getChildAt(position) as? RadioButton)?.let { indicators.check(it.id) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // onDetachedFromWindow removes the task but keeps playSeconds, so auto play starts again
        // here when the view is reattached.
        if (playSeconds > 0) startAutoPlay(playSeconds)
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacks(playTask)
        super.onDetachedFromWindow()
    }
}
