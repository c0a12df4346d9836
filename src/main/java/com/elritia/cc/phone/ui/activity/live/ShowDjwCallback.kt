/*
 * Builds the horizontal ll_add_djw strip from a DjwEntity response. On success it clears the strip
 * and inflates one live_djw_adapter item per returned resource, showing its poster and name, with
 * a click that opens the linked resource and closes the activity. On failure it hides the strip,
 * and hides the whole more_live_ll section only when the live bean has no pages.
 */
package com.elritia.cc.phone.ui.activity.live

import android.view.LayoutInflater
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

internal class ShowDjwCallback(
    private val activity: LiveNewDetailActivity,
    private val liveBean: LiveNewBean
) : (BaseResponse<DjwEntity>) -> Unit {

    override fun invoke(it: BaseResponse<DjwEntity>) {
        if (it.isSuccess) {
            activity.findViewById<LinearLayout>(R.id.more_live_ll).setVisible()//大家玩
            activity.findViewById<LinearLayout>(R.id.ll_add_djw).setVisible()//大家玩内容
            //大家玩
            activity.findViewById<LinearLayout>(R.id.ll_add_djw).removeAllViews()
            for (ask in it.data!!.returnData) {
                val view =
                    LayoutInflater.from(activity).inflate(R.layout.live_djw_adapter, null)
                val text = view.findViewById<TextView>(R.id.djw_name)
                val imageView = view.findViewById<ImageView>(R.id.djw_pic)
                BitmapHelp.displayImage(
                    ask.poster,
                    imageView,
                    R.drawable.place_holder,
                    true,
                    5.dp2px()
                )
                text.text = ask.resName
                view.setOnClickListener {
                    val resourceTypeDic = ask.resourceTypeDic
                    val linkedResId = ask.linkedResId
                    // An item without linkedResId is still clickable but does nothing.
                    if (linkedResId != null) {
                        JumpUtil.startWebViewActivity(
                            activity,
                            resourceTypeDic,
                            linkedResId.toString(),
                            "",
                            null,
                            ""
                        )
                        // The detail activity finishes after launching the resource, so going back
                        // does not return to this screen.
                        activity.finish()
                    }
                }

                val linearParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // Each item is wrap_content in both directions, with a 10dp right margin
                // separating it from the next one.
                linearParams.setMargins(0, 0, 10.dp2px(), 0)
                view.layoutParams = linearParams
                activity.findViewById<LinearLayout>(R.id.ll_add_djw).addView(view)
            }
        } else {
            activity.findViewById<LinearLayout>(R.id.ll_add_djw).setGone()//大家玩内容
            // page must be non-null here. When it has entries, more_live_ll stays visible for them
            // even though the strip itself is hidden.
            if (liveBean.page!!.isEmpty()) {
                activity.findViewById<LinearLayout>(R.id.more_live_ll).setGone()//大家玩
            }
        }
    }
}
