/*
 * Keeps gestures inside this list by asking its parent not to intercept touches on down, up and
 * outside events. Whether the list itself intercepts is still decided by RecyclerView.
 */
package com.elritia.cc.phone.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class MyRecycleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {

        when (e?.action) {
            MotionEvent.ACTION_DOWN -> parent?.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_UP -> parent?.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_OUTSIDE -> parent?.requestDisallowInterceptTouchEvent(true)
        }

        // The parent request does not change this view's own decision, which stays with
        // RecyclerView.
        return super.onInterceptTouchEvent(e)
    }

}
