/*
 * Shows watch records as cards in a two-column vlayout grid. In edit mode each card shows a
 * checkbox that adds or removes the record id in selectedIds. Records come in through setNewData,
 * and selection changes through the checkbox, selectAll and clearAllSelect. deleteSelectedItem
 * removes the chosen records, and selectedIds_2 turns the selection into text. Changes to the list
 * or selection end with notifyDataSetChanged, so every bound checkbox is redrawn from selectedIds.
 * isEdit is only read during binding, so a caller that changes it must refresh the adapter.
 */
package com.elritia.cc.phone.ui.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.WatchRecord
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.util.CommonUtils
import com.elritia.cc.phone.util.JumpUtil

class WatchRecordAdapter : DelegateAdapter.Adapter<WatchRecordAdapter.WatchRecordViewHolder>() {

    /**
     * Backing list for every position. setNewData fills this same list in place rather than
     * replacing it.
     */
    var recordList: MutableList<WatchRecord> = mutableListOf()

    var isEdit = false

    /**
     * Holds record ids, not positions. Binding and deletion both match cards by id.
     */
    var selectedIds = mutableListOf<Int>()


    interface OnItemSelectListener {
        // selectCount is the size of selectedIds, and isAll is true when that size equals the item
        // count.
        fun onItemSelected(item: Any, position: Int, selectCount: Int, isAll: Boolean)
    }

    var onItemSelectListener: OnItemSelectListener? = null
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): WatchRecordViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val rootView: View = LayoutInflater.from(parent.context).inflate(R.layout.layout_watch_record_item, parent, false)
        return WatchRecordViewHolder(rootView)
    }

    override fun getItemCount(): Int {
        return recordList.size
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val columnNum = 2
        // Two columns with a 10dp outer margin and 10dp gaps in both directions.
        val gridLayoutHelper = GridLayoutHelper(columnNum)
        val paddingV = SizeUtils.dp2px(10f)
        gridLayoutHelper.setMargin(paddingV, paddingV, paddingV, paddingV)
        gridLayoutHelper.vGap = paddingV
        gridLayoutHelper.hGap = paddingV
        // With auto expand off, a single record in the last row keeps one column's width and is
        // not stretched across the row.
        gridLayoutHelper.setAutoExpand(false)
        return gridLayoutHelper
    }

    override fun onBindViewHolder(holder: WatchRecordViewHolder, position: Int) {
        val watchRecord = recordList[position]
        // A non-blank zijihaibao is used as is. Otherwise file_root goes through
        // HttpUrls.getRealUrl, with a fixed fallback URL when file_root is empty. isTrimEmpty
        // treats a whitespace-only value as missing.
        val imgUrl = if (StringUtils.isTrimEmpty(watchRecord.zijihaibao)) {
            HttpUrls.getRealUrl(
                if (TextUtils.isEmpty(watchRecord.file_root)) {
                    "https://app.placeholder-host.example/img/placeholder.png"
                } else {
                    watchRecord.file_root
                }
            )
        } else {
            watchRecord.zijihaibao
        }

//      图片
        Glide.with(holder.itemView)
            .load(imgUrl)
            .centerCrop()
            .placeholder(R.drawable.place_holder)
            .into(holder.itemView.findViewById<RatioImageView>(R.id.iv_img))
//      标题
        holder.itemView.findViewById<TextView>(R.id.title).text = watchRecord.resName2
//      观看时长
        holder.itemView.findViewById<TextView>(R.id.time).text = if (watchRecord.isPlayed == 1) "已看完" else CommonUtils.cal(watchRecord.play_length)
//      是否编辑状态
        if (isEdit) {
//          显示checkerBox
            holder.itemView.findViewById<CheckBox>(R.id.checkbox).visibility = View.VISIBLE
//          false 正常，true 选中
            if (selectedIds.isEmpty()) {
                // The checked state is always set again because recycled holders keep the state of
                // the record they showed before.
                holder.itemView.findViewById<CheckBox>(R.id.checkbox).isChecked = false
            } else {
                holder.itemView.findViewById<CheckBox>(R.id.checkbox).isChecked = selectedIds.contains(watchRecord.id)
            }

            // Toggles this record's id, redraws all cards, then reports the new count. For
            // example, 2 of 5 ids selected plus one click gives selectCount 3 and isAll false.
            holder.itemView.findViewById<CheckBox>(R.id.checkbox).setOnClickListener {
                if (selectedIds.contains(watchRecord.id)) {
                    selectedIds.remove(watchRecord.id)
                } else {
                    selectedIds.add(watchRecord.id)
                }
                notifyDataSetChanged()
                onItemSelectListener?.onItemSelected(
                    watchRecord,
                    position,
                    selectedIds.size,
                    selectedIds.size == itemCount
                )
            }
        } else {
//          不是编辑状态
            holder.itemView.findViewById<CheckBox>(R.id.checkbox).visibility = View.GONE
        }

        // Single debouncing drops repeated taps in quick succession, so one tap opens one web
        // page.
        ClickUtils.applySingleDebouncing(holder.itemView) { v: View ->
            JumpUtil.startWebViewActivity(
                v.context,
                watchRecord.resourceTypeDic,
                watchRecord.logic_resource_id.toString()
            )
        }
    }

    class WatchRecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    //    加载数据
    fun setNewData(list: List<WatchRecord>?) {
        /**
         * A null or empty argument leaves the adapter empty, since the old records are always
         * cleared first.
         */
        if (recordList.isNotEmpty()) {
            recordList.clear()
        }
        if (list?.isNotEmpty() == true) {
            recordList.addAll(list)
        }
        notifyDataSetChanged()
    }

    /**
     * Clears first so ids are not added twice, then adds the id of every current record.
     */
    fun selectAll() {
        if (selectedIds.isNotEmpty()) {
            selectedIds.clear()
        }
        if (recordList.isNotEmpty()) {
            for (item in recordList) {
                selectedIds.add(item.id)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Only refreshes when something was selected, so calling it with no selection does no redraw.
     */
    fun clearAllSelect() {
        if (selectedIds.isNotEmpty()) {
            selectedIds.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * Joins the ids with commas; for example, ids 3 and 7 give "3,7". Empty text is returned when
     * nothing is selected.
     */
    val selectedIds_2: String get() {
        return if (selectedIds.isEmpty()) {
            ""
        } else {
            selectedIds.joinToString(separator = ",")
        }
    }

    /**
     * For each selected id, removes the first record with that id. The break stops the inner loop
     * right after the removal, so iteration never continues over a list it has just changed.
     */
    fun deleteSelectedItem() {
        if (selectedIds.isNotEmpty()) {
            for (id in selectedIds) {
                for (item in recordList) {
                    if (id == item.id) {
                        recordList.remove(item)
                        break
                    }
                }
            }
            selectedIds.clear()
            notifyDataSetChanged()
        }
    }

}
