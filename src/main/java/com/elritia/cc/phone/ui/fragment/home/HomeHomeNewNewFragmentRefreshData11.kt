/*
 * Applies one fetched result, held in a shared Ref cell, to the fragment's home views: it hides or
 * shows the section's lists, wires the show_hzzq link, then ends the pull-to-refresh whichever
 * branch ran.
 */
package com.elritia.cc.phone.ui.fragment.home

import android.widget.TextView
import com.elritia.cc.phone.ui.activity.WebViewActivity
import androidx.recyclerview.widget.RecyclerView
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.home.BannerNewListBean
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class HomeHomeNewNewFragmentRefreshData11(
    private val fragment: HomeHomeNewNewFragment,
    private val hzzqListBean: Ref.ObjectRef<Any?>
) : Lambda<Unit>(1), Function1<Unit, Unit> {

    /**
     * Every lookup uses view!!, so this must run while the fragment still has its view, or it
     * throws.
     */
    override fun invoke(it: Unit) {
            // An empty cell hides both lists; a non-null value must be a BannerNewListBean or the
            // cast below throws.
            if (hzzqListBean.element == null) {
                fragment.view!!.findViewById<RecyclerView>(R.id.three_recyclerView)?.setGone()
                fragment.view!!.findViewById<RecyclerView>(R.id.four_dfzq_recyclerView)?.setGone()
            } else {
                val returnData =
                    (hzzqListBean.element as BannerNewListBean?)?.returnData
                // A bean without returnData is treated like an empty cell.
                if (returnData == null) {
                    fragment.view!!.findViewById<RecyclerView>(R.id.three_recyclerView)?.setGone()
                    fragment.view!!.findViewById<RecyclerView>(R.id.four_dfzq_recyclerView)?.setGone()
                } else {
                    fragment.view!!.findViewById<RecyclerView>(R.id.three_recyclerView)?.setVisible()
                    fragment.initHzzq(returnData)
                    fragment.view!!.findViewById<TextView>(R.id.show_hzzq)!!.setOnClickListener {
                        // The link opens the first entry; on an empty list getOrNull(0) yields
                        // null, so URL and title fall back to "".
                        WebViewActivity.startWebViewActivity(
                            fragment.requireActivity(),
                            returnData.getOrNull(0)?.columnUrl ?: "",
                            returnData.getOrNull(0)?.columnName ?: ""
                        )
                    }
                }
            }
            // Reached from every branch, so the indicator closes even when lists are hidden; 2000
            // is SmartRefreshLayout's delay in milliseconds.
            fragment.view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh(2000)
        }
}
