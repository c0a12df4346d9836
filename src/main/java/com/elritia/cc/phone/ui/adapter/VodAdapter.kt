/*
 * Supplies the rows of one section of a vlayout DelegateAdapter page, where every row in an
 * instance has the same view type, `type`. The row count is `typeCount`, and the layout helper
 * comes from the constructor. `onCreateViewHolder` inflates a layout by that type, and
 * `VodViewHolder` does one-time setup for the image carousel (type 1) and the horizontal list
 * (type 3). `onBindViewHolder` fills each row by type. For poster rows (type 4) it also branches
 * on `dataType` to pick which of four lists supplies the row. The set and add methods swap or
 * extend a list, recompute `typeCount` and notify the adapter, so `dataType` must name the list
 * being filled for type 4 rows to show anything.
 */
package com.elritia.cc.phone.ui.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.elritia.cc.phone.bean.PubDanceVod
import com.elritia.cc.phone.bean.RecVod
import com.elritia.cc.phone.bean.RecommendVod
import com.elritia.cc.phone.bean.ResVod
import com.elritia.cc.phone.ui.activity.VodDetailActivity
import com.elritia.cc.phone.ui.widget.DrawableLeftCenterTextView
import com.elritia.cc.phone.util.CommonUtils
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import kotlin.jvm.internal.Ref

