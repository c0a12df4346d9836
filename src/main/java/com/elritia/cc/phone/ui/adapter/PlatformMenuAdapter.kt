/*
 * Renders one section of a vlayout DelegateAdapter page: each instance shows either a group title
 * (type 1) or a grid of platform menu entries (type 2), laid out by the LayoutHelper passed in.
 * The constructor fixes the view type and row count, and setTitle or setMenuList must be called
 * before the delegate binds, since binding reads those fields directly. All rows in one instance
 * share the same type, so onCreateViewHolder and onBindViewHolder both branch on it. Tapping a
 * menu entry maps its appurl code to the apply screen, to a review screen with a mode string, or
 * to a toast.
 */
package com.elritia.cc.phone.ui.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.PlatformMenu
import com.elritia.cc.phone.ui.activity.platform.PlatformApplyActivity
import com.elritia.cc.phone.ui.activity.platform.PlatformReviewActivity

class PlatformMenuAdapter(type: Int, count: Int, helper: LayoutHelper) :
    DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Returned for every position by getItemViewType; onCreateViewHolder inflates only for 1 or 2,
     * so any other value leaves view unassigned and throws when it is read.
     */
    var viewType: Int = 0
    /**
     * Row count reported to the delegate; for type 2 it must not exceed the size of menuList,
     * because binding indexes that list by position.
     */
    var viewCount: Int = 0
    var layoutHelper: LayoutHelper? = null
    private var menuList: List<PlatformMenu>? = null
    private var title: String = ""

    fun setMenuList(list: List<PlatformMenu>?) { menuList = list }

    fun setTitle(text: String) { title = text }

    init {
        this.viewType = type
        this.viewCount = count
        this.layoutHelper = helper
    }

    class PlatformMenuViewHolder(view: View, type: Int) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlatformMenuViewHolder {
        lateinit var view: View
        when (viewType) {
            1 -> view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_platform_title_item, parent, false)
            2 -> view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_platform_menu_item, parent, false)
        }
        return PlatformMenuViewHolder(view, viewType)
    }

    override fun getItemCount(): Int {
        return viewCount
    }

    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    override fun onCreateLayoutHelper(): LayoutHelper? {
        return layoutHelper
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            1 -> {
                // An empty title leaves whatever text the layout or a recycled view already shows.
                if (!TextUtils.isEmpty(title)) {
                    holder.itemView.findViewById<TextView>(R.id.tv_group_title).text = title
                }
            }
            2 -> {
                // A null menuList skips binding entirely, leaving image, name and click handler
                // unset for that row.
                menuList?.get(position)?.let { menu ->
                    Glide.with(holder.itemView)
                        .load(menu.appimg)
                        .placeholder(R.drawable.place_holder)
                        .into(holder.itemView.findViewById<ImageView>(R.id.iv_img))
                    holder.itemView.findViewById<TextView>(R.id.tv_name).text = menu.name
                    // Global debouncing suppresses clicks across all views for a short window, not
                    // only repeat taps on this row.
                    ClickUtils.applyGlobalDebouncing(holder.itemView) {
                        handleClickMenu(holder, menu)
                    }
                }
            }
        }
    }

    private fun handleClickMenu(holder: RecyclerView.ViewHolder, item: PlatformMenu) {
        // Each known code opens its screen, and the four review codes differ only in the mode
        // string passed to PlatformReviewActivity; any other value falls to a toast saying the
        // module is not open yet.
        when (item.appurl) {
            "k-1-1-1" -> {
                ActivityUtils.startActivity(PlatformApplyActivity::class.java)
            }
            "k-1-2-1" -> {
                PlatformReviewActivity.startPlatformReview(holder.itemView.context, "apply")
            }
            "k-1-2-2" -> {
                PlatformReviewActivity.startPlatformReview(holder.itemView.context, "upload")
            }
            "k-1-3-1" -> {
                PlatformReviewActivity.startPlatformReview(holder.itemView.context, "wait")
            }
            "k-1-4-1" -> {
                PlatformReviewActivity.startPlatformReview(holder.itemView.context, "my")
            }
            else -> {
                ToastUtils.showShort("该功能模块暂未开放")
            }
        }
    }
}
