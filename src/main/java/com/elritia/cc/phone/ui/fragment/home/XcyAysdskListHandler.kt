/*
 * Binds the list that a loader left in the shared cell to a two-column grid, then ends the
 * refresh. Both the data cell and the view cell are read only when invoke runs, so each must be
 * set beforehand.
 */
package com.elritia.cc.phone.ui.fragment.home

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.talent.ZbkcListBean
import com.elritia.cc.phone.ui.adapter.home.talent.XcyAyskAdapter
import com.elritia.cc.phone.util.JumpUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlin.jvm.internal.Ref

class XcyAysdskListHandler(private val aysdskListBean: Ref.ObjectRef<ZbkcListBean?>, private val view: Ref.ObjectRef<View>, private val fragment: LearnTalentNewFragment) : Function1<Unit, Unit> {
    override fun invoke(it: Unit) {
        // With no returnData the grid is left untouched, but the refresh below still finishes.
        aysdskListBean.element?.returnData?.let { it1 ->
            view.element.findViewById<RecyclerView>(R.id.recyler_xcy_mldsk).layoutManager = GridLayoutManager(fragment.requireContext(), 2)
            val bjjAdapter = XcyAyskAdapter(it1)
            view.element.findViewById<RecyclerView>(R.id.recyler_xcy_mldsk).adapter = bjjAdapter
            bjjAdapter.setItemClick { position, item ->
                item.id?.let { it3 ->
                    JumpUtil.startWebViewActivity(
                        fragment.requireContext(),
                        item.resourceTypeDic,
                        it3
                    )
                }
            }
        }
        // Runs on every invoke; the 2000 is a delay in milliseconds before the refresh indicator
        // closes.
        fragment.requireView().findViewById<SmartRefreshLayout>(R.id.xcyRefreshLayout)?.finishRefresh(2000)
    }
}