class VodAdapter(
    var type: Int,
    var typeCount: Int,
    var layoutHelper: LayoutHelper
) : DelegateAdapter.Adapter<VodAdapter.VodViewHolder>() {
    /**
     * Read by type 1 (carousel data), type 3 (nested list) and type 4 rows when `dataType` is 0.
     */
    var recData: MutableList<RecommendVod>? = null
    private var resVodData: MutableList<ResVod>? = null
    private var pubDanceData: MutableList<PubDanceVod>? = null
    private var recVodData: List<RecVod>? = null
    /**
     * Shown only by type 2 rows, in `tv_group_title`.
     */
    var title: String = ""
    /**
     * Loaded only by type 5 rows into `iv_vod_banner_img`.
     */
    var imgUrl: String = "https://images.example/img/placeholder.png"

    /**
     * 数据类型
     *
     * 0 -> RecData 推荐内容
     * 1 -> PubDanceData 舞蹈
     * 2 -> ResData 舞蹈类型
     * 3 -> RecVodData 猜你喜欢
     */
    var dataType = 0

    /**
     * The type passed in is the adapter's view type, which selects the one-time setup in `init`.
     * Types 1 and 3 get setup here, and all other types keep the plain inflated view.
     */
    class VodViewHolder(view: View, type: Int) : RecyclerView.ViewHolder(view) {
        /**
         * Assigned only in the type 3 branch of `init`. Reading it on a holder of any other type
         * throws `UninitializedPropertyAccessException`, so only type 3 binding touches it.
         */
        lateinit var recAdapter: RecVodAdapter

        init {
            when (type) {
                1 -> {
                    // Sizes the carousel to full screen width at a 16:9 ratio. For example, a 1080
                    // px wide screen gives 1080 * 9 / 16 = 607 px of height, after integer
                    // division.
                    view.findViewById<Banner<RecommendVod, ImageBannerAdapter<RecommendVod>>>(R.id.banner).layoutParams?.width =
                        ScreenUtils.getScreenWidth()
                    view.findViewById<Banner<RecommendVod, ImageBannerAdapter<RecommendVod>>>(R.id.banner).layoutParams?.height =
                        ScreenUtils.getScreenWidth() * 9 / 16
                    view.findViewById<Banner<RecommendVod, ImageBannerAdapter<RecommendVod>>>(R.id.banner).requestLayout()
                    view.findViewById<Banner<RecommendVod, ImageBannerAdapter<RecommendVod>>>(R.id.banner).setIndicator(CircleIndicator(view.context))
                    // Starts the carousel with an empty list. `onBindViewHolder` later pushes
                    // `recData` into this same adapter through `updateData`, and each slide loads
                    // its `posterUrl` with Glide.
                    view.findViewById<Banner<RecommendVod, ImageBannerAdapter<RecommendVod>>>(R.id.banner).setAdapter(
                        ImageBannerAdapter<RecommendVod>(
                            arrayListOf()
                        ) { data, holder ->
                            Glide.with(holder)
                                .load(data.posterUrl)
                                .centerCrop()
                                .placeholder(R.drawable.place_holder)
                                .into(holder)
                        })
                    view.findViewById<Banner<RecommendVod, ImageBannerAdapter<RecommendVod>>>(R.id.banner)
                        .setOnBannerListener(object : OnBannerListener<RecommendVod> {
                            // The listener can receive null data, so the type check both guards
                            // against null and smart-casts. The click forwards `resType` and
                            // `resId` as text to `CommonUtils.jumpPage`.
                            override fun OnBannerClick(data: RecommendVod?, position: Int) {
                                if (data is RecommendVod) {
                                    CommonUtils.jumpPage(
                                        itemView.context,
                                        data.resType,
                                        data.resId.toString()
                                    )
                                }
                            }
                        })
                }
                3 -> {
                    val rv: RecyclerView = view.findViewById(R.id.rv)
                    rv.layoutManager = LinearLayoutManager(view.context)
                    (rv.layoutManager as LinearLayoutManager).orientation =
                        LinearLayoutManager.HORIZONTAL
                    rv.layoutManager = rv.layoutManager
                    // A 3 dp gap, converted to pixels for this device, passed to
                    // `VodItemDecoration` as an `IntRef`.
                    val rvGap = Ref.IntRef().apply {
                        element = SizeUtils.dp2px(3f)
                    }
                    rv.addItemDecoration(VodItemDecoration(rvGap))
                    rv.setHasFixedSize(true)
                    recAdapter = RecVodAdapter()
                    // Tapping a nested item opens the detail screen for that item's `resId`, read
                    // back from `recAdapter` at the tapped position.
                    recAdapter.setOnItemClickListener { baseQuickAdapter, view, position ->
                        val vod = recAdapter.getItem(position)
                        VodDetailActivity.startVodDetailActivity(
                            view.context,
                            vod.resId.toString()
                        )
                    }
                    rv.adapter = recAdapter
                }
            }
        }
    }

    /**
     * `viewType` always equals `type`, because `getItemViewType` returns it. Only types 1 to 6
     * inflate a layout. Any other value leaves `view` null, and the `!!` at the return then throws
     * `NullPointerException`.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VodViewHolder {
        var view: View? = null
        when (viewType) {
            1 -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_home_banner_item, parent, false)
            }
            4 -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_vod_item, parent, false)
            }
            3 -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_rv_list_item, parent, false)
            }
            2 -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_vod_title_item, parent, false)
            }
            5 -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_vod_banner_image_item, parent, false)
            }
            6 -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_load_empty, parent, false)
            }
        }
        return VodViewHolder(view!!, viewType)
    }

    /**
     * The count is `typeCount` as given or as last set by a data method, not the size of any list.
     * Each type 4 bind calls `get(position)` on the list chosen by `dataType`.
     */
    override fun getItemCount(): Int {
        return typeCount
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return layoutHelper
    }

    /**
     * Branches on `type`, not on `holder`, which gives the same result because every holder in
     * this adapter was created for `type`.
     */
    override fun onBindViewHolder(holder: VodViewHolder, position: Int) {
        when (type) {
            // Rec Banner
            1 -> {
                // The carousel adapter is fetched from the view and checked to be an
                // `ImageBannerAdapter` before `updateData` is called with the current `recData`.
                holder.itemView.findViewById<Banner<RecommendVod, ImageBannerAdapter<RecommendVod>>>(R.id.banner).adapter?.let {
                    if (it is ImageBannerAdapter) {
                        it.updateData(this.recData)
                    }
                }
            }
            // Group title
            2 -> {
                holder.itemView.findViewById<DrawableLeftCenterTextView>(R.id.tv_group_title).text =
                    title
            }
            // Recommend
            3 -> {
                // Hands the whole `recData` list to the nested adapter set up in the holder's
                // `init`.
                holder.recAdapter.setNewInstance(recData)
            }
            // Vod items
            4 -> {
                // The fallback poster used when the item's own poster field is null or empty.
                var url =
                    "http://media.example/poster/22890_1506478889206.jpg"
                // Picks the backing list for this row. For each list, a null list skips the row's
                // binding, because of the `?.` before `apply`.
                when (dataType) {
                    0 -> {
                        recData?.get(position)?.apply {
                            holder.itemView.findViewById<TextView>(R.id.tv_vod_title).text =
                                this.resName
                            var posterUrl = this.posterUrl
                            if (TextUtils.isEmpty(this.posterUrl)) {
                                posterUrl = url
                            }
                            // Relative poster paths get the media host prefixed. For example,
                            // "/p/a.jpg" becomes the host followed by "/p/a.jpg", while a value
                            // already starting with "http" is loaded unchanged.
                            if (posterUrl == null || posterUrl?.startsWith("http") != true) {
                                posterUrl = "http://media.example" + posterUrl
                            }
                            Glide.with(holder.itemView)
                                .load(posterUrl)
                                .placeholder(R.drawable.place_holder)
                                .centerCrop()
                                .into(holder.itemView.findViewById<RatioImageView>(R.id.iv_vod_img))
                            // Wraps the row's click in the utility's single-click debouncing, so
                            // rapid repeat taps on the row are ignored. The click handler receives
                            // the bound `RecommendVod`.
                            ClickUtils.applySingleDebouncing(
                                holder.itemView,
                                RecommendVodClickListener(this)
                            )
                        }
                    }
                    1 -> {
                        pubDanceData?.get(position)?.apply {
                            holder.itemView.findViewById<TextView>(R.id.tv_vod_title).text =
                                this.resName
                            var posterUrl = this.poster
                            if (TextUtils.isEmpty(this.poster)) {
                                posterUrl = url
                            }
                            if (posterUrl == null || posterUrl?.startsWith("http") != true) {
                                posterUrl = "http://media.example" + posterUrl
                            }
                            Glide.with(holder.itemView)
                                .load(posterUrl)
                                .placeholder(R.drawable.place_holder)
                                .centerCrop()
                                .into(holder.itemView.findViewById<RatioImageView>(R.id.iv_vod_img))
                            ClickUtils.applySingleDebouncing(
                                holder.itemView,
                                PubDanceVodClickListener(this)
                            )
                        }
                    }
                    2 -> {
                        resVodData?.get(position)?.apply {
                            holder.itemView.findViewById<TextView>(R.id.tv_vod_title).text =
                                this.resName
                            var posterUrl = this.poster
                            if (TextUtils.isEmpty(this.poster)) {
                                posterUrl = url
                            }
                            if (posterUrl == null || posterUrl?.startsWith("http") != true) {
                                posterUrl = "http://media.example" + posterUrl
                            }
                            Glide.with(holder.itemView)
                                .load(posterUrl)
                                .placeholder(R.drawable.place_holder)
                                .centerCrop()
                                .into(holder.itemView.findViewById<RatioImageView>(R.id.iv_vod_img))
                            // Same single-click debouncing as the other branches, with a handler
                            // that receives the bound `ResVod`.
                            ClickUtils.applySingleDebouncing(holder.itemView, ResVodClickListener(this))
                        }
                    }
                    3 -> {
                        // Unlike the other three branches, this one shows `subtitle` and loads
                        // `poster` as is, with no fallback and no host prefix.
                        recVodData?.get(position)?.apply {
                            holder.itemView.findViewById<TextView>(R.id.tv_vod_title).text =
                                this.subtitle
                            Glide.with(holder.itemView)
                                .load(this.poster)
                                .placeholder(R.drawable.place_holder)
                                .centerCrop()
                                .into(holder.itemView.findViewById<RatioImageView>(R.id.iv_vod_img))
                            ClickUtils.applySingleDebouncing(holder.itemView, RecVodClickListener(this))
                        }
                    }
                }
            }
            // Banner
            5 -> {
                Glide.with(holder.itemView)
                    .load(imgUrl)
                    .centerCrop()
                    .placeholder(R.drawable.place_holder)
                    .into(holder.itemView.findViewById<RatioImageView>(R.id.iv_vod_banner_img))
            }
        }
    }

    /**
     * One view type for the whole adapter, so `DelegateAdapter` sees every row of this section as
     * the same kind.
     */
    override fun getItemViewType(position: Int): Int {
        return type
    }

    /**
     * The caller's list is stored as is, not copied. The whole data set is notified as changed.
     */
    fun setRecVodData(list: MutableList<RecommendVod>) {
        this.recData = list
        // The row count follows the new list's size.
        this.typeCount = list.size
        notifyDataSetChanged()
    }

    /**
     * The first call keeps the caller's list object itself. Later calls clear that same stored
     * object and copy the new items into it. Either way, `typeCount` becomes the stored list's
     * size and every row is redrawn.
     */
    fun setPubDanceData(list: MutableList<PubDanceVod>) {
        if (pubDanceData == null) {
            this.pubDanceData = list
        } else {
            if (pubDanceData!!.isNotEmpty()) {
                pubDanceData!!.clear()
            }
            pubDanceData!!.addAll(list)
        }
        this.typeCount = pubDanceData!!.size
        notifyDataSetChanged()

    }

    /**
     * Appends for paging. The start of the inserted range is the old `typeCount`. For example,
     * with `typeCount` 10 and 5 new items, the list grows to 15 and rows 10 to 14 are notified as
     * inserted.
     */
    fun addPubDanceData(list: MutableList<PubDanceVod>) {
        if (pubDanceData == null) {
            pubDanceData = mutableListOf()
        }
        val lastCount = typeCount
        this.pubDanceData?.addAll(list)
        this.typeCount = pubDanceData!!.size
        notifyItemRangeInserted(lastCount, list.size)
    }

    /**
     * Same replace rules as `setPubDanceData`: the first call stores the caller's list, and later
     * calls clear and refill it, then `typeCount` is reset and a full redraw is requested.
     */
    fun setResVodData(list: MutableList<ResVod>) {
        if (resVodData == null) {
            this.resVodData = list
        } else {
            if (resVodData!!.isNotEmpty()) {
                resVodData!!.clear()
            }
            resVodData!!.addAll(list)
        }
        this.typeCount = resVodData!!.size
        notifyDataSetChanged()

    }

    /**
     * Appends to `resVodData`, creating it if needed. Only the new range, starting at the previous
     * `typeCount`, is notified, so existing rows are not rebound.
     */
    fun addResVodData(list: MutableList<ResVod>) {
        if (resVodData == null) {
            resVodData = mutableListOf()
        }
        val lastCount = typeCount
        this.resVodData?.addAll(list)
        this.typeCount = resVodData!!.size
        notifyItemRangeInserted(lastCount, list.size)
    }
}
