package com.mx.welronia.manager

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * A vertical list for a RecyclerView placed inside a scrolling page: it measures all its rows so
 * the list is as tall as its content, and leaves vertical scrolling to the page.
 */
class AutoHeightLayoutManager(context: Context) : LinearLayoutManager(context, VERTICAL, false) {

    override fun isAutoMeasureEnabled(): Boolean = true

    override fun canScrollVertically(): Boolean = false
}
