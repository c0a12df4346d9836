/*
 * Applies a page of comments to the live detail screen. It shows the total count, reveals the
 * comment list and hides the placeholder layout. It then appends to the activity's pinglunList
 * only the comments newer than the last one it already holds. This round's additions are collected
 * in pinglunAddList, handed to the adapter, and the list position is refreshed afterwards.
 */
package com.elritia.cc.phone.ui.activity.live

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.PinglEntity

internal class PinglunResultCallback(private val callback: ShowDataCallback4) :
    (BaseResponse<PinglEntity>) -> Unit {

    override fun invoke(it: BaseResponse<PinglEntity>) {
        if (it.isSuccess) {
            it.data!!.returnData?.run {
                callback.activity.findViewById<TextView>(R.id.text_pl_num)
                    .text = "(${it.data!!.totalRow})"
                callback.activity.findViewById<RecyclerView>(R.id.show_pinglun_recyler)
                    .visibility = View.VISIBLE
                callback.activity.findViewById<LinearLayout>(R.id.show_ll_show)
                    .visibility = View.GONE
                val list = it.data!!.returnData
                callback.activity.pinglunAddList.clear()
                if (callback.activity.pinglunList.size != 0) {
                    val id =
                        callback.activity.pinglunList[callback.activity.pinglunList.size - 1].id
                    // The page is walked from its end, so items are appended in reverse of
                    // response order. For example, with a last stored id of 5 and page ids [8, 6,
                    // 4], 6 and then 8 are added and 4 is skipped. If the last stored id is null,
                    // nothing is added.
                    for (i in list.indices.reversed()) {
                        if (id != null && id < list[i]!!.id!!) {
                            callback.activity.pinglunList.add(list[i])
                            callback.activity.pinglunAddList.add(list[i])
                        }
                    }
                } else {
                    for (i in list.indices.reversed()) {
                        callback.activity.pinglunList.add(list[i])
                        callback.activity.pinglunAddList.add(list[i])
                    }
                }
                // The adapter receives only this round's additions, not the whole pinglunList.
                callback.activity.liveCommentAdapter.updateData(callback.activity.pinglunAddList)
                callback.activity.initPunglunPostion()
            }
        }
    }

}
