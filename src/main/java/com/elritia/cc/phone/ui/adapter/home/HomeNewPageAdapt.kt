/*
 * Drives an endlessly looping set of BannerNewBean cards: getItemCount reports Integer.MAX_VALUE
 * for a non-empty list, and getItem wraps positions by remainder. bindView loads one image per
 * card into a ColorPickImageView and shows the name. It also wires that view's color callback, so
 * that a non-null color both reveals dashImg and is passed on to colorGetListener, which the owner
 * sets through setColorListener.
 */
package com.elritia.cc.phone.ui.adapter.home

import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.home.BannerNewBean
import com.elritia.cc.phone.ui.widget.ColorPickImageView
import com.elritia.cc.phone.util.BitmapHelp

import kotlinx.android.extensions.LayoutContainer

class HomeNewPageAdapt(list: MutableList<BannerNewBean>) : BaseRecycleAdapt<BannerNewBean>(list) {


    private var colorGetListener: ((index: Int?, colorId: Int?) -> Unit)? = null


    override fun getItemViewType(position: Int): Int {
        // Every card uses the same layout, so a single view type is enough.
        return 0;
    }

    override fun getItemCount(): Int = if (list.isNotEmpty()) Integer.MAX_VALUE else list.size

    override fun getItem(position: Int) = list.getOrNull(position % list.size)

    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.adapt_home_new_page, parent, false)
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: BannerNewBean) {
        // Reset to hidden on each bind and shown again only once this card's image reports a
        // non-null color, so a reused view does not keep the previous card's state.
        holder.containerView!!.findViewById<RatioImageView>(R.id.dashImg).setGone()
        //回调图片  颜色信息 背景颜色
        holder.containerView!!.findViewById<ColorPickImageView>(R.id.img).index = position
        holder.containerView!!.findViewById<ColorPickImageView>(R.id.img).setColorListener { index, colorId ->
            if (colorId != null) {
                holder.containerView!!.findViewById<RatioImageView>(R.id.dashImg).setVisible()
                colorGetListener?.invoke(index, colorId)
            }
        }
        //名称
        if (!TextUtils.isEmpty(record.name)){
            // An empty name clears the TextView.
            holder.containerView!!.findViewById<TextView>(R.id.show_name).text = record.name
        } else {
            holder.containerView!!.findViewById<TextView>(R.id.show_name).text = ""
        }

        // dynamicPathApp wins, then dynamicUrl, and poster is used only when both are empty. For
        // example, an empty dynamicPathApp with dynamicUrl set loads dynamicUrl.
        if (TextUtils.isEmpty(record.dynamicPathApp) && TextUtils.isEmpty(record.dynamicUrl)) {
            BitmapHelp.displayImage(record.poster, holder.containerView!!.findViewById<ColorPickImageView>(R.id.img), R.drawable.place_holder, false, 20)
        } else if (!TextUtils.isEmpty(record.dynamicPathApp)) {
            BitmapHelp.displayImage(record.dynamicPathApp, holder.containerView!!.findViewById<ColorPickImageView>(R.id.img), R.drawable.place_holder, false, 20)
        } else {
            BitmapHelp.displayImage(record.dynamicUrl, holder.containerView!!.findViewById<ColorPickImageView>(R.id.img), R.drawable.place_holder, false, 20)
        }
        Log.i("当前名字：", "--------"+record.name)
    }
    fun setColorListener(call: ((index: Int?, colorId: Int?) -> Unit)?) {
        this.colorGetListener = call
    }
}
