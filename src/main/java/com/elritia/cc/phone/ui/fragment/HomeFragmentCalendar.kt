/*
 * Shows a calendar above a list of live sessions or activities, and a radio group picks which of
 * the two kinds is shown. onViewCreated links the calendar's month, select and view-change
 * callbacks to the header labels and arrow icon, and date picks and tab changes end in
 * refreshList. refreshList reads the checked tab, loads data through createObservable, then marks
 * days with counts on the calendar and fills the pager list or shows the empty view.
 * currentSelectTime is the shared selected day: it is set to now during setup, updated on each
 * date pick and read by each load.
 */
package com.elritia.cc.phone.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarLayout
import com.haibin.calendarview.CalendarView
import com.welberel.library_base.util.createObservable
import com.welberel.library_base.util.toDate
import com.welberel.library_base.util.toTime
import com.elritia.cc.phone.MyApp
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticFragment
import com.elritia.cc.phone.biz.CalendarPageBiz
import com.elritia.cc.phone.search.activity.SearchActivity
import com.elritia.cc.phone.ui.activity.activity.ActivityListActivity
import com.elritia.cc.phone.ui.activity.live.LiveListActivity
import com.elritia.cc.phone.ui.widget.home.CalendarPagerView

class HomeFragmentCalendar : BaseStatisticFragment() {
    /**
     * Selected day shared by the select listener and refreshList, which passes its millis to both
     * CalendarPageBiz calls.
     */
    private val currentSelectTime = java.util.Calendar.getInstance()

    /**
     * Index of the radio group child to click when the view is created; showTab sets it, and it
     * starts at 0.
     */
    private var initIndex: Int = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pageName = "web2.1/live-date.html"
        pageTitle = "日历"

        // The listener receives the year as i and the month as i2, so 2024 and 3 give "3" in
        // monthTxv and "2024年3月" in the header.
        view.findViewById<CalendarView>(R.id.calendarView).setOnMonthChangeListener { i, i2 ->
            view.findViewById<TextView>(R.id.monthTxv).run {
                text = i2.toString()
            }
            val current = "${i}年${i2}月"
            view.findViewById<TextView>(R.id.show_current_rl).run {
                text = current
            }
        }
        // The labels are filled here from curYear and curMonth so the header has text before any
        // month-change callback runs.
        view.findViewById<CalendarView>(R.id.calendarView).scrollToCurrent()
        view.findViewById<TextView>(R.id.monthTxv).run {
            text = "${view.findViewById<CalendarView>(R.id.calendarView).curMonth}"
        }

        // 显示今天的年份以及月份
        view.findViewById<TextView>(R.id.show_current_rl).run {
            text = "${view.findViewById<CalendarView>(R.id.calendarView).curYear}年${view.findViewById<CalendarView>(R.id.calendarView).curMonth}月"
        }

        // One seventh of the screen width per cell gives square cells across the seven day
        // columns, for example 1080 px wide gives 154 px.
        view.findViewById<CalendarView>(R.id.calendarView).setCalendarItemHeight(MyApp.screenWidth / 7)

