/*
 * Shows up to four poster images and a more link, each opening a web page under HttpUrls.GDJH5Url;
 * setList binds images to items by index.
 */
package com.elritia.cc.phone.ui.widget.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.HomeGDJBean
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.ui.activity.WebViewActivity
import com.elritia.cc.phone.util.BitmapHelp

class HomeGDJView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_home_gdj, this, true)
        findViewById<TextView>(R.id.moreTxv).setOnClickListener {
            WebViewActivity.startWebViewActivity(
                context,
                HttpUrls.GDJH5Url + "#/",
                "文采绘"
            )
        }
    }

    /**
     * Lazy, so the lookups run only after init has inflated the layout.
     */
    private val imgs: Array<ImageView> by lazy {
        arrayOf(
            findViewById(R.id.img1),
            findViewById(R.id.img2),
            findViewById(R.id.img3),
            findViewById(R.id.img4),
        )
    }

    fun setList(list: List<HomeGDJBean>?) {
        // A null list does nothing; items past the fourth are dropped by getOrNull, and slots
        // beyond a shorter list keep their earlier image and click listener.
        list?.forEachIndexed { index, bean ->
            imgs.getOrNull(index)?.run {
                BitmapHelp.displayImage(bean.appPosterUrl, this)
                setOnClickListener {
                    // The page title falls back to 文采绘 when the item has no title.
                    WebViewActivity.startWebViewActivity(
                        this@HomeGDJView.context,
                        HttpUrls.GDJH5Url + "#/ResourcesDetail?id=" + bean.resId,
                        bean.title ?: "文采绘"
                    )
                }
            }
        }
    }
}
