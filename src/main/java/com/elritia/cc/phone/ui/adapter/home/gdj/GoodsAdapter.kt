/*
 * Renders GDJBean goods as cards for a typed list adapter. Each card sizes its image to half the
 * screen, fills in the name and two prices, and opens a web page when tapped. bindView does all
 * the sizing, text and listener work on every bind, while createItem only inflates the layout. The
 * click path builds a link with JumpUtil.gdjWebUrl. From type, akouling and resType it then
 * decides whether to prefix the link, use it as given, or open nothing.
 */
package com.elritia.cc.phone.ui.adapter.home.gdj

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ScreenUtils
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.GDJBean
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.ui.activity.WebViewActivity
import com.elritia.cc.phone.util.dp2px
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.JumpUtil
import com.mx.welronia.anytype.BaseTypeAdapt

class GoodsAdapter(private val context:FragmentActivity) : BaseTypeAdapt<GDJBean>() {

    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): View {
        val inflater1 = LayoutInflater.from(parent.context)
        return inflater1.inflate(R.layout.layout_gdj_goods_item, parent, false)
    }

    override fun bindView(position: Int, itemView: View, record: GDJBean) {
        // Image width is half the screen less 10dp, for example 1080 / 2 - 30 = 510px at density
        // 3, and the whole card takes the same width.
        val widthImg =
            ScreenUtils.getScreenWidth() / 2 - dp2px(10)
        itemView.findViewById<ImageView>(R.id.iv_goods_img).layoutParams.width = widthImg
        // Height keeps a 311:366 ratio to the width, so 510 gives 510 * 311 / 366 = 433px after
        // integer truncation.
        itemView.findViewById<ImageView>(R.id.iv_goods_img).layoutParams.height = widthImg * 311 / 366
        itemView.layoutParams.width = widthImg

        BitmapHelp.displayImage(
            record.appPosterUrl,
            itemView.findViewById(R.id.iv_goods_img),
            R.drawable.place_holder,
            false,
            dp2px(10)
        )

        itemView.findViewById<TextView>(R.id.tv_goods_name).setText(record.title)
        itemView.findViewById<TextView>(R.id.tv_goods_price).setText(record.priceXyj)
        // An empty or null priceYkj shows the fixed fallback text, and any other value gets the ¥
        // prefix. tv_goods_price shows priceXyj unchanged.
        itemView.findViewById<TextView>(R.id.tv_goods_discount).setText(if (TextUtils.isEmpty(record.priceYkj)) "待议" else "¥" + record.priceYkj)
        // A new listener is set on each bind so that it captures the record currently bound to
        // this view.
        itemView.setOnClickListener(object:View.OnClickListener {
            override fun onClick(view: View) {
                val pvUrl = JumpUtil.gdjWebUrl(record)
                var url = pvUrl

                // For any type other than 1, the generated link is treated as a path under
                // HttpUrls.GDJH5Url. Type 1 keeps the link as JumpUtil returned it.
                if (record.type != 1) {
                    url = HttpUrls.GDJH5Url + pvUrl
                } else {
                    // For type 1 with a non-empty akouling other than "2" and a resType of
                    // "product", the listener returns before the web view starts, so the tap opens
                    // nothing.
                    if (record.akouling.isNullOrEmpty().not() && record.akouling != "2") {
                        if (record.resType == "product") {
                            val koulingContent = record.kouling
                            if ((record.akouling == "3" || record.akouling == "1" || record.akouling == "4")) {
                            }
                            return
                        }
                    }

                }


                WebViewActivity.startWebViewActivity(
                    itemView.context,
                    url,
                    "文采绘"
                )
            }
        })
    }

    /**
     * Reports a span size of 2 to the base adapter.
     */
    override fun getSpanSize(): Int {
        return 2
    }
}
