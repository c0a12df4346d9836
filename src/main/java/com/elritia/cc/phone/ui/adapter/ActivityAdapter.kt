/*
 * Binds each ActivityEntity into a home activity row: poster, name, address, date range, access
 * count and distance. The status label and the registration count are then set by a chain of
 * checks, and each later check can overwrite an earlier one. updateViewCount adds to the access
 * count of the row whose id matches and redraws only that row.
 */
package com.elritia.cc.phone.ui.adapter

import android.view.View

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.ActivityEntity

import kotlinx.android.synthetic.main.layout_home_activity_item.view.*

class ActivityAdapter : BaseQuickAdapter<ActivityEntity, BaseViewHolder>(
    R.layout.layout_home_activity_item
) {
    override fun convert(holder: BaseViewHolder, item: ActivityEntity) {
        Glide.with(holder.itemView.iv_activity_img)
            .load(item.poster)
            .centerCrop()
            .placeholder(R.drawable.place_holder)
            .into(holder.itemView.iv_activity_img)

        holder.itemView.tv_activity_title.text = item.name
        holder.itemView.tv_activity_address.text = item.address
        val startTime = item.startDate
        val endTime = item.endDate
        holder.itemView.tv_activity_time.text = "${startTime}至${endTime}"
        holder.itemView.tv_activity_peoples.text ="${item.accessNum}"
        holder.itemView.tv_activity_distance.text = item.distance

        // The event counts as full once surplusNum is not above reserveNum. For example,
        // surplusNum 10 and reserveNum 10 gives "报名已满", while 10 and 4 shows "4人已报名" in gold.
        if(item.surplusNum <= item.reserveNum) {
            holder.itemView.tv_activity_state.text = "报名已满"
            holder.itemView.tv_activity_view_count.visibility = View.VISIBLE
            holder.itemView.tv_activity_view_count.setTextColor(ColorUtils.getColor(R.color.black))
            holder.itemView.tv_activity_view_count.text = "报名已满"
        }else{
            holder.itemView.tv_activity_view_count.setTextColor(ColorUtils.getColor(R.color.text_golden))
            holder.itemView.tv_activity_view_count.visibility = View.VISIBLE
            holder.itemView.tv_activity_view_count.text = "${item.reserveNum}人已报名"
        }

        // The DIC_2 status overrides the full and count display: it shows "直接前往" and hides the
        // count entirely.
        if(item.status == "ACTIVITY_AVAILABLE_TYPE_DIC_2"){
            holder.itemView.tv_activity_state.text = "直接前往"
            holder.itemView.tv_activity_view_count.visibility = View.GONE
            holder.itemView.tv_activity_state.setTextColor(ColorUtils.getColor(R.color.base_color))
        }

        // isExpire "1" or "4" shows the sign-up label, but only for items that are not DIC_2.
        if(item.isExpire == "1" || item.isExpire == "4"){
            if(item.status != "ACTIVITY_AVAILABLE_TYPE_DIC_2") {
                holder.itemView.tv_activity_state.text = "立即报名"
                holder.itemView.tv_activity_state.setTextColor(ColorUtils.getColor(R.color.base_color))
            }
        }

        // This check runs last, so it wins over all the others. An item that is DIC_2 with
        // isExpire "2" ends up showing "已结束" in grey.
        if(item.isExpire == "2"){
            holder.itemView.tv_activity_state.text = "已结束"
            holder.itemView.tv_activity_state.setTextColor(ColorUtils.getColor(R.color.text_grey))
        }
    }

    // Matches by comparing the item id as a string. The return leaves the whole method at the
    // first match, so at most one row changes. With no match, every index is logged and nothing is
    // updated.
    fun updateViewCount(resId: String,count: Int){
        data?.let {
            it.forEachIndexed { index, activity ->
                if(activity.id.toString() == resId) {
                    activity.accessNum = activity.accessNum + count
                    notifyItemChanged(index)
                    return
                }else{
                    LogUtils.i("查找第："+ index)
                }
            }
        }
    }
}
