/*
 * Fills one order row per MyOrder: it writes the order number, creation time, resource name,
 * address and head count into text views, turns the resource-type and reservation-status codes
 * into display labels, shows or hides the delete icon by status, and loads the poster with Glide.
 * BaseQuickAdapter calls convert for each bound row, and the adapter keeps no state between rows.
 */
package com.elritia.cc.phone.ui.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.MyOrder
import com.elritia.cc.phone.network.HttpUrls

class MyOrderAdapter : BaseQuickAdapter<MyOrder, BaseViewHolder>(R.layout.layout_my_order_item) {
    override fun convert(holder: BaseViewHolder, item: MyOrder) {
        // A null or empty orderId clears the text explicitly, so a recycled row does not keep the
        // previous order's number.
        if (!TextUtils.isEmpty(item.orderId)) {
            holder.itemView.findViewById<TextView>(R.id.tv_orderId).text = "订单号：${item.orderId}"
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_orderId).text = ""
        }
        holder.itemView.findViewById<TextView>(R.id.createTime).text = item.createTime
        holder.itemView.findViewById<TextView>(R.id.title).text = item.resName
        holder.itemView.findViewById<TextView>(R.id.address).text = item.address
        // The count gets a fixed suffix, so reserveNum 3 shows "3人".
        holder.itemView.findViewById<TextView>(R.id.num).text = "${item.reserveNum}人"
        // Codes not listed here, including null, give an empty label, which also clears text left
        // over from a recycled row.
        val resourceTypeValue = when (item?.resourceTypeDic) {
            "DIC_RESOURCE_TYPE_10" -> "活动室"
            "DIC_RESOURCE_TYPE_9" -> "场馆"
            "DIC_RESOURCE_TYPE_7" -> "活动"
            "DIC_RESOURCE_TYPE_22" -> "服务点单"
            else -> ""
        }
        holder.itemView.findViewById<TextView>(R.id.resourceTypeDic).text = resourceTypeValue
        // Three code families share one label table: RESERVE_STATUS_ codes,
        // CULTURE_ORDER_CONTRACT_ codes and the bare "0" and "1". "0" gets the same label as
        // CULTURE_ORDER_CONTRACT_1, and "1" the same as CULTURE_ORDER_CONTRACT_2.
        val reserveStatusValue = when (item.reserveStatus) {
            "RESERVE_STATUS_0" -> "待审核"
            "RESERVE_STATUS_1" -> "待参加"
            "RESERVE_STATUS_2" -> "未通过"
            "RESERVE_STATUS_3" -> "已参与"
            "RESERVE_STATUS_4" -> "已取消"
            "CULTURE_ORDER_CONTRACT_1" -> "待确认"
            "CULTURE_ORDER_CONTRACT_2" -> "已确认"
            "0" -> "待确认"
            "1" -> "已确认"
            else -> ""
        }
        holder.itemView.findViewById<TextView>(R.id.user_order_status).text = reserveStatusValue
        // The delete icon is hidden only for RESERVE_STATUS_0 and RESERVE_STATUS_1. Every other
        // status, including null or unmapped values, shows it. Both branches set visibility, so a
        // recycled view is always reset.
        if (item.reserveStatus == "RESERVE_STATUS_0" || item.reserveStatus == "RESERVE_STATUS_1") {
            holder.itemView.findViewById<ImageView>(R.id.delete).visibility = View.GONE
        } else {
            holder.itemView.findViewById<ImageView>(R.id.delete).visibility = View.VISIBLE
        }

        // A null or empty posterImgPath loads a fixed fallback image. Otherwise the path goes
        // through HttpUrls.getRealUrl, and the place_holder drawable shows while the image loads.
        val builder = Glide.with(holder.itemView)
            .load(
                if (TextUtils.isEmpty(item.posterImgPath)) {
                    "http://www.app-host.example/img/placeholder.png"
                } else {
                    HttpUrls.getRealUrl(item.posterImgPath ?: "")
                }
            )
            .placeholder(R.drawable.place_holder)
        // The `!!` throws if the row layout has no iv_img view.
        builder.into(holder.itemView.findViewById<RatioImageView>(R.id.iv_img)!!)
    }
}
