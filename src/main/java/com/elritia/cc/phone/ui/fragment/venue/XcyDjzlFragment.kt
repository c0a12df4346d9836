/*
 * Fragment whose view comes from fragment_xcy_djzl through the base class's getLayoutId.
 * newInstance attaches the given Bundle as its arguments unchanged, and PAGE_ONE to PAGE_FOUR name
 * the indices 0 to 3; nothing in this class reads either of them.
 */
package com.elritia.cc.phone.ui.fragment.venue

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticFragment

class XcyDjzlFragment : BaseStatisticFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns the base class's view unchanged.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        return view
    }

    companion object {
        const val PAGE_ONE = 0
        const val PAGE_TWO = 1
        const val PAGE_THREE = 2
        const val PAGE_FOUR = 3

        /**
         * A null bundle leaves the arguments null.
         */
        fun newInstance(bundle: Bundle?): XcyDjzlFragment {
            val fragment = XcyDjzlFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_xcy_djzl
    }

}
