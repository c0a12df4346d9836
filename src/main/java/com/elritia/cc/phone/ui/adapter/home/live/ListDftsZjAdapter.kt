/*
 * Binds DftsNewZjBean records into RecyclerView rows that each show a poster, a title, a praise
 * total and a visit count. createItem inflates one row layout, and bindView fills it from the
 * record at that position by looking up each child view by id on every bind. A tap on the row
 * container passes the bound record to the callback given to setFavClick, so taps do nothing until
 * that callback is set.
 */
package com.elritia.cc.phone.ui.adapter.home.live

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.live.DftsNewZjBean
import com.elritia.cc.phone.bean.home.live.DftsZjBean
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.dp2px
import kotlinx.android.extensions.LayoutContainer

class ListDftsZjAdapter(
    list: MutableList<DftsNewZjBean>
) : BaseRecycleAdapt<DftsNewZjBean>(list) {

    var mOnSubViewClickListener: OnSubViewClickListener? = null
    /**
     * Assigned only through setFavClick; while it is null, the safe call in the click listener
     * skips row taps.
     */
    private var favClickCall: ((item: DftsNewZjBean) -> Unit)? = null
    var selectPoistion: Int = -1


    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context).inflate(
            R.layout.live_dfts_zj_dialog_adapter,
            parent,
            false
        )
    }


    override fun bindView(position: Int, holder: LayoutContainer, record: DftsNewZjBean) {
        val ivZjPic = holder.containerView!!.findViewById<RatioImageView>(R.id.image_zj_bg)
        BitmapHelp.displayImage(record.poster, ivZjPic, R.drawable.place_holder, true, dp2px(5))

        // The subtitle wins when present, and an empty or null subtitle falls back to res_name, so
        // the title view is rewritten on every bind.
        if(!TextUtils.isEmpty(record.subtitle)){
            val textZjTitle = holder.containerView!!.findViewById<TextView>(R.id.text_zj_title)
            textZjTitle.text = record.subtitle
        }else{
            val textZjTitle = holder.containerView!!.findViewById<TextView>(R.id.text_zj_title)
            textZjTitle.text = record.res_name
        }
        val textZjDz = holder.containerView!!.findViewById<TextView>(R.id.text_zj_dz)
        textZjDz.text = record.totalPraise
        val textZjEye = holder.containerView!!.findViewById<TextView>(R.id.text_zj_eye)
        textZjEye.text = record.visitNumStr

        val constrainLayoutItem = holder.containerView!!.findViewById<ConstraintLayout>(R.id.item_click)
        // The lambda captures this bind's record, so when a recycled row is rebound its listener
        // is replaced by one that points at the new record.
        constrainLayoutItem.setOnClickListener {
            favClickCall?.invoke(record)
        }

    }

    interface OnSubViewClickListener {
        fun onViewClick(giftBean: DftsZjBean, position: Int)
    }

    fun setFavClick(call: (item: DftsNewZjBean) -> Unit) {
        this.favClickCall = call
    }

}
