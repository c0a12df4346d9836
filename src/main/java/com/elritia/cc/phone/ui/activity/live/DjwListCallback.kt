/*
 * Fills the activity's horizontal strip of related items from a list response. On success it shows
 * the container, clears any earlier children and inflates one tappable card per entry, each with a
 * poster and a name. On failure it hides the strip, and also hides the outer section when the bean
 * has no pages. Tapping a card opens the linked resource in a web view and closes the current
 * screen.
 */
package com.elritia.cc.phone.ui.activity.live

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.welberel.library_base.network.BaseResponse
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.DjwEntity
import com.elritia.cc.phone.bean.LiveNewBean
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.JumpUtil
import com.elritia.cc.phone.util.dp2px

internal class DjwListCallback(private val activity: LiveNewNewDetailActivity, private val bean: LiveNewBean) : (BaseResponse<DjwEntity>) -> Unit {
    override fun invoke(it: BaseResponse<DjwEntity>) {
        if (it.isSuccess()) {
            activity.findViewById<LinearLayout>(R.id.more_live_ll).setVisible()
            activity.findViewById<LinearLayout>(R.id.ll_add_djw).setVisible()
            // The strip is cleared before adding, so a repeated response replaces the cards
            // instead of appending duplicates.
            activity.findViewById<LinearLayout>(R.id.ll_add_djw).removeAllViews()
            it.data!!.returnData.forEachIndexed { _, liveDjw ->
                val linearLayout = LayoutInflater.from(activity).inflate(R.layout.live_djw_adapter, null)// 动态加载
                val textView = linearLayout.findViewById<TextView>(R.id.live_djw_live_name)
                val imageView = linearLayout.findViewById<ImageView>(R.id.live_djw_live_image)
                BitmapHelp.displayImage(liveDjw.poster, imageView, R.drawable.place_holder, true, dp2px(5))
                textView.text = liveDjw.resName
                linearLayout.setOnClickListener {
                    val indexType = liveDjw.resourceTypeDic
                    val linkedId = liveDjw.linkedResId
                    // Entries without a linked id stay tappable but do nothing.
                    if (linkedId != null) {
                        JumpUtil.startWebViewActivity(activity, indexType, linkedId.toString(), "", null, "")
                        activity.finish()
                    }
                }
                val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);//设置布局参数
                // Only a right margin of 10dp is set, which spaces the cards apart along the row.
                layoutParams.setMargins(0, 0, dp2px(10), 0); //4个参数按顺序分别是左上右下
                linearLayout.layoutParams = layoutParams
                activity.findViewById<LinearLayout>(R.id.ll_add_djw).addView(linearLayout)
            }
        } else {
            activity.findViewById<LinearLayout>(R.id.ll_add_djw).setGone()
            // The outer section is hidden only when this response failed and the bean's page list
            // is also empty; otherwise its visibility is left as it was.
            if (bean.page!!.isEmpty()) {
                activity.findViewById<LinearLayout>(R.id.more_live_ll).setGone()
            }
        }
    }
}
