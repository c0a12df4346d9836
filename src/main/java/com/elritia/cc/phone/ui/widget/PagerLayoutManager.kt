/*
 * Lays out items linearly, snaps one page at a time with PagerSnapHelper and reports page events
 * to an OnViewPagerListener. When attached to a window, it registers itself as the child attach
 * listener and attaches the snap helper. Each vertical scroll stores its dy in mDrift, and when a
 * child detaches, the sign of that last dy decides whether the release counts as moving to the
 * next page. When scrolling settles, the snapped view is reported as selected, flagged as bottom
 * when it is the last item. Each newly attached child is also reported as selected, with the
 * bottom flag always false.
 */
package com.elritia.cc.phone.ui.widget

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils

class PagerLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout),
    RecyclerView.OnChildAttachStateChangeListener {
    private var mDrift //位移，用来判断移动方向
            = 0
    private var mPagerSnapHelper: PagerSnapHelper
    interface OnViewPagerListener {
        /**
         * 释放监听
         * @param isNext 是否是跳转下一页
         * @param position 被释放的条目视图
         */
        fun onPageRelease(isNext: Boolean, position: View)

        /**
         * 选中监听
         * @param position 选中的条目视图
         * @param isBottom 是否是最后一个
         */
        fun onPageSelected( position: View, isBottom: Boolean)
    }

    private var mOnViewPagerListener: OnViewPagerListener?=null

    override fun onAttachedToWindow(view: RecyclerView) {
        // Removing before adding keeps the listener registered once when the view is attached
        // again.
        view.removeOnChildAttachStateChangeListener(this)
        view.addOnChildAttachStateChangeListener(this)
        mPagerSnapHelper.attachToRecyclerView(view)
        super.onAttachedToWindow(view)
    }

    override fun canScrollVertically(): Boolean {
        // Vertical scrolling is reported as possible whatever orientation was passed in.
        return true
    }

    override fun onChildViewAttachedToWindow(view: View) {
        if (mOnViewPagerListener != null && mOnViewPagerListener != null) {
            mOnViewPagerListener!!.onPageSelected(view, false)
        }
    }

    override fun onChildViewDetachedFromWindow(view: View) {
        // If the last dy was +40 or 0, a detached child is released as next; if it was -40, it is
        // released as previous.
        if (mDrift >= 0) {
            if (mOnViewPagerListener != null && mOnViewPagerListener != null) {
                mOnViewPagerListener!!.onPageRelease(true, view!!)
            }
        } else {
            if (mOnViewPagerListener != null && mOnViewPagerListener != null) {
                mOnViewPagerListener!!.onPageRelease(false, view!!)
            }
        }
    }


    override fun onScrollStateChanged(state: Int) {
        LogUtils.i("state："+state)
        when (state) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                val view = mPagerSnapHelper.findSnapView(this)
                    ?: return
                // With 5 items and the snap on position 4, position equals itemCount - 1, so
                // isBottom is true.
                val position = getPosition(view)
                if (mOnViewPagerListener != null) {
                    mOnViewPagerListener?.onPageSelected(view, position == itemCount - 1)
                }

            }
        }
        super.onScrollStateChanged(state)
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        // Only vertical scrolls update mDrift, so the release direction reflects the latest
        // vertical movement.
        mDrift = dy
        return super.scrollVerticallyBy(dy, recycler, state)
    }

    override fun scrollToPosition(position: Int) {
        super.scrollToPosition(position)

    }

    fun setOnViewPagerListener(onViewPagerListener: OnViewPagerListener?) {
        mOnViewPagerListener = onViewPagerListener
    }

    init {
        mPagerSnapHelper = PagerSnapHelper()
    }
}
