/*
 * Supplies one section of a vlayout home screen. Each adapter instance is built with a single
 * section type, an item count and a LayoutHelper, and DelegateAdapter places the section using the
 * helper returned by onCreateLayoutHelper. The view holder does one-time setup for its type:
 * banner sizing and indicator, the horizontal notice list, or the look-all click. onBindViewHolder
 * then fills the views from whichever data field matches the type. Callers either assign the
 * public data fields or call setActivityList and addActivityList, which keep viewCount in step
 * with activityData and send the matching RecyclerView notifications.
 */
package com.elritia.cc.phone.ui.adapter.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.ActivityBean
import com.elritia.cc.phone.bean.CategoryBean
import com.elritia.cc.phone.bean.Recommend
import com.elritia.cc.phone.ui.adapter.ActivityNoticeAdapter
import com.elritia.cc.phone.ui.adapter.ImageBannerAdapter
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.dp2px
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator

/**
 * Adapter for one home section whose kind is fixed by the type argument. The same instance never
 * mixes section kinds, except that type 6 also reports type 7 for some positions.
 */
class HomeActivityAdapter(type: Int, count: Int, helper: LayoutHelper) :
    DelegateAdapter.Adapter<HomeActivityAdapter.HomeActivityViewHolder>() {

    var viewType = 0 // 1:banner 2:group title 3:activity notice 4:category 5:activity rank 6,7:activity item 8:view all
    /**
     * Returned as the item count. The 6/7 binding also uses it to find the first and last rows, so
     * it must match the size of the list being shown.
     */
    var viewCount = 0
    /**
     * Handed back unchanged by onCreateLayoutHelper, so it decides how DelegateAdapter arranges
     * this section's items.
     */
    var layoutHelper: LayoutHelper

    // 是否显示更多
    var isMore = true

    // 是否有查看全部
    var isLookAll = true

    // banner data
    var bannerData: MutableList<Recommend>? = null

    // activity group title
    var groupTitle: String? = null

    // activity notice data
    var activityData: MutableList<ActivityBean>? = null

    // category data
    var categoryData: MutableList<CategoryBean>? = null

    // activity Rank data
    var topData: MutableList<ActivityBean>? = null

    // activity and recommend select activity data
    private var selectData: MutableList<Recommend>? = null

    /**
     * Copies the constructor arguments into the mutable fields, so later code reads type, count
     * and helper only through viewType, viewCount and layoutHelper.
     */
    init {
        viewType = type
        viewCount = count
        this.layoutHelper = helper
    }

    /**
     * Holder whose constructor runs setup that only has to happen once per inflated view. For
     * types 1, 3 and 8 it is driven by the type passed from onCreateViewHolder; other types need
     * no extra setup.
     */
    class HomeActivityViewHolder(view: View, type: Int) : RecyclerView.ViewHolder(view) {

        /**
         * Assigned only for type 3 holders. Binding type 3 reads it, so a holder of any other type
         * must never reach that branch.
         */
        lateinit var noticeAdapter: ActivityNoticeAdapter

        init {
            when (type) {
                1 -> {
                    // Sizes the banner to the full screen width with a 16:9 height. For example, a
                    // width of 1080 px gives 1080*9/16 = 607 px after integer division.
                    val width = ScreenUtils.getScreenWidth()
                    itemView.findViewById<Banner<*, *>>(R.id.banner).layoutParams.width = width
                    itemView.findViewById<Banner<*, *>>(R.id.banner).layoutParams.height =
                        width * 9 / 16
                    itemView.findViewById<Banner<*, *>>(R.id.banner).requestLayout()
                    itemView.findViewById<Banner<*, *>>(R.id.banner)
                        .setIndicator(object : CircleIndicator(itemView.context) {
                            override fun onPageSelected(position: Int) {
                                super.onPageSelected(position)
                                // Takes the data item for the newly selected page from the
                                // banner's adapter. When it is a Recommend, its name replaces the
                                // text in tv_title, so the title follows swipes.
                                val data = itemView.findViewById<Banner<*, *>>(R.id.banner).adapter
                                    .getData(position)
                                if (data is Recommend) {
                                    itemView.findViewById<TextView>(R.id.tv_title).text = data.name
                                }
                            }
                        }, false)
                    kotlin.run {
                        // One sixth of the screen width, converted from px to dp, is used for both
                        // side widths of the gallery effect, so neighbouring pages show on each
                        // side. For example, 1080 px / 6 = 180 px, which is 60 dp at density 3.
                        val gallery = SizeUtils.px2dp(width / 6.0f)
                        itemView.findViewById<Banner<*, *>>(R.id.banner)
                            .setBannerGalleryEffect(gallery, gallery, 10)
                    }
                }
                3 -> {
                    // Sets up the notice strip as a horizontal list with 10 dp spacing between
                    // items.
                    itemView.findViewById<RecyclerView>(R.id.rv).apply {
                        layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
                        setHasFixedSize(true)
                        addItemDecoration(SpaceDecoration(SizeUtils.dp2px(10.0f)))
                    }
                    if (type == 3) {
                        // Creates the notice adapter once per holder. Binding later only swaps its
                        // list, and a tapped item's position goes to noticeItemListener.
                        noticeAdapter = ActivityNoticeAdapter()
                        itemView.findViewById<RecyclerView>(R.id.rv).adapter = noticeAdapter
                        noticeAdapter.setOnItemClickListener { _, _, position ->
                            noticeItemListener(position)
                        }
                    }
                }
                8 -> {
                    // The look-all text gets a debounced click, so rapid repeated taps are not all
                    // forwarded to lookAllListener.
                    ClickUtils.applyGlobalDebouncing(
                        itemView.findViewById<TextView>(R.id.tv_look_all)
                    ) { view ->
                        lookAllListener(view)
                    }
                }
            }
        }
    }

    /**
     * The viewType parameter here is the value from getItemViewType, not the field. Each type
     * inflates its own layout, and types 6 and 7 use two different selected-item layouts.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeActivityViewHolder {

        lateinit var view: View
        when (viewType) {
            1 -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_home_activity_banner_item, parent, false)
            }
            2 -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_home_group_title_item, parent, false)
            }
            3 -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_rv_list_item, parent, false)
            }
            4 -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_home_activity_category_item, parent, false)
            }
            5 -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_home_activity_rank_item, parent, false)
            }
            6 -> {// single item
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_home_activity_selected_02_item, parent, false)
            }
            7 -> {// single item
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_home_activity_selected_01_item, parent, false)
            }
            8 -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_home_activity_view_all_item, parent, false)
            }
        }

        // Passes the same type to the holder so that its setup matches the inflated layout.
        return HomeActivityViewHolder(view, viewType)
    }

    override fun getItemCount(): Int {
        return viewCount
    }

    /**
     * Only a type 6 section alternates layouts: every position divisible by 4 reports 7 instead.
     * For example, with eight items, positions 0 and 4 use the type 7 layout and the rest use type
     * 6.
     */
    override fun getItemViewType(position: Int): Int {
        return if (viewType == 6 && position % 4 == 0) {
            viewType + 1
        } else {
            viewType
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return layoutHelper
    }

    override fun onBindViewHolder(holder: HomeActivityViewHolder, position: Int) {
        // Switches on the per-position type, not the field, so the positions of a type 6 section
        // that report 7 still reach the shared 6, 7 branch.
        when (getItemViewType(position)) {
            1 -> {
                // Nothing is bound when bannerData is null. Otherwise the banner gets a new
                // adapter over this list on every bind, and each item's image is loaded through
                // bannerLoader.
                bannerData?.apply {
                    holder.itemView.findViewById<Banner<Recommend, ImageBannerAdapter<Recommend>>>(R.id.banner)
                        .setAdapter(ImageBannerAdapter(this) { data, view ->
                            if (data is Recommend) {
                                bannerLoader(data, view)
                            }
                        })
                    // 顶部轮播内容
                    val rcData =
                        getOrNull(holder.itemView.findViewById<Banner<*, *>>(R.id.banner).adapter.getRealPosition(
                            holder.itemView.findViewById<Banner<*, *>>(R.id.banner).currentItem
                        ))
                    holder.itemView.findViewById<TextView>(R.id.tv_title).text = rcData?.name
                    holder.itemView.findViewById<Banner<Recommend, ImageBannerAdapter<Recommend>>>(R.id.banner)
                        .setOnBannerListener(BannerListener(holder))
                }
            }
            2 -> {
                // Each of the five known group titles picks its own icon as the background of
                // show_image. Any other title leaves that background as it was.
                groupTitle?.apply {
                    when (this) {
                        "每日推荐" -> {
                            holder.itemView.findViewById<ImageView>(R.id.show_image).background =
                                holder.itemView.context?.getDrawable(R.mipmap.icon_gdj_mrtj)
                        }
                        "淘新奇" -> {
                            holder.itemView.findViewById<ImageView>(R.id.show_image).background =
                                holder.itemView.context?.getDrawable(R.mipmap.icon_gdj_txq)
                        }
                        "游乡村" -> {
                            holder.itemView.findViewById<ImageView>(R.id.show_image).background =
                                holder.itemView.context?.getDrawable(R.mipmap.icon_gdj_yxc)
                        }
                        "逛市集" -> {
                            holder.itemView.findViewById<ImageView>(R.id.show_image).background =
                                holder.itemView.context?.getDrawable(R.mipmap.icon_gdj_gsj)
                        }
                        "听好课" -> {
                            holder.itemView.findViewById<ImageView>(R.id.show_image).background =
                                holder.itemView.context?.getDrawable(R.mipmap.icon_gdj_thk)
                        }
                    }
                    holder.itemView.findViewById<TextView>(R.id.tv_more).visibility =
                        if (isMore) View.VISIBLE else View.GONE
                    // 分组标题 点击更多
                    ClickUtils.applyGlobalDebouncing(
                        holder.itemView.findViewById<TextView>(R.id.tv_more),
                        GroupMoreListener(this, this@HomeActivityAdapter, holder)
                    )
                }
            }
            3 -> {
                // Replaces the notice list with activityData; this relies on noticeAdapter having
                // been set up for type 3 holders.
                holder.noticeAdapter.setList(activityData)
            }
            4 -> {
                categoryData?.apply {
                    // The layout has four category slots. Only the first four categories are
                    // bound; when there are fewer, the remaining slots keep whatever they already
                    // showed.
                    val imageViews = listOf<RatioImageView>(
                        holder.itemView.findViewById(R.id.iv_img1),
                        holder.itemView.findViewById(R.id.iv_img2),
                        holder.itemView.findViewById(R.id.iv_img3),
                        holder.itemView.findViewById(R.id.iv_img4)
                    )
                    forEachIndexed { index, categoryBean ->
                        if (index < 4) {
                            BitmapHelp.displayImage(
                                categoryBean.appImg, imageViews[index], R.drawable.place_holder
                            )
                            ClickUtils.applyGlobalDebouncing(
                                imageViews[index],
                                CategoryListener(categoryBean)
                            )
                        }
                    }
                }
            }
            5 -> {
                holder.itemView.findViewById<LinearLayout>(R.id.layout_rank_list)
                    .apply {
                        // Clears rows from an earlier bind before adding new ones, so rebinding a
                        // recycled view does not pile up duplicate rows.
                        removeAllViews()
                        topData?.forEachIndexed { index, data ->
                            val rankItem =
                                View.inflate(context, R.layout.layout_activity_rank_item, null)
                            val params = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                            // Adds a 10 dp gap above every row except the first, so the list
                            // starts flush at the top.
                            if (index > 0) {
                                params.topMargin = SizeUtils.dp2px(10.0f)
                            }
                            addView(rankItem, params)
                            BitmapHelp.displayImage(
                                data.file_root, rankItem.findViewById<RatioImageView>(R.id.iv_rank_img),
                                R.drawable.place_holder,
                                radius = 8.dp2px()
                            )
                            rankItem.findViewById<TextView>(R.id.tv_rank_title).text =
                                data.special_name
                            rankItem.findViewById<TextView>(R.id.tv_rank_count).text =
                                data.access_num.toString()
                            // Only the first three rows get a medal image; later rows keep the
                            // image set in the row layout.
                            when (index) {
                                0 -> {
                                    rankItem.findViewById<ImageView>(R.id.iv_rank)
                                        .setImageResource(R.mipmap.ic_rank_01)
                                }
                                1 -> {
                                    rankItem.findViewById<ImageView>(R.id.iv_rank)
                                        .setImageResource(R.mipmap.ic_rank_02)
                                }
                                2 -> {
                                    rankItem.findViewById<ImageView>(R.id.iv_rank)
                                        .setImageResource(R.mipmap.ic_rank_03)
                                }
                            }
                            // Each row's click is bound to its own ActivityBean through
                            // RankListener.
                            rankItem.setOnClickListener(RankListener(data))
                        }
                    }
                // The header's allTag click is set again on every bind and forwards the tapped
                // view to allTagListener.
                holder.itemView.findViewById<TextView>(R.id.allTag).setOnClickListener {
                    // 排行榜 头部查看全部
                    allTagListener(it)
                }
            }
            6, 7 -> {
                /*在item布局添加背景
                * 当前页只有一个数据时使用 ic_white_all_bg;
                * 如果是当前页第一条数据显示ic_white_top_bg;
                * 如果是当前页最后一条数据且没有查看全部显示ic_white_bottom_bg;
                * 其余数据显示ic_white_center_bg*/
                holder.itemView.findViewById<View>(R.id.layout_select_item).apply {
                    // Background choice, as an example with viewCount 5 and isLookAll false:
                    // position 0 gets the top background, positions 1 to 3 the centre one, and
                    // position 4 the bottom one. When isLookAll is true, position 4 gets the
                    // centre background too, leaving room for the look-all section below. A single
                    // item always gets the all-round background.
                    val num = viewCount
                    if (num == 1) {
                        setBackgroundResource(R.drawable.ic_white_all_bg)
                    } else if (position == 0) {
                        setBackgroundResource(R.drawable.ic_white_top_bg)
                    } else if (!isLookAll && position == num - 1) {
                        setBackgroundResource(R.drawable.ic_white_bottom_bg)
                    } else {
                        setBackgroundResource(R.drawable.ic_white_center_bg)
                    }
                }

                // 最后一个数据隐藏分割线
                if (position == viewCount - 1) {
                    holder.itemView.findViewById<View>(R.id.line).visibility = View.GONE
                } else {// 添加分割线
                    holder.itemView.findViewById<View>(R.id.line).visibility = View.VISIBLE
                }
                // 活动和推荐 点击事件
                selectData?.get(position)?.apply {
                    holder.itemView.findViewById<TextView>(R.id.tv_title).text = this.name
                    BitmapHelp.displayImage(
                        this.pcPoster, holder.itemView.findViewById<ImageView>(R.id.iv_img),
                        R.drawable.place_holder,
                        radius = 8.dp2px()
                    )
                    holder.itemView.findViewById<TextView>(R.id.tv_lable).text = this.labelName
                    holder.itemView.findViewById<TextView>(R.id.tv_activity_hot).text =
                        this.accessNum.toString()

                    ClickUtils.applyGlobalDebouncing(holder.itemView, RecommendListener(this))
                }
                activityData?.get(position)?.apply {
                    holder.itemView.findViewById<TextView>(R.id.tv_title).text = this.special_name
                    // Loads the poster with Glide and a centre crop, unlike the recommend branch,
                    // which goes through BitmapHelp with an 8 dp corner radius.
                    Glide.with(holder.itemView).load(this.file_root)
                        .placeholder(R.drawable.place_holder)
                        .centerCrop()
                        .into(holder.itemView.findViewById<ImageView>(R.id.iv_img))
                    holder.itemView.findViewById<TextView>(R.id.tv_lable).text = this.category_name
                    holder.itemView.findViewById<TextView>(R.id.tv_activity_hot).text =
                        this.access_num.toString()

                    // The debounced click on the whole row forwards the tapped view to
                    // activityListener.
                    ClickUtils.applyGlobalDebouncing(holder.itemView) {
                        activityListener(it)
                    }
                }
            }
        }
    }

    /*活动列表*/
    fun setActivityList(list: List<ActivityBean>?) {
        // Replaces the list. A null or empty list leaves viewCount at 0, and a list of another
        // size changes the item count; both refresh the whole adapter. Otherwise only the first
        // viewCount items are redrawn.
        val oldCount = viewCount
        // Creates the backing list on first use, so the addAll below has a list to write into.
        if (activityData == null) {
            activityData = mutableListOf()
        } else if (activityData != null && activityData!!.isNotEmpty()) {
            activityData?.clear()
            viewCount = 0
        }
        if (list != null) {
            activityData?.addAll(list)
            viewCount = list.size
        }
        // Worked cases: with an old count of 5 and a new list of 5, only rows 0 to 4 are redrawn.
        // With a new list of 3, or a null list after a non-empty one, the whole adapter is
        // refreshed.
        if (viewCount == 0 || viewCount != oldCount) {
            notifyDataSetChanged()
        } else {
            notifyItemRangeChanged(0, viewCount)
        }
    }

    /*添加活动*/
    fun addActivityList(list: List<ActivityBean>?) {
        // Creates the list on first use so appending works before any setActivityList call.
        if (activityData == null) {
            activityData = mutableListOf()
        }
        if (list != null) {
            activityData?.addAll(list)
            // New rows start where the current count ends. For example, with 10 rows and 5 added,
            // rows 10 to 14 are reported as inserted and viewCount becomes 15. A null list changes
            // nothing and sends no notification.
            val start = viewCount
            viewCount += list.size
            notifyItemRangeInserted(start, list.size)
        }
    }
}
