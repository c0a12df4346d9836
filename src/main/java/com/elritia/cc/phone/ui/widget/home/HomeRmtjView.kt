/*
 * Shows a looping cover-flow list of popular items that scrolls itself forward on a main-thread
 * timer. setList replaces the data and starts the timer, ticketRun scrolls one step and posts
 * itself again, and any touch restarts the 5-second countdown. Clicking an item opens a web view
 * built from its type, source id and app URL.
 */
package com.elritia.cc.phone.ui.widget.home

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.LinearLayout
import com.welberel.library_base.util.Log
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.home.TodayPopularBean
import com.elritia.cc.phone.ui.adapter.home.HomeRmtjAdapt
import com.elritia.cc.phone.util.JumpUtil
import kotlinx.android.synthetic.main.layout_home_rmtj.view.*

class HomeRmtjView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // Main-looper handler; each reschedule first clears all of its pending posts, so at most one
    // tick is waiting afterwards.
    private val mHandler = Handler(Looper.getMainLooper())

    private val listData = arrayListOf<TodayPopularBean>()
    private val listAdapt = HomeRmtjAdapt(listData)

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_home_rmtj, this, true)
        rmRecycleView.setLoop(true)
        rmRecycleView.setIntervalRatio(0.7f)
        rmRecycleView.adapter = listAdapt
        // Items that lack resType or logicSourceId are ignored instead of being opened.
        listAdapt.setItemClick { position, item ->
            Log("item click $position")
            val type = item.resType ?: return@setItemClick
            val id = item.logicSourceId ?: return@setItemClick
            JumpUtil.startWebViewActivity(context, type, id, publishAppUrl = item.publishAppUrl)
        }
    }


    fun setList(list: List<TodayPopularBean>?) {
        listData.clear()
        // A null list clears the items.
        listData.addAll(list ?: arrayListOf())
        listAdapt.notifyDataSetChanged()
        mHandler.removeCallbacksAndMessages(null)
        mHandler.postDelayed(ticketRun, 5000)
    }

    // Advances the cover flow every 5 seconds while the view is shown
    private val ticketRun = object : Runnable {
        override fun run() {
            mHandler.removeCallbacksAndMessages(null)
            // When the view is hidden or detached, the tick does not post itself again, so
            // auto-advance stops until setList or a touch schedules it.
            if (isShown && isAttachedToWindow) {
                try {
                    rmRecycleView.coverFlowLayout?.smoothScrollToNext()
                } catch (e: Exception) {
                } finally {
                    // Posting again in finally keeps the loop running even if the scroll throws.
                    mHandler.postDelayed(this, 5000)
                }
            }
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Each touch event resets the countdown, so auto-scroll resumes 5 seconds after the last
        // touch.
        mHandler.removeCallbacksAndMessages(null)
        mHandler.postDelayed(ticketRun, 5000)
        return super.dispatchTouchEvent(event)
    }

}
