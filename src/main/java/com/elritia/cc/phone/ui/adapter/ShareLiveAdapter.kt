/*
 * Feeds one section of a live-streaming screen to a vlayout DelegateAdapter, with the section
 * picked by a fixed view type: banner (1), horizontal menu (2), week calendar (3), empty state
 * (4), horizontal day list (5), title (6) or live cards (7). The screen sets the data fields for
 * that section, and onBindViewHolder copies them into the views that the holder looked up for the
 * same type. Live-card data comes through updateLiveList, setLiveList, addLiveList and
 * clearLiveList, which keep viewCount and liveDataList in step and notify RecyclerView. The nested
 * WeekDayAdapter draws the calendar's days and marks those found in hasLiveForDays.
 */
package com.elritia.cc.phone.ui.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.HasLiveForDay
import com.elritia.cc.phone.bean.LiveData
import com.elritia.cc.phone.bean.LiveEntity
import com.elritia.cc.phone.bean.LiveMenu
import com.elritia.cc.phone.bean.PageData
import com.elritia.cc.phone.util.CommonUtils
import com.necer.calendar.WeekCalendar
import com.necer.listener.OnCalendarChangedListener
import com.necer.painter.CalendarAdapter
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import org.joda.time.LocalDate

/**
 * Every item of one instance has the same view type, so a screen builds one instance per section
 * and adds them all to a DelegateAdapter.
 */
