/*
 * Binds one ranked card per GDJBean: a rank badge and number, a poster image, the title and a view
 * count. A tap bumps the count both on screen and in the bean, then opens the bean's appLink in
 * the web view. The badge depends only on the position passed in, so the ranking follows list
 * order.
 */
package com.elritia.cc.phone.ui.adapter.home.gdj

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.welberel.library_base.util.emptyOr
import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.GDJBean
import com.elritia.cc.phone.ui.activity.WebViewActivity
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.dp2px
import com.mx.welronia.anytype.BaseTypeAdapt

class CountryAdapter : BaseTypeAdapt<GDJBean>() {
    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.layout_gdj_country_item, parent, false)
    }

    override fun bindView(position: Int, itemView: View, record: GDJBean) {
        // Positions 0 and 1 each get their own badge icon, and every later position shares a third
        // one. The label is always position plus one, so position 4 shows 5.
        when (position) {
            0 -> {
                itemView.findViewById<ImageView>(R.id.show_pm).background =
                    itemView.context.getDrawable(R.mipmap.icon_read_top_one)
                itemView.findViewById<TextView>(R.id.show_txt_pm).text = (position + 1).toString()
            }
            1 -> {
                itemView.findViewById<ImageView>(R.id.show_pm).background =
                    itemView.context.getDrawable(R.mipmap.icon_read_book_two)
                itemView.findViewById<TextView>(R.id.show_txt_pm).text = (position + 1).toString()
            }
            else -> {
                itemView.findViewById<ImageView>(R.id.show_pm).background =
                    itemView.context.getDrawable(R.mipmap.icon_read_book_three)
                itemView.findViewById<TextView>(R.id.show_txt_pm).text = (position + 1).toString()
            }
        }
        BitmapHelp.displayImage(
            record.appPosterUrl,
            itemView.findViewById<RatioImageView>(R.id.iv_country_img),
            R.drawable.place_holder,
            true,
            dp2px(10)
        )
        itemView.findViewById<TextView>(R.id.tv_country_name).text = record.title
        // emptyOr is given "0" as its fallback for the count text.
        itemView.findViewById<TextView>(R.id.tv_country_view).text = emptyOr(record.accessNum, "0")
        itemView.setOnClickListener {
            itemView.findViewById<TextView>(R.id.tv_country_view).let {
                // The count is only bumped when the displayed text parses as an Int. For "12",
                // both the label and record.accessNum become "13". Otherwise both are left
                // unchanged and the page still opens.
                it.text.toString().toIntOrNull()?.let { count ->
                    it.text = count.plus(1).toString()
                    // Writing back to the bean keeps the bumped count when this row is rebound
                    // from the same record.
                    record.accessNum = count.plus(1).toString()
                }
            }
            WebViewActivity.startWebViewActivity(itemView.context, record.appLink,"文采绘")
        }
    }
}