        view.findViewById<CalendarView>(R.id.calendarView).setOnCalendarSelectListener(object :
            CalendarView.OnCalendarSelectListener {
            override fun onCalendarOutOfRange(calendar: Calendar?) {
            }

            // A null calendar hits the return, which leaves onCalendarSelect without reloading.
            // Otherwise the day is copied into currentSelectTime and the list reloads.
            override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
                currentSelectTime.apply {
                    calendar?.timeInMillis?.let {
                        timeInMillis = it
                    } ?: return
                    refreshList()
                }
            }
        })
        view.findViewById<ImageView>(R.id.show_rl_pre).setOnClickListener {
            view.findViewById<CalendarView>(R.id.calendarView).scrollToPre()
        }
        view.findViewById<ImageView>(R.id.show_rl_next).setOnClickListener {
            view.findViewById<CalendarView>(R.id.calendarView).scrollToNext()
        }

        view.findViewById<ImageView>(R.id.searchBtn).setOnClickListener {
            startActivity(Intent(activity, SearchActivity::class.java))
        }

        // The arrow icon follows the flag the calendar passes here: up when it is true, down when
        // it is false.
        view.findViewById<CalendarView>(R.id.calendarView).setOnViewChangeListener { b ->
            if (b) {
                view.findViewById<ImageView>(R.id.iv_arrow_down).setImageResource(R.mipmap.icon_home_up)
            } else {
                view.findViewById<ImageView>(R.id.iv_arrow_down).setImageResource(R.mipmap.icon_home_down)
            }
        }

        // Toggles the layout by its current isExpand state.
        view.findViewById<ImageView>(R.id.iv_arrow_down).setOnClickListener {
            if (view.findViewById<CalendarLayout>(R.id.calendarLayout).isExpand){
                view.findViewById<CalendarLayout>(R.id.calendarLayout).shrink()
            }else{
                view.findViewById<CalendarLayout>(R.id.calendarLayout).expand()
            }
        }
        // The checked button's tag is parsed as an int. A missing button, a missing tag or a
        // non-number tag gives 0, which opens the live list, and any other value opens the
        // activity list.
        view.findViewById<ImageView>(R.id.listBtn).setOnClickListener {
            val idx = view.findViewById<RadioGroup>(R.id.typeLay).run {
                findViewById<RadioButton>(checkedRadioButtonId)?.tag?.toString()?.toIntOrNull() ?: 0
            }
            if (idx == 0) {
                activity?.apply {
                    LiveListActivity.startLiveListActivity(this)
                }
            } else {
                activity?.apply {
                    ActivityListActivity.startActivityListActivity(this)
                }
            }
        }

        // post runs after layout, so calendarLayout.height is measured. The list gets that height
        // minus one row, for example 1500 - 154 = 1346.
        view.findViewById<FrameLayout>(R.id.recyclerLay).post {
            view.findViewById<FrameLayout>(R.id.recyclerLay).layoutParams.apply {
                height =
                    view.findViewById<CalendarLayout>(R.id.calendarLayout).height - MyApp.screenWidth / 7
            }
        }

        // Resets the selection to now before the first load.
        currentSelectTime.apply { timeInMillis = System.currentTimeMillis() }

        // The click happens before the checked-change listener is attached, so it checks the tab
        // without reloading, and the load at the end of this method covers it. An out-of-range
        // index returns null and clicks nothing.
        view.findViewById<RadioGroup>(R.id.typeLay).getChildAt(initIndex)?.performClick()

        // Clears the list first so the old tab's items are not shown while the new tab loads.
        view.findViewById<RadioGroup>(R.id.typeLay).setOnCheckedChangeListener { group, checkedId ->

            view.findViewById<CalendarPagerView>(R.id.recyclerView).setList(listOf(), true)
            refreshList()
        }
        refreshList()
    }

    override fun onStart() {
        super.onStart()
        // Reloads each time the fragment starts.
        refreshList()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reloads when the fragment is shown again after being hidden.
        if (!hidden) refreshList()
    }

    /**
     * Needs a created view, because requireView throws otherwise. It decides the tab by the same
     * tag rule as listBtn. The two branches differ only in the biz call, the date field read and
     * the flag passed to setList.
     */
    fun refreshList() {
        val idx = requireView().findViewById<RadioGroup>(R.id.typeLay).run {
            findViewById<RadioButton>(checkedRadioButtonId)?.tag?.toString()?.toIntOrNull() ?: 0
        }
        showProgress()
        if (idx == 0) {
            createObservable {
                // The !! turns a null result into an exception inside the observable body.
                CalendarPageBiz.getCalendarLiveList(currentSelectTime.timeInMillis)!!
            }.bind(this, {
                // Marks are keyed by the Calendar's toString, so a later entry for the same day
                // replaces an earlier one. Entries with a null liveTime are skipped. For example,
                // a liveTime of "2024-05-06" with count 3 marks 6 May with the text "3".
                val dates = hashMapOf<String, Calendar>()
                it.returnData?.hasLiveForDay?.forEach {
                    it.liveTime?.toDate("yyyy-MM-dd")?.apply {
                        Calendar().apply {
                            year = toTime("yyyy").toInt()
                            month = toTime("MM").toInt()
                            day = toTime("dd").toInt()
                            scheme = it.count.toString()
                            schemeColor = -1
                            addScheme(com.haibin.calendarview.Calendar.Scheme())
                            dates[this.toString()] = this
                        }
                    }
                }
                requireView().findViewById<CalendarView>(R.id.calendarView).setSchemeDate(dates)
                requireView().findViewById<CalendarPagerView>(R.id.recyclerView).apply {
                    scrollToPosition(0)
                    setList(it.returnData?.resp, true)
                }
                // The empty view is hidden only when resp has items; a null or empty resp shows
                // it.
                requireView().findViewById<LinearLayout>(R.id.empty).visibility = if (it.returnData?.resp?.isNullOrEmpty() == false) View.GONE else View.VISIBLE
                dismissProgress()
            }, {
                // On failure the day marks and the list are cleared and the empty view is shown.
                requireView().findViewById<CalendarView>(R.id.calendarView).setSchemeDate(mapOf())
                requireView().findViewById<CalendarPagerView>(R.id.recyclerView).setList(listOf(), true)
                requireView().findViewById<LinearLayout>(R.id.empty).visibility = View.VISIBLE
                dismissProgress()
            })
        } else {
            createObservable {
                // The activity branch reads activityTime, but from the same hasLiveForDay list as
                // the live branch.
                CalendarPageBiz.getCalendarActivityList(currentSelectTime.timeInMillis)!!
            }.bind(this, {
                val dates = hashMapOf<String, Calendar>()
                it.returnData?.hasLiveForDay?.forEach {
                    it.activityTime?.toDate("yyyy-MM-dd")?.apply {
                        Calendar().apply {
                            year = toTime("yyyy").toInt()
                            month = toTime("MM").toInt()
                            day = toTime("dd").toInt()
                            scheme = it.count.toString()
                            schemeColor = -1
                            addScheme(com.haibin.calendarview.Calendar.Scheme())
                            dates[this.toString()] = this
                        }
                    }
                }
                requireView().findViewById<CalendarView>(R.id.calendarView).setSchemeDate(dates)
                requireView().findViewById<CalendarPagerView>(R.id.recyclerView).apply {
                    scrollToPosition(0)
                    // The activity list passes false where the live list passes true.
                    setList(it.returnData?.resp, false)
                }
                requireView().findViewById<LinearLayout>(R.id.empty).visibility = if (it.returnData?.resp?.isNullOrEmpty() == false) View.GONE else View.VISIBLE
                dismissProgress()
            }, {
                requireView().findViewById<CalendarView>(R.id.calendarView).setSchemeDate(mapOf())
                requireView().findViewById<CalendarPagerView>(R.id.recyclerView).setList(listOf(), false)
                requireView().findViewById<LinearLayout>(R.id.empty).visibility = View.VISIBLE
                dismissProgress()
            })
        }
    }

    /**
     * The index is stored for the next view creation. If the view exists, the click changes the
     * checked tab, and that change fires the listener, which clears the list and reloads. Clicking
     * the tab that is already checked changes nothing.
     */
    fun showTab(idx: Int) {
        initIndex = idx
        view?.findViewById<RadioGroup>(R.id.typeLay)?.run {
            getChildAt(idx)?.performClick()
        }
    }

    /**
     * Layout used to build this fragment's view.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_home_calendar
    }

}
