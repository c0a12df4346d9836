/*
 * Binds banner pages from BannerNewBean records: bindData picks one image address per page, loads
 * it into the img view of the adapt_home_new_page layout, and wires a tap on that image to the
 * optional mOnSubViewClickListener. The listener is read only when a tap happens, so setting it
 * after pages are bound still takes effect.
 */
package com.elritia.cc.phone.ui.adapter.home

import android.text.TextUtils
import android.view.View

import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.home.BannerNewBean
import com.elritia.cc.phone.util.BitmapHelp
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class BannerNewPageAdapt : BaseBannerAdapter<BannerNewBean>() {
    /**
     * Callback for taps on a page image; position is the holder's adapter position at the moment
     * of the tap.
     */
    fun interface OnSubViewClickListener {
        fun onViewClick(view: View, position: Int)
    }

    var mOnSubViewClickListener: OnSubViewClickListener? = null

    override fun bindData(
        holder: BaseViewHolder<BannerNewBean>?,
        data: BannerNewBean?,
        position: Int,
        pageSize: Int
    ) {
        // Prefer the app-specific dynamic image, then the generic dynamic one, else the poster
        if (TextUtils.isEmpty(data?.dynamicPathApp) && TextUtils.isEmpty(data?.dynamicUrl)){
            // Reached only when both dynamic addresses are null or empty, e.g. dynamicPathApp ""
            // and dynamicUrl null load the poster instead.
            BitmapHelp.displayImage(data?.poster,holder?.findViewById(R.id.img),R.drawable.place_holder,false,20)
        } else if(!TextUtils.isEmpty(data?.dynamicPathApp)){
            BitmapHelp.displayImage(data?.dynamicPathApp,holder?.findViewById(R.id.img),R.drawable.place_holder,false,20)
        } else {
            BitmapHelp.displayImage(data?.dynamicUrl,holder?.findViewById(R.id.img),R.drawable.place_holder,false,20)
        }
        // The listener is looked up inside the click handler, so a tap with no listener set does
        // nothing.
        holder?.setOnClickListener(R.id.img) { view ->
            mOnSubViewClickListener?.let {
                // Reports holder.adapterPosition read at tap time rather than the position
                // argument passed to bindData.
                mOnSubViewClickListener!!.onViewClick(view, holder.adapterPosition)
            }
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.adapt_home_new_page
    }


}
