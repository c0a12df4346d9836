/*
 * Draws a row of category tabs. The tab at selectPosition gets the accent text colour and a
 * visible underline, and the other tabs get plain text with the underline hidden through
 * setInVisible. Changing selectPosition redraws every tab.
 */
package com.elritia.cc.phone.ui.adapter.activity

import android.annotation.SuppressLint
import android.widget.TextView
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welberel.library_base.util.setInVisible
import com.welberel.library_base.util.setVisible
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.calendar.TypeBean

class ActivityTypeAdapter :
    BaseQuickAdapter<TypeBean, BaseViewHolder>(R.layout.item_calendar_activity_list_type) {
    /**
     * Index of the highlighted tab. The setter redraws all items, so styles always follow the
     * latest value.
     */
    var selectPosition = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: TypeBean) {
        val tvType = holder.getView<TextView>(R.id.tv_type)
        val vLine = holder.getView<View>(R.id.v_line)
        tvType.text = item.category_name
        // Matches on layout position, so inserting or removing tabs shifts which category looks
        // selected.
        if (holder.layoutPosition == selectPosition) {
            tvType.setTextColor(context.resources.getColor(R.color.color_AD3A28))
            vLine.setVisible()
        } else {
            tvType.setTextColor(context.resources.getColor(R.color.color_030303))
            vLine.setInVisible()
        }
    }

    /**
     * The JVM name "selectAt" avoids a signature clash with the generated setSelectPosition(int)
     * property setter.
     */
    @JvmName("selectAt")
    fun setSelectPosition(selectPosition: Int) {
        // This assignment runs the custom setter, which already redraws the tabs.
        this.selectPosition = selectPosition
        notifyDataSetChanged()
    }
}
