/*
 * Handles a tap on one item in the ll_add_hx row. It asks the activity to start playing that
 * page's path, resets every item in the row to unhighlighted, then highlights the tapped item's
 * image. It also swaps which panels are shown and clears the highlight from live_zbkc_image. The
 * image and panel arrive in Ref.ObjectRef holders, so the listener uses whatever they hold at tap
 * time.
 */
package com.elritia.cc.phone.ui.activity.live

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.Pages

import kotlin.jvm.internal.Ref

internal class DjwTabClickListener(private val date: Pages, private val zbkcImage: Ref.ObjectRef<ImageView>,private val showOtherdjw: Ref.ObjectRef<LinearLayout>, private val activity: LiveNewNewDetailActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.initNewPlay(date.path!!)
        val ll_add_hx_count = activity.findViewById<LinearLayout>(R.id.ll_add_hx).childCount
        // 重置所有选项的背景和内边距
        for (i in 0 until ll_add_hx_count) {
            val child: View = activity.findViewById<LinearLayout>(R.id.ll_add_hx).getChildAt(i)
            child.findViewById<ImageView>(R.id.live_djw_live_image).setBackgroundResource(R.color.transparent)
            child.findViewById<ImageView>(R.id.live_djw_live_image).setPadding(0,0,0,0)
            child.findViewById<View>(R.id.bright_v).setVisible()
        }
        // The highlight is a bordered background plus 2px padding on each side, so the border
        // shows around the picture.
        zbkcImage.element.setBackgroundResource(R.drawable.live_hx_bg)
        zbkcImage.element.setPadding(2,2,2,2)
        showOtherdjw.element.setGone()
        activity.findViewById<LinearLayout>(R.id.djw_play_bfz).setGone()
        activity.findViewById<LinearLayout>(R.id.show_other_djw).setVisible()
        activity.findViewById<RatioImageView>(R.id.live_zbkc_image).setPadding(0,0,0,0)
        activity.findViewById<RatioImageView>(R.id.live_zbkc_image).setBackgroundResource(R.color.transparent)
    }
}
