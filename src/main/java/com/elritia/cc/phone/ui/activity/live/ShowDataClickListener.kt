/*
 * Click handler that starts playback of the chosen page's path and switches the live screen into
 * its playing state. Every child row of ll_add_hx is reset to the same playing-state views. The
 * banner held in the shared Refs is shown and its background animation started, and the "more
 * live" views are swapped.
 */
package com.elritia.cc.phone.ui.activity.live

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.Pages
import kotlin.jvm.internal.Ref

internal class ShowDataClickListener(
    private val pages: Pages,
    private val djwPlayBfz: Ref.ObjectRef<Any?>,
    private val dhZbz: Ref.ObjectRef<Any?>,
    private val showOtherdjw: Ref.ObjectRef<Any?>,
    private val activity: LiveNewDetailActivity
) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.apply {
            // pages.path must be non-null; a null path throws before any view is changed.
            initPlay(pages.path!!)
            val childCount = findViewById<LinearLayout>(R.id.ll_add_hx)
                .childCount
            // Each row gets the same change, so no row keeps a different state from an earlier
            // selection.
            for (i in 0 until childCount) {
                val childAt = findViewById<LinearLayout>(R.id.ll_add_hx).getChildAt(i)
                childAt.findViewById<View>(R.id.show_xhvieworgone)
                    .setGone()
                childAt.findViewById<View>(R.id.zbz_port)
                    .setVisible()
            }
            (djwPlayBfz.element as LinearLayout).setVisible()
            (dhZbz.element as ImageView).background.run {
                this as AnimationDrawable
                start()
            }
            //更多直播
            (showOtherdjw.element as LinearLayout).setGone()
            findViewById<LinearLayout>(R.id.djw_play_bfz).setGone()
            (findViewById<LinearLayout>(R.id.show_other_djw)).setVisible()
            findViewById<TextView>(R.id.show_more_zb).setGone()
        }
    }
}