class ShareLiveAdapter(type: Int, count: Int, helper: LayoutHelper) :
    DelegateAdapter.Adapter<ShareLiveAdapter.ShareLiveViewHolder>() {

    /**
     * Set once from the constructor and returned for every position; it also picks the layout and
     * the branch in onBindViewHolder.
     */
    var viewType: Int = -1
    /**
     * The JVM setter names are changed so the property setters do not clash on the JVM with the
     * hand-written setX functions below, which take the same parameter types.
     */
    @set:JvmName("assignViewCount") var viewCount: Int = 0
    /**
     * Handed to vlayout through onCreateLayoutHelper to place this section.
     */
    var layoutHelper: LayoutHelper?
    var title: String = ""
    /**
     * The setters below only assign; nothing is redrawn until the next bind, so the caller must
     * notify after changing data.
     */
    @set:JvmName("assignBannerData") var bannerData: List<PageData>? = null
    @set:JvmName("assignMenuList") var menuList: MutableList<LiveMenu>? = null
    @set:JvmName("assignLiveData") var liveData: List<LiveData>? = null
    /**
     * Text for the year/month label of the calendar section; it is read on each bind.
     */
    var yearDateStr: String = ""
    /**
     * Days that have a live; each bind of the calendar copies them into the holder's
     * WeekDayAdapter.
     */
    @set:JvmName("assignHasLiveForDays") var hasLiveForDays: List<HasLiveForDay>? = null
    /**
     * Read when the calendar fires, not when the holder is made, so a listener set later still
     * receives the changes.
     */
    @set:JvmName("assignOnCalendarChangedListener") var onCalendarChangedListener: OnCalendarChangedListener? = null
    @set:JvmName("assignOnClickTitleListener") var onClickTitleListener: View.OnClickListener? = null
    /**
     * Set on each live card; the card's tag holds its LiveEntity, so one listener can tell which
     * card was clicked.
     */
    @set:JvmName("assignOnClickItemListener") var onClickItemListener: View.OnClickListener? = null

    // Setter-function forms, as the screens call them.
    fun setViewCount(count: Int) { viewCount = count }
    fun setBannerData(list: List<PageData>?) { bannerData = list }
    fun setMenuList(list: MutableList<LiveMenu>?) { menuList = list }
    fun setLiveData(list: List<LiveData>?) { liveData = list }
    fun setHasLiveForDays(list: List<HasLiveForDay>?) { hasLiveForDays = list }
    fun setOnCalendarChangedListener(listener: OnCalendarChangedListener?) { onCalendarChangedListener = listener }
    fun setOnClickTitleListener(listener: View.OnClickListener?) { onClickTitleListener = listener }
    fun setOnClickItemListener(listener: View.OnClickListener?) { onClickItemListener = listener }


    /**
     * Backing list for the live cards; items at or beyond viewCount are not shown.
     */
    var liveDataList: MutableList<LiveEntity>? = null

    init {
        viewType = type
        viewCount = count
        layoutHelper = helper
    }

    /**
     * Only the fields for the given type are assigned; reading any other lateinit field throws
     * UninitializedPropertyAccessException. Type 4 and unknown types assign none.
     */
    class ShareLiveViewHolder(view: View, type: Int) : RecyclerView.ViewHolder(view) {

        lateinit var rv: RecyclerView
        lateinit var menuAdapter: LiveMenuAdapter

        lateinit var dayLiveAdapter: DayLiveAdapter

        //banner
        lateinit var banner: Banner<*, *>
        lateinit var bannerAdapter: LiveBannerAdapter

        //文字标题
        lateinit var tvTitle: TextView

        //日历控件
        lateinit var tvYearMonth: TextView
        lateinit var tvPreWeek: TextView
        lateinit var tvNextWeek: TextView
        lateinit var weekCalendar: WeekCalendar

        lateinit var dayAdapter: WeekDayAdapter

        //直播卡片
        lateinit var ivLiveImg: ImageView
        lateinit var tvLiveTitle: TextView
        lateinit var tvLiveStatus: TextView
        lateinit var tvLiveWatch: TextView
        lateinit var tvLiveTime: TextView

        init {
            when (type) {
                1 -> {
                    banner = view.findViewById<Banner<*, *>>(R.id.banner)
                    val params = banner.layoutParams
                    params?.apply {
                        width = ScreenUtils.getScreenWidth()
                        // Keeps a 16:9 ratio at full screen width; on a 1080-pixel-wide screen the
                        // height is 1080 * 9 / 16 = 607 after integer division.
                        height = ScreenUtils.getScreenWidth() * 9 / 16
                    }
                    banner.requestLayout()
                    banner.setIndicator(CircleIndicator(itemView.context))
                    val bannerList = ArrayList<PageData>()
                    // Starts with an empty list; bind replaces the data through updateData.
                    bannerAdapter =
                        LiveBannerAdapter(bannerList)
                    @Suppress("UNCHECKED_CAST")
                    val typedBanner = banner as Banner<PageData, LiveBannerAdapter>
                    typedBanner.setAdapter(bannerAdapter)
                    @Suppress("UNCHECKED_CAST")
                    val anyBanner = banner as Banner<Any, *>
                    anyBanner.setOnBannerListener(object : OnBannerListener<Any> {
                        override fun OnBannerClick(data: Any?, position: Int) {
                            if (data is PageData) {
                                CommonUtils.jumpPage(
                                    itemView.context,
                                    "DIC_RESOURCE_TYPE_8",
                                    data.logicSourceId.toString()
                                )
                            }
                        }
                    })
                }
                2 -> {
                    rv = view.findViewById<RecyclerView>(R.id.rv)
                    val layoutManager = LinearLayoutManager(itemView.context)
                    layoutManager.orientation = LinearLayoutManager.HORIZONTAL
                    rv.addItemDecoration(object : RecyclerView.ItemDecoration() {})
                    rv.layoutManager = layoutManager
                    menuAdapter =
                        LiveMenuAdapter()
                    rv.adapter = menuAdapter
                    menuAdapter.setOnItemClickListener { _, _, _ -> }
                }
                3 -> {
                    tvYearMonth = view.findViewById<TextView>(R.id.tv_year_month)
                    tvPreWeek = view.findViewById<TextView>(R.id.tv_front_week)
                    tvNextWeek = view.findViewById<TextView>(R.id.tv_next_week)
                    // The calendar draws its days through WeekDayAdapter, which must be set before
                    // the data is bound.
                    weekCalendar = view.findViewById<WeekCalendar>(R.id.week_calendar)
                    dayAdapter =
                        WeekDayAdapter()
                    with(weekCalendar) {
                        setCalendarAdapter(dayAdapter)
                    }
                }
                5 -> {
                    rv = view.findViewById<RecyclerView>(R.id.rv)
                    val layoutManager = LinearLayoutManager(itemView.context)
                    layoutManager.orientation = LinearLayoutManager.HORIZONTAL
                    rv.layoutManager = layoutManager
                    rv.addItemDecoration(object : RecyclerView.ItemDecoration() {})
                    // Fills the holder's horizontal list with the day's lives from liveData on
                    // each bind.
                    dayLiveAdapter =
                        DayLiveAdapter()
                    rv.adapter = dayLiveAdapter
                }
                6 -> {
                    tvTitle = view.findViewById<TextView>(R.id.tv_title)
                }
                7 -> {
                    ivLiveImg = view.findViewById<ImageView>(R.id.iv_live)
                    tvLiveTitle = view.findViewById<TextView>(R.id.tv_live_title)
                    tvLiveStatus = view.findViewById<TextView>(R.id.tv_live_state)
                    tvLiveWatch = view.findViewById<TextView>(R.id.tv_live_view_count)
                    tvLiveTime = view.findViewById<TextView>(R.id.tv_live_time)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareLiveViewHolder {
        // A view type outside 1 to 7 leaves this null, and the !! below then throws
        // NullPointerException.
        var view: View? = null
        when (viewType) {
            1 -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_home_banner_item, parent, false)
            }
            2 -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_rv_list_item, parent, false)
            }
            3 -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_share_live_calendar_item, parent, false)
            }
            4 -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_share_live_no_data_item, parent, false)
            }
            5 -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_rv_list_item, parent, false)
            }
            6 -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_share_live_title_item, parent, false)
            }
            7 -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_share_live_item, parent, false)
            }
        }
        val holder = ShareLiveViewHolder(view!!, viewType)
        if (viewType == 3) {
            // Wired once per holder because it uses holder fields; the call goes through the
            // adapter's current listener, and nothing happens while it is null.
            holder.weekCalendar.setOnCalendarChangedListener { baseCalendar, year, month, localDate, dateChangeBehavior ->
                onCalendarChangedListener?.onCalendarChange(baseCalendar, year, month, localDate, dateChangeBehavior)
            }
            // The previous and next labels page the week calendar one week back or forward.
            holder.tvPreWeek.setOnClickListener { holder.weekCalendar.toLastPager() }
            holder.tvNextWeek.setOnClickListener { holder.weekCalendar.toNextPager() }
        }
        // The title and item listeners are set when a holder is bound (below): the screens' adapters share view
        // types 6 and 7, so a holder made by one section's adapter may show another section.
        return holder
    }

    override fun getItemCount(): Int {
        // For live cards this must not exceed liveDataList's size, since onBindViewHolder indexes
        // that list by position.
        return viewCount
    }

    override fun onCreateLayoutHelper(): LayoutHelper? {
        return layoutHelper
    }

    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    override fun onBindViewHolder(holder: ShareLiveViewHolder, position: Int) {
        when (viewType) {
            1 -> {
                // A null list leaves the banner as it is; a non-null one replaces its data and
                // restarts its paging.
                bannerData?.let {
                    holder.bannerAdapter.updateData(it)
                    holder.banner.start()
                }
            }
            2 -> {
                //菜单
                menuList?.let {
                    // Passes the adapter's own list to the menu adapter rather than a copy.
                    holder.menuAdapter.setNewInstance(it)
                }
            }
            3 -> {
                holder.tvYearMonth.text = yearDateStr
                // The day adapter is updated first and the calendar redrawn after, so the points
                // show the new days.
                holder.dayAdapter.updateLiveForDays(hasLiveForDays)
                holder.weekCalendar.notifyCalendar()
            }
            5 -> {
                liveData?.let {
                    holder.dayLiveAdapter.updateData(it)
                }
            }
            6 -> {
                holder.tvTitle.text = title
                holder.tvTitle.setOnClickListener(onClickTitleListener)
            }
            7 -> {
                // When liveDataList is null the card is left as last bound.
                liveDataList?.let {
                    val liveEntity = it[position]
                    val poster = liveEntity.poster ?: ""
                    // Posters that already have an http or https scheme are used as they are; any
                    // other value, empty included, is appended to a fixed base address.
                    val url = if (poster.startsWith("http://") ||
                        poster.startsWith("https://")
                    ) {
                        poster
                    } else {
                        "http://media.example/standard/cloud" + poster
                    }
                    Glide.with(holder.ivLiveImg).load(url)
                        .placeholder(R.drawable.place_holder)
                        .into(holder.ivLiveImg)
                    holder.tvLiveWatch.text = liveEntity.people.toString()
                    holder.tvLiveTitle.text = liveEntity.resName
                    // A null or empty start time hides the time row instead of showing a blank
                    // line.
                    if (TextUtils.isEmpty(liveEntity.liveStartTime)) {
                        holder.tvLiveTime.visibility = View.GONE
                    } else {
                        holder.tvLiveTime.visibility = View.VISIBLE
                        holder.tvLiveTime.text = liveEntity.liveStartTime
                    }
                    // mutate gives this view its own drawable state, so setting the colour does
                    // not change other views that share the same background.
                    val drawableBg = holder.tvLiveStatus.background.mutate() as GradientDrawable
                    // States 1, 2 and 0 each set their own label and colour; any other value
                    // changes neither, so a reused holder keeps its old status.
                    when (liveEntity.state) {
                        1 -> {
                            holder.tvLiveStatus.text = "正在直播"
                            drawableBg.setColor(ColorUtils.getColor(R.color.live_3))
                        }
                        2 -> {
                            holder.tvLiveStatus.text = "直播预告"
                            drawableBg.setColor(ColorUtils.getColor(R.color.live_2))
                        }
                        0 -> {
                            holder.tvLiveStatus.text = "直播回看"
                            drawableBg.setColor(ColorUtils.getColor(R.color.live_1))
                        }

                    }
                    // The entity is kept on the view so the shared click listener can read it back
                    // from the clicked view.
                    holder.itemView.tag = liveEntity
                    holder.itemView.setOnClickListener(onClickItemListener)
                }
            }
        }
    }

    /**
     * A null list is ignored; otherwise the shown count becomes the list size and the whole
     * section is redrawn.
     */
    fun updateLiveList(list: List<LiveEntity>?) {
        if(list == null) return
        this.viewCount = list.size
        // Keeps the caller's list itself when it is mutable, so later changes through this adapter
        // also change that list.
        this.liveDataList = list as? MutableList<LiveEntity> ?: list.toMutableList()
        notifyDataSetChanged()
    }

    /**
     * A null list is ignored; the count follows the new list size.
     */
    fun setLiveList(list: List<LiveEntity>?) {
        if(list == null) return
        // The first list is copied into a list of its own; after that, contents are copied into
        // the list already held.
        if (this.liveDataList == null) {
            this.liveDataList = ArrayList(list)
        } else {
            if (this.liveDataList!!.isNotEmpty()) {
                this.liveDataList!!.clear()
            }
            this.liveDataList!!.addAll(list)
        }
        this.viewCount = list.size
        notifyDataSetChanged()
    }

    /**
     * Appends a page of cards and announces only the inserted range, so cards already shown are
     * not redrawn.
     */
    fun addLiveList(list: List<LiveEntity>?) {
        if(list == null) return
        if (this.liveDataList == null) {
            this.liveDataList = ArrayList()
        }
        val current = this.liveDataList!!
        // Drops items past viewCount that were hidden by clearLiveList; with 10 held items and a
        // count of 0, the 10 are removed, 5 new ones are added, the count becomes 5 and the range
        // 0 to 5 is inserted.
        if (current.size > this.viewCount) current.subList(this.viewCount, current.size).clear()
        this.liveDataList!!.addAll(list)
        val startIndex = this.viewCount
        // With 10 cards shown and 5 added, the start index is 10 and the count becomes 15.
        this.viewCount += list.size
        notifyItemRangeInserted(startIndex, list.size)
    }

    /**
     * Only hides the cards by zeroing the count; liveDataList keeps its items until setLiveList or
     * addLiveList replaces them.
     */
    fun clearLiveList() {
        if (this.viewCount > 0) {
            this.viewCount = 0
            notifyDataSetChanged()
        }
    }

    /**
     * Draws each day cell of the week calendar: it shows the day number, a background that marks
     * the selected day or today, and a point when the day is in liveForDays.
     */
    class WeekDayAdapter : CalendarAdapter() {

        private var liveForDays: MutableList<HasLiveForDay> = ArrayList()
        /**
         * Taken once when the adapter is made and used to tell today's cell apart.
         */
        val today = LocalDate()

        /**
         * Today's cell always starts with the plain blue circle and switches to the focused one
         * only if it is selected.
         */
        override fun onBindToadyView(
            calendarItemView: View?,
            localDate: LocalDate?,
            totalCheckedDateList: MutableList<LocalDate>?
        ) {
            calendarItemView ?: return
            val dayTextView = calendarItemView.findViewById<TextView>(R.id.tv_day)
            val pointView = calendarItemView.findViewById<ImageView>(R.id.iv_point)
            if (null != localDate && totalCheckedDateList != null) {
                pointView.visibility = checkHasLives(localDate)
                dayTextView.text = localDate.dayOfMonth.toString()
                dayTextView.setBackgroundResource(R.drawable.circular_blue)
                if (totalCheckedDateList.contains(localDate)) {
                    dayTextView.setBackgroundResource(R.drawable.circular_blue_foucs)
                }
            }
        }

        override fun onBindCurrentMonthOrWeekView(
            calendarItemView: View?,
            localDate: LocalDate?,
            totalCheckedDateList: MutableList<LocalDate>?
        ) {
            LogUtils.i("onBindCurrentMonthOrWeekView...")
            calendarItemView ?: return
            val dayTextView = calendarItemView.findViewById<TextView>(R.id.tv_day)
            val pointView = calendarItemView.findViewById<ImageView>(R.id.iv_point)
            if (null != localDate && totalCheckedDateList != null) {
                pointView.visibility = checkHasLives(localDate)
                dayTextView.text = localDate.dayOfMonth.toString()
                if (totalCheckedDateList.contains(localDate)) {//选中的显示蓝圆
                    dayTextView.setBackgroundResource(R.drawable.circular_blue_foucs)
                } else {
                    // Compares year, month and day one by one, so the time of day in today plays
                    // no part.
                    if (today.year == localDate.year && today.monthOfYear == localDate.monthOfYear
                        && today.dayOfMonth == localDate.dayOfMonth
                    ) {
                        dayTextView.setBackgroundResource(R.drawable.circular_blue)
                    } else {
                        dayTextView.setBackgroundResource(R.drawable.live_day_select)
                    }
                }
            }

        }

        override fun getCalendarItemView(context: Context?): View {
            return LayoutInflater.from(context).inflate(R.layout.layout_day_item, null)
        }

        /**
         * Days from the next or previous month show no live point; their background only marks
         * whether they are selected.
         */
        override fun onBindLastOrNextMonthView(
            calendarItemView: View?,
            localDate: LocalDate?,
            totalCheckedDateList: MutableList<LocalDate>?
        ) {
            calendarItemView ?: return
            val dayTextView = calendarItemView.findViewById<TextView>(R.id.tv_day)
            if (null != localDate && totalCheckedDateList != null) {
                dayTextView.text = localDate.dayOfMonth.toString()
                if (totalCheckedDateList.contains(localDate)) {//选中的显示蓝圆
                    dayTextView.setBackgroundResource(R.drawable.circular_blue_foucs)
                } else {
                    dayTextView.setBackgroundResource(R.drawable.live_day_select)

                }
            }
        }

        /**
         * Returns a visibility value; the date is turned into a yyyy-MM-dd string and compared
         * with each item's liveTime, so liveTime must use that form to match.
         */
        private fun checkHasLives(date: LocalDate): Int {
            if (liveForDays.isEmpty()) {
                return View.GONE
            }
            val dateStr: String = date.toString("yyyy-MM-dd");
            for (item: HasLiveForDay? in liveForDays) {
                // A null item or null liveTime gives false here, and the loop goes on.
                if (item?.liveTime.equals(dateStr)) {
                    return View.VISIBLE
                }
            }
            return View.GONE
        }

        /**
         * Copies the days into the adapter's own list, so later changes to the caller's list do
         * not reach it; a null or empty list clears all points.
         */
        fun updateLiveForDays(dayList: List<HasLiveForDay>?) {
            if (liveForDays.isNotEmpty()) {
                liveForDays.clear()
            }
            if (dayList != null) {
                if (dayList.isNotEmpty()) {
                    liveForDays.addAll(dayList)
                }
            }
        }
    }
}
