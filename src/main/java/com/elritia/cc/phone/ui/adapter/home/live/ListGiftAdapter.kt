/*
 * Lists gifts as RecyclerView rows with an image, a title and a score label, and marks one row as
 * selected. bindView compares each row's position with selectPoistion to choose between the
 * selection overlay and the name text. The send button on each row hands that row's GiftBean to
 * the callback stored by setFavClick.
 */
package com.elritia.cc.phone.ui.adapter.home.live

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.GiftBean
import com.elritia.cc.phone.util.BitmapHelp
import kotlinx.android.extensions.LayoutContainer

class ListGiftAdapter(
    list: MutableList<GiftBean>
) : BaseRecycleAdapt<GiftBean>(list) {

    var mOnSubViewClickListener: OnSubViewClickListener? = null
    private var favClickCall: ((item: GiftBean) -> Unit)? = null
    /**
     * Position of the highlighted row; the default of -1 matches no position, so no row starts
     * selected. Changing it does not redraw anything by itself, and the highlight moves only when
     * bindView runs again for the affected rows.
     */
    var selectPoistion: Int = -1


    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context).inflate(
            R.layout.live_gift_adapter,
            parent,
            false
        )
    }


    override fun bindView(position: Int, holder: LayoutContainer, record: GiftBean) {
        val giftImage = holder.containerView!!.findViewById<ImageView>(R.id.gift)
        BitmapHelp.displayImage(record.imageUrl, giftImage, R.drawable.place_holder, false)

        val giftName = holder.containerView!!.findViewById<TextView>(R.id.name)
        giftName.text = record.title

        val giftJifen = holder.containerView!!.findViewById<TextView>(R.id.jifen)
        // The score string is followed by a fixed label in the same text view.
        giftJifen.text = record.scoreNum +"积分"


        // Both branches set both views because rows are reused, so setting only one side could
        // leave an earlier row's overlay or hidden name on screen.
        if (position == selectPoistion) {
            //对点击的item进行显示
            holder.containerView!!.findViewById<ConstraintLayout>(R.id.select_status).visibility=View.VISIBLE
            holder.containerView!!.findViewById<TextView>(R.id.name).visibility=View.GONE

        } else {
            holder.containerView!!.findViewById<ConstraintLayout>(R.id.select_status).visibility=View.GONE
            holder.containerView!!.findViewById<TextView>(R.id.name).visibility=View.VISIBLE
        }
        val sendGift = holder.containerView!!.findViewById<TextView>(R.id.send_gift)
        sendGift.setOnClickListener {
            favClickCall?.invoke(record)
        }

    }

    interface OnSubViewClickListener {
        fun onViewClick(giftBean: GiftBean, position: Int)
    }

    fun setFavClick(call: (item: GiftBean) -> Unit) {
        this.favClickCall = call
    }

}
