/*
 * Turns one platform menu into a scrollable list on rv, where each sub-menu that has entries
 * becomes a title row above a grid of three columns. initView must run before loadData, because it
 * installs the VirtualLayoutManager and the DelegateAdapter that setPlatformData later casts and
 * refills. The menu comes from setData and is read only when loadData runs, so it has to be set
 * before then.
 */
package com.elritia.cc.phone.ui.fragment.platform

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.blankj.utilcode.util.SizeUtils
import com.welberel.library_base.base.NoViewModel
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticLazyFragment
import com.elritia.cc.phone.bean.PlatformMenu
import com.elritia.cc.phone.ui.adapter.PlatformMenuAdapter
import kotlinx.android.synthetic.main.fragment_platform_operator.view.*

class PlatformOperatorFragment : BaseStatisticLazyFragment<NoViewModel>() {

    override fun getLayoutId(): Int = R.layout.fragment_platform_operator

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initRefreshRV()
    }
    override fun lazyLoad() {
    }
    override fun loadData() {
        setPlatformData()
    }

    // While this is null, loadData builds nothing.
    private var data: PlatformMenu? = null

    fun setData(menu: PlatformMenu) { data = menu }

    private fun initRefreshRV() {
        view!!.rv.apply {
            // The list's own size does not depend on how many sections the adapter holds.
            setHasFixedSize(true)

            val mLayoutManager = activity?.run { VirtualLayoutManager(this) }
            layoutManager = mLayoutManager

            val virtualLayoutAdapter = DelegateAdapter(mLayoutManager, true)

            adapter = virtualLayoutAdapter
        }
    }

    // Sub-menus whose children are null or empty are skipped entirely, with no title either. A
    // null or empty top level skips the whole rebuild, and the old sections remain. Example: three
    // sub-menus with 4, 0 and 7 entries give four adapters: title, 4-item grid, title, 7-item
    // grid.
    private fun setPlatformData() {
        val children = data?.children
        if (!children.isNullOrEmpty()) {
            val delegateAdapter = view!!.rv.adapter as DelegateAdapter
            // Emptied before new adapters are added, so loading twice replaces the sections
            // instead of doubling them.
            delegateAdapter.clear()
            val adapters = arrayListOf<DelegateAdapter.Adapter<RecyclerView.ViewHolder>>()
            val space = SizeUtils.dp2px(10F)
            children.forEach { platformMenu ->
                if (!platformMenu.children.isNullOrEmpty()) {
                    var adapter = PlatformMenuAdapter(1, 1, LinearLayoutHelper())
                    adapter.setTitle(platformMenu.name ?: "")
                    adapters.add(adapter)

                    val gridLayoutHelper = GridLayoutHelper(3)
                    gridLayoutHelper.apply {
                        // The 10dp pixel value below sets the spacing between cells and above and
                        // below each grid.
                        setAutoExpand(false)
                        hGap = space
                        vGap = space
                        marginTop = space
                        marginBottom = space
                    }
                    adapter = PlatformMenuAdapter(
                        2,
                        platformMenu.children?.size ?: 0,
                        gridLayoutHelper
                    )
                    adapter.setMenuList(platformMenu.children)
                    adapters.add(adapter)
                }
            }
            delegateAdapter.addAdapters(adapters)
            delegateAdapter.notifyDataSetChanged()
        }
    }
}
