/*
 * A static placeholder page with no loading logic. PlatformMoreFragment shows it, together with a
 * toast, for every menu entry it does not open as a web page.
 */
package com.elritia.cc.phone.ui.fragment.platform

import android.os.Bundle
import android.view.View
import com.welberel.library_base.base.NoViewModel
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticLazyFragment

class PlatformNoRunFragment : BaseStatisticLazyFragment<NoViewModel>() {

    override fun getLayoutId(): Int = R.layout.fragment_platform_no_run

    override fun initView(view: View, savedInstanceState: Bundle?) {
    }
    override fun lazyLoad() {
    }
    override fun loadData() {
    }
}
